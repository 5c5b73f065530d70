/*
 * Collects three values for a new project in a modal-capable input dialog: a typed project name,
 * plus a project directory and an output directory that can only be filled in through a shared
 * directory chooser. Each `popup` call clears the fields and the stored values, then hands control
 * to the base dialog. While the dialog is open, the two "..." buttons write chosen paths into
 * their read-only fields. Picking a project directory also fills an empty output field with the
 * same path. On OK, the name and project directory must be non-empty; only then are all three
 * copied into the fields the getters return.
 */
package com.borland.xml.toolkit.ide;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class NewProjectDialog extends AbstractInputDialog
{
    /**
     * The text fields hold what the user is editing, and the matching String fields hold only what
     * the last accepted OK committed.
     */
    JTextField   projectNameField = new JTextField(20);
    /**
     * Set only by a validated OK and reset to "" by `popup`, so after a cancelled dialog the
     * getters return empty strings.
     */
    String projectName;

    JTextField   projectDirField  = new JTextField(20);
    String projectDir;
    JButton      buttonProjectDir = new JButton("...");

    JTextField   outputDirField  = new JTextField(20);
    String outputDir;
    JButton      buttonOutputDir = new JButton("...");

    public NewProjectDialog(String title, boolean modal)
    {
        // Uses `BxHomeContext.getFrame()` as the owner, so the dialog centres on and belongs to
        // that frame.
        this(BxHomeContext.getFrame(), title, modal);
    }
    
    public NewProjectDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);

        // Runs before the layout so the "..." buttons already have their bold font and reduced
        // margins when `pack` measures them.
        initButtons();       

        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 0, 4));

        mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // With `gridx` fixed at 0 and `gridy` `RELATIVE`, each label drops into the next free row
        // of column 0, stacking the three labels in rows 0, 1 and 2.
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;

        JLabel label = new JLabel("Project name:");
        label.setDisplayedMnemonic('P');
        label.setLabelFor(projectNameField);
        mainPanel.add(label, c);

        label = new JLabel("Project directory:");
        label.setDisplayedMnemonic('D');
        // The directory fields are not editable, so this mnemonic moves focus to the "..." button
        // that actually sets the value.
        label.setLabelFor(buttonProjectDir);
        mainPanel.add(label, c);

        label = new JLabel("Output directory:");
        label.setDisplayedMnemonic('U');
        label.setLabelFor(buttonOutputDir);
        mainPanel.add(label, c);

        // Column 1 takes all extra width; with `gridy` still `RELATIVE`, the three fields fill
        // column 1 from row 0 and line up with their labels.
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;

        mainPanel.add(projectNameField, c);

        projectDirField.setEditable(false);
        mainPanel.add(projectDirField, c);
        
        outputDirField.setEditable(false);
        mainPanel.add(outputDirField, c);

        c.gridx = 2;
        // Row 1 is set explicitly because column 2 has no entry for row 0, the name row; the
        // output button then falls to row 2 through `RELATIVE`.
        c.gridy = 1;
        c.weightx = 0;
        c.anchor = GridBagConstraints.CENTER;
        mainPanel.add(buttonProjectDir, c);
        c.gridy = GridBagConstraints.RELATIVE;
        mainPanel.add(buttonOutputDir, c);

        // The focus cycle runs name field, project button, output button, OK, Cancel and back to
        // the name field, skipping the read-only path fields.
        projectNameField.setNextFocusableComponent(buttonProjectDir);
        buttonProjectDir.setNextFocusableComponent(buttonOutputDir);

        c.gridx = 0;
        // A filler spanning every column with `weighty` 1 takes any extra height, keeping the rows
        // packed at the top when the dialog grows.
        c.weighty = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        mainPanel.add(Box.createHorizontalBox(), c);

        c.weightx = 1;
        c.weighty = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill=GridBagConstraints.HORIZONTAL;
        // The separator gets no bottom inset and the button panel no top inset, so the two sit
        // directly against each other.
        c.insets.bottom = 0;
        mainPanel.add(new JSeparator(), c);

        c.insets.top = 0;
        c.anchor = GridBagConstraints.EAST;
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(buttonOk);
        buttonPanel.add(buttonCancel);
        mainPanel.add(buttonPanel, c);
        
        buttonOutputDir.setNextFocusableComponent(buttonOk);
        buttonOk.setNextFocusableComponent(buttonCancel);
        buttonCancel.setNextFocusableComponent(projectNameField);

        getContentPane().add(mainPanel);

        pack();
    }

    private void initButtons()
    {
        Font f = UIManager.getFont("Button.font")
                          .deriveFont(Font.BOLD);
        // The margin is cloned before it is edited, so the button's current `Insets` object is not
        // changed in place; the same copy is then shared by both "..." buttons.
        Insets insets = (Insets) buttonProjectDir.getMargin().clone();
        insets.top = -2;
        insets.bottom = 0;
        
        buttonProjectDir.setFont(f);
        buttonProjectDir.setMargin(insets);

        buttonOutputDir.setFont(f);
        buttonOutputDir.setMargin(insets);

        buttonProjectDir.addActionListener(new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only a confirmed choice counts; if the output field is still empty it copies the
                // new project path, e.g. choosing `/work/p` leaves the output at `/work/p` unless
                // one was already picked.
                if(selectDirectory(projectDirField))
                {
                    String t = outputDirField.getText();
                    if(t == null || t.length() == 0)
                    {
                        outputDirField.setText(projectDirField.getText());
                    }
                }
            }
        });

        buttonOutputDir.addActionListener(new AbstractAction(){
            public void actionPerformed(ActionEvent e)
            {
                selectDirectory(outputDirField);
            }
        });
    }

    /**
     * Created once in `popup` and shared by both buttons, so the second chooser opens where the
     * first left off.
     */
    private JFileChooser dirChooser;
    /**
     * Preselects whatever path the field already shows, then writes the chosen path back only when
     * the user approved with a non-null selection; returns whether the field changed.
     */
    final boolean selectDirectory(JTextField tf)
    {
        dirChooser.setSelectedFile(new File(tf.getText()));
        int state = dirChooser.showOpenDialog(this);
        File file = dirChooser.getSelectedFile();
        if(state == JFileChooser.APPROVE_OPTION && file != null)
        {
            tf.setText(file.getPath());
            return true;
        }
        return false;
    }
   
    /**
     * Ensures the directory-only chooser exists, wipes both the visible fields and the stored
     * values so nothing carries over from a previous use, then returns the base class's result.
     */
    public int popup()
    {
        if(dirChooser == null)
        {
            dirChooser = new JFileChooser();
            dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }

        projectName = "";
        projectNameField.setText(projectName);

        projectDir = "";
        projectDirField.setText(projectDir);

        outputDir = "";
        outputDirField.setText(outputDir);

        return super.popup(false);
    }

    /**
     * Checks run in a fixed order: the name first, then the project directory. The first empty one
     * shows a message, takes focus and returns without closing. The output directory may stay
     * empty. Values are committed only once both checks pass, just before the base OK handling.
     */
    protected void buttonOk_actionPerformed(ActionEvent event)
    {
        String pname = projectNameField.getText();
        if(pname == null || pname.length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Need a project name", getTitle(), JOptionPane.INFORMATION_MESSAGE);
            projectNameField.requestFocus();
            return;
        }

        String pdir = projectDirField.getText();
        if(pdir == null || pdir.length() == 0)
        {
            JOptionPane.showMessageDialog(this, "Need a project directory", getTitle(), JOptionPane.INFORMATION_MESSAGE);
            projectDirField.requestFocus();
            return;
        }

        outputDir = outputDirField.getText();
        projectName = pname;
        projectDir = pdir;

        super.buttonOk_actionPerformed(event);
    }

    /**
     * No action here; clearing is done by `popup` instead.
     */
    protected void resetElements()
    {
    }   

    //access
    public String getProjectName()
    {
        // Each getter reports the value committed by the last accepted OK, or "" if the latest
        // `popup` ended any other way.
        return projectName;
    }
    
    public String getProjectDir()
    {
        return projectDir;
    }

    public String getOutputDir()
    {
        return outputDir;
    }

}
