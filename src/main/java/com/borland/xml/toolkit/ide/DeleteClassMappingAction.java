/*
 * Deletes the selected class-mapping row after a yes/no confirmation and flags the dialog as
 * changed; with no row selected it only shows an information message.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DeleteClassMappingAction
    extends AbstractAction {
  private final ProjectPropertyDialog.MappingsTabbedPane pane;

  DeleteClassMappingAction(final ProjectPropertyDialog.MappingsTabbedPane pane) {
    this.pane = pane;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // getSelectedRow gives -1 when no row is selected, the case the message handles.
    final int i = pane.classTable.getSelectedRow();
    if (i == -1) {
      JOptionPane.showMessageDialog(pane, "Please select a mapping entry to delete", pane.dialog.getTitle(),
          JOptionPane.INFORMATION_MESSAGE);
    } else {
      final int state =
          JOptionPane.showConfirmDialog(pane, "Delete the selected class-mapping entry?", "Deletion Confirmation",
              JOptionPane.YES_NO_OPTION);

      // Answering No or closing the confirmation leaves the table and the changed flag untouched.
      if (state == JOptionPane.YES_OPTION) {
        pane.classTableModel.removeRow(i);
        pane.dialog.changed = true;
      }
    }
  }

}
