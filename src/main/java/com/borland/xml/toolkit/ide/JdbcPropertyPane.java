/*
 * Shows, read-only, the database column that an XML element is mapped to: its table, column, SQL
 * type and nullability, for the node clicked in the class tree. The constructor subscribes to the
 * class tree's clicks, then init lays out four label/field rows and registers a value-type
 * listener. Both singleClicked and that listener look up the same JdbcMapping list, taken from the
 * current BxModel's import schema dialog. They match an entry on tag name plus parent tag name,
 * ignoring case, and stop at the first hit. The click handler fills the fields, while the listener
 * adds the matching XML type names to the event's list.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.ide.event.TreeNodeEvent;
import com.borland.xml.toolkit.ide.event.TreeNodeListener;
import com.borland.xml.toolkit.ide.event.ValueTypeEvent;
import com.borland.xml.toolkit.ide.event.ValueTypeListener;
import com.borland.xml.toolkit.ide.event.ValueTypeListenerSupport;
import com.borland.xml.toolkit.ide.jdbcmodel.DbInfo;
import com.borland.xml.toolkit.ide.jdbcmodel.JdbcMapping;
import com.borland.xml.toolkit.ide.jdbcmodel.Mapping;
import com.borland.xml.toolkit.ide.jdbcmodel.XmlInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JdbcPropertyPane extends JPanel implements TreeNodeListener {

  /**
   * Set again from BxModelManager on every event, so the lookups use whichever model is current at
   * that moment rather than the one at construction.
   */
  BxModel bxModel;

	JLabel lblTableName;
	JLabel lblColumnName;
	JLabel lblColumnType;
	JLabel lblIsNull;
	/**
	 * Output-only fields; they are never editable and are only written by singleClicked.
	 */
	JTextField txtTableName;
	JTextField txtColumnName;
	JTextField txtColumnType;
	JTextField txtIsNull;

	public JdbcPropertyPane() {

    /* Listen for node clicks in the class tree */
		TreeTabbedPane ttp = BxHomeContext.getInstance().getTreeTabbedPane();
		// If the tree pane or its class tree is not yet available, the panel is never subscribed
		// and will not react to clicks.
		if (ttp != null && ttp.getClassTree()!= null)
			ttp.getClassTree().addTreeNodeListener(this);
		
		init();
	}

	private void init() {
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		setLayout(gridbag);

		lblTableName = new JLabel("Table Name");		
		lblColumnName = new JLabel("Column Name");		
		lblColumnType = new JLabel("Column Type");	
		lblIsNull = new JLabel("Nullable");		
    txtTableName = new JTextField(30);
    txtTableName.setEditable(false);
    // Giving the read-only field the panel's background makes it look like plain text rather than
    // an input box.
    txtTableName.setBackground(getBackground());
    txtColumnName = new JTextField(30);
    txtColumnName.setEditable(false);
    txtColumnName.setBackground(getBackground());
    txtColumnType = new JTextField(30);
    txtColumnType.setEditable(false);
    txtColumnType.setBackground(getBackground());
    txtIsNull = new JTextField(30);
    txtIsNull.setEditable(false);
    txtIsNull.setBackground(getBackground());

		// Start adding the components.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 0d;// 0d means left over space goes else where.
		gc.weighty = 0d;
		gridbag.setConstraints(lblTableName, gc);
		this.add(lblTableName);
		
		gc.gridx = 1;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(4, 4, 4, 4);
		// Only the field column has weight, so it takes all extra horizontal space while the
		// labels keep their natural width.
		gc.weightx = 1d;
		gc.weighty = 0d;	
		gridbag.setConstraints(txtTableName, gc);
		this.add(txtTableName);
	    
		gc.gridx = 0;
		gc.gridy = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 0d;
		gc.weighty = 0d;	
		gridbag.setConstraints(lblColumnName, gc);
		this.add(lblColumnName);

		gc.gridx = 1;
		gc.gridy = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 1d;
		gc.weighty = 0d;
		gridbag.setConstraints(txtColumnName, gc);
		this.add(txtColumnName);
	    
		gc.gridx = 0;
		gc.gridy = 2;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 0d;
		gc.weighty = 0d;	
		gridbag.setConstraints(lblColumnType, gc);
		this.add(lblColumnType);

		gc.gridx = 1;
		gc.gridy = 2;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 1d;
		gc.weighty = 0d;
		gridbag.setConstraints(txtColumnType, gc);
		this.add(txtColumnType);
                
		gc.gridx = 0;
		gc.gridy = 3;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 0d;
		gc.weighty = 0d;	
		gridbag.setConstraints(lblIsNull, gc);
		this.add(lblIsNull);

		gc.gridx = 1;
		gc.gridy = 3;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(4, 4, 4, 4);
		gc.weightx = 1d;
		gc.weighty = 0d;
		gridbag.setConstraints(txtIsNull, gc);
		this.add(txtIsNull);
    
		// The filler panel in row 4 gets all vertical weight, pushing the four rows to the top; it
		// inherits the WEST anchor and HORIZONTAL fill left over from the last field.
		gc.gridx = 0;
		gc.gridy = 4;
		gc.weightx = 0d;
		gc.weighty = 1.0d;
		JPanel tmpPanel = new JPanel();
		gridbag.setConstraints(tmpPanel, gc);
		this.add(tmpPanel);
    
    /* Supplies the XML types matching the mapped column type of a tag */
    ValueTypeListenerSupport.getInstance().addValueTypeListener(new ValueTypeListener() {	      
      
      // Answers a request for the XML types that suit an element, judged by the SQL type of the
      // column its tag/parent pair is mapped to.
      public void valueTypes(ValueTypeEvent e) {
        // The event's source is the list to fill, so results are returned by adding to it rather
        // than by a return value.
        ArrayList al = (ArrayList) e.getSource();
        String curTagName = e.getTagName();
        String curParentTagName = e.getParentTagName();

        bxModel = BxModelManager.getBxModel();

        ImportSchemaDialog myDialog = (ImportSchemaDialog) bxModel.getImportSchemaDialog();
        JdbcMapping jdbcMapping = myDialog.getJdbcMapping();

        List mappingList = jdbcMapping.getMappingList();

        boolean found = false;
        
        if (mappingList != null) {
          for (Iterator it = mappingList.iterator(); it.hasNext();) {
            Mapping mapping = (Mapping)it.next();
            
            XmlInfo xmlInfo = mapping.getXmlInfo();
            DbInfo dbInfo = mapping.getDbInfo();
            
            String tagName = xmlInfo.getTagNameText();    
            String parentTagName = xmlInfo.getParentTagNameText(); 
            
            // Both tag and parent must match; a null current name never matches because
            // equalsIgnoreCase(null) is false.
            if (tagName.equalsIgnoreCase(curTagName) &&
                parentTagName.equalsIgnoreCase(curParentTagName)) {
              String columnType = dbInfo.getColumnTypeText();
              int type = 0;
              try {
                // A column type that is not an integer string leaves type at 0, prints the stack
                // trace and carries on with 0.
                type = Integer.parseInt(columnType);
              } catch (Exception e1) {
                e1.printStackTrace();
              }              
              String[] types = SQLTypes.getXMLType(type);
              al.addAll(Arrays.asList(types));
              found = true;
              break;
            }
          }
        }
      }
    });
		
	}
	
  /**
   * Resolves the clicked ClassNode and its nearest ClassNode ancestor to a tag/parent pair, then
   * shows the first mapping that matches it.
   */
  public void singleClicked(TreeNodeEvent evt) {		
    Object obj = evt.getComponent();
    /* Retrieve the ClassNode that was selected	*/
    if (obj != null) {
      
      /* singleClicked element retrieved is a ClassNode */  
      if (obj instanceof ClassTree.ClassNode) {
				ClassTree.ClassNode cn = (ClassTree.ClassNode) obj;
        _Class nodeClass = cn.get_Class();
        
				// Walks upward from the node's parent. For path [root, A, B] with B clicked, count
				// is 3, so i=2 checks A first, and if A is no ClassNode, i=1 checks root.
				int count = evt.getPath().getPathCount();
				/* Get the ancestor node */
				Object parent = null;
				for (int i = count - 1; i > 0; i--) {				  
					parent = evt.getPath().getPathComponent(i-1);					
					if (parent instanceof ClassTree.ClassNode) 
						break;					
				}
	      
				// parent stays null only when the loop body never runs, that is when count is 1,
				// and then the clicked node serves as its own parent.
				if (parent == null) 
					parent = evt.getPath().getPathComponent(count - 1);					
				
        ClassTree.ClassNode parentNode = (ClassTree.ClassNode) parent;
        _Class parentClass = parentNode.get_Class();
        
        String curTagName = nodeClass.getTagNameText();
        String curParentTagName = parentClass.getTagNameText();

        bxModel = BxModelManager.getBxModel();

        ImportSchemaDialog myDialog = (ImportSchemaDialog) bxModel.getImportSchemaDialog();
        JdbcMapping jdbcMapping = myDialog.getJdbcMapping();
        
        List mappingList = jdbcMapping.getMappingList();

        boolean found = false;
        
        if (mappingList != null) {
          for (Iterator it = mappingList.iterator(); it.hasNext();) {
            Mapping mapping = (Mapping)it.next();
            
            XmlInfo xmlInfo = mapping.getXmlInfo();
            DbInfo dbInfo = mapping.getDbInfo();
            
            String tagName = xmlInfo.getTagNameText();    
            String parentTagName = xmlInfo.getParentTagNameText(); 
            
            if (tagName.equalsIgnoreCase(curTagName) &&
               parentTagName.equalsIgnoreCase(curParentTagName)) {
              String tableName = dbInfo.getTableNameText();
              String columnName = dbInfo.getColumnNameText();
              String columnType = dbInfo.getColumnTypeText();
              String isNull = dbInfo.getIsNullText();
              txtTableName.setText(tableName);
              txtColumnName.setText(columnName);
              int type = 0;
              try {
                type = Integer.parseInt(columnType);
              } catch (Exception e) {
                e.printStackTrace();
              }              
              // The stored type is a numeric code; SQLTypes.getType turns it into the text shown
              // to the user.
              txtColumnType.setText(SQLTypes.getType(type));
              txtIsNull.setText(isNull);
              
              found = true;
              break;
            }
          }
          // Clears stale values when the list has no entry for this pair; with a null list the
          // fields keep their previous text.
          if (!found) {
            txtTableName.setText("");
            txtColumnName.setText("");
            txtColumnType.setText("");
            txtIsNull.setText("");
          }
        }               
			}
      else if (obj instanceof PackageTree.ClassFileNode) {
        // Package-tree file nodes carry no column mapping, so the fields are blanked.
        txtTableName.setText("");
        txtColumnName.setText("");
        txtColumnType.setText("");
        txtIsNull.setText("");
      }
      else {
        txtTableName.setText("");
        txtColumnName.setText("");
        txtColumnType.setText("");
        txtIsNull.setText("");
      }
    }
  }
    
  /* Not applicable for property pane; Part of TreeNodeListener */
  public void doubleClicked(TreeNodeEvent evt) {  
  }
  
  /**
   * Selection events are ignored; only single clicks update the pane.
   */
  public void nodeSelected(TreeNodeEvent evt) {
	}
  
  /**
   * Shows the pane alone in a frame that ends the JVM when closed; the constructor's null check
   * lets it run without a class tree.
   */
  public static void main(String args[]) {
    JdbcPropertyPane myPane = new JdbcPropertyPane();
    JFrame myFrame = new JFrame();
    myFrame.getContentPane().add(myPane);
    myFrame.addWindowListener(
        new WindowAdapter() {
            public void windowClosing(WindowEvent e) {System.exit(0);}
        }
    );
    myFrame.pack();
    myFrame.setVisible(true);  
  }  
}
