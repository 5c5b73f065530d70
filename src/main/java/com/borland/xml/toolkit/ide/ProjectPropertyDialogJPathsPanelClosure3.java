package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProjectPropertyDialogJPathsPanelClosure3
    extends AbstractAction {
  private final ProjectPropertyDialog.JPathsPanel panel;

  ProjectPropertyDialogJPathsPanelClosure3(final ProjectPropertyDialog.JPathsPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    panel.selectDirectory(panel.templatesSourceField);
  }

}
