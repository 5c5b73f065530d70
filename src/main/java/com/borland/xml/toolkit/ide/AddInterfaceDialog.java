package com.borland.xml.toolkit.ide;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddInterfaceDialog 
	extends AbstractInputDialog 
{
	private JTextField interfaceField = new JTextField(15);
	private String interfaceName;
	private JComboBox packages = new JComboBox();
	private PackageTree.PackageNode pkNode; // package node (where for this interface)


	/**
	 * Main class constructor.
	 * @param title title for the dialog.
	 * @param modal if <code>true</code>, is modal.
	 */
	public AddInterfaceDialog(String title, boolean modal) {
		this(BxHomeContext.getFrame(), title, modal);
	}

	/**
	 * Constructor with a <code>Frame</code> parent component.
	 * 
	 * @param parent the parent frame.
	 * @param title title for the dialog.
	 * @param modal if <code>true</code>, is modal.
	 */
	public AddInterfaceDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		
		// Main panel
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		mainPanel.add(new JLabel("Package name:"), c);
		mainPanel.add(new JLabel("Interface name:"), c);
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 2);
		mainPanel.add(packages, c);
		mainPanel.add(interfaceField, c);
		
		// Navigation
		packages.setNextFocusableComponent(interfaceField);
		c.gridx = 2;
		c.weightx = 0.0;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.CENTER;
		mainPanel.add(buttonOk, c);
		mainPanel.add(buttonCancel, c);
		// Navigation
		interfaceField.setNextFocusableComponent(buttonOk);
		buttonOk.setNextFocusableComponent(buttonCancel);
		buttonCancel.setNextFocusableComponent(packages);
		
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
	 * Shows this dialog and returns one of CANCEL_OPTION, OK_OPTION or CLOSED_OPTION.
	 *
	 * @return {@link #CANCEL_OPTION}, {@link #OK_OPTION} or {@link #CLOSED_OPTION}
	 * @see #pkNode
	 */
	public int popup() {
		// Init package tree
		packages.removeAllItems();
		PackageTree pt = BxHomeContext.getInstance().getPackageTree();
		Enumeration children = pt.getRoot().children();
		if (children != null) {
			while (children.hasMoreElements()) {
				packages.addItem(children.nextElement());
			}
		}
		if (pkNode != null) {
			packages.setSelectedItem(pkNode);
		}
		if (packages.getSelectedIndex() == -1 && packages.getItemCount() > 0) {
			packages.setSelectedIndex(0);
		}

		interfaceField.setText("");
		interfaceField.requestFocus();
		
		return super.popup(true);
	}

	/**
	 * Checks input and pops up an error dialog if bad input.
	 * @param event the action event from the button.
	 */
	protected void buttonOk_actionPerformed(ActionEvent event) {
		String iname = interfaceField.getText();
		if (iname == null || iname.length() == 0) {
			JOptionPane.showMessageDialog(this, 
				"Please type in an interface name", getTitle(), JOptionPane.INFORMATION_MESSAGE);
			interfaceField.requestFocus();
			return;
		}
		this.interfaceName = iname;
		pkNode = (PackageTree.PackageNode) packages.getSelectedItem();
		super.buttonOk_actionPerformed(event);
	}

	/**
	 * Returns the user-typed interface name.
	 * @return java interface name
	 */
	public String getInterfaceName() {
		return interfaceName;
	}


	// Getters/setters
	//----------------------------------------------------------------

	/**
	 * Returns the package node. The dialog updates it only when the
	 * input is confirmed with OK.
	 * @return package node
	 */
	public PackageTree.PackageNode getPackageNode() {
		return pkNode;
	}
	
	/**
	 * Sets the package node.
	 * @param pkNode package node to be set
	 */
	public void setPackageNode(PackageTree.PackageNode pkNode) {
		this.pkNode = pkNode;
	}

}
