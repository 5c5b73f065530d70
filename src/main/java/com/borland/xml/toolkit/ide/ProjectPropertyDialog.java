/*
 * Edits the project settings held by BxModelManager and its BxPropertyHelper in a dialog with a
 * Paths tab and a Mappings tab. popup loads the current values into the widgets through
 * synchronizeElements. OK writes them back through synchronizeBxProperty before the base class
 * handles the click. Directory paths sit in read-only fields and change only through a shared
 * directory chooser that popup creates on first use, so selectDirectory must not run before popup.
 * Mappings show three fixed variable prefix/suffix rows that can be edited in place, plus a list
 * of class-name mappings with Add, Edit and Delete buttons and an EntryEditDialog for a single
 * entry.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.BxPropertyHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The widgets live in nested panels that are reached through package-visible field chains such as
 * projectTabbedPane.pathsPanel.workingDirField. Both synchronize methods read and write those
 * fields directly, so renaming or restructuring a panel means changing both methods.
 */
public class ProjectPropertyDialog extends AbstractInputDialog
{
  ProjectTabbedPane projectTabbedPane;


  private JButton buttonReset = new JButton("Reset");

  /**
   * Cleared at the start of each popup. Within this file it is set to true only by
   * selectDirectory, when a directory is approved; isChanged reports it.
   */
  boolean changed = false;
  /**
   * Null until the first popup creates it, rooted at the model's working directory.
   * selectDirectory uses it without a null check.
   */
  private JFileChooser dirChooser;


  /**
   * Uses the frame from BxHomeContext as the parent window.
   */
  public ProjectPropertyDialog(String title, boolean modal) {
    this(BxHomeContext.getFrame(), title, modal);
  }

  public ProjectPropertyDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);

    JPanel mainPanel = new JPanel(new BorderLayout());

    // This dialog is passed twice: once as the owner the panels update, and once as the parent
    // that the entry dialog of the Mappings tab is built on.
    projectTabbedPane = new ProjectTabbedPane(this, this, SwingConstants.TOP);
    mainPanel.add(projectTabbedPane, BorderLayout.CENTER);

    // Two equal cells: Reset stays at the left edge, and OK and Cancel stay at the right edge.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 2));

    JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftPanel.add(buttonReset);

    JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    rightPanel.add(buttonOk);
    rightPanel.add(buttonCancel);

    buttonPanel.add(leftPanel);
    buttonPanel.add(rightPanel);

    mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(mainPanel);

    buttonReset.addActionListener(new ProjectPropertyResetAction(this));

    pack();
  }

  public int popup() {
    changed = false;
    // Built only once, so later popups reuse the same chooser instead of re-reading the working
    // directory.
    if (dirChooser == null) {
      File workingDir = BxModelManager.getInstance().getWorkingDirectory();
      dirChooser = new JFileChooser(workingDir);
      dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    // synchronizeElements returns false only when BxModelManager.getInstance() is null. In that
    // case the user gets a message and CANCEL_OPTION is returned without showing the dialog.
    if (!synchronizeElements()) {
      BxModelManager.popupInfo("No project is selected");
      return CANCEL_OPTION;
    }

    // Always reopens on the Paths tab and the Variables sub-tab (index 0 of each), whatever tab
    // was left selected last time.
    projectTabbedPane.setSelectedIndex(0);
    projectTabbedPane.mappingsPanel.mappingsTabbedPane.setSelectedIndex(0);

    projectTabbedPane.pathsPanel.buttonWorkingDir.requestFocus();

    return super.popup(false);
  }

  public boolean isChanged() {
    return changed;
  }

  /**
   * Copies the model into the widgets: the four directories into the path fields, then the
   * helper's variable and class mappings into the two table models. Existing rows are overwritten
   * in place and missing rows are appended, so repeated popups never duplicate rows. If the helper
   * is null, the tables keep their old contents and the result is still true.
   */
  final boolean synchronizeElements() {
    BxModelManager bmm = BxModelManager.getInstance();
    if (bmm == null) return false;

    File dir = bmm.getWorkingDirectory();
    // A null directory is shown as an empty field rather than failing.
    String v = (dir == null) ? "" : dir.getPath();
    projectTabbedPane.pathsPanel.workingDirField.setText(v);

    dir = bmm.getOutputDirectory();
    v = (dir == null) ? "" : dir.getPath();
    projectTabbedPane.pathsPanel.outputDirField.setText(v);

    dir = bmm.getTemplates();
    v = (dir == null) ? "" : dir.getPath();
    projectTabbedPane.pathsPanel.templatesSourceField.setText(v);

    dir = bmm.getCustomTemplates();
    v = (dir == null) ? "" : dir.getPath();
    projectTabbedPane.pathsPanel.customTemplatesSourceField.setText(v);

    MappingsTabbedPane mtp = projectTabbedPane.mappingsPanel.mappingsTabbedPane;

    BxPropertyHelper bph = bmm.getBxPropertyHelper();
    if (bph != null) {
      MappingsTabbedPane.MappingTableModel vtm = mtp.variableTableModel;
      int rowCount = vtm.getRowCount();
      int row = 0;
      String v1 = bph.getSinglePrefix();
      String v2 = bph.getSingleSuffix();
      String v3 = bph.getSingleDescription();
      // Each of the three variable kinds overwrites the next existing row, or appends a row when
      // the table is shorter. On the first popup the model starts empty, so rowCount is 0 and the
      // Single, Multiple and Attribute rows are appended in that order. Later popups find three
      // rows and update only columns 1 to 3, leaving the type label in column 0 untouched.
      if (row < rowCount) {
        vtm.setValueAt(v1, row, 1);
        vtm.setValueAt(v2, row, 2);
        vtm.setValueAt(v3, row, 3);
        row++;
      }
      else {
        vtm.addRow(new Object[] {"Single", v1, v2, v3});
      }
      v1 = bph.getMorePrefix();
      v2 = bph.getMoreSuffix();
      v3 = bph.getMoreDescription();
      if (row < rowCount) {
        vtm.setValueAt(v1, row, 1);
        vtm.setValueAt(v2, row, 2);
        vtm.setValueAt(v3, row, 3);
        row++;
      }
      else {
        vtm.addRow(new Object[] {"Multiple", v1, v2, v3});
      }
      v1 = bph.getAttributePrefix();
      v2 = bph.getAttributeSuffix();
      v3 = bph.getAttributeDescription();
      if (row < rowCount) {
        vtm.setValueAt(v1, row, 1);
        vtm.setValueAt(v2, row, 2);
        vtm.setValueAt(v3, row, 3);
        row++;
      }
      else {
        vtm.addRow(new Object[] {"Attribute", v1, v2, v3});
      }
      // Columns are sized after the rows are filled so that the widths can fit the longest value.
      // An inset of 8 on each side adds 16 pixels to each column.
      JTable tbl = mtp.variableTable;
      Insets insets = new Insets(0, 8, 0, 8);
      setColumnsWidth(tbl, insets);
      // Makes the visible area exactly as large as the whole table, so the table is shown without
      // empty space or scrolling at its packed size.
      tbl.setPreferredScrollableViewportSize(tbl.getPreferredSize());

      MappingsTabbedPane.MappingTableModel ctm = mtp.classTableModel;
      rowCount = ctm.getRowCount();
      row = 0;
      final int count = bph.getMappingCount();
      // Mapping i goes to row i: existing rows are overwritten and rows past the current end are
      // appended.
      for (int i = 0; i < count; i++) {
        v1 = bph.getMappingSource(i);
        v2 = bph.getMappingTarget(i);
        v3 = bph.getMappingDescription(i);

        if (row < rowCount) {
          ctm.setValueAt(v1, row, 0);
          ctm.setValueAt(v2, row, 1);
          ctm.setValueAt(v3, row, 2);
          row++;
        }
        else {
          ctm.addRow(new Object[] {v1, v2, v3});
        }
      }
      // Trims leftover rows from a previous, longer list. For example, a table with 5 rows and a
      // helper with 3 mappings gets rows 0 to 2 overwritten and rows 3 and 4 removed. With 2 rows
      // and 3 mappings, both rows are overwritten and a third is appended.
      ctm.setRowCount(count);
      tbl = mtp.classTable;
      setColumnsWidth(tbl, insets);
      tbl.setPreferredScrollableViewportSize(tbl.getPreferredSize());
    }

    return true;
  }

  /**
   * Writes the widget contents back to the helper, mirroring synchronizeElements. It silently does
   * nothing if there is no manager or helper.
   */
  private void synchronizeBxProperty() {
    BxModelManager bmm = BxModelManager.getInstance();
    if (bmm == null) {
      return;
    }

    BxPropertyHelper bph = bmm.getBxPropertyHelper();
    if (bph == null) {
      return;
    }

    String v = projectTabbedPane.pathsPanel.workingDirField.getText();
    bph.setWorkingDirectory(v);

    v = projectTabbedPane.pathsPanel.outputDirField.getText();
    bph.setOutputDirectory(v);

    v = projectTabbedPane.pathsPanel.templatesSourceField.getText();
    bph.setTemplates(v);

    v = projectTabbedPane.pathsPanel.customTemplatesSourceField.getText();
    bph.setCustomTemplates(v);

    MappingsTabbedPane mtp = projectTabbedPane.mappingsPanel.mappingsTabbedPane;

    MappingsTabbedPane.MappingTableModel vtm = mtp.variableTableModel;
    // Reads fixed rows 0, 1 and 2 as Single, Multiple and Attribute. This relies on
    // synchronizeElements having created those three rows in that order.
    bph.setSinglePrefix((String) vtm.getValueAt(0, 1));
    bph.setSingleSuffix((String) vtm.getValueAt(0, 2));
    bph.setSingleDescription((String) vtm.getValueAt(0, 3));
    bph.setMorePrefix((String) vtm.getValueAt(1, 1));
    bph.setMoreSuffix((String) vtm.getValueAt(1, 2));
    bph.setMoreDescription((String) vtm.getValueAt(1, 3));
    bph.setAttributePrefix((String) vtm.getValueAt(2, 1));
    bph.setAttributeSuffix((String) vtm.getValueAt(2, 2));
    bph.setAttributeDescription((String) vtm.getValueAt(2, 3));

    MappingsTabbedPane.MappingTableModel ctm = mtp.classTableModel;
    final int rowCount = ctm.getRowCount();
    // Row r of the class table becomes mapping r, so the table order is the order stored in the
    // helper.
    for (int r = 0; r < rowCount; r++) {
      String v1 = (String) ctm.getValueAt(r, 0);
      String v2 = (String) ctm.getValueAt(r, 1);
      String v3 = (String) ctm.getValueAt(r, 2);
      bph.setMapping(r, v1, v2, v3);
    }
    // rowCount is the first index past the last mapping just written. It is passed to
    // removeMapping together with -1.
    bph.removeMapping(rowCount, -1);
  }

  // sizes every column except the last to fit its header and cell values
  private void setColumnsWidth(JTable table, Insets insets) {
    // Only the last column is left out because both tables use AUTO_RESIZE_LAST_COLUMN, so that
    // column takes up whatever width remains.
    TableColumnModel tcm = table.getColumnModel();

    // A null insets means no padding. The dialog passes Insets(0, 8, 0, 8), which gives a pad of
    // 16.
    int pad = (insets == null) ? 0 : (insets.left + insets.right);

    final int colCount = table.getColumnCount() - 1;
    final int rowCount = table.getRowCount();
    for (int i = 0; i < colCount; i++) {
      TableColumn col = tcm.getColumn(i);
      // The header text is measured with the column's cell renderer, so header and cell widths are
      // compared in the same font and style.
      TableCellRenderer renderer = table.getCellRenderer(0, i);
      Component comp = renderer.getTableCellRendererComponent(table,
        col.getHeaderValue(), false, false, 0, 0);
      int width = comp.getPreferredSize().width;

      // table values
      for (int row = 0; row < rowCount; row++) {
        renderer = table.getCellRenderer(row, i);
        comp = renderer.getTableCellRendererComponent(table,
          table.getValueAt(row, i), false, false, row, i);
        width = Math.max(width, comp.getPreferredSize().width);
      }

      // Preferred and maximum widths are both set to the widest value plus the pad. For example, a
      // header of 60 px with a widest cell of 90 px gives 106 px, and the column cannot be dragged
      // any wider.
      col.setPreferredWidth(width + pad);
      col.setMaxWidth(width + pad);
    }
  }

  protected void buttonOk_actionPerformed(ActionEvent e) {
    // The widgets are copied into the helper before the base handler runs, so the model is updated
    // before the dialog finishes.
    synchronizeBxProperty();

    super.buttonOk_actionPerformed(e);
  }

  /**
   * Nothing to clear here, because synchronizeElements reloads every field from the model on each
   * popup.
   */
  protected void resetElements() {
  }


  /**
   * Holds the Paths tab at index 0 and the Mappings tab at index 1. popup selects index 0, and the
   * synchronize methods reach both panels through its fields.
   */
  static class ProjectTabbedPane extends JTabbedPane
  {
    JPathsPanel pathsPanel;
    JMappingsPanel mappingsPanel;

    private ProjectPropertyDialog ppDialog = null;

    private final ProjectPropertyDialog dialog;

    ProjectTabbedPane(ProjectPropertyDialog dialog, ProjectPropertyDialog ppDialog) {
      this.dialog = dialog;
      this.ppDialog = ppDialog;

      pathsPanel = new JPathsPanel(dialog);
      mappingsPanel = new JMappingsPanel(dialog, ppDialog);

      addTab("Paths", null, pathsPanel, "Paths");
      addTab("Mappings", null, mappingsPanel, "Mappings");
    }

    ProjectTabbedPane(ProjectPropertyDialog dialog, ProjectPropertyDialog ppDialog, int tabPlacement) {
      this(dialog, ppDialog);
      setTabPlacement(tabPlacement);
    }
  }


  /**
   * One row per directory: a label, a read-only path field and a "..." button that opens the
   * dialog's directory chooser for that field.
   */
  static class JPathsPanel extends JPanel
  {
    JTextField workingDirField;
    String workingDir;
    JButton buttonWorkingDir;    // scan for working directory
    JTextField outputDirField;
    String outputDir;
    JButton buttonOutputDir;
    JTextField templatesSourceField;
    String templatesSource;
    JButton buttonTemplateSource;
    JTextField customTemplatesSourceField;
    String customTemplatesSource;
    JButton buttonCustomTemplatesSource;

    private final ProjectPropertyDialog dialog;

    JPathsPanel(ProjectPropertyDialog dialog) {
      this.dialog = dialog;

      workingDirField = new JTextField(30);
      buttonWorkingDir = new JButton("...");
      outputDirField = new JTextField(30);
      buttonOutputDir = new JButton("...");
      templatesSourceField = new JTextField(30);
      buttonTemplateSource = new JButton("...");
      customTemplatesSourceField = new JTextField(30);
      buttonCustomTemplatesSource = new JButton("...");

      initButtons();

      setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

      setLayout(new GridBagLayout());

      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      // With RELATIVE gridy, each component added goes below the last one in the same column. So
      // the labels, the fields and the buttons each fill rows 0 to 3 of columns 0, 1 and 2.
      c.gridy = GridBagConstraints.RELATIVE;
      c.insets = new Insets(4, 4, 4, 4);
      c.anchor = GridBagConstraints.WEST;
      add(new JLabel("Working directory:"), c);
      add(new JLabel("Output directory:"), c);
      add(new JLabel("Main template directory:"), c);
      add(new JLabel("Custom template directory:"), c);

      c.gridx = 1;
      c.weightx = 1.0;
      c.fill = GridBagConstraints.HORIZONTAL;
      // The fields cannot be typed into, so a path can only be changed through selectDirectory,
      // which also sets the changed flag.
      workingDirField.setEditable(false);
      add(workingDirField, c);
      outputDirField.setEditable(false);
      add(outputDirField, c);
      templatesSourceField.setEditable(false);
      add(templatesSourceField, c);
      customTemplatesSourceField.setEditable(false);
      add(customTemplatesSourceField, c);

      // Tab order runs from the working-directory field to the four "..." buttons in turn.
      workingDirField.setNextFocusableComponent(buttonWorkingDir);

      c.gridx = 2;
      c.weightx = 0.0;
      c.anchor = GridBagConstraints.CENTER;
      add(buttonWorkingDir, c);
      add(buttonOutputDir, c);
      add(buttonTemplateSource, c);
      add(buttonCustomTemplatesSource, c);

      buttonWorkingDir.setNextFocusableComponent(buttonOutputDir);
      buttonOutputDir.setNextFocusableComponent(buttonTemplateSource);
      buttonTemplateSource.setNextFocusableComponent(buttonCustomTemplatesSource);

      // An invisible filler in the next free row spans all remaining cells and takes all the extra
      // vertical space, which keeps the four rows at the top.
      c.gridx = 0;
      c.weighty = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridheight = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.BOTH;
      add(Box.createHorizontalBox(), c);
    }

    private void initButtons() {
      Font f = UIManager.getFont("Button.font").deriveFont(Font.BOLD);
      // The margin is cloned so that changing top and bottom does not alter the Insets object the
      // first button returned. The one adjusted copy is then shared by all four buttons.
      Insets insets = (Insets) buttonWorkingDir.getMargin().clone();
      // A top of -2 and a bottom of 0 make the "..." buttons shorter, close to the height of the
      // text fields.
      insets.top = -2;
      insets.bottom = 0;
      buttonWorkingDir.setFont(f);
      buttonWorkingDir.setMargin(insets);
      buttonOutputDir.setFont(f);
      buttonOutputDir.setMargin(insets);
      buttonTemplateSource.setFont(f);
      buttonTemplateSource.setMargin(insets);
      buttonCustomTemplatesSource.setFont(f);
      buttonCustomTemplatesSource.setMargin(insets);

      buttonWorkingDir.addActionListener(new SelectWorkingDirAction(this));
      buttonOutputDir.addActionListener(new SelectOutputDirAction(this));
      buttonTemplateSource.addActionListener(new SelectTemplatesSourceAction(this));
      buttonCustomTemplatesSource.addActionListener(new SelectCustomTemplatesSourceAction(this));
    }

    /**
     * Opens the chooser preselected on the field's current path and returns true only when the
     * user approves a non-null directory. In that case the path is written into the field and the
     * dialog is marked changed. On cancel, the field and the flag stay as they were.
     */
    final boolean selectDirectory(JTextField tf) {
      Component parent = BxHomeContext.getInstance().getParentComponent();
      // Needs dialog.dirChooser, which exists only after ProjectPropertyDialog.popup has run once.
      // An empty field selects new File("").
      dialog.dirChooser.setSelectedFile(new File(tf.getText()));
      int state = dialog.dirChooser.showOpenDialog(parent);
      File file = dialog.dirChooser.getSelectedFile();
      if (state == JFileChooser.APPROVE_OPTION && file != null) {
        tf.setText(file.getPath());
        dialog.changed = true;
        return true;
      }
      return false;
    }
  }


  /**
   * Wraps the mappings tabbed pane so that it fills the whole Mappings tab, with a 4-pixel border.
   */
  static class JMappingsPanel extends JPanel
  {
    MappingsTabbedPane mappingsTabbedPane;

    private final ProjectPropertyDialog dialog;

    JMappingsPanel(ProjectPropertyDialog dialog, ProjectPropertyDialog ppDialog) {
      this.dialog = dialog;

      mappingsTabbedPane = new MappingsTabbedPane(dialog, ppDialog, SwingConstants.TOP);

      setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

      setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = GridBagConstraints.RELATIVE;
      c.insets = new Insets(2, 2, 2, 2);
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridheight = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.BOTH;
      add(mappingsTabbedPane, c);
    }
  }


  /**
   * The Variables tab shows the prefix/suffix table in a scroll pane. The Classes tab shows the
   * class-name table with Add, Edit and Delete buttons underneath. Both table models are
   * package-visible, so the dialog can fill and read them.
   */
  static class MappingsTabbedPane extends JTabbedPane
  {
    // for setColumnHeaderPreferredWidth
    static final int preferGap = 8 + 6;

    static final String variableType_colName = "Variable Type";
    static final String prifixValue_colName = "Prefix Value";
    static final String suffixValue_colName = "Suffix Value";
    static final String description_colName = "Description";
    MappingTableModel variableTableModel;
    JTable variableTable;
    JScrollPane variableScrollPane;

    static final String className_colName = "Class Name";
    static final String changeTo_colName = "Change To";
    MappingTableModel classTableModel;
    JTable classTable;
    JScrollPane classScrollPane;

    private JButton buttonAdd;
    private JButton buttonEdit;
    private JButton buttonDelete;
    private JPanel classPanel;

    ProjectPropertyDialog ppDialog;
    EntryEditDialog eeDialog;

    final ProjectPropertyDialog dialog;

    MappingsTabbedPane(ProjectPropertyDialog dialog, ProjectPropertyDialog ppDialog) {
      this.dialog = dialog;

      // Both models start with no rows. Their rows come only from synchronizeElements and from the
      // class-mapping actions.
      variableTableModel = new MappingTableModel(this,
        new Object[] {variableType_colName, prifixValue_colName, suffixValue_colName, description_colName}, 0);
      variableTable = new JTable(variableTableModel);
      variableScrollPane = new JScrollPane(variableTable);

      classTableModel = new MappingTableModel(this,
        new Object[] {className_colName, changeTo_colName, description_colName}, 0);
      classTable = new JTable(classTableModel);
      classScrollPane = new JScrollPane(classTable);

      buttonAdd = new JButton("Add...");
      buttonEdit = new JButton("Edit...");
      buttonDelete = new JButton("Delete");
      classPanel = new JPanel();

      this.ppDialog = ppDialog;

      // Each tab's table is configured before it is added. Variables is index 0, the tab that
      // popup selects.
      initVariableTab();
      addTab("Variables", null, variableScrollPane, "Variable prefix/suffix mapping");

      initClassTab();
      addTab("Classes", null, classPanel, "Class name mapping");
    }

    MappingsTabbedPane(ProjectPropertyDialog dialog, ProjectPropertyDialog ppDialog, int tabPlacement) {
      this(dialog, ppDialog);
      setTabPlacement(tabPlacement);
    }

    private void initVariableTab() {
      // Single selection and a last column that absorbs any extra width, which setColumnsWidth
      // relies on.
      variableTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      variableTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    private void initClassTab() {
      classTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      classTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

      classPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      classPanel.setLayout(new BorderLayout());
      classPanel.add(classScrollPane, BorderLayout.CENTER);

      JPanel buttonsPanel = new JPanel();
      buttonsPanel.add(buttonAdd);
      buttonsPanel.add(buttonEdit);
      buttonsPanel.add(buttonDelete);
      classPanel.add(buttonsPanel, BorderLayout.SOUTH);

      buttonAdd.setMnemonic('A');
      buttonAdd.addActionListener(new AddClassMappingAction(this));

      buttonEdit.setMnemonic('E');
      buttonEdit.addActionListener(new EditClassMappingAction(this));

      buttonDelete.setMnemonic('D');
      buttonDelete.addActionListener(new DeleteClassMappingAction(this));
    }

    // set column's preferred width same as header's preferred width
    void setColumnHeaderPreferredWidth(JTable table, int colIdx) {
      // Preferred, minimum and maximum widths are all set to the header width plus preferGap (14),
      // which fixes the column. For example, a header of 70 px gives a column of exactly 84 px.
      TableColumnModel tcm = table.getColumnModel();
      TableColumn col = tcm.getColumn(colIdx);

      TableCellRenderer renderer = table.getCellRenderer(0, colIdx);
      Component comp = renderer.getTableCellRendererComponent(table,
        col.getHeaderValue(), false, false, 0, 0);
      col.setPreferredWidth(comp.getPreferredSize().width + preferGap);
      col.setMinWidth(comp.getPreferredSize().width + preferGap);
      col.setMaxWidth(comp.getPreferredSize().width + preferGap);
    }

    void setColumnHeaderPreferredWidth(JTable table, String colName, int width) {
      TableColumn col = table.getColumn(colName);
      // Measures the header with the column's own header renderer and fixes the column at that
      // width plus preferGap, as the index-based overload does.
      TableCellRenderer renderer = col.getHeaderRenderer();
      Component comp = renderer.getTableCellRendererComponent(table,
        col.getHeaderValue(), false, false, 0, 0);
      col.setPreferredWidth(comp.getPreferredSize().width + preferGap);
      col.setMinWidth(comp.getPreferredSize().width + preferGap);
      col.setMaxWidth(comp.getPreferredSize().width + preferGap);
    }


    static class MappingTableModel extends DefaultTableModel
    {
      private final MappingsTabbedPane pane;

      /**
       * Keeps a reference to the owning pane so that isCellEditable can tell the variable model
       * from the class model.
       */
      MappingTableModel(MappingsTabbedPane pane, Object[] columnNames, int numRows) {
        super(columnNames, numRows);
        this.pane = pane;
      }

      public boolean isCellEditable(int row, int col) {
        // Only the variable table can be edited in place, and only in columns 1 to 3; its type
        // label in column 0 stays read-only. Every cell of the class table is read-only in place.
        return ((this == pane.variableTableModel) && (col != 0));
      }
    }


    /**
     * Edits one class mapping: the class name, its replacement and a description. OK keeps the
     * dialog open until both names are non-empty, and the accepted values are read back through
     * the getters.
     */
    static class EntryEditDialog extends AbstractInputDialog
    {
      private JTextField classNameField;
      private String className;
      private JTextField changeToField;
      private String changeTo;
      private JTextField descriptionField;
      private String description;

      private final MappingsTabbedPane pane;

      public EntryEditDialog(MappingsTabbedPane pane, String title, boolean modal) {
        // Uses the pane's ppDialog as the parent window.
        this(pane, pane.ppDialog, title, modal);
      }

      public EntryEditDialog(MappingsTabbedPane pane, ProjectPropertyDialog ppDialog, String title, boolean modal) {
        super(ppDialog, title, modal);

        this.pane = pane;

        classNameField = new JTextField(20);
        changeToField = new JTextField(20);
        descriptionField = new JTextField(20);

        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        mainPanel.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = new Insets(2, 2, 2, 2);
        c.anchor = GridBagConstraints.WEST;
        mainPanel.add(new JLabel("Class name:"), c);
        mainPanel.add(new JLabel("Change to:"), c);
        mainPanel.add(new JLabel("Description:"), c);

        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(classNameField, c);
        mainPanel.add(changeToField, c);
        mainPanel.add(descriptionField, c);
        classNameField.setNextFocusableComponent(changeToField);
        changeToField.setNextFocusableComponent(descriptionField);

        c.gridx = 2;
        c.weightx = 0.0;
        c.anchor = GridBagConstraints.CENTER;
        // OK and Cancel sit in column 2 beside the first two rows. Focus runs through the three
        // fields and the two buttons, then wraps from Cancel back to the class name.
        mainPanel.add(buttonOk, c);
        mainPanel.add(buttonCancel, c);
        descriptionField.setNextFocusableComponent(buttonOk);
        buttonOk.setNextFocusableComponent(buttonCancel);
        buttonCancel.setNextFocusableComponent(classNameField);

        c.gridx = 0;
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        mainPanel.add(Box.createHorizontalBox(), c);

        getContentPane().add(mainPanel);
        pack();
      }

      /**
       * Always clears the three fields first. When resetVars is false, each stored value that is
       * non-null and non-empty is put back. So setting the values and calling popup(title, false)
       * shows an existing entry, while popup(title, true) shows blank fields.
       */
      public int popup(String title, boolean resetVars) {
        setTitle(title);
        resetElements();

        if (!resetVars) {
          if (className != null && className.length() > 0) {
            classNameField.setText(className);
          }

          if (changeTo != null && changeTo.length() > 0) {
            changeToField.setText(changeTo);
          }

          if (description != null && description.length() > 0) {
            descriptionField.setText(description);
          }
        }

        classNameField.requestFocus();

        return super.popup(resetVars);
      }

      protected void buttonOk_actionPerformed(ActionEvent e) {
        String name = classNameField.getText();
        // An empty name shows a message and returns before the base handler runs, so the dialog
        // stays open with focus on the field.
        if (name == null || name.length() == 0) {
          JOptionPane.showMessageDialog(this,
            "Need a class name",
            this.getTitle(),
            JOptionPane.INFORMATION_MESSAGE);
          classNameField.requestFocus();
          return;
        }
        // Stored before the change-to check, so the class name is already updated even when that
        // check then rejects OK.
        className = name;

        String change = changeToField.getText();
        if (change == null || change.length() == 0) {
          JOptionPane.showMessageDialog(this,
            "Type another class name in the \"Change to\" field",
            this.getTitle(),
            JOptionPane.INFORMATION_MESSAGE);
          changeToField.requestFocus();
          return;
        }
        changeTo = change;

        // The description may be empty; null is turned into "" so the getter never returns null
        // after a successful OK.
        description = descriptionField.getText();
        if (description == null) description = "";

        super.buttonOk_actionPerformed(e);
      }

      public String getClassName() {
        return className;
      }

      public void setClassName(String className) {
        this.className = className;
      }

      public String getChangeTo() {
        return changeTo;
      }

      public void setChangeTo(String changeTo) {
        this.changeTo = changeTo;
      }

      public String getDescription() {
        return description;
      }

      public void setDescription(String description) {
        this.description = description;
      }

      /**
       * Empties the three fields but leaves the stored className, changeTo and description as they
       * are.
       */
      protected void resetElements() {
        classNameField.setText("");
        changeToField.setText("");
        descriptionField.setText("");
      }
    }
  }
}
