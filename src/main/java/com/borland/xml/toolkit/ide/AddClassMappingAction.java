/*
 * Adds a class-mapping entry: it shows the pane's entry dialog and, only on OK, appends a row of
 * class name, change-to and description and flags the dialog as changed.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddClassMappingAction
    extends AbstractAction {
  private final ProjectPropertyDialog.MappingsTabbedPane pane;

  AddClassMappingAction(final ProjectPropertyDialog.MappingsTabbedPane pane) {
    this.pane = pane;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // The entry dialog is built on first use and kept on the pane, where the edit action reuses
    // it.
    if (pane.eeDialog == null) {
      pane.eeDialog =
          new ProjectPropertyDialog.MappingsTabbedPane.EntryEditDialog(pane, pane.ppDialog, "Add Class-Mapping Entry",
              true);
    }
    final int popup = pane.eeDialog.popup("Add Class-Mapping Entry", true);
    if (popup != AbstractInputDialog.OK_OPTION) {
      return;
    }

    pane.classTableModel.addRow(new Object[] {
        pane.eeDialog.getClassName(), pane.eeDialog.getChangeTo(), pane.eeDialog.getDescription()
    });

    pane.dialog.changed = true;
  }

}
