/*
 * Edits the selected class-mapping row in place: it loads the row's three columns into the shared
 * entry dialog, shows it, and on OK writes the values back to the same row and flags the dialog as
 * changed.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class EditClassMappingAction
    extends AbstractAction {
  private final ProjectPropertyDialog.MappingsTabbedPane pane;

  EditClassMappingAction(final ProjectPropertyDialog.MappingsTabbedPane pane) {
    this.pane = pane;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // The dialog is built here even when no row turns out to be selected.
    if (pane.eeDialog == null) {
      pane.eeDialog =
          new ProjectPropertyDialog.MappingsTabbedPane.EntryEditDialog(pane, pane.ppDialog, "Edit Class-Mapping Entry",
              true);
    }

    final int i = pane.classTable.getSelectedRow();
    if (i == -1) {
      JOptionPane.showMessageDialog(pane, "Please select a mapping entry to edit", pane.dialog.getTitle(),
          JOptionPane.INFORMATION_MESSAGE);
    } else {
      // Columns 0, 1 and 2 hold class name, change-to and description, the order the add action
      // uses; filling the dialog before popup makes it show this row, not the last entry.
      pane.eeDialog.setClassName((String) pane.classTableModel.getValueAt(i, 0));
      pane.eeDialog.setChangeTo((String) pane.classTableModel.getValueAt(i, 1));
      pane.eeDialog.setDescription((String) pane.classTableModel.getValueAt(i, 2));
      final int popup = pane.eeDialog.popup("Edit Class-Mapping Entry", false);
      // Any result other than OK leaves the row unchanged.
      if (popup != AbstractInputDialog.OK_OPTION) {
        return;
      }

      pane.classTableModel.setValueAt(pane.eeDialog.getClassName(), i, 0);
      pane.classTableModel.setValueAt(pane.eeDialog.getChangeTo(), i, 1);
      pane.classTableModel.setValueAt(pane.eeDialog.getDescription(), i, 2);

      pane.dialog.changed = true;
    }
  }

}
