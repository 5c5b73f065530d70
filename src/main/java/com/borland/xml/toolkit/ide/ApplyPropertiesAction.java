/*
 * Commits edits from the shared PropertiesPane fields back to the generator's class model when
 * Apply is pressed. A rename runs first and, on success, updates the pane's stored class name, so
 * the later lookup finds the class under its new name. The tag name, property name and value type
 * are then written only where their control is editable or enabled and differs from the value the
 * pane last stored. Each accepted change updates the pane's stored copy, which Reset restores
 * from, and marks the model as changed.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.model._Class;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyPropertiesAction
    extends AbstractAction {
  private final PropertiesPane pane;

  ApplyPropertiesAction(final PropertiesPane pane) {
    this.pane = pane;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final Generator gen = BxModelManager.getBxModel().getGenerator();
    if (gen == null) {
      return;
    }

    _Class cls = null;

    // A rename is tried only when the field is editable and its text differs from the stored
    // className; on an empty or already used name the user is told, focus goes back to the field
    // and nothing else is applied.
    if (pane.classNameField.isEditable() && !pane.className.equals(pane.classNameField.getText())) {
      final String newName = pane.classNameField.getText();
      if (newName == null || newName.length() == 0) {
        BxModelManager.popupInfo("Need a class name");
        pane.classNameField.requestFocus();
        return;
      }

      final _Class newCls = gen.findClass(newName);
      if (newCls != null) {
        BxModelManager.popupInfo("Class \"" + newName + "\" exists. Please provide another name");
        pane.classNameField.requestFocus();
        return;
      }

      try {
        cls = gen.findClass(pane.className);
        if (cls == null) {
          return;
        }

        // When a class tree exists the rename goes through it and the model is not marked changed
        // here; otherwise the generator renames directly and this code marks the change.
        final ClassTree ct = BxHomeContext.getInstance().getClassTree();
        if (ct != null) {
          if (ct.renameClass(cls, newName)) {
            pane.className = newName;
          }
        } else if (gen.renameClass(cls, newName)) {
          pane.className = newName;
          BxModelManager.getInstance().setChanged(true);
        }
      } catch (final Exception e2) {
        BxModelManager.popupException(e2);
      }
    }

    // Looked up again by the stored name, which is the new name only if the rename succeeded.
    cls = gen.findClass(pane.className);
    if (cls == null) {
      return;
    }

    if (pane.tagNameField.isEditable() && !pane.tagName.equals(pane.tagNameField.getText())) {
      pane.tagName = pane.tagNameField.getText();
      cls.setTagNameText(pane.tagName);
      BxModelManager.getInstance().setChanged(true);

      final SourceTabbedPane stp = BxHomeContext.getInstance().getSourceTabbedPane();
      if (stp != null && stp.getDtdPane() != null) {
        stp.getDtdPane().showDtd(70);
      }
    }

    if (pane.propertyField.isEditable() && !pane.propertyName.equals(pane.propertyField.getText())) {
      pane.propertyName = pane.propertyField.getText();
      cls.setPropertyNameText(pane.propertyName);
      BxModelManager.getInstance().setChanged(true);
    }

    if (pane.valueTypes.isEnabled() && pane.valueTypeIdx != pane.valueTypes.getSelectedIndex()) {
      pane.valueTypeIdx = pane.valueTypes.getSelectedIndex();
      // Index 0, which in the default list is "(no type)", updates the stored index but writes no
      // value type to the class.
      if (pane.valueTypeIdx > 0) {
        final String type = (String) pane.valueTypes.getItemAt(pane.valueTypeIdx);
        cls.setValueTypeText(type);
        BxModelManager.getInstance().setChanged(true);
      }
    }

  }

}
