/*
 * Answers a Help action with a modal information dialog, placed relative to the parent component
 * supplied by the home context, stating that no help text exists yet.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class HelpPropertiesAction
    extends AbstractAction {
  private final PropertiesPane pane;

  HelpPropertiesAction(final PropertiesPane pane) {
    this.pane = pane;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final Component parent = BxHomeContext.getInstance().getParentComponent();
    JOptionPane.showMessageDialog(parent, "No help yet", "Help", JOptionPane.INFORMATION_MESSAGE);
  }

}
