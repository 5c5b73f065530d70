/*
 * Shows and edits the properties of the node selected in the class tree or the package tree, using
 * a grid of labelled fields. Selection listeners registered at construction route each node kind
 * to a showProperties overload, which fills the fields and records each shown value in a
 * package-visible field. Those recorded values are shared with the Apply and Reset actions: Apply
 * compares field text against them to find edits and updates them when it commits, while Reset
 * copies them back into the fields. Whether a field is editable, or the value type list enabled,
 * tells Apply which properties may change for the current node.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.ModelConstants;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.model._Package;
import com.borland.xml.toolkit.ide.event.LnFEvent;
import com.borland.xml.toolkit.ide.event.LnFListener;
import com.borland.xml.toolkit.ide.event.LnFListenerSupport;
import com.borland.xml.toolkit.ide.event.TreeNodeEvent;
import com.borland.xml.toolkit.ide.event.TreeNodeListenerAdapter;
import com.borland.xml.toolkit.ide.event.ValueTypeListenerSupport;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

/**
 * PropertiesPane - displays properties of selected nodes in the
 * PackageTree-pane and ClassTree-pane.<br/>
 * It lets user to modify properties of the framework.
 */
public class PropertiesPane
    extends JPanel {
  /**
   * Each text field is paired with a String holding the value last shown or applied; the Apply and
   * Reset actions read both directly.
   */
  JTextField packageNameField = new JTextField(10);
  String packageName;
  JTextField classNameField = new JTextField(10);
  String className;
  JTextField tagNameField = new JTextField(10);
  String tagName;
  private JComboBox<String> elementTypes = new JComboBox(new String[] {
      "Element", "PCDATA", "EMPTY"
  });
  private int elementTypeIdx = -1;
  JTextField propertyField = new JTextField(10);
  String propertyName;
  private JButton buttonApply = new JButton("Apply");
  private JButton buttonReset = new JButton("Reset");
  private JButton buttonHelp = new JButton("Help");

  /**
   * Value type choices for text classes; valueTypeIdx holds the index last shown or applied, with
   * -1 meaning an empty list or no selection.
   */
  JComboBox valueTypes = new JComboBox();
  int valueTypeIdx = -1;
  /**
   * Fallback list used when no listener supplies types; entry 0 is the no-type choice, which Apply
   * treats as setting no type.
   */
  private String[] defaultTypes = new String[] {
      "(no type)", "BigDecimal", "BigInteger", "Boolean", "Character", "Double", "Float", "Integer", "Long",
      "Short"
  };
  /**
   * True while valueTypes holds defaultTypes, so showing another node that also gets the defaults
   * skips rebuilding the list.
   */
  private boolean isUsingDefaultTypes = false;

  public PropertiesPane() {
    super();

    // Listeners are registered before the layout is built; a tree that the home context does not
    // yet hold gets no listener from this pane.
    initListener();

    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

    setLayout(new GridBagLayout());
    final GridBagConstraints c = new GridBagConstraints();

    // Column 0 with relative rows stacks the five labels top to bottom; column 1 then stacks the
    // matching fields in the same row order.
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;

    c.insets = new Insets(4, 4, 4, 4);
    c.anchor = GridBagConstraints.WEST;
    add(new JLabel("Package name:"), c);
    add(new JLabel("Class name:"), c);
    add(new JLabel("Tag name:"), c);
    add(new JLabel("Property name:"), c);
    add(new JLabel("Value type:"), c);

    c.gridx = 1;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;

    packageNameField.setEditable(false);
    // Assigning inside setText keeps the stored value and the field text identical from the start.
    packageNameField.setText(packageName = "");
    add(packageNameField, c);

    classNameField.setEditable(true);
    classNameField.setText(className = "");
    add(classNameField, c);

    tagNameField.setEditable(true);
    tagNameField.setText(tagName = "");
    add(tagNameField, c);

    propertyField.setEditable(true);
    propertyField.setText(propertyName = "");
    add(propertyField, c);

    // The value type list starts empty and disabled until a text class is shown.
    valueTypeIdx = -1;
    valueTypes.setEnabled(false);
    add(valueTypes, c);

    // Tab order runs down the fields, then to Apply and Reset, and wraps back to the package
    // field.
    packageNameField.setNextFocusableComponent(classNameField);
    classNameField.setNextFocusableComponent(tagNameField);
    tagNameField.setNextFocusableComponent(propertyField);
    propertyField.setNextFocusableComponent(valueTypes);

    c.gridx = 0;
    c.weightx = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    final JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonsPanel.add(buttonApply);
    buttonsPanel.add(buttonReset);
    add(buttonsPanel, c);
    valueTypes.setNextFocusableComponent(buttonApply);
    buttonApply.setNextFocusableComponent(buttonReset);
    buttonReset.setNextFocusableComponent(packageNameField);

    // An empty box that stretches both ways takes the leftover space, keeping the rows packed at
    // the top.
    c.gridx = 0;
    c.weighty = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.BOTH;
    add(Box.createHorizontalBox(), c);
  }

  /**
   * Fills valueTypes from listeners asked with the node's and its parent's tag names, or with
   * defaultTypes when no parent tag is given or the listeners leave the list empty. Each rebuild
   * sets the index to -1; the caller makes the selection afterwards. Example: two class selections
   * in a row with no parent tag keep the default list as it is, because isUsingDefaultTypes is
   * already true.
   */
  private void addTypeItems(final String tagName, final String parentTagName) {
    ArrayList al = null;
    if (parentTagName != null && parentTagName.length() > 0) {
      al = new ArrayList();
      final ValueTypeListenerSupport vtl = ValueTypeListenerSupport.getInstance();
      vtl.fireValueType(al, tagName, parentTagName);
    }

    if (al == null || al.size() == 0) {
      if (!isUsingDefaultTypes) {
        valueTypes.removeAllItems();
        valueTypeIdx = -1;
        for (int i = 0; i < defaultTypes.length; i++) {
          valueTypes.addItem(defaultTypes[i]);
        }
        isUsingDefaultTypes = true;
      }
    } else {
      valueTypes.removeAllItems();
      valueTypeIdx = -1;
      final Iterator it = al.iterator();
      while (it.hasNext()) {
        final String type = (String) it.next();
        valueTypes.addItem(type);
      }
      isUsingDefaultTypes = false;
    }
  }

  /**
   * Walks up the path and returns the nearest ancestor ending in a ClassNode; if none is found,
   * the loop stops at the root, where getParentPath returns null, and the root path is returned.
   * Example: for root/A/B/C where only A is a ClassNode, selecting C yields root/A.
   */
  private TreePath getParentClassNode(TreePath treePath) {
    TreePath tp = null;
    while ((tp = treePath.getParentPath()) != null && tp != treePath) {
      final Object o = tp.getLastPathComponent();
      if (o instanceof ClassTree.ClassNode) {
        return tp;
      }
      treePath = tp;
    }

    return tp != null ? tp : treePath;
  }


  /**
   * Register this object as the listener to desired source events.
   */
  private void initListener() {
    final LnFListenerSupport ls = LnFListenerSupport.getInstance();
    if (ls != null) {
      ls.addLnFListener(new LnFListener() {

        /**
         * Look and feel changes are ignored.
         */
        @Override
        public void lookAndFeelChanged(final LnFEvent evt) {
        }

      });
    }

    final ClassTree ct = BxHomeContext.getInstance().getClassTree();
    if (ct != null) {
      ct.addTreeNodeListener(new TreeNodeListenerAdapter() {

        /**
         * Responds to selection-event of this tree.<br/>
         * Displays properties associated to the selected node (user object).
         */
        @Override
        public void nodeSelected(final TreeNodeEvent evt) {
          final Object obj = evt.getComponent();
          if (obj == null) {
            return;
          }

          if (obj instanceof ClassTree.ClassNode) {
            final _Class cls = ((ClassTree.ClassNode) obj).get_Class();
            // The class itself stands in as the parent when no enclosing ClassNode is found.
            _Class parentCls = cls;
            final TreePath parent = getParentClassNode(evt.getPath());
            final Object o = parent.getLastPathComponent();
            if (o instanceof ClassTree.ClassNode) {
              parentCls = ((ClassTree.ClassNode) o).get_Class();
            }

            showProperties(cls, parentCls);
          } else if (obj instanceof ClassTree.OrNode) {
            final ClassTree.OrNode orNode = (ClassTree.OrNode) obj;
            showProperties(orNode);
          }
        }

      });
    }

    // Package tree selections pass no parent class, so addTypeItems offers the default types.
    final PackageTree pt = BxHomeContext.getInstance().getPackageTree();
    if (pt != null) {
      pt.addTreeNodeListener(new TreeNodeListenerAdapter() {

        /**
         * Responds to selection-event of this tree.<br/>
         * Displays properties associated to the selected node (user object).
         */
        @Override
        public void nodeSelected(final TreeNodeEvent evt) {
          final Object obj = evt.getComponent();
          if (obj == null) {
            return;
          }

          if (obj instanceof PackageTree.ClassFileNode) {
            final _Class cls = ((PackageTree.ClassFileNode) obj).get_Class();
            showProperties(cls, null);
          } else if (obj instanceof PackageTree.InterfaceFileNode) {
            final _Interface intf = ((PackageTree.InterfaceFileNode) obj).get_Interface();
            showProperties(intf);
          } else if (obj instanceof PackageTree.PackageNode) {
            final _Package pkg = ((PackageTree.PackageNode) obj).get_Package();
            showProperties(pkg);
          }
        }

      });
    }

    // Each action keeps this pane and reads and writes its package-visible fields directly.
    buttonApply.addActionListener(new ApplyPropertiesAction(PropertiesPane.this));
    buttonReset.addActionListener(new ResetPropertiesAction(PropertiesPane.this));
    buttonHelp.addActionListener(new HelpPropertiesAction(PropertiesPane.this));
  }

  /**
   * Empties every field and stored value and makes the controls read-only or disabled, so Apply
   * finds no editable field to commit.
   */
  private void clearProperties() {
    packageNameField.setText(packageName = "");
    classNameField.setText(className = "");
    classNameField.setEditable(false);
    tagNameField.setText(tagName = "");
    tagNameField.setEditable(false);
    propertyField.setText(propertyName = "");
    propertyField.setEditable(false);
    valueTypes.removeAllItems();
    valueTypes.setEnabled(false);
    valueTypeIdx = -1;
    // Cleared so the next addTypeItems call refills the list even when the defaults are wanted.
    isUsingDefaultTypes = false;
  }

  /**
   * Package nodes show only their name; a null name or the default package shows as an empty
   * string.
   */
  private void showProperties(final _Package pkg) {
    clearProperties();

    String pName = pkg.getPackageNameText();
    if (pName == null || pName.equals(ModelConstants.DEFAULT_PACKAGE_NAME)) {
      pName = "";
    }

    packageNameField.setText(packageName = pName);
  }

  /**
   * Interfaces and or-nodes have no editable properties, so only clearing is needed.
   */
  private void showProperties(final _Interface intf) {
    clearProperties();
  }

  private void showProperties(final ClassTree.OrNode orNode) {
    clearProperties();
  }

  /**
   * Fills the fields for a class; with no generator it returns early and the previous node's
   * values stay on screen.
   */
  private void showProperties(final _Class cls, final _Class parentCls) {
    final Generator gen = BxModelManager.getBxModel().getGenerator();
    if (gen == null) {
      return;
    }

    String pName = gen.getPackageName(cls);
    if (pName == null || pName.equals(ModelConstants.DEFAULT_PACKAGE_NAME)) {
      pName = "";
    }

    packageNameField.setText(packageName = pName);
    classNameField.setText(className = cls.getNameText());
    classNameField.setEditable(true);
    tagNameField.setText(tagName = cls.getTagNameText());
    tagNameField.setEditable(true);

    // Only text classes get a property name and a value type list; for other classes both are
    // cleared and disabled, so Apply skips them.
    if (gen.isTextClass(cls)) {
      propertyField.setEditable(true);
      final String property = cls.getPropertyNameText();
      propertyField.setText(propertyName = property != null ? property : "");

      addTypeItems(cls.getTagNameText(), parentCls != null ? parentCls.getTagNameText() : null);

      // The saved value type is matched from index 1, so index 0 remains when the type is empty or
      // not in the list. Example: with the default list and a saved type of Long, idx becomes 8.
      int idx = 0;
      final String vt = cls.getValueTypeText();
      if (vt != null && vt.length() > 0) {
        final int count = valueTypes.getItemCount();
        for (int i = 1; i < count; i++) {
          if (((String) valueTypes.getItemAt(i)).equals(vt)) {
            idx = i;
            break;
          }
        }
      }

      valueTypes.setEnabled(true);
      valueTypes.setSelectedIndex(idx);
      // Recording the index here lets Apply detect a later change and lets Reset restore this
      // selection.
      valueTypeIdx = idx;
    } else {
      propertyField.setText(propertyName = "");
      propertyField.setEditable(false);
      valueTypes.removeAllItems();
      valueTypes.setEnabled(false);
      valueTypeIdx = -1;
      isUsingDefaultTypes = false;

      if (gen.isEmptyClass(cls) || gen.isElementClass(cls)) {
      }
    }
  }

}
