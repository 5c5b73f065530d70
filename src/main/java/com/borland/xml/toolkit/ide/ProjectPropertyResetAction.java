/*
 * Resets the project property dialog: it cancels any cell edit in the variable and class tables,
 * then calls synchronizeElements and clears the changed flag.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class ProjectPropertyResetAction
    extends AbstractAction {
  private final ProjectPropertyDialog dialog;

  ProjectPropertyResetAction(final ProjectPropertyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    JTable tbl = dialog.projectTabbedPane.mappingsPanel.mappingsTabbedPane.variableTable;
    int r = tbl.getSelectedRow();
    int c = tbl.getSelectedColumn();
    // Both row and column must be selected, since getCellEditor needs valid indexes; cancelling
    // drops a half-typed value instead of committing it.
    if (r != -1 && c != -1) {
      tbl.getCellEditor(r, c).cancelCellEditing();
    }
    tbl = dialog.projectTabbedPane.mappingsPanel.mappingsTabbedPane.classTable;
    r = tbl.getSelectedRow();
    c = tbl.getSelectedColumn();
    if (r != -1 && c != -1) {
      tbl.getCellEditor(r, c).cancelCellEditing();
    }

    dialog.synchronizeElements();

    dialog.changed = false;
  }

}
