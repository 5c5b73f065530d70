/*
 * OK handler for the primary-key dialog: it appends every selected column name to the owner's
 * primary-key list and closes the dialog.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PKDialogOkListener implements ActionListener {
    private final ImportSchemaDialog.PKDialog pkDialog;
    
    PKDialogOkListener(ImportSchemaDialog.PKDialog pkDialog) {
        this.pkDialog=pkDialog;
    }
    public void actionPerformed(ActionEvent ae) {
        // With nothing selected it beeps and keeps the dialog open, so OK cannot close it without
        // a selection.
        if (pkDialog.columns.isSelectionEmpty()) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        //add to primary keys
        Object[] keys = pkDialog.columns.getSelectedValues();
        // Names are appended as they are, with no check against keys already in the list.
        for (int i = 0; i < keys.length; i++) {
            pkDialog.owner.primaryKeys.addElement((String)keys[i]);
        }
        pkDialog.setVisible(false);
        pkDialog.dispose();
    }
}
