package com.borland.xml.toolkit.ide;

import com.borland.xml.service.jdbc.JDBC4XML;
import com.borland.xml.service.jdbc.model.ObjectModel;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.ModelConstants;
import com.borland.xml.toolkit.generator.OM2Dtd;
import com.borland.xml.toolkit.generator.Operator;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Dtd;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Package;
import com.borland.xml.toolkit.generator.property.Bom;
import com.borland.xml.toolkit.generator.property.Jdbc;
import com.borland.xml.toolkit.ide.event.FileEvent;
import com.borland.xml.toolkit.ide.event.FileListenerAdapter;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;
import com.borland.xml.toolkit.ide.jdbcmodel.DbInfo;
import com.borland.xml.toolkit.ide.jdbcmodel.JdbcMapping;
import com.borland.xml.toolkit.ide.jdbcmodel.Key;
import com.borland.xml.toolkit.ide.jdbcmodel.Mapping;
import com.borland.xml.toolkit.ide.jdbcmodel.Table;
import com.borland.xml.toolkit.ide.jdbcmodel.XmlInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
  The ImportSchemaDialog handles the importing of the Database schema.  This is the start
  of the Database importing process.
*/
public class ImportSchemaDialog extends JDialog
{
  Frame parentFrame;
  JPanel screens;
  JButton buttonBack,
          buttonNext,
          buttonCancel;
  JPanel screen1,
         screen2,
         screen3,
         screen4,
         screen5;
  int currentScreen = FIRST_SCREEN;
  public static final int FIRST_SCREEN = 1,
                          LAST_SCREEN = 5;
  JComboBox cmbDriverName,
            cmbDbUrl;
  String driverName;
  JTextField txtDbUser;
  JPasswordField txtDbPass;
  String dbUrl,
         dbUser,
         dbPass;
  Connection c;
  DatabaseMetaData md;
  JTree treeTables;
  DefaultTreeModel treeModel;
  DefaultMutableTreeNode rootNode;
  JScrollPane treePane;
  JTextField txtTableToImport;
  String schemaToImport,
         tableToImport;
  JTable tableImportInfo;
  MyTableModel myTableModel;
  Vector primaryKeys = new Vector();
  Vector allColumns = new Vector();
  Vector importedColumns = new Vector();
  JTextArea labelFinish;

  JdbcMapping jdbcMapping = new JdbcMapping();
  ObjectModel newOM;
  BxModel bxModel;
  com.borland.xml.toolkit.generator.model.ObjectModel oldOM;

  JdbcBuildListener buildListener = new JdbcBuildListener();

  private boolean imported = false;

  static File propertyFile = BxHomeContext.getInstance().getJdbcPropertyFile();
  Properties jdbcProp;
  Vector jdbcDriver = new Vector();
  Vector jdbcUrl = new Vector();

  /**
    Constructor.

    @param parent - the parent of this dialog box.
    @param title - the title of this <C>JDialog</C>.
    @param modal is this dialog modal or not?
  */
  public ImportSchemaDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
    parentFrame=parent;
  }

  public ImportSchemaDialog(BxModel bxModel, String title, boolean modal)
  {
    this((BxHomeContext.getInstance().getParentComponent() instanceof Frame)?
          (Frame)BxHomeContext.getInstance().getParentComponent(): null, title, modal);
    this.bxModel = bxModel;
    jdbcProp = loadProperties();
    extractFromProp();
    init();
  }

  public boolean isImported() {
    return imported;
  }

  void extractFromProp() {
    String key,value;
    for(Enumeration e = jdbcProp.propertyNames(); e.hasMoreElements();) {

      key = (String)e.nextElement();
      value = jdbcProp.getProperty(key);
      if (key.startsWith("jdbc.driver"))
        jdbcDriver.addElement(value);
      else if (key.startsWith("jdbc.url"))
        jdbcUrl.addElement(value);
    }
  }

  void writeToProp() {
    String key,value;
    jdbcProp.clear();
    int i = 0;
    for(Enumeration e = jdbcDriver.elements(); e.hasMoreElements();) {
      value = (String)e.nextElement();
      key = "jdbc.driver."+i;
      jdbcProp.setProperty(key,value);
      i++;
    }
    i = 0;
    for(Enumeration e = jdbcUrl.elements(); e.hasMoreElements();) {
      value = (String)e.nextElement();
      key = "jdbc.url."+i;
      jdbcProp.setProperty(key,value);
      i++;
    }
  }

  static synchronized Properties loadProperties() {
    try {
      Properties prop = new Properties();
      if (propertyFile.exists()) {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(propertyFile))) {
          prop.load(in);
        }
      }
      return prop;
    } catch (IOException ioe) {
      ioe.printStackTrace();
      return new Properties();
    }

  }

  static synchronized void storeProperties(Properties p) {
    try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(propertyFile))) {
      p.store(out,"Do NOT edit");
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  private void init()
  {
    /****************************************** screen 1 *********************************/
    JTextArea labelSelectDriver = new JTextArea("Select the JDBC driver to use. You can either select a\n" +
                                                "driver from the list or type the driver class name.");
    labelSelectDriver.setRows(2);
    labelSelectDriver.setEditable(false);
    labelSelectDriver.setBackground(getBackground());

    cmbDriverName = new JComboBox();
    for(Enumeration e = jdbcDriver.elements(); e.hasMoreElements(); )
      cmbDriverName.addItem(e.nextElement());
    cmbDriverName.setEditable(true);
    cmbDriverName.setPreferredSize(new Dimension(labelSelectDriver.getPreferredSize().width,
                              cmbDriverName.getPreferredSize().height));
    cmbDriverName.setMinimumSize(cmbDriverName.getPreferredSize());

    screen1 = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    screen1.setLayout(gridbag);

    gc.gridx = 0; gc.gridy = 0;
    gc.anchor = GridBagConstraints.SOUTHWEST;
    gc.weightx = 0.5;
    gc.weighty = 0.0;
    gc.insets = new Insets(20, 10, 5, 0);
    gridbag.setConstraints(labelSelectDriver, gc);
    screen1.add(labelSelectDriver);

    gc.gridx = 0; gc.gridy = 1;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.weightx = 0.5;
    gc.weighty = 0.0;
    gc.insets = new Insets(10, 10, 5, 0);
    gridbag.setConstraints(cmbDriverName, gc);
    screen1.add(cmbDriverName);

    JPanel tmpPanel = new JPanel();
    tmpPanel.setPreferredSize(new Dimension(labelSelectDriver.getPreferredSize().width, cmbDriverName.getPreferredSize().height));
    gc.gridx = 0; gc.gridy = 2;
    gc.weightx = 0.5;
    gc.weighty = 1.0;
    gridbag.setConstraints(tmpPanel, gc);
    screen1.add(tmpPanel);

    /****************************************** screen 2 *********************************/
    JTextArea labelDbInfo = new JTextArea("The following information is needed to connect to the\n" +
                                          "database. If you do not know this information, contact\n" +
                                          "your system administrator.");
    labelDbInfo.setRows(3);
    labelDbInfo.setEditable(false);
    labelDbInfo.setBackground(getBackground());

    JTextArea labelDbExample = new JTextArea("Example URLs:\n" +
                                          "\tjdbc:odbc:data-source\n" +
                                          "\tjdbc:weblogic:mssqlserver4:demo@server\n" +
                                          "\tjdbc:oracle:thin:@server1:demo");
    labelDbExample.setRows(4);
    labelDbExample.setEditable(false);
    labelDbExample.setBackground(getBackground());

    JLabel labelDbUrl = new JLabel("URL:");
    JLabel labelDbUser = new JLabel("User Name:");
    JLabel labelDbPass = new JLabel("Password:");
    cmbDbUrl = new JComboBox();
    for (Enumeration e = jdbcUrl.elements(); e.hasMoreElements();)
      cmbDbUrl.addItem(e.nextElement());
    cmbDbUrl.setEditable(true);
    txtDbUser = new JTextField(30);
    txtDbPass = new JPasswordField(30);

    cmbDbUrl.setPreferredSize(new Dimension(txtDbUser.getPreferredSize().width,
                              cmbDbUrl.getPreferredSize().height));
    cmbDbUrl.setMinimumSize(cmbDbUrl.getPreferredSize());
    txtDbUser.setMinimumSize(txtDbUser.getPreferredSize());
    txtDbPass.setMinimumSize(txtDbPass.getPreferredSize());

    screen2 = new JPanel();
    gridbag = new GridBagLayout();
    gc = new GridBagConstraints();
    screen2.setLayout(gridbag);

    gc.gridx = 0; gc.gridy = 0;
    gc.gridwidth = 3;
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gc.insets = new Insets(20, 10, 5, 0);
    gridbag.setConstraints(labelDbInfo, gc);
    screen2.add(labelDbInfo);

    gc.gridx = 0; gc.gridy = 1;
    gc.gridwidth = 3;
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gc.insets = new Insets(10, 10, 5, 0);
    gridbag.setConstraints(labelDbExample, gc);
    screen2.add(labelDbExample);

    gc.gridx = 0; gc.gridy = 2;
    gc.gridwidth = 1;
    gc.anchor = GridBagConstraints.EAST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(labelDbUrl, gc);
    screen2.add(labelDbUrl);

    gc.gridx = 1; gc.gridy = 2;
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(cmbDbUrl, gc);
    screen2.add(cmbDbUrl);

    tmpPanel = new JPanel();
    gc.gridx = 2; gc.gridy = 2;
    gc.weightx = 1.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(tmpPanel, gc);
    screen2.add(tmpPanel);

    gc.gridx = 0; gc.gridy = 3;
    gc.anchor = GridBagConstraints.EAST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(labelDbUser, gc);
    screen2.add(labelDbUser);

    gc.gridx = 1; gc.gridy = 3;
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(txtDbUser, gc);
    screen2.add(txtDbUser);

    tmpPanel = new JPanel();
    gc.gridx = 2; gc.gridy = 3;
    gc.weightx = 1.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(tmpPanel, gc);
    screen2.add(tmpPanel);

    gc.gridx = 0; gc.gridy = 4;
    gc.gridwidth = 1;
    gc.anchor = GridBagConstraints.EAST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(labelDbPass, gc);
    screen2.add(labelDbPass);

    gc.gridx = 1; gc.gridy = 4;
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(txtDbPass, gc);
    screen2.add(txtDbPass);

    tmpPanel = new JPanel();
    gc.gridx = 2; gc.gridy = 4;
    gc.weightx = 1.0;
    gc.weighty = 0.0;
    gridbag.setConstraints(tmpPanel, gc);
    screen2.add(tmpPanel);

    tmpPanel = new JPanel();
    gc.gridx = 0; gc.gridy = 5;
    gc.gridwidth = 3;
    gc.weightx = 0.0;
    gc.weighty = 1.0;
    gridbag.setConstraints(tmpPanel, gc);
    screen2.add(tmpPanel);

    /****************************************** screen 3 *********************************/
    rootNode = new DefaultMutableTreeNode("Database");
    treeModel = new DefaultTreeModel(rootNode);
    treeTables = new JTree(treeModel);
    treeTables.setEditable(false);
    treeTables.getSelectionModel().setSelectionMode
            (TreeSelectionModel.SINGLE_TREE_SELECTION);
    treeTables.setShowsRootHandles(true);
    treeTables.putClientProperty("JTree.lineStyle", "Angled");

    treeTables.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent tse) {
        treeTables_valueChanged(tse);
      }
    });
    treePane = new JScrollPane(treeTables);

    JLabel labelTableToImport = new JLabel("Table to import:");
    txtTableToImport = new JTextField(20);
    txtTableToImport.setEditable(false);

    screen3 = new JPanel();
    gridbag = new GridBagLayout();
    gc = new GridBagConstraints();
    screen3.setLayout(gridbag);

    gc.gridx = 0; gc.gridy = 0;
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    gc.fill = GridBagConstraints.BOTH;
    gc.insets = new Insets(10, 10, 10, 10);
    gridbag.setConstraints(treePane, gc);
    screen3.add(treePane);

    gc.gridx = 0; gc.gridy = 1;
    gc.weighty = 0.0;
    gc.anchor = GridBagConstraints.SOUTHWEST;
    gc.fill = GridBagConstraints.NONE;
    gc.insets = new Insets(10, 10, 0, 10);
    gridbag.setConstraints(labelTableToImport, gc);
    screen3.add(labelTableToImport);

    gc.gridx = 0; gc.gridy = 2;
    gc.weighty = 0.2;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.insets = new Insets(0, 10, 10, 10);
    gridbag.setConstraints(txtTableToImport, gc);
    screen3.add(txtTableToImport);

    /****************************************** screen 4 *********************************/

    screen4 = new JPanel();
    myTableModel = new MyTableModel(this);
    tableImportInfo = new ImportInfoTable(this, myTableModel);

    tableImportInfo.setPreferredScrollableViewportSize(new Dimension(700, 300));
    tableImportInfo.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    JScrollPane scrollPane = new JScrollPane(tableImportInfo);
    screen4.setLayout(new BorderLayout());
    screen4.add(scrollPane, BorderLayout.CENTER);

    String message = "Check the \"Import\" box for the each of the columns you wish to import from.\n" +
                     "You can also change the tag name and the xml data type";

    JTextArea labelImport = new JTextArea(message);
    labelImport.setRows(2);
    labelImport.setEditable(false);
    labelImport.setBackground(getBackground());
    tmpPanel = new JPanel();
    tmpPanel.add(labelImport, 0);
    tmpPanel.setBorder(new EmptyBorder(5, 10, 5, 10));
    screen4.add(tmpPanel, BorderLayout.SOUTH);

    /****************************************** screen 5 *********************************/
    screen5 = new JPanel();
    String finishMessage =
            "JDBC Import Configuration\n" +
            "----------------------------------\n" +
            "Database URL: " + dbUrl + "\n" +
            "Table: " + tableToImport + "\n" +
            "Columns:" + "..." + "\n" +
            "\n" +
            "Press \"Finish\" to begin the import.";
    labelFinish = new JTextArea(finishMessage);
    labelFinish.setRows(7);
    labelFinish.setEditable(false);
    labelFinish.setBackground(getBackground());

    screen5 = new JPanel();
    gridbag = new GridBagLayout();
    gc = new GridBagConstraints();
    screen5.setLayout(gridbag);

    gc.gridx = 0; gc.gridy = 0;
    gc.gridwidth = 1;
    gc.anchor = GridBagConstraints.WEST;
    gc.weightx = 0.0;
    gc.weighty = 0.0;
    gc.insets = new Insets(20, 20, 20, 20);
    gridbag.setConstraints(labelFinish, gc);
    screen5.add(labelFinish);

    tmpPanel = new JPanel();
    gc.gridx = 0; gc.gridy = 1;
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    gridbag.setConstraints(tmpPanel, gc);
    screen5.add(tmpPanel);

    screens = new JPanel();
    screens.setBorder(new EmptyBorder(5,10,5,10));
    screens.setPreferredSize(new Dimension(700, 320));
    screens.setBackground(getBackground());
    screens.setLayout(new CardLayout());
    screens.add(screen1, "1");
    screens.add(screen2, "2");
    screens.add(screen3, "3");
    screens.add(screen4, "4");
    screens.add(screen5, "5");

    buttonBack = new JButton("< Back");
    buttonBack.setMnemonic('B');
    buttonNext = new JButton("Next >");
    buttonNext.setMnemonic('N');
    buttonCancel = new JButton("Cancel");

    JPanel buttonPanel = new JPanel();
    gridbag = new GridBagLayout();
    gc = new GridBagConstraints();
    buttonPanel.setLayout(gridbag);

    gc.gridx = 1; gc.gridy = 0;
    gc.anchor = GridBagConstraints.EAST;
    gc.weightx = 0.5;
    tmpPanel = new JPanel();
    tmpPanel.add(buttonBack);
    tmpPanel.add(buttonNext);
    tmpPanel.add(buttonCancel);
    gridbag.setConstraints(tmpPanel, gc);
    buttonPanel.add(tmpPanel);

    buttonPanel.setBorder(new MyEtchedBorder());

    buttonBack.setEnabled(false);


    buttonNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        buttonNext_action(ae);
      }
    });
    buttonBack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        buttonBack_action(ae);
      }
    });
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        buttonCancel_action(ae);
      }
    });

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(screens, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    pack();

    FileListenerSupport.getInstance().addFileListener(new FileListenerAdapter()
    {
      public void projectOpened(FileEvent evt)
      {
        BxModelManager bmm = (BxModelManager)evt.getSource();
        Jdbc jdbc = bmm.getActiveJdbc();
        if (jdbc == null || jdbc.getText() == null || jdbc.getText().length() <= 0)
          return;
        String jFile = jdbc.getText();
        File f = new File(jFile);
        if (!f.isAbsolute())
          f = new File(bmm.getWorkingDirectory(), jFile);
        if (f.exists()) {
          try {
            jdbcMapping = JdbcMapping.unmarshal(f);
            com.borland.xml.toolkit.generator.model.ObjectModel oom = BxModelManager.getBxModel().getGenerator().getObjectModel();
            ObjectModel newom = Mergee.constructJDBCObjectModel(oom, jdbcMapping);
            JDBC4XML.setCallBack(BxModelManager.getBxModel().getGenerator(), newom);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      public void projectPreSaved(FileEvent evt)
      {
        if (isImported()) {
          BxModelManager bmm = (BxModelManager)evt.getSource();
          Bom bom = bmm.getActiveBom();
          String bomFile = bom.getText();
          String jFile = bomFile.substring(0, bomFile.indexOf(".bom"));
          jFile += "-jdbc.bom";
          File f = new File(jFile);
          if (!f.isAbsolute())
            f = new File(bmm.getWorkingDirectory(), jFile);

          try {
            jdbcMapping.marshal(f);
          } catch (Exception e) {
            e.printStackTrace();
          }
          Jdbc jdbc = bmm.getActiveJdbc();
          jdbc.setText(f.getPath());
        }
      }
    });
  }

  void enableButtons() {
    if (currentScreen == FIRST_SCREEN) {
      buttonBack.setEnabled(false);
      buttonNext.setEnabled(true);
      buttonNext.setText("Next >");
      buttonNext.setMnemonic('N');
    }
    else if (currentScreen > FIRST_SCREEN && currentScreen < LAST_SCREEN) {
      buttonBack.setEnabled(true);
      buttonNext.setEnabled(true);
      buttonNext.setText("Next >");
      buttonNext.setMnemonic('N');
    }
    else if (currentScreen == LAST_SCREEN) {
      buttonBack.setEnabled(true);
      buttonNext.setEnabled(true);
      buttonNext.setText("Finish");
      buttonNext.setMnemonic('F');
    }
  }

  void buttonNext_action(ActionEvent ae) {
    if (currentScreen == FIRST_SCREEN) {
      driverName = (String)cmbDriverName.getSelectedItem();
      try {
        Class.forName(driverName);
        if (!jdbcDriver.contains(driverName)) {
          cmbDriverName.addItem(driverName);
          jdbcDriver.addElement(driverName);
        }
        nextScreen(ae);
      } catch (ClassNotFoundException cnfe) {
        String message =
                "JDBC Driver not found:\n" +
                driverName + "\n" +
                "Check that the driver name is correct and\n" +
                "the classpath includes the driver files.";
        JOptionPane.showMessageDialog(
                parentFrame,
                message,
                "Error",
                JOptionPane.ERROR_MESSAGE
        );
      }
    }
    else if (currentScreen == 2) {
      dbUrl = (String)cmbDbUrl.getSelectedItem();
      dbUser = txtDbUser.getText();
      dbPass = new String(txtDbPass.getPassword());
      try {
        if (c != null)
          c.close();
        c = DriverManager.getConnection(dbUrl, dbUser, dbPass);
        md = c.getMetaData();
        constructTree();
        treeModel.reload();
        if (!jdbcUrl.contains(dbUrl)) {
          cmbDbUrl.addItem(dbUrl);
          jdbcUrl.addElement(dbUrl);
        }
        nextScreen(ae);
      } catch (Exception e) {
        String message =
                "Error getting information on: " + dbUrl + "\n" +
                e.getMessage();
        JOptionPane.showMessageDialog(
                parentFrame,
                message,
                "Error",
                JOptionPane.ERROR_MESSAGE
        );
      }
    }
    else if (currentScreen == 3) {
      writeToProp();
      storeProperties(jdbcProp);
      tableToImport = txtTableToImport.getText();
      if (tableToImport == null || tableToImport.equals("")) {
        String message =
                "You must select a table in order to proceed.";
        JOptionPane.showMessageDialog(
                parentFrame,
                message,
                "Error",
                JOptionPane.ERROR_MESSAGE
        );
      }
      else {
        primaryKeys.clear();
        allColumns.clear();
        constructTable();
        if (primaryKeys.isEmpty()) {
          PKDialog pkdialog = new PKDialog(this, this, "Please choose primary key",true);
          (pkdialog).setLocationRelativeTo(pkdialog.getParent());
          (pkdialog).setVisible(true);
          if (!primaryKeys.isEmpty()) {
            tableImportInfo.updateUI();
            nextScreen(ae);
          }
        }
        else {
          tableImportInfo.updateUI();
          nextScreen(ae);
        }
      }
    }
    else if (currentScreen == 4) {
      importedColumns.clear();
      String allColNames = "";
      int rowCount = tableImportInfo.getRowCount();
      TableModel model = tableImportInfo.getModel();
      for (int i = 0; i < rowCount; i++) {
        if (((Boolean)model.getValueAt(i, 4)).equals(new Boolean(true))) {
          Vector colInfo = new Vector();
          String colName = (String)model.getValueAt(i, 0);
          allColNames += colName + ",";
          colInfo.addElement((String)model.getValueAt(i, 0));
          colInfo.addElement((String)model.getValueAt(i, 1));
          colInfo.addElement((String)model.getValueAt(i, 2));
          colInfo.addElement((String)model.getValueAt(i, 3));
          for (Enumeration e = allColumns.elements(); e.hasMoreElements();) {
            Vector vector = (Vector)e.nextElement();
            String name = (String)vector.elementAt(0);
            if (name.equalsIgnoreCase(colName)) {
              String nullable = (String)vector.elementAt(2);
              colInfo.addElement(nullable);
              break;
            }
          }
          importedColumns.addElement(colInfo);
        }
      }
      allColNames = allColNames.substring(0, allColNames.length() - 1);
      String finishMessage =
              "JDBC Import Configuration\n" +
              "----------------------------------\n" +
              "Database URL: " + dbUrl + "\n" +
              "Table: " + tableToImport + "\n" +
              "Columns:" + allColNames + "\n" +
              "\n" +
              "Press \"Finish\" to begin the import.";
      labelFinish.setText(finishMessage);
      nextScreen(ae);
    }
    else if (currentScreen == LAST_SCREEN) {
      boolean oldIsEmpty = true;
      if (bxModel!=null) {
        Generator g = bxModel.getGenerator();
        oldOM = g.getObjectModel();
      }
      if (oldOM==null) {
        constructObjectModel();
        oldIsEmpty = true;
      } else {
        constructObjectModel(oldOM);
        oldIsEmpty = false;
      }

      constructJdbcMapping();
      OM2Dtd.updateContentModel(oldOM);
      if (bxModel!=null) {
        try {
          if (oldIsEmpty)
            bxModel.openBom(oldOM);
          else bxModel.bomUpdated();

          newOM = Mergee.constructJDBCObjectModel(oldOM, jdbcMapping);
          JDBC4XML.setCallBack(bxModel.getGenerator(), newOM);
        }
        catch(Exception e) {
          String message = "Error importing: " + tableToImport + "\n" + e.getMessage();
          JOptionPane.showMessageDialog(parentFrame, message, "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

      BxModelManager.getInstance().setBlank(false);
      setVisible(false);
      imported = true;
      String message = tableToImport + " was successfully imported.";
      JOptionPane.showMessageDialog(parentFrame, message, "Database Table Import Complete", JOptionPane.INFORMATION_MESSAGE);
      resetDialog();
      bxModel.setBuildListener(buildListener);
    }
  }

  void resetDialog() {
    currentScreen = FIRST_SCREEN;
    CardLayout c1 = (CardLayout)screens.getLayout();
    c1.show(screens, (new Integer(currentScreen)).toString());
    enableButtons();
    tableToImport = null;
    schemaToImport = null;
    primaryKeys.clear();
    allColumns.clear();
    importedColumns.clear();
    rootNode.removeAllChildren();
    txtTableToImport.setText("");
    try {
      if (c != null)
        c.close();
    } catch (SQLException sqle) {
      sqle.printStackTrace();
    }
  }

  void nextScreen(ActionEvent ae) {
    if (currentScreen < LAST_SCREEN)
      currentScreen++;
    CardLayout c1 = (CardLayout)screens.getLayout();
    c1.show(screens, (new Integer(currentScreen)).toString());
    enableButtons();
  }

  void buttonBack_action(ActionEvent ae) {
    if (currentScreen > FIRST_SCREEN)
      currentScreen--;
    CardLayout c1 = (CardLayout)screens.getLayout();
    c1.show(screens, (new Integer(currentScreen)).toString());
    enableButtons();
  }

  void buttonCancel_action(ActionEvent ae) {
    resetDialog();
    setVisible(false);
  }

  void constructTree() throws SQLException {
    rootNode.removeAllChildren();
    String schema;
    ResultSet rs1;
    ResultSet rs2;
    String tableName;
    String type;
    HashMap hm = new HashMap();
    rs1 = md.getSchemas();

    try {
      while (rs1.next()) {
        schema = rs1.getString(1);

        rs2 = md.getTables(null, schema, null, null);
        hm.clear();

        // find all the types of tables in the schema
        try {
          while (rs2.next()) {
            tableName = rs2.getString(3);
            type = rs2.getString(4);
            hm.put(tableName, type);
          }
        } finally {
          rs2.close();
        }

        // add a schema node to the root if the schema is not empty
        if (!hm.isEmpty()) {
          DefaultMutableTreeNode schemaNode = new DefaultMutableTreeNode(schema);
          rootNode.add(schemaNode);

          HashSet types = new HashSet(hm.values());

          Collection entry = hm.entrySet();
          Iterator it;
          for (Iterator it1 = types.iterator(); it1.hasNext(); ) {
            List tmpList = new LinkedList();
            type = (String)it1.next();

            DefaultMutableTreeNode typeNode = new DefaultMutableTreeNode(type);
            schemaNode.add(typeNode);

            for (it = entry.iterator(); it.hasNext(); ) {
              Map.Entry pair = (Map.Entry)it.next();

              if (type.equalsIgnoreCase((String)pair.getValue()))
                tmpList.add((String)pair.getKey());
            }

            Collections.sort(tmpList);
            for (it = tmpList.iterator(); it.hasNext(); ) {
              DefaultMutableTreeNode leafNode = new DefaultMutableTreeNode((String)it.next());
              typeNode.add(leafNode);
            }
          }
        }
      }
    } finally {
      rs1.close();
    }
  }

  void treeTables_valueChanged(TreeSelectionEvent tse) {
    DefaultMutableTreeNode grandParent;
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeTables.getLastSelectedPathComponent();

    if (node == null)
      return;

    if (node.isLeaf() && node != rootNode) {
      txtTableToImport.setText((String)node.getUserObject());
      tableToImport = (String)node.getUserObject();
      grandParent = (DefaultMutableTreeNode)((DefaultMutableTreeNode)node.getParent()).getParent();
      schemaToImport = (String)grandParent.getUserObject();
    }
  }

  void constructJdbcMapping() {
    if (jdbcMapping == null)
      jdbcMapping = new JdbcMapping();
    Table newtable = new Table();
    newtable.setTableNameText(tableToImport);
    // add primarykeys to the table
    for (Enumeration e = primaryKeys.elements(); e.hasMoreElements();) {
      String columnName = (String)e.nextElement();
      Key key = new Key();
      key.setText(columnName);
      newtable.addKey(key);
    }
    jdbcMapping.addTable(newtable);

    for (Enumeration e = importedColumns.elements(); e.hasMoreElements();) {
      Vector aColumn =  (Vector)e.nextElement();
      String colName = (String)aColumn.elementAt(0);
      String colType = (String)aColumn.elementAt(1);
      colType = colType.substring(0,colType.indexOf(":"));
      String tagName = (String)aColumn.elementAt(2);
      String nullable = (String)aColumn.elementAt(4);
      if (nullable.equalsIgnoreCase("NO"))
	nullable = "false";
      else
	nullable = "true";
      String parentTagName = tableToImport;

      Mapping mapping = new Mapping();
      XmlInfo xmlInfo = new XmlInfo();
      DbInfo dbInfo = new DbInfo();
      xmlInfo.setTagNameText(tagName);
      xmlInfo.setParentTagNameText(parentTagName);
      dbInfo.setTableNameText(tableToImport);
      dbInfo.setColumnNameText(colName);
      dbInfo.setColumnTypeText(colType);
      dbInfo.setIsNullText(nullable);
      mapping.setXmlInfo(xmlInfo);
      mapping.setDbInfo(dbInfo);
      jdbcMapping.addMapping(mapping);
    }
  }

  public JdbcMapping getJdbcMapping() { return jdbcMapping; }

  void constructObjectModel() {

    // create the ObjectModel
    oldOM = new com.borland.xml.toolkit.generator.model.ObjectModel();
    oldOM.setDtd(new Dtd());
    _Package pk = new _Package();
    String pkname = "jdbctest." + tableToImport;
    pk.setPackageNameText(pkname);
    pk.setPackageRefNameText(ModelConstants.DEFAULT_PACKAGE_REF);
    oldOM.add_Package(pk);
    oldOM.setRootClassText("Root");

    // construct the Root class
    _Class clsRoot = new _Class();
    clsRoot.setNameText("Root");
    clsRoot.setTagNameText("root");
    Child child = new Child();
    child.setNameText(className(tableToImport));
    clsRoot.addChild(child);
    oldOM.add_Class(clsRoot);

    // construct the table class
    _Class clsTable = new _Class();
    clsTable.setNameText(className(tableToImport));
    clsTable.setTagNameText(tableToImport);
    for (Enumeration e = importedColumns.elements(); e.hasMoreElements();) {
      Vector aColumn = (Vector)e.nextElement();
      String colName = (String)aColumn.elementAt(0);
      String tagName = (String)aColumn.elementAt(2);
      String nullable = (String)aColumn.elementAt(4);
      child = new Child();
      child.setNameText(className(tagName));
      if (!primaryKeys.contains(colName) && !nullable.equalsIgnoreCase("NO"))
        child.setOperatorText(Operator.OPTIONAL);
      clsTable.addChild(child);
    }
    oldOM.add_Class(clsTable);

    // construct the column classes
    for (Enumeration e = importedColumns.elements(); e.hasMoreElements();) {
      Vector aColumn = (Vector)e.nextElement();
      String colName = (String)aColumn.elementAt(0);
      String tagName = (String)aColumn.elementAt(2);
      String dataType = (String)aColumn.elementAt(3);
      String nullable = (String)aColumn.elementAt(4);
      _Class clsColumn = new _Class();
      clsColumn.setNameText(className(tagName));
      clsColumn.setTagNameText(tagName);
      clsColumn.setContentModelText("(#PCDATA)");
      if (!dataType.equalsIgnoreCase("String"))
      clsColumn.setValueTypeText(dataType);
      oldOM.add_Class(clsColumn);
    }
  }
  void constructObjectModel(com.borland.xml.toolkit.generator.model.ObjectModel om) {
    try {
      DataModel dm = new DataModel(om);
      _Class tableClass = dm.findClass(className(tableToImport));
      if (tableClass == null) {
        // construct the Root class
        _Class clsRoot = dm.getRootClass();
        Child child = new Child();
        child.setNameText(className(tableToImport));
        clsRoot.addChild(child);
        clsRoot.setContentModel(null);

        // construct the table class
        _Class clsTable = new _Class();
        clsTable.setNameText(className(tableToImport));
        clsTable.setTagNameText(tableToImport);
        for (Enumeration e = importedColumns.elements(); e.hasMoreElements();) {
          Vector aColumn = (Vector)e.nextElement();
          String colName = (String)aColumn.elementAt(0);
          String tagName = (String)aColumn.elementAt(2);
          String nullable = (String)aColumn.elementAt(4);
          child = new Child();
          child.setNameText(className(tagName));
          if (!primaryKeys.contains(colName) && !nullable.equalsIgnoreCase("NO"))
            child.setOperatorText(Operator.OPTIONAL);
          clsTable.addChild(child);
        }
        om.add_Class(clsTable);

        // construct the column classes
        for (Enumeration e = importedColumns.elements(); e.hasMoreElements();) {
          Vector aColumn = (Vector)e.nextElement();
          String colName = (String)aColumn.elementAt(0);
          String tagName = (String)aColumn.elementAt(2);
          String dataType = (String)aColumn.elementAt(3);
          String nullable = (String)aColumn.elementAt(4);
          _Class clsColumn = new _Class();
          clsColumn.setNameText(className(tagName));
          clsColumn.setTagNameText(tagName);
          clsColumn.setContentModelText("(#PCDATA)");
          if (!dataType.equalsIgnoreCase("String"))
            clsColumn.setValueTypeText(dataType);
          _Class columnClass = dm.findClass(className(tagName));
          if (columnClass == null)
            om.add_Class(clsColumn);
        }
      }
    } catch (Exception e) {
      String message = "Error importing: " + tableToImport + "\n" + e.getMessage();
      JOptionPane.showMessageDialog(parentFrame, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  String className(String s) {
    String cn = varName(s);
    return initCaps(cn);
  }

  String initCaps(String s) {
    char c = s.charAt(0);
    c = Character.toUpperCase(c);
    StringBuffer stringbuffer = new StringBuffer(s);
    stringbuffer.setCharAt(0, c);
    return stringbuffer.toString();
  }

  String varName(String s) {
    StringBuffer stringbuffer = new StringBuffer(s);
    for(int i = 0; i < stringbuffer.length(); i++)
      if(!Character.isLetterOrDigit(stringbuffer.charAt(i))) {
        if(i + 1 < stringbuffer.length())
          stringbuffer.setCharAt(i + 1, Character.toUpperCase(stringbuffer.charAt(i + 1)));
        stringbuffer.deleteCharAt(i--);
      }

      return new String(stringbuffer);
  }

  void generateCode() {
    try {
      String filename = tableToImport + ".bom";
      oldOM.marshal(filename);

      String jdbcFileName = tableToImport + "-jdbc.bom";
      newOM = Mergee.constructJDBCObjectModel(oldOM, jdbcMapping);
      newOM.marshal(jdbcFileName);
    }
    catch(IOException ioe) {
      ioe.printStackTrace();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /** The constructTable method fills a table with information.
   */
  void constructTable() {
    myTableModel.init();

    initColumnSizes(tableImportInfo, myTableModel);

    resetColumnSizes(tableImportInfo);

    // Layout columns (make sure they all fit in pane)
    tableImportInfo.sizeColumnsToFit(-1);
  }

  private void resetColumnSizes(JTable table)
  {
    TableColumn column = null;
    for (int i = 0; i < 5; i++) {
      column = table.getColumnModel().getColumn(i);
      column.setWidth(column.getPreferredWidth());

    }
  }

  private void initColumnSizes(JTable table, MyTableModel model)
  {
    TableColumn column = null;
    Component comp = null;
    int headerWidth = 0;
    int cellWidth = 0;
    Object[] longValues = model.longValues;

    // set column widths
    for (int i = 0; i < 5; i++) {
      column = table.getColumnModel().getColumn(i);

      try {
      comp = column.getHeaderRenderer().
              getTableCellRendererComponent(null, column.getHeaderValue(),
              false, false, 0, 0);
      headerWidth = comp.getPreferredSize().width;
      } catch (NullPointerException e) {
      }

      // set the cell representation
      comp = table.getDefaultRenderer(model.getColumnClass(i)).
              getTableCellRendererComponent(table, longValues[i],
              false, false, 0, i);
      cellWidth = comp.getPreferredSize().width;

      column.setPreferredWidth(Math.max(headerWidth, cellWidth));
    }
  }

  public void setVisible(boolean b)
  {
      if (b && getParent()!=null)
          setLocationRelativeTo(getParent());
      super.setVisible(b);
  }


  static class PKDialog extends JDialog {
    Dialog parentFrame;
    JList columns;
    JButton btnOK, btnCancel;
    final ImportSchemaDialog owner;

    public PKDialog(ImportSchemaDialog dialog, Dialog parent, String title, boolean modal) {
      super(parent, title, modal);
      owner = dialog;
      parentFrame = parent;
      init();
    }

    void init() {
      Vector columnNames = new Vector();
      try {
        for (Enumeration e = owner.allColumns.elements(); e.hasMoreElements();) {
          Vector aColumn = (Vector)e.nextElement();
          String name = (String)aColumn.elementAt(0);
          String type = (String)aColumn.elementAt(1);
          type = type.substring(0,type.indexOf(":"));
          int i = Integer.parseInt(type);
          if (!SQLTypes.getXMLType(i)[0].equalsIgnoreCase("NOT_SUPPORTED"))
          columnNames.addElement(name);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      columns = new JList(columnNames);
      JPanel listPanel = new JPanel();
      TitledBorder tb= new TitledBorder(new EtchedBorder(),
              "Please choose the primary key(s) for the table");
      listPanel.setBorder(tb);
      listPanel.setLayout(new BorderLayout());
      JScrollPane sp = new JScrollPane(columns);
      listPanel.add(sp);

      btnOK = new JButton("OK");
      btnCancel = new JButton("Cancel");
      JPanel btnPanel = new JPanel();
      btnPanel.add(btnOK);
      btnPanel.add(btnCancel);

      btnOK.addActionListener(new PKDialogOkListener(this));

      btnCancel.addActionListener(new PKDialogCancelListener(this));

      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(listPanel, BorderLayout.CENTER);
      getContentPane().add(btnPanel, BorderLayout.SOUTH);
      listPanel.setPreferredSize(new Dimension(listPanel.getPreferredSize().width*2,
                                 listPanel.getPreferredSize().height));
      pack();
    }
  }

  static class MyTableModel extends AbstractTableModel implements TableModelListener {
    public final Object[] longValues;
    String[] columnNames;
    Vector rows;
    ResultSet resultset;

    private final ImportSchemaDialog owner;

    public MyTableModel(ImportSchemaDialog dialog) {
      owner = dialog;
      longValues = new Object[] {"Column Name","-4:LONGVARBINARY:LONG RAW(20)","Column Name","NOT_SUPPORTED ",Boolean.TRUE};
      columnNames = new String[] {"Column Name", "DB type","Tag name","BXML type","Import"};
      rows = new Vector();
    }

    public void init() {
      try {
        resultset = owner.md.getColumns(null, owner.schemaToImport, owner.tableToImport, null);
        rows.clear();
        try {
          while (resultset.next()) {
            Vector newRow = new Vector();
            Vector newColumn = new Vector();
            newRow.addElement(resultset.getString(4));
            newColumn.addElement(resultset.getString(4));
            int type = (Integer.parseInt(resultset.getString(5)));
            String dbtype = type + ":" + SQLTypes.getType(type) + ":" + resultset.getString(6) +
                            "(" + resultset.getString(7);
            if (resultset.getString(9) == null)
              dbtype = dbtype + ")";
            else if (Integer.parseInt(resultset.getString(9)) != 0)
              dbtype = dbtype + "," + resultset.getString(9) + ")";
            else
              dbtype = dbtype + ")";

            newRow.addElement(dbtype);
            newColumn.addElement(dbtype);
            newColumn.addElement(resultset.getString(18));
            newRow.addElement(resultset.getString(4));
            newRow.addElement(SQLTypes.getXMLType(type)[0]);
            newRow.addElement(new Boolean(!SQLTypes.getXMLType(type)[0].equals("NOT_SUPPORTED")));
            rows.addElement(newRow);
            owner.allColumns.addElement(newColumn);
          }
        } finally {
          resultset.close();
        }
        fireTableChanged(null);
        resultset = owner.md.getPrimaryKeys(null, owner.schemaToImport, owner.tableToImport);
        try {
          while (resultset.next()) {
            String pk = resultset.getString(4);
            owner.primaryKeys.addElement(pk);
          }
        } finally {
          resultset.close();
        }
      } catch (SQLException sqle) {
        sqle.printStackTrace();
      }
    }


    public String getColumnName(int column) {
      if (columnNames[column] != null) {
        return columnNames[column];
      } else {
        return "";
      }
    }

    public Class getColumnClass(int column) {
      return column == 4 ? Boolean.class : Object.class;
    }

    public boolean isCellEditable(int row, int column) {
      if (column < 2) {
        return false;
      } else if (column == 4) {
        if (((String) getValueAt(row, column-1)).equalsIgnoreCase("NOT_SUPPORTED"))
          return false;
        if (owner.primaryKeys.contains((String) getValueAt(row,0)))
          return false;
        return true;
      } else {
          return true;
      }
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int aRow, int aColumn) {
      Vector row = (Vector)rows.elementAt(aRow);
      return row.elementAt(aColumn);
    }

    public void setValueAt(Object value, int row, int column) {
      Vector dataRow = (Vector)rows.elementAt(row);
      dataRow.setElementAt(value, column);
      fireTableCellUpdated(row, column);
    }

    public void tableChanged(TableModelEvent e) {
      fireTableChanged(e);
    }
  }
}
