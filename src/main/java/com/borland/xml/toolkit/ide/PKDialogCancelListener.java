/*
 * Cancel handler for the primary-key dialog: it empties the owner's whole primary-key list, then
 * hides and disposes the dialog.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PKDialogCancelListener implements ActionListener {
    private final ImportSchemaDialog.PKDialog pkDialog;
    
    PKDialogCancelListener(ImportSchemaDialog.PKDialog pkDialog) {
        this.pkDialog=pkDialog;
    }
    public void actionPerformed(ActionEvent ae) {
        //clear primary keys
        pkDialog.owner.primaryKeys.clear();
        pkDialog.setVisible(false);
        pkDialog.dispose();
    }

}
