/*
 * Collects the user's choices for inserting one class as a child node of a target class: which
 * class to insert, where to place it, how often it may occur, and whether it joins its siblings as
 * a sequence or a choice. The caller sets the target name with setTargetClassName, then calls
 * popup. popup decides whether the target is the root, refills the child list from the model and
 * resets every control. Item listeners keep the position list in step with the combination type
 * and root status. After OK, the getters report the choices.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Operator;
import com.borland.xml.toolkit.generator.model._Class;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * <b>InsertChildDialog</b> can prompt users to select from available choices for the user to add pre-defined classes into
 * the target mark-up language class. It also deals with the order of child nodes, the occurrence type and the child node
 * combination type.
 */

public class InsertChildDialog extends AbstractInputDialog implements WhereToInsert {

	/**
	 * Read-only display of the target class name that popup fills in.
	 */
	private JTextField classField = new JTextField(15);
	private String className;
	JComboBox childList = new JComboBox();
	private String childName;
	private String firstChildText = "First child";
	private String lastChildText = "Last child";
	private String previousSiblingText = "Previous sibling";
	private String nextSiblingText = "Next sibling";
	/**
	 * Positions are told apart by their display text, not by index, because the listeners remove
	 * and reinsert entries and so shift the indices.
	 */
	private JComboBox whereList = new JComboBox(new Object[] { firstChildText, lastChildText, previousSiblingText, nextSiblingText });
	private int[] whereCode = new int[] { FIRST_CHILD, LAST_CHILD, PREV_SIBLING, NEXT_SIBLING };
	private JComboBox occurrenceList = new JComboBox(new Object[] { "Required", "Optional",
																												  "Zero or more", "One or more" });
	/**
	 * Kept in the same order as the occurrenceList labels, so a selected index maps straight to an
	 * operator code.
	 */
	private String[] occurrenceCode = new String[] { Operator.REQUIRED, Operator.OPTIONAL, Operator.ZERO_OR_MORE,
																	 Operator.ONE_OR_MORE };
	private JRadioButton sequence = new JRadioButton("Sequence");
	private JRadioButton choice = new JRadioButton("Choice");
	private ButtonGroup typeGroup = new ButtonGroup();

	/**
	 * Opens the add-class dialog so the user can create a new class without leaving this dialog.
	 */
	private JButton buttonAdd = new JButton("Add...");

	// Flag indicates if the current mark-up language class is the root.
	private boolean isRoot = false;

	/**
	 * Uses the application's main frame as the owner.
	 */
	public InsertChildDialog(String title, boolean modal) {
		this(BxHomeContext.getFrame(), title, modal);
	}

	public InsertChildDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);

		// Listeners and button styling are set up before layout, so the components are ready when
		// they are placed.
		this.initListener();
		this.initButtons();
		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		// Column 0 stacks the labels; gridy RELATIVE puts each one on the next row.
		mainPanel.add(new JLabel("Target class:"), c);

		JLabel label;
		label = new JLabel("Node to insert:");
		label.setDisplayedMnemonic('C');
		label.setLabelFor(childList);
		mainPanel.add(label, c);

		label = new JLabel("Inserted as:");
		label.setDisplayedMnemonic('I');
		label.setLabelFor(whereList);
		mainPanel.add(label, c);

		label = new JLabel("Occurrence type:");
		label.setDisplayedMnemonic('O');
		label.setLabelFor(occurrenceList);
		mainPanel.add(label, c);

		JPanel typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		label = new JLabel("Combination type:");
		label.setDisplayedMnemonic('B');
		label.setLabelFor(typePanel);
		mainPanel.add(label, c);

		// Column 1 holds the matching controls, which stretch across the width in the same row
		// order as the labels.
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		classField.setEditable(false);
		mainPanel.add(classField, c);
		mainPanel.add(childList, c);
		mainPanel.add(whereList, c);
		mainPanel.add(occurrenceList, c);
		typePanel.add(sequence);
		typePanel.add(choice);
		c.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(typePanel, c);
		typeGroup.add(sequence);
		typeGroup.add(choice);

		classField.setNextFocusableComponent(childList);
		// The Add button sits in column 2 of row 1, beside the child list.
		c.gridx = 2;
		c.gridy = 1;
		c.weightx = 0;
		c.anchor = GridBagConstraints.CENTER;
		c.insets = new Insets(4, 4, 4, 4);
		mainPanel.add(buttonAdd, c);
		childList.setNextFocusableComponent(buttonAdd);
		buttonAdd.setNextFocusableComponent(whereList);
		whereList.setNextFocusableComponent(occurrenceList);
		occurrenceList.setNextFocusableComponent(typePanel);

		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		// This filler takes up all spare vertical space, so extra height gathers above the
		// separator and the buttons stay at the bottom.
		mainPanel.add(Box.createHorizontalBox(), c);

		c.weighty = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		// The separator gets no bottom gap and the button panel below it no top gap, so the two
		// sit together.
		c.insets.bottom = 0;
		mainPanel.add(new JSeparator(), c);
		c.insets.top = 0;
		c.anchor = GridBagConstraints.EAST;
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(buttonOk);
		buttonPanel.add(buttonCancel);
		mainPanel.add(buttonPanel, c);
		typePanel.setNextFocusableComponent(buttonOk);
		buttonOk.setNextFocusableComponent(buttonCancel);
		buttonCancel.setNextFocusableComponent(childList);

		this.getContentPane().add(mainPanel);
		this.pack();
	}

	/**
	 * Wires the OK-enable check to the three combo boxes and adds the radio listeners that reshape
	 * whereList.
	 */
	private void initListener() {
		ItemListener listener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// OK is enabled only when every list has a selection and one combination type is
				// chosen. This check runs only on combo box item changes, not on radio button
				// changes.
				buttonOk.setEnabled((childList.getSelectedIndex() != -1) && (whereList.getSelectedIndex() != -1) &&
										  (occurrenceList.getSelectedIndex() != -1) && (sequence.isSelected() || choice.isSelected()));
			}
		};
		childList.addItemListener(listener);
		whereList.addItemListener(listener);
		occurrenceList.addItemListener(listener);
		sequence.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// If the "Sequence" selected, sibling for the whereList should be added.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					String sel = (String) whereList.getSelectedItem();
					int newIdx = -1;
					// A non-root target left with two entries is missing either its sibling
					// entries (from an earlier root state) or its child entries (from Choice). For
					// example, ["Previous sibling", "Next sibling"] with index 1 becomes four
					// entries, and newIdx becomes 3, still pointing at "Next sibling".
					if (!isRoot && (whereList.getModel().getSize() == 2)) {
						newIdx = whereList.getSelectedIndex();
						// Only two items are left in whereList, so restore the missing ones.
						if (((String) whereList.getItemAt(0)).equals(firstChildText)) {
							whereList.addItem(previousSiblingText);
							whereList.addItem(nextSiblingText);
						} else {
							whereList.insertItemAt(firstChildText, 0);
							whereList.insertItemAt(lastChildText, 1);
							if (newIdx != -1) {
								newIdx = newIdx + 2;
							}
						}
					} else if (isRoot) {
						// When current class is the root, sibling operation won't make sense, so just use
						// first child or last child.
						if (whereList.getModel().getSize() == 2) {
							if (!((String) whereList.getItemAt(0)).equals(firstChildText)) {
								whereList.removeAllItems();
								whereList.addItem(firstChildText);
								whereList.addItem(lastChildText);
							}
						} else {
							newIdx = whereList.getSelectedIndex();
							whereList.removeItemAt(2);
							whereList.removeItemAt(2);
							if (newIdx >= 2) {
								newIdx = -1;
							}
						}
					}
					if (newIdx != -1) {
						whereList.setSelectedIndex(newIdx);
					}
				}
			}
		});
		choice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// If "Choice" selected, remove the first child and last child items.
				if ((e.getStateChange() == ItemEvent.SELECTED) && (whereList.getModel().getSize() == 4)) {
					int idx = whereList.getSelectedIndex();
					whereList.removeItemAt(0);
					whereList.removeItemAt(0);
					if (idx >= 2) {
						whereList.setSelectedIndex(idx - 2);
					}
				}
			}
		});
	}

	private void initButtons() {

		Font f = UIManager.getFont("Button.font").deriveFont(Font.PLAIN);
		// The margin is cloned, so the edits below do not change the Insets object the button
		// returned.
		Insets insets = (Insets) buttonAdd.getMargin().clone();
		insets.top = -2;
		insets.bottom = 0;
		buttonAdd.setFont(f);
		buttonAdd.setMargin(insets);
		buttonAdd.setMnemonic('A');

		buttonAdd.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			// Create a new class and select it in the child list.
			PackageTree pt = BxHomeContext.getInstance().getPackageTree();
			// Without a package tree there is nowhere to add a class, so the click does nothing.
			if (pt == null)
				return;
			AddClassDialog acDlg = FileActions.getInstance().newClass.getAddClassDialog();
			if (acDlg.popup() == JOptionPane.OK_OPTION) {
				PackageTree.PackageNode pn = acDlg.getPackageNode();
				String className = acDlg.getClassName();
				String tagName = acDlg.getTagName();
				// The dialog's empty flag decides the kind of class created: an EMPTY node or a
				// PCDATA node.
				PackageTree.ClassFileNode cfn = acDlg.isEmpty() ? pt.addClassFileNodeForEMPTY(pn, className, tagName)
																			: pt.addClassFileNodeForPCDATA(pn, className, tagName);
				if (cfn != null) {
						  // The new class only appears in the choices after the list is rebuilt
						  // from the model; it is then selected by its name text.
						  refreshChildList();
						  childList.setSelectedItem(cfn.get_Class().getNameText());
				}
			}
			}
		});
	}

	/**
	 * Rebuilds the child choices as the name text of every class in the current generator, in
	 * model order.
	 */
	final void refreshChildList() {
		childList.removeAllItems();

		// Get local mark-up language class node corresponding model.
		_Class[] classes = BxModelManager.getBxModel().getGenerator().getClasses();
		for (int i = 0; i < classes.length; i++) {
	  childList.addItem(classes[i].getNameText());
		}
	}

	public int popup() {
		ClassTree ct = BxHomeContext.getInstance().getClassTree();
		isRoot = false;
		// Root status is decided by comparing the target name with the name of the class tree's
		// root node. With no name or no class tree, the target counts as non-root.
		if ((className != null) && (ct != null)) {
			// Check if the target mark-up language class is the root class (the method is based on the name judgment).
			ClassTree.ClassNode root = (ClassTree.ClassNode) ct.getRoot();
			isRoot = root.get_Class().getNameText().equals(className);
		}
		classField.setText(className != null ? className : "");
		classField.requestFocus();

		this.refreshChildList();
		childList.setSelectedIndex(0);
		childList.setSelectedIndex(0);
		whereList.setSelectedIndex(0);
		occurrenceList.setSelectedIndex(0);
		// A root target may only use Sequence.
		choice.setEnabled(!isRoot);
		typeGroup.clearSelection(); // so that selecting Sequence fits the insert positions to isRoot
		// Because the group was cleared, this always fires a SELECTED event. Its listener trims or
		// restores the position entries to suit isRoot.
		sequence.setSelected(true);
		// Set directly, because the enable listener is not attached to the radio buttons.
		buttonOk.setEnabled(true);

		return super.popup(true);
	}

	protected void buttonOk_actionPerformed(ActionEvent event) {
		// The child name is captured at OK time, so getChildName reports the confirmed choice.
		childName = (String) childList.getSelectedItem();
		super.buttonOk_actionPerformed(event);
	}

	public String getTargetClassName() {
		return className;
	}

	public void setTargetClassName(String name) {
		className = name;
	}

	public String getChildName() {
		return childName;
	}

	public int getWhereToInsert() {
		String where = (String) whereList.getSelectedItem();
		// Maps the selected display text back to its position code. No selection gives 0.
		return (where == null) ? 0 : where.equals(firstChildText) ? FIRST_CHILD : where.equals(lastChildText) ? LAST_CHILD : where
																					.equals(previousSiblingText) ? PREV_SIBLING
																	: NEXT_SIBLING;

	}

	public String getOccurrence() {
		int idx = occurrenceList.getSelectedIndex();
		// No selection (-1) falls back to index 0, Operator.REQUIRED.
		return occurrenceCode[(idx != -1) ? idx : 0];
	}

	public boolean isSequence() {
		return sequence.isSelected();
	}

	public boolean isChoice() {
		return choice.isSelected();
	}

}
