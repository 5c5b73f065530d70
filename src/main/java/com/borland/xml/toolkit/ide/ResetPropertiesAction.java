/*
 * Restores every field and the value type selection from the values the pane last stored,
 * discarding unapplied edits without touching the model; a stored index of -1 clears the
 * selection.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetPropertiesAction
    extends AbstractAction {
  private final PropertiesPane pane;

  ResetPropertiesAction(final PropertiesPane pane) {
    this.pane = pane;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    pane.packageNameField.setText(pane.packageName);
    pane.classNameField.setText(pane.className);
    pane.tagNameField.setText(pane.tagName);
    pane.propertyField.setText(pane.propertyName);
    pane.valueTypes.setSelectedIndex(pane.valueTypeIdx);

  }

}
