/*
 * Wraps a `JFileChooser` in a dialog so the user can pick a content-model file (bxp, dtd or bom).
 * When a DTD is picked, the user must also choose its root element from a side list built by
 * parsing it with `DTD2XML`. Selection changes from the chooser either scan at once (auto scan) or
 * enable a Show button. `showElements` parses the DTD into `dx` and fills `elemList`, and picking
 * an entry sets `elemRoot` and enables the chooser's own Open button, which is found by walking
 * the component tree. `popup` resets this state, shows the dialog and returns `status`. Afterwards
 * a caller reads `getSelectedFile`, `getRootElement` and takes the parsed DTD via `clearDx`.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.DTD2XML;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 * An open file dialog with supplemental functions  specific to the XML/DTD/BS processing
 */
public class OpenDialog extends JDialog
{
    /**
     * `OK_OPTION` reuses the chooser's approve code; `CLOSED_OPTION` means the window was closed
     * from its frame, and `CANCEL_OPTION` covers every other way out.
     */
    public final static int CLOSED_OPTION = -1;
    public final static int OK_OPTION = JFileChooser.APPROVE_OPTION;
    public final static int CANCEL_OPTION = 2;
    protected int status = CLOSED_OPTION;
    
    private JList elemList;
    /**
     * Name of the chosen root element; `null` whenever the list is empty or has no selection.
     */
    String elemRoot;
    /**
     * Parsed form of the DTD currently listed, used for tooltips and handed to the caller; dropped
     * whenever the list is cleared.
     */
    DTD2XML dx;

    JFileChooser chooser;
    private FileFilter filter; 

    private Frame parent;

    /**
     * Located at run time by matching button text in `findApproveButton`; stays `null` if not
     * found, so every use is guarded.
     */
    JButton approveButton; //open/save button in chooser
    private String approveButtonText = "Open";

    private JCheckBox autoScanCheckBox; 
    private boolean defaultAutoScan = true; 
    private JButton showButton; 

    public OpenDialog(String title, boolean modal)
    {
        this(BxHomeContext.getFrame(), title, modal);
    }

    public OpenDialog(Frame parent, String title, boolean modal)
    {
        super(parent, modal);
        init(parent, title);
    }

    private void init(Frame parent, String title)
    {
        this.parent = parent;
        setVisible(false);

        initChooser();

        // A `null` title falls back to the chooser UI's own dialog title, which is why the chooser
        // is built first.
        title = (title != null) ? title : chooser.getUI().getDialogTitle(chooser);
        setTitle(title);

        addWindowListener(new WindowAdapter()
        {
            // Fires only the first time the window becomes visible, so the button search and row
            // count are done once and kept for later popups.
            public void windowOpened(WindowEvent evt)
            {
                if(!findApproveButton(OpenDialog.this))
                {
                    // On failure `approveButton` stays `null`, and every later enable or disable
                    // of the Open button is simply skipped.
                    BxModelManager.popupInfo("Couldn't find the Open button");
                }

                JList list = findFileList(OpenDialog.this);
                if(list != null)
                {
                    //does not care the font size of the list,
                    //adjusts the number of the visible rows
                    list.setVisibleRowCount(12);
                }
            }

            //find the Open button
            private boolean findApproveButton(Container c)
            {
                // Depth-first search that stops at the first `JButton` whose text equals the
                // chooser's approve text; that button starts disabled because no file is selected
                // yet.
                Component [] cs = c.getComponents();
                for(int i = 0; i < cs.length; i++)
                {
                    if(cs[i] instanceof JButton && chooser.getApproveButtonText().equals(((JButton)cs[i]).getText()))
                    {
                        approveButton = (JButton)cs[i];
                        approveButton.setEnabled(false);//nothing selected
                        return true;
                    }

                    else if(cs[i] instanceof Container && findApproveButton((Container)cs[i]))
                    {
                        return true;
                    }
                }
                return false;
            }

            //find the file list (JList not our element list)
            private JList findFileList(Container c)
            {
                Component [] cs = c.getComponents();
                for(int i = 0; i < cs.length; i++)
                {
                    // The accessory element list lives in the same component tree, so it is
                    // excluded; the first other `JList` found is treated as the chooser's file
                    // list.
                    if(cs[i] instanceof JList && !(cs[i] instanceof ElementList))
                    {
                        return (JList)cs[i];
                    }

                    else if(cs[i] instanceof Container)
                    {
                        JList list = findFileList((Container)cs[i]);
                        if(list != null)
                        {
                            return list;
                        }
                    }
                    
                }
                return null;
            }

            public void windowClosing(WindowEvent evt)
            {
                // Discards the parsed DTD and root choice, so a caller seeing `CLOSED_OPTION` gets
                // `null` from `getRootElement` and `clearDx`.
                status = CLOSED_OPTION;
                dx = null;
                elemRoot = null;
                setVisible(false);
            }
        });

        getContentPane().setLayout(new BorderLayout());
        // The chooser is the dialog's whole content; `pack` sizes the dialog to the chooser plus
        // its accessory.
        getContentPane().add(chooser, 0);
        pack();
    }

    /**
     * pop up and returns the filename selected
     */
    public int popup()
    {
        setLocationRelativeTo(parent);
        // `CANCEL_OPTION` is the default until a close or chooser action overwrites it. For a
        // modal dialog `setVisible(true)` blocks until hidden, so the returned status reflects how
        // it closed.
        status = CANCEL_OPTION;
        clearElemList();

        //previous selected may contain "*.dtd" after choosing DTD
        //and it affects the chooser's file filters...
        chooser.setSelectedFile(null);

        //reset file filter
        chooser.rescanCurrentDirectory();

        setVisible(true);
        return status;
    }

    private void initChooser()
    {
        File workingDir = BxModelManager.getInstance().getWorkingDirectory();
        // Directories are ignored here, so `getSelectedFile` only ever yields a file or `null`,
        // while `null` still clears the selection.
        chooser = new JFileChooser(workingDir)
        //directories are never taken as the selected file
        {
            public void setSelectedFile(File file)
            {
                if(file == null || !file.isDirectory())
                {
                    super.setSelectedFile(file);
                }
            }
        };
        chooser.setApproveButtonText(approveButtonText);
        chooser.setApproveButtonMnemonic('O');
        // `CUSTOM_DIALOG` keeps the "Open" text and mnemonic set above, because the chooser is
        // embedded rather than shown through its own show methods.
        chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
        chooser.addChoosableFileFilter(new FileFilter()
        {
            public boolean accept(File f)
            {
                // Directories pass so the user can navigate. Files match on a case-insensitive
                // extension, and a file with no extension is hidden.
                if (f.isDirectory()) return true;
                String ext = DataModel.getExtension(f);
                //legal extension check (*.dtd may not be a data model)
                return ext != null && (ext.equalsIgnoreCase("bxp") ||
                                       ext.equalsIgnoreCase("dtd") ||
                                       ext.equalsIgnoreCase("bom"));
            }
            
            public String getDescription()
            {
                return "Content Model (*.bxp; *.dtd; *.bom)";
            }
        });
        chooser.setAccessory(initPreviewPane());
        chooser.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                String name = evt.getPropertyName();
                //the file selection changed
                if(name.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
                {
                    // With auto scan on, every new selection is scanned at once with
                    // `newSelection` true, which forces a rebuild of the list.
                    if(autoScanCheckBox.isSelected())
                    {
                        showElements(true);//scan
                    }
                    else
                    {
                        // With auto scan off, the old list is cleared and Show is enabled for any
                        // selection. Open is disabled for a DTD until a root element is picked
                        // from a scan.
                        File f = getSelectedFile();
                        showButton.setEnabled(f != null);
                        clearElemList();

                        //if dtd is selected disable the "Open" button to prevent open dtd file,
                        //otherwise enable it
                        if(approveButton != null)
                        {
                            approveButton.setEnabled(!Generator.isDtdFile(f));
                        }
                    }
                }
            }
        });

        chooser.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only `APPROVE_SELECTION` counts as OK and any other command counts as cancel;
                // hiding the dialog lets a blocked `popup` return.
                status = (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) ? OK_OPTION : CANCEL_OPTION;
                setVisible(false);
            } 
        });
    }

    //create panel showing the root elements of the DTD file
    private JPanel initPreviewPane()
    {
        JPanel preview = new JPanel(new BorderLayout());

        Font font = UIManager.getFont("Button.font").deriveFont(Font.ITALIC);
        Icon iconRoot = new Icon2D("Elements", 0, 0, 80, 17, font, Color.red, Color.BLACK);
        JLabel label = new JLabel(iconRoot);
        label.setBorder(new CompoundBorder(SingleLineBorder.getRaisedBorder(),
                                           BorderFactory.createEmptyBorder(2, 0, 2, 0)));
        //top panel
        // (icon width) + (indents)
        preview.setPreferredSize(new Dimension(label.getPreferredSize().width + 100, 0));
        preview.setBorder(SingleLineBorder.getLoweredBorder());
        preview.add(label, BorderLayout.NORTH);
        //center panel
        preview.add(new JScrollPane(initElementList()), BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout());
        autoScanCheckBox = new JCheckBox("Auto scan", defaultAutoScan);
        autoScanCheckBox.setMnemonic('A');
        buttonPanel.add(autoScanCheckBox, BorderLayout.WEST);

        showButton = new JButton("Show");
        showButton.setMnemonic('S');
        buttonPanel.add(showButton, BorderLayout.EAST);

        autoScanCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                File f = getSelectedFile();
                // Show is enabled only when auto scan was just turned off, the list is empty and
                // an existing file is selected; turning auto scan on does not rescan the current
                // file.
                showButton.setEnabled(e.getStateChange() != ItemEvent.SELECTED &&
                                      elemList.getModel().getSize() == 0 &&
                                      f != null && f.isFile());
            }
        });

        showButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // `false` means the list is rebuilt only if it is currently empty.
                showElements(false);
            } 
        });

        //bottom panel
        preview.add(buttonPanel, BorderLayout.SOUTH);

        return preview;
    }

    /**
     * Holds the dialog so tooltips can read its current list and parsed DTD; `dialog.elemList` is
     * this same list once it is created.
     */
    static class ElementList extends JList {
        private final OpenDialog dialog;

        private ElementList(OpenDialog dialog) {
            this.dialog = dialog;
        }

        // supports tooltip
        public String getToolTipText(MouseEvent me)
        {
            // `locationToIndex` gives the nearest row, or -1 only for an empty list, so hovering
            // below the last row shows that row's content model.
            int index = dialog.elemList.locationToIndex(me.getPoint());
            if(index != -1)//in case not on the item
            {
                String s = (String)dialog.elemList.getModel().getElementAt(index);
                if(dialog.dx != null)
                {
                    return dialog.dx.getContentModel(s);
                }
            }
            return ""; //to show the tip
        }

        // adjusts the location of the tip in y-axis
        public Point getToolTipLocation(MouseEvent me)
        {
            int index = dialog.elemList.locationToIndex(me.getPoint());
            if(index != -1)
            {
                Rectangle bound = dialog.elemList.getCellBounds(index, index);
                // The tip appears 20 pixels right of the pointer, aligned with the top of the
                // hovered row.
                return new Point(me.getX()+20, bound.y);
            }
            return null;
        }
    }

    private JList initElementList()
    {
        elemList = new ElementList(this);
        // Registration is needed because no tooltip text is ever set, and without it the
        // overridden tooltip methods would never be called.
        ToolTipManager.sharedInstance().registerComponent(elemList);

        elemList.setBorder(new CompoundBorder(SingleLineBorder.getLoweredBorder(), //top and left are lowered
                                              BorderFactory.createEmptyBorder(2, 2, 0, 0)));
        elemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //the root element is only one
        elemList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if(approveButton != null)
                {
                    // Open is enabled exactly while a root element is selected, and `elemRoot`
                    // follows the selection, becoming `null` when it is cleared.
                    approveButton.setEnabled(!elemList.isSelectionEmpty());
                }
                elemRoot = (String)elemList.getSelectedValue();
            }
        });
        return elemList;
    }

    //build and show the list of the elements defined in the
    //DTD file pointed by the selectedFile property in the chooser.
    private void showElements(boolean newSelection)
    {
        // Disabled on every call: after a scan the list is filled or the choice was handled, so
        // Show has nothing more to do.
        showButton.setEnabled(false);

        //the selected file changed or clicked the Show button
        if(newSelection || elemList.getModel().getSize() == 0)
        {
            File f = getSelectedFile();
            if(f != null && f.isFile())
            {
                if(Generator.isDtdFile(f))
                {
                    // to prevent open a DTD file
                    if(approveButton != null)
                    {
                        approveButton.setEnabled(false);
                    }

                    dx = new DTD2XML();
                    try
                    {
                        // A `false` result and a thrown exception are handled the same way:
                        // report, clear the list along with `dx`, and leave Open disabled.
                        if(!dx.parseDtd(f))
                        {
                            String msg =  "Failed to process the DTD \""+f.getName()+"\"";
                            BxModelManager.popupError(msg, parent);
                            clearElemList();
                            return;
                        }
                    }
                    catch(Exception e)
                    {
                        String msg =  "Failed to process the DTD \""+f.getName()+"\"";
                        BxModelManager.popupException(msg, e, parent);
                        clearElemList();
                        return;
                    }

                    Object [] names = null;
                    try
                    {
                        names = dx.getElements().toArray();
                    }
                    catch(Exception e)
                    {
                        BxModelManager.popupException(e, parent);
                        clearElemList();
                        return;
                    }

                    // A DTD with no elements leaves an empty list, so Open stays disabled and that
                    // DTD cannot be opened.
                    if(names == null || names.length == 0)
                    {
                        clearElemList();
                        return;
                    }

                    // Sorted by natural order before display, so the list reads alphabetically
                    // whatever order the parser returns.
                    Arrays.sort(names);
                    elemList.setListData(names);
                }
                else
                {
                    // A non-DTD match such as bxp or bom needs no root element, so the list is
                    // emptied and Open is enabled directly.
                    clearElemList();

                    // to enable open bom or bsd file
                    if(approveButton != null)
                    {
                        approveButton.setEnabled(true);
                    }
                }
            }
        }
    }

    //clear the list of the elements
    private void clearElemList()
    {
        // Also drops `dx` and `elemRoot`, so the list, the parsed DTD and the root choice are
        // always emptied together.
        elemList.setListData(new Object[]{});
        dx = null;
        elemRoot = null;
    }

    //access
    public File getSelectedFile()
    {
        // Returns `null` until the chooser exists.
        return (chooser == null) ? null : chooser.getSelectedFile();
    }

    public String getRootElement()
    {
        return elemRoot;
    }

    public DTD2XML clearDx()
    {
        // Hands the parsed DTD to the caller and forgets it here, so a second call returns `null`
        // and a later clear does not affect the caller's copy.
        DTD2XML t = dx;
        dx = null;
        return t;
    }
}
