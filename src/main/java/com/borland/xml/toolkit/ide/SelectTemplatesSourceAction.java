/*
 * Hands the paths panel's templates source field to its selectDirectory, the routine shared with
 * the other path-selection actions.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectTemplatesSourceAction
    extends AbstractAction {
  private final ProjectPropertyDialog.JPathsPanel panel;

  SelectTemplatesSourceAction(final ProjectPropertyDialog.JPathsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    panel.selectDirectory(panel.templatesSourceField);
  }

}
