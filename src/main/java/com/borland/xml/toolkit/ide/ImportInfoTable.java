/*
 * Table for the import dialog whose column 3 gets a new combo-box editor on each edit, listing the
 * value types SQLTypes gives for the row's SQL type code.
 */
package com.borland.xml.toolkit.ide;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

class ImportInfoTable extends JTable {
    private final ImportSchemaDialog dialog;
    
    ImportInfoTable(ImportSchemaDialog dialog, TableModel model) {
        super(model);
        this.dialog=dialog;
    }
    public TableCellEditor getCellEditor(int row, int column) {
        if (column == 3) {
            // Column 1 must begin with the numeric type code and a colon; a value beginning "4:"
            // gives type 4, offering Integer, Long and String, while a value without a colon or a
            // non-numeric code throws.
            String dbtype = (String) getModel().getValueAt(row, column-2);
            dbtype = dbtype.substring(0, dbtype.indexOf(":"));
            int type = Integer.parseInt(dbtype);
            JComboBox comboBox = new JComboBox();
            String[] types = SQLTypes.getXMLType(type);
            for (int i = 0; i < types.length; i++) {
                comboBox.addItem(types[i]);
            }
            return new DefaultCellEditor(comboBox);
            
        } else {
            return super.getCellEditor(row, column);
        }
    }
}
