package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportSchemaDialogPKDialogClosure2 implements ActionListener {
    private final ImportSchemaDialog.PKDialog pkDialog;
    
    ImportSchemaDialogPKDialogClosure2(ImportSchemaDialog.PKDialog pkDialog) {
        this.pkDialog=pkDialog;
    }
    public void actionPerformed(ActionEvent ae) {
        //clear primary keys
        pkDialog.owner.primaryKeys.clear();
        pkDialog.setVisible(false);
        pkDialog.dispose();
    }

}
