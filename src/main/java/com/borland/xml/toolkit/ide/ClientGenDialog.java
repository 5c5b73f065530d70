/*
 * Collects the inputs for generating a client class: class name, package name, XML file name and a
 * client type picked with two radio buttons. The "_Shortcut" and "_Detail" suffixes on a typed
 * class name are kept in step with the selected button. The text fields hold what the user is
 * editing, while the private fields hold committed values. popup copies the committed values into
 * the fields, and only an accepted OK copies them back. Callers presetting values should call
 * setClientType before setClassName, because the suffix setClassName appends depends on the
 * current client type.
 */
package com.borland.xml.toolkit.ide;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ClientGenDialog extends AbstractInputDialog
{
  // items

  private JTextField classField = new JTextField(20);
  /**
   * Committed value; like packageName and xmlFileName it changes only through its setter or an
   * accepted OK, never while the user types.
   */
  private String className;

  private JTextField packageField = new JTextField(20);
  private String packageName;

  private JTextField xmlField = new JTextField(20);
  private String xmlFileName;

  private JRadioButton shortcut = new JRadioButton("Shortcut");
  private JRadioButton detail = new JRadioButton("Detail");
  private ButtonGroup typeGroup = new ButtonGroup();
  // 1 = shortcut, 2 = detail
  private int clientType = 1;
  /**
   * When true, setClassName appends the current client type's suffix to the name it is given.
   */
  private boolean useSuffix = true;

  public static final String SHORTCUT_SUFFIX = "_Shortcut";
  public static final String DETAIL_SUFFIX = "_Detail";

  // constructor

  public ClientGenDialog(String title, boolean modal)
  {
    this(BxHomeContext.getFrame(), title, modal);
  }

  public ClientGenDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);

    JPanel mainPanel = new JPanel();
    mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    mainPanel.setLayout(new GridBagLayout());

    // Labels fill column 0, the fields and the radio panel fill column 1, and OK and Cancel fill
    // column 2. With an explicit gridx and gridy RELATIVE, each component takes the next free row
    // of its column, so the buttons sit beside the first two rows.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    mainPanel.add(new JLabel("Class name:"), c);
    mainPanel.add(new JLabel("Package name:"), c);
    mainPanel.add(new JLabel("XML file name:"), c);
    mainPanel.add(new JLabel("Client type:"), c);

    c.gridx = 1;
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(2, 2, 2, 2);
    mainPanel.add(classField, c);
    mainPanel.add(packageField, c);
    mainPanel.add(xmlField, c);

    c.insets = new Insets(0, 0, 0, 0);
    JPanel clientTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    clientTypePanel.add(shortcut);
    shortcut.addItemListener(new ItemListenerImp());
    clientTypePanel.add(detail);
    detail.addItemListener(new ItemListenerImp());
    mainPanel.add(clientTypePanel, c);
    typeGroup.add(shortcut);
    typeGroup.add(detail);

    // Tab order cycles class, package, XML file, client type, OK, Cancel and back to class; the
    // chain is closed once the buttons have been added.
    classField.setNextFocusableComponent(packageField);
    packageField.setNextFocusableComponent(xmlField);
    xmlField.setNextFocusableComponent(clientTypePanel);

    c.gridx = 2;
    c.weightx = 0;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.CENTER;
    mainPanel.add(buttonOk, c);
    mainPanel.add(buttonCancel, c);

    clientTypePanel.setNextFocusableComponent(buttonOk);
    buttonOk.setNextFocusableComponent(buttonCancel);
    buttonCancel.setNextFocusableComponent(classField);

    // A filler spanning the rest of the grid below the form absorbs extra vertical space, keeping
    // the rows at the top when the dialog grows.
    c.gridx = 0;
    c.weighty = 1.0;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.BOTH;
    mainPanel.add(Box.createHorizontalBox(), c);

    getContentPane().add(mainPanel);

    pack();
  }

  /**
   * Registered on both buttons, and acts only on a name that already ends in a suffix. With
   * Shortcut selected, "Foo_Detail" has "_Detail" at index 3 and becomes "Foo" + "_Shortcut" =
   * "Foo_Shortcut"; names without a suffix are left alone. When the suffix already matches the
   * selected button, newName stays null, so the deselect and select events of one toggle do not
   * rewrite the field twice.
   */
  private class ItemListenerImp implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      String newName = null;
      String oldName = classField.getText();
      // Because the test below short-circuits, de is evaluated only when sh is false, so de stays
      // false for a name ending in "_Shortcut".
      boolean sh = false,
              de = false;

      // if user already typed and _Shortcut/_Detail found, change it accordingly
      if ((sh = oldName.endsWith(SHORTCUT_SUFFIX)) || (de = oldName.endsWith(DETAIL_SUFFIX)))
      {
        if (shortcut.isSelected())
        {
          if (!sh)
          {
            if (de) // change it to _Shortcut
            {
              int i = oldName.lastIndexOf(DETAIL_SUFFIX);
              newName = oldName.substring(0, i) + SHORTCUT_SUFFIX;
            }
            else // add _Shortcut to the end
            {
              newName = oldName + SHORTCUT_SUFFIX;
            }
          }
        }
        else if (detail.isSelected())
        {
          if (!de)
          {
            if (sh) // change it to _Detail
            {
              int i = oldName.lastIndexOf(SHORTCUT_SUFFIX);
              newName = oldName.substring(0, i) + DETAIL_SUFFIX;
            }
            else // add _Detail to the end
            {
              newName = oldName + DETAIL_SUFFIX;
            }
          }
        }
      }

      if (newName != null)
        classField.setText(newName);
    }
  }

  // override

  public int popup(boolean resetVars)
  {
    resetElements();

    // show default value
    if (!resetVars)
    {
      // Without a reset the committed values are shown again; null or empty ones leave the field's
      // current text, and clientType 1 selects Shortcut while 2 selects Detail.
      if (className != null && className.length() > 0)
        classField.setText(className);
      if (packageName != null && packageName.length() > 0)
        packageField.setText(packageName);
      if (xmlFileName != null && xmlFileName.length() > 0)
        xmlField.setText(xmlFileName);
      if (clientType == 1)
        shortcut.setSelected(true);
      else if (clientType == 2)
        detail.setSelected(true);
    }

    classField.requestFocus();
    return super.popup(resetVars);
  }

  /**
   * Checks the class name, then the XML file name, refocusing the first empty field and keeping
   * the dialog open; the package may be empty. Committed fields are written only after both checks
   * pass, and the class name is stored exactly as typed, with no suffix added.
   */
  protected void buttonOk_actionPerformed(ActionEvent event)
  {
    String cname = classField.getText();
    if (cname == null || cname.length() == 0)
    {
      JOptionPane.showMessageDialog(this, "Need a class name", getTitle(), JOptionPane.INFORMATION_MESSAGE);
      classField.requestFocus();
      return;
    }
    String xname = xmlField.getText();
    if (xname == null || xname.length() == 0)
    {
      JOptionPane.showMessageDialog(this, "Need a file name", getTitle(), JOptionPane.INFORMATION_MESSAGE);
      xmlField.requestFocus();
      return;
    }

    packageName = packageField.getText();
    // Anything but Shortcut selected, including no selection at all, records 2.
    clientType = (shortcut.isSelected()? 1: 2);
    className = cname;
    xmlFileName = xname;

    super.buttonOk_actionPerformed(event);
  }

  protected void resetElements()
  {
  }

  // get/set

  public String getClassName()
  {
    return className;
  }

  public boolean isUseSuffix()
  {
    return useSuffix;
  }

  public void setUseSuffix(boolean useSuffix)
  {
    this.useSuffix = useSuffix;
  }

  /**
   * With clientType 1, setClassName("Foo") stores "Foo_Shortcut"; with useSuffix false it stores
   * "Foo".
   */
  public void setClassName(String className)
  {
    if (useSuffix)
    {
      String s = ((clientType == 1) ? SHORTCUT_SUFFIX : DETAIL_SUFFIX);
      this.className = className + s;
    }
    else
      this.className = className;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public String getXmlFileName()
  {
    return xmlFileName;
  }

  public void setXmlFileName(String fileName)
  {
    this.xmlFileName = fileName;
  }

  public int getClientType()
  {
    return clientType;
  }

  public void setClientType(int clientType)
  {
    // Any value other than 1 becomes 2, so clientType is always 1 or 2.
    this.clientType = (clientType == 1 ? 1 : 2);
  }
}
