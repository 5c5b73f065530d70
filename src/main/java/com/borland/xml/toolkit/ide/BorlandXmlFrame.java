/*
 * Builds and runs the main IDE window: a toolbar, a menu bar, a horizontal split pane with the
 * tree tabs on the left and the source tabs on the right, and a status bar. The constructor reads
 * layout settings from a Properties object and clamps every number with parseInt. It registers the
 * frame with the four listener-support singletons, then wires listeners for tree selection, file,
 * project and client-generation events. Menu and toolbar items are shared Action objects from the
 * FileActions, EditActions, ProjectActions, ToolsActions and HelpActions singletons. Opening a
 * menu fires an update event that comes back to the update methods here, which set enabled state
 * and labels just before the items show. saveProperties writes the current geometry and options
 * back, so the next constructor call can restore them.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.ide.event.ClientGenEvent;
import com.borland.xml.toolkit.ide.event.ClientGenListener;
import com.borland.xml.toolkit.ide.event.ClientGenListenerSupport;
import com.borland.xml.toolkit.ide.event.FileEvent;
import com.borland.xml.toolkit.ide.event.FileListenerAdapter;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;
import com.borland.xml.toolkit.ide.event.LnFEvent;
import com.borland.xml.toolkit.ide.event.LnFListener;
import com.borland.xml.toolkit.ide.event.LnFListenerSupport;
import com.borland.xml.toolkit.ide.event.TreeNodeEvent;
import com.borland.xml.toolkit.ide.event.TreeNodeListenerAdapter;
import com.borland.xml.toolkit.ide.event.UpdateActionEvent;
import com.borland.xml.toolkit.ide.event.UpdateActionListenerAdapter;
import com.borland.xml.toolkit.ide.event.UpdateActionListenerSupport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * BorlandXML Java IDE Frame
 *
 */
class BorlandXmlFrame extends JFrame {

    /**
     * Name of the properties file that saveProperties writes. No folder is prefixed, so the path
     * resolves against the current working directory.
     */
    static String runFileName = "bxt.properties";
    static String sysFileName = "bxpro.xml";

    /**
     * Fallback window size, used when a stored width or height is missing, zero or not a number.
     */
    private static final int DEFAULT_WINDOW_WIDTH = 500;
    private static final int DEFAULT_WINDOW_HEIGHT = 500;

    // Main interface
    private JToolBar toolBar = new JToolBar();
    private JMenuBar menuBar = new JMenuBar();
    private JPanel panelStatus = new JPanel();
    private JLabel status = new JLabel();

    // Menus
    private JMenu menuFile;
    private JMenu menuEdit;
    private JMenu menuProject;
    private JMenu menuTools;
    private JMenu menuLookAndFeel;
    private JMenu menuHelp;

    // Components
    private JSplitPane splitPaneMain;
    /**
     * Divider position computed from the tree pane's preferred width plus half the divider. It is
     * both the default and the upper bound for the stored divider location.
     */
    private int lastDividerLocation = -1;
    /**
     * Its selected state is what isSynchronizeOn reports and what saveProperties stores as
     * synchronizePane "on" or "off".
     */
    JToggleButton buttonSynchronize;
    /**
     * Kept so updateFileActions can clear the text that the save Action's changing name would
     * otherwise put on this icon-only button.
     */
    private JButton buttonSave;

    /**
     * Groups the look-and-feel radio items so only one of them can be selected at a time.
     */
    private ButtonGroup lafGroup = new ButtonGroup();

    private TreeTabbedPane treeTabbedPane;
    private SourceTabbedPane sourceTabbedPane;
    CodeTabbedPane codeTabbedPane;

    /**
     * Base window title read from the string resources. projectOpened appends the project file
     * name to it, so this field itself is never changed.
     */
    private String borlandTitle;

    static boolean buttonPressed = false;
    static JButton pressedButton = null;
    static boolean synchronizeButtonPressed = false;

    /**
     * Frame constructor
     */
    BorlandXmlFrame(Properties pro) {
        // Defaults used when no properties are given: toolbar on top and 16-pixel icons.
        String constraint = "north";
        boolean size16 = true;

        if (pro != null) {
            constraint = pro.getProperty("toolbar.location", "north");
            size16 = Boolean.valueOf(pro.getProperty("iconSize16", new Boolean(true).toString())).booleanValue();
        } else {
            pro = new Properties(); // every read below then takes its default
        }

        // The frame registers itself with each listener-support singleton before setListeners1
        // runs, because setListeners1 fetches those instances through getInstance to add its
        // listeners.
        UpdateActionListenerSupport.setInstance(this);
        LnFListenerSupport.setInstance(this);
        FileListenerSupport.setInstance(this);
        ClientGenListenerSupport.setInstance(this);

        setListeners1();

        // initialize main interface components
        initBxHomeContext(size16);
        // The listeners added there dereference treeTabbedPane, sourceTabbedPane and
        // codeTabbedPane, which stay null until initBxHomeContext has created them.
        setListeners2(); // must call after initBxHomeContext

        // The split pane takes both tab panes as its children, so it can only be built after
        // initBxHomeContext.
        splitPaneMain = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false,
                                       treeTabbedPane, sourceTabbedPane);

        borlandTitle = StringResource.getProperty("title");
        setTitle(borlandTitle);

        initMenuBar(size16);
        // Synchronize starts selected unless the stored value is "off", ignoring case. A missing
        // key counts as "on".
        String syn = pro.getProperty("synchronizePane", "on");
        // initToolBar turns the stored location word into a BorderLayout constant, and that
        // returned value is what places the toolbar in mainPanel below.
        constraint = initToolBar(constraint, size16,  !syn.equalsIgnoreCase("off"));

        // set up main interface pane
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());

        JPanel mainPanel = new JPanel(new BorderLayout());
        contentPane.add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(toolBar, constraint);
        mainPanel.add(splitPaneMain, BorderLayout.CENTER);
        contentPane.add(panelStatus,BorderLayout.SOUTH); // status bar

        splitPaneMain.setOneTouchExpandable(false);
        splitPaneMain.setDividerSize(8);
        splitPaneMain.setBorder(BorderFactory.createEmptyBorder());

        // initialize window properties
        Dimension screenSize = getToolkit().getScreenSize();

        // Each size is clamped by parseInt. For example, a stored width of 3000 on a
        // 1920-pixel-wide screen becomes 1920, while "0" or a non-number falls back to 500.
        int width = parseInt(pro.getProperty("mainWindow.width", Integer.toString(DEFAULT_WINDOW_WIDTH)), 10, screenSize.width, DEFAULT_WINDOW_WIDTH);
        int height = parseInt(pro.getProperty("mainWindow.height", Integer.toString(DEFAULT_WINDOW_HEIGHT)), 10, screenSize.height, DEFAULT_WINDOW_HEIGHT);
        Dimension windowSize = new Dimension(width, height);
        setSize(windowSize);

        // The split pane may be at most 10 pixels smaller than the window in each direction. For a
        // 500 by 500 window, both the bound and the default are 490.
        width = parseInt(pro.getProperty("splitPane.main.width", "" + (windowSize.width - 10)), 10, windowSize.width - 10, windowSize.width - 10);
        height = parseInt(pro.getProperty("splitPane.main.height", "" + (windowSize.height - 10)), 10, windowSize.height - 10, windowSize.height - 10);
        Dimension splitPaneMainSize = new Dimension(width, height);

        // The tree tabs default to a third of the split pane's width, e.g. 163 for a 490-wide
        // pane, and may grow to 10 pixels short of the pane's full width.
        width = parseInt(pro.getProperty("treeTabbedPane.width", "" + (splitPaneMainSize.width / 3)), 10, splitPaneMainSize.width - 10, splitPaneMainSize.width / 3);
        height = parseInt(pro.getProperty("treeTabbedPane.height", "" + splitPaneMainSize.height), 10, splitPaneMainSize.height - 10, splitPaneMainSize.height);
        Dimension treeTabbedPaneSize = new Dimension(width, height);
        treeTabbedPane.setPreferredSize(treeTabbedPaneSize);
        // With a 150-pixel tree pane and the 8-pixel divider set above, this gives 150 + 4 = 154.
        lastDividerLocation = Math.max(0, width + (splitPaneMain.getDividerSize() / 2));
        // A stored divider location is kept only within 0 to lastDividerLocation, so the divider
        // never starts right of the tree pane's preferred edge. A stored 0 counts as missing and
        // yields lastDividerLocation.
        int location = parseInt(pro.getProperty("splitPane.main.dividerLocation", "" + lastDividerLocation), 0, lastDividerLocation, lastDividerLocation);
        splitPaneMain.setDividerLocation(location);

        // set up window position and close
        final int _wx = parseInt(pro.getProperty("mainWindow.x", "-1"), -1, screenSize.width - 10, -1);
        final int _wy = parseInt(pro.getProperty("mainWindow.y", "-1"), -1, screenSize.height - 10, -1);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new BorlandXmlFrameWindowListener(this, _wx, _wy));
    }

    private void initBxHomeContext(boolean iconSize16) {
        treeTabbedPane = BxHomeContext.getInstance().createTreeTabbedPane();
        sourceTabbedPane = BxHomeContext.getInstance().createSourceTabbedPane();
        codeTabbedPane = BxHomeContext.getInstance().createCodeTabbedPane();
        BxHomeContext.getInstance().createJdbcPropertyTab();
        BxHomeContext.getInstance().setParentComponent(this);
    }

    /**
     * Registers the update listener that sends File, Edit and Project update events to the
     * matching update method, passing along the event source. Every menu's menuSelected fires such
     * an event with this frame as the source.
     */
    private void setListeners1() {

        UpdateActionListenerSupport.getInstance().addUpdateActionListener(new UpdateActionListenerAdapter() {
            public void fileActions(UpdateActionEvent evt) {
                BorlandXmlFrame.this.updateFileActions(evt.getSource());
            }

            public void editActions(UpdateActionEvent evt) {
                BorlandXmlFrame.this.updateEditActions(evt.getSource());
            }

            public void projectActions(UpdateActionEvent evt) {
                BorlandXmlFrame.this.updateProjectActions(evt.getSource());
            }
        });

        LnFListenerSupport.getInstance().addLnFListener(new LnFListener() {
            public void lookAndFeelChanged(LnFEvent evt) {
            }
        });
    }


    /**
     * Wires behaviour between the panes. Selecting a class node shows the properties tab, but only
     * while synchronize is on. Double-clicking in the package tree opens that path. An opened file
     * brings up the code tab, an opened project updates the title, and generated client code opens
     * in the code tabs with the class icon.
     */
    private void setListeners2() {

        treeTabbedPane.getClassTree().addTreeNodeListener(new TreeNodeListenerAdapter() {
            public void nodeSelected(TreeNodeEvent evt) {
                Object obj =  evt.getComponent();
                // Events with a null component are ignored, so they never switch tabs.
                if (obj != null && BorlandXmlFrame.this.isSynchronizeOn()) {
                    BorlandXmlFrame.this.sourceTabbedPane.selectPropertiesTab();
                }
            }
        });

        treeTabbedPane.getPackageTree().addTreeNodeListener(new TreeNodeListenerAdapter() {
            public void doubleClicked(TreeNodeEvent evt) {
                BorlandXmlFrame.this.treeTabbedPane.getPackageTree().openSourceFile(evt.getPath());
            }
        });


        FileListenerSupport.getInstance().addFileListener(new FileListenerAdapter() {
            public void fileOpened(FileEvent evt) {
                BorlandXmlFrame.this.sourceTabbedPane.selectCodeTab();
            }

            public void projectOpened(FileEvent evt) {
                // The title is always rebuilt from borlandTitle, so opening another project
                // replaces the previous name rather than adding to it.
                BorlandXmlFrame.this.setTitle(BorlandXmlFrame.this.borlandTitle
                                              + " " + evt.getFile().getName());
            }
        });

        ClientGenListenerSupport.getInstance().addClientGenListener(new ClientGenListener() {
            public void generate(ClientGenEvent evt) {
                BorlandXmlFrame.this.codeTabbedPane.openSourceFile(evt.getClientGen(), IconSource.classIcon);
            }
        });
    }

    /**
     * Maps the location word to a BorderLayout constant and sets the toolbar orientation to match.
     * It then adds the buttons and gives them a flat look that changes border while pressed. The
     * returned constant is what the caller uses to place the toolbar.
     */
    private String initToolBar(String constraint, boolean size16, boolean synchronize) {
        BxHomeContext.getInstance().switchIcon(size16);
        // Matching ignores case. Anything unrecognised, including the "float" that saveProperties
        // can write, becomes NORTH; "West", for example, yields WEST.
        constraint = constraint.equalsIgnoreCase("south") ? BorderLayout.SOUTH :
                     constraint.equalsIgnoreCase("east") ? BorderLayout.EAST :
                     constraint.equalsIgnoreCase("west") ? BorderLayout.WEST :
                     BorderLayout.NORTH;
        // Comparing with == is reliable here because constraint was just reassigned to one of the
        // BorderLayout constant objects themselves.
        int orientation = (constraint == BorderLayout.SOUTH || constraint == BorderLayout.NORTH) ? JToolBar.HORIZONTAL : JToolBar.VERTICAL;
        toolBar.setOrientation(orientation);

        toolBar.add(FileActions.getInstance().newProject).setToolTipText( StringResource.getProperty("tooltip.button.new"));
        toolBar.add(FileActions.getInstance().open).setToolTipText(StringResource.getProperty("tooltip.button.open"));
        buttonSave = toolBar.add(FileActions.getInstance().save);
        buttonSave.setToolTipText(StringResource.getProperty("tooltip.button.save"));

        toolBar.addSeparator();
        buttonSynchronize = new JToggleButton(IconSource.synchronizeIcon16, synchronize);
        buttonSynchronize.setToolTipText(StringResource.getProperty("tooltip.button.synchronize"));
        toolBar.add(buttonSynchronize);

        toolBar.setBorderPainted(false);
        Insets insets = new Insets(3, 3, 3, 3);
        CompoundBorder raisedBorder = new CompoundBorder(SingleLineBorder.getRaisedBorder(), new EmptyBorder(insets));
        CompoundBorder loweredBorder = new CompoundBorder(SingleLineBorder.getLoweredBorder(), new EmptyBorder(insets));
        Component[] coms = toolBar.getComponents();
        // Only JButtons get this treatment, and their text is cleared so they show icons only. The
        // synchronize toggle is a JToggleButton and is styled separately below.
        for (int i = 0; i < coms.length; i++) {
            if (coms[i] instanceof JButton) {
                JButton b = (JButton) coms[i];
                b.setText(null);
                b.setBorder(raisedBorder);
                b.setBorderPainted(false);
                b.setFocusPainted(false);
                b.setContentAreaFilled(false);
                b.addMouseListener(new ToolBarButtonMouseListener(this, loweredBorder, raisedBorder));
            }
        }

        // The toggle's starting border matches its starting state: lowered when synchronize begins
        // on, raised otherwise.
        buttonSynchronize.setBorder(buttonSynchronize.isSelected() ? loweredBorder : raisedBorder);
        buttonSynchronize.setFocusPainted(false);
        buttonSynchronize.addMouseListener(new SynchronizeButtonMouseListener(this, raisedBorder, loweredBorder));

        return constraint;
    }

    boolean isSynchronizeOn() {
        // The null check covers calls that arrive before initToolBar has created the button.
        return buttonSynchronize != null && buttonSynchronize.isSelected();
    }

    private void initMenuBar(boolean size16) {
        BxHomeContext.getInstance().switchIcon(size16);
        // Menus are added in this order, which is their left-to-right order on the bar.
        menuBar.add(createFileMenu());
        menuBar.add(createEditMenu());
        menuBar.add(createProjectMenu());
        menuBar.add(createToolsMenu());
        menuBar.add(createHelpMenu());
        setJMenuBar(menuBar);
    }

    /**
     * Opening the File menu fires a file-actions update with this frame as source. It reaches
     * updateFileActions through the listener from setListeners1, so items are enabled and
     * relabelled just before they appear.
     */
    private JMenu createFileMenu() {
        menuFile = new JMenu("File");
        menuFile.setMnemonic('F');
        menuFile.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuSelected(MenuEvent e) {
                UpdateActionListenerSupport ls = UpdateActionListenerSupport.getInstance();
                if (ls != null) {
                    ls.fireFileActions(BorlandXmlFrame.this);
                }
            }
        });

        JMenuItem item;
        // These are the same Action instances the toolbar uses for New, Open and Save, so enabling
        // or renaming one here also affects its toolbar button.
        item = menuFile.add(FileActions.getInstance().newProject);
        item.setMnemonic('N');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, false));

        menuFile.add(FileActions.getInstance().newClass).setMnemonic('L');
        menuFile.add(FileActions.getInstance().newInterface).setMnemonic('I');

        menuFile.addSeparator();
        item = menuFile.add(FileActions.getInstance().open);
        item.setMnemonic('O');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, false));

        item = menuFile.add(FileActions.getInstance().close);
        item.setMnemonic('C');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK, false));

        menuFile.addSeparator();
        menuFile.add(FileActions.getInstance().saveProject).setMnemonic('V');
        menuFile.add(FileActions.getInstance().saveProjectAs).setMnemonic('J');

        item = menuFile.add(FileActions.getInstance().save);
        item.setMnemonic('S');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));

        menuFile.add(FileActions.getInstance().saveAs).setMnemonic('A');

        menuFile.addSeparator();
        menuFile.add(FileActions.getInstance().exit).setMnemonic('X');
        return menuFile;
    }

    /**
     * The Edit menu is refreshed through updateEditActions each time it opens. Delete and F2 are
     * bound with no modifier key.
     */
    private JMenu createEditMenu() {
        menuEdit = new JMenu("Edit");
        menuEdit.setMnemonic('E');
        menuEdit.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuSelected(MenuEvent e) {
                UpdateActionListenerSupport ls = UpdateActionListenerSupport.getInstance();
                if (ls != null) {
                    ls.fireEditActions(BorlandXmlFrame.this);
                }
            }
        });

        menuEdit.add(EditActions.getInstance().insertChild).setMnemonic('I');

        JMenuItem item;
        item = menuEdit.add(EditActions.getInstance().delete);
        item.setMnemonic('D');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
        menuEdit.addSeparator();
        item = menuEdit.add(EditActions.getInstance().rename);
        item.setMnemonic('N');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, false));

        return menuEdit;
    }



    /**
     * The Project menu is refreshed through updateProjectActions on opening. F7 alone builds the
     * project, Ctrl+F7 builds a single file and Alt+F7 opens project properties.
     */
    private JMenu createProjectMenu() {
        menuProject = new JMenu("Project");
        menuProject.setMnemonic('P');
        menuProject.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuSelected(MenuEvent e) {
                UpdateActionListenerSupport ls = UpdateActionListenerSupport.getInstance();
                if (ls != null) {
                    ls.fireProjectActions(BorlandXmlFrame.this);
                }
            }
        });

        JMenuItem item;
        item = menuProject.add(ProjectActions.getInstance().buildProject);
        item.setMnemonic('P');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        item = menuProject.add(ProjectActions.getInstance().build);
        item.setMnemonic('B');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.CTRL_MASK, false));

        menuProject.addSeparator();
        menuProject.add(ProjectActions.getInstance().generateClient).setMnemonic('C');

        menuProject.addSeparator();
        item = menuProject.add(ProjectActions.getInstance().projectProperty);
        item.setMnemonic('O');
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.ALT_MASK, false));

        return menuProject;
    }

    /**
     * The Tools menu lists every installed look and feel as a radio item. Import Database is added
     * only when the checker and the dialog class both allow it.
     */
    private JMenu createToolsMenu() {
        menuTools = new JMenu("Tools");
        menuTools.setMnemonic('T');
        menuTools.addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuSelected(MenuEvent e) {
                UpdateActionListenerSupport ls = UpdateActionListenerSupport.getInstance();
                if (ls != null) {
                    ls.fireToolsActions(BorlandXmlFrame.this);
                }
            }
        });

        menuLookAndFeel = new JMenu("Look and Feel");
        menuLookAndFeel.setMnemonic('L');

        // The current look and feel is matched by display name, ignoring case, so the item for the
        // active one starts selected.
        String curLafName = UIManager.getLookAndFeel().getName();
        UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < lafInfo.length; i++) {
            String lafName = lafInfo[i].getName();
            JRadioButtonMenuItem mi = new JRadioButtonMenuItem(lafName);
            if (lafName.equalsIgnoreCase("Metal")) {
                mi.setMnemonic('M');
            } else if (lafName.equalsIgnoreCase("CDE/Motif")) {
                mi.setMnemonic('C');
            } else if (lafName.equalsIgnoreCase("Windows")) {
                mi.setMnemonic('W');
            } else if (lafName.equalsIgnoreCase("Mac")) {
                mi.setMnemonic('A');
            }

            mi.addActionListener(ToolsActions.getInstance().lookAndFeel);

            if (lafName.equalsIgnoreCase(curLafName)) {
                mi.setSelected(true);
            }
            // Each item carries its LookAndFeelInfo under this client-property key. A single
            // shared lookAndFeel listener handles all the items.
            mi.putClientProperty("browserframe.l&f", lafInfo[i]);
            lafGroup.add(mi);

            menuLookAndFeel.add(mi);
        }
        menuTools.add(menuLookAndFeel);

        // Import Database Schema is only offered when jdbcXml is installed
        if (Checker.checkJdbcXml()) {
            // If the dialog class cannot be loaded, the exception is swallowed and both the
            // separator and the Import item are left out.
            try {
                Class isClass = Class.forName("com.borland.xml.toolkit.ide.ImportSchemaDialog");
                if (isClass != null) {
                    menuTools.addSeparator();
                    menuTools.add(ToolsActions.getInstance().importDb).setMnemonic('I');
                }
            } catch (Exception e) {
            }
        }

        return menuTools;
    }

    private JMenu createHelpMenu() {
        JMenu menuHelp = new JMenu("Help");
        menuHelp.setMnemonic('H');

        // Contents, Index and Search are disabled
        HelpActions.getInstance().contents.setEnabled(false);
        HelpActions.getInstance().index.setEnabled(false);
        HelpActions.getInstance().search.setEnabled(false);

        // About is the only item added to this menu, and unlike the other menus it has no update
        // listener.
        menuHelp.add(HelpActions.getInstance().about).setMnemonic('A');
        return menuHelp;
    }

    private void showStatus(String s) {
        status.setText(s);
    }

    /**
     * Finds the display name of the platform's default look and feel by matching its class name
     * against the installed list. Returns null when no installed entry matches.
     */
    private static String getSystemLookAndFeelName() {
        // get system default look and feel by comparing the class name to look and feel info
        String className = UIManager.getSystemLookAndFeelClassName();
        UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < lafInfo.length; i++) {
            if (className.equals(lafInfo[i].getClassName())) {
                return lafInfo[i].getName();
            }
        }
        return null;
    }

    /**
     * Defaults in the same format saveProperties writes. The -1 positions mean the window is
     * centered on open. Synchronize is "off" here, while the constructor assumes "on" when the key
     * is absent.
     */
    static Properties getDefaultProperties() {
        Properties pro = new Properties();
        pro.setProperty("lookAndFeel", getSystemLookAndFeelName());
        pro.setProperty("mainWindow.x", "-1");
        pro.setProperty("mainWindow.y", "-1");
        pro.setProperty("mainWindow.width", "" + DEFAULT_WINDOW_WIDTH);
        pro.setProperty("mainWindow.height", "" + DEFAULT_WINDOW_HEIGHT);
        pro.setProperty("toolbar.location", "north");
        pro.setProperty("synchronizePane", "off");
        pro.setProperty("iconSize16", Boolean.TRUE.toString());

        pro.setProperty("splitPane.main.width", "492");
        pro.setProperty("splitPane.main.height", "385");
        pro.setProperty("splitPane.main.dividerLocation", "152");
        pro.setProperty("treeTabbedPane.width", "150");
        pro.setProperty("treeTabbedPane.height", "383");
        return pro;
    }

    /**
     * Captures window bounds, toolbar placement, synchronize state, icon size, split pane and tree
     * sizes, and the open project path, then stores them in runFileName. A write failure is shown
     * in a popup rather than thrown.
     */
    final void saveProperties() {
        Properties pro = new Properties();
        pro.setProperty("lookAndFeel", UIManager.getLookAndFeel().getName());

        Rectangle windowRect = getBounds();
        pro.setProperty("mainWindow.x", "" + windowRect.x);
        pro.setProperty("mainWindow.y", "" + windowRect.y);
        pro.setProperty("mainWindow.width", "" + windowRect.width);
        pro.setProperty("mainWindow.height", "" + windowRect.height);
        Point loc = toolBar.getLocation();
        // A toolbar dragged out of the frame has a different root and is recorded as "float".
        // Otherwise, a horizontal toolbar at y 0 is north and anywhere lower is south; a vertical
        // one at x 0 is west, otherwise east.
        String constraint = !(SwingUtilities.getRoot(toolBar) instanceof BorlandXmlFrame) ? "float" :
                            (toolBar.getOrientation() == JToolBar.HORIZONTAL ? (loc.y == 0 ? "north" : "south") :
                             (loc.x == 0 ? "west" : "east"));
        pro.setProperty("toolbar.location", constraint);
        pro.setProperty("synchronizePane", buttonSynchronize.isSelected() ? "on" : "off");
        String iconSize = BxHomeContext.getInstance().isIconSize16()
                          ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
        pro.setProperty("iconSize16", iconSize);

        Dimension size = splitPaneMain.getSize();
        pro.setProperty("splitPane.main.width", "" + size.width);
        pro.setProperty("splitPane.main.height", "" + size.height);
        // When the tree pane has collapsed to zero width, the split pane's previous divider
        // location is saved instead of the current one.
        int dividerLocation = treeTabbedPane.getSize().width > 0 ? splitPaneMain.getDividerLocation() : splitPaneMain.getLastDividerLocation();
        pro.setProperty("splitPane.main.dividerLocation", "" + dividerLocation);
        size = treeTabbedPane.getSize();
        pro.setProperty("treeTabbedPane.width", "" + size.width);
        pro.setProperty("treeTabbedPane.height", "" + size.height);

        // The project key is written only when a project file is open.
        File bxpFile = BxModelManager.getInstance().getBxpFile();
        if (bxpFile != null) {
            pro.setProperty("project", bxpFile.getPath());
        }
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(runFileName))) {
            pro.store(out, null);
        } catch (Exception ex) {
            BxModelManager.popupException(ex, this);
        }
    }

    /**
     * Clamps a parsed integer into min..max. Zero counts as missing, and unparsable text also
     * falls back; both cases use defaultValue, clamped to the same range. min is first lowered to
     * max, so parseInt("x", 10, 5, 7) gets min 5 and returns the default 7 clamped to 5.
     */
    private int parseInt(String s, int min, int max, int defaultValue) {
        min = Math.min(min, max);
        try {
            int v = Integer.parseInt(s);
            // Examples with min 10, max 600, default 500: "800" gives 600, "0" gives 500 and "-3"
            // gives 10.
            return (v == 0) ? (defaultValue < min ? min : defaultValue > max ? max : defaultValue) :
                    (v < min ? min : v > max ? max : v);
        } catch (NumberFormatException e) {
            return defaultValue < min ? min : defaultValue > max ? max : defaultValue;
        }
    }

    // menu updaters
    private void updateFileActions(Object source) {
        FileActions fa = FileActions.getInstance();

        // New Project and Open are enabled only for requests that come from the frame itself.
        fa.newProject.setEnabled(source instanceof BorlandXmlFrame);

        Component focusComp = getFocusOwner();
        // The creation items need keyboard focus inside the tree tabs. The package tree must also
        // be the source, or, for a frame request, the selected tab. The package tree then decides
        // from its own selection.
        if (null != focusComp
                && null != SwingUtilities.getAncestorOfClass(TreeTabbedPane.class, focusComp)
                && (source instanceof PackageTree || (source instanceof BorlandXmlFrame && treeTabbedPane.getSelectedTree() instanceof PackageTree))
           ) {
            PackageTree pt = treeTabbedPane.getPackageTree();
            fa.newPackage.setEnabled(pt.isPackageNodeCreatable());
            fa.newClass.setEnabled(pt.isClassFileNodeCreatable());
            fa.newInterface.setEnabled(pt.isInterfaceNodeCreatable());
        } else {
            fa.newPackage.setEnabled(false);
            fa.newClass.setEnabled(false);
            fa.newInterface.setEnabled(false);
        }

        fa.open.setEnabled(source instanceof BorlandXmlFrame);

        // handle save project file
        File bxpFile = BxModelManager.getInstance().getBxpFile();
        // The label carries the project file's name as given by DataModel.getFileName, or plain
        // "Save Project" when no project is open.
        String saveProjectText = bxpFile != null ?
                                 ("Save Project \"" + DataModel.getFileName(bxpFile) + "\"") : "Save Project";
        fa.saveProject.putValue(Action.NAME, saveProjectText);
        // Save Project is enabled only when the model reports unsaved changes. Save Project As is
        // always available.
        fa.saveProject.setEnabled(BxModelManager.getInstance().isChanged());
        fa.saveProjectAs.setEnabled(true);

        SourceFileEditor ed = codeTabbedPane.getSelectedEditor();
        String closeText, saveText;
        boolean closeEnabled, saveEnabled, saveAsEnabled;
        // The Close and Save labels name the selected editor's file. Save also needs that editor
        // to allow saving and to hold changes. With no editor, Close, Save and Save As are all
        // disabled.
        if (ed != null) {
            StringBuffer sb = new StringBuffer(40);
            String fileName = ed.getShortFileName();
            closeText = sb.append("Close \"").append(fileName).append("\"").toString();
            closeEnabled = true;
            sb.setLength(0);
            saveText = sb.append("Save \"").append(fileName).append("\"").toString();
            saveEnabled = !ed.isNoSave() && ed.isChanged();
            saveAsEnabled = true;
        } else {
            closeText = "Close";
            closeEnabled = false;
            saveText = "Save";
            saveEnabled = false;
            saveAsEnabled = false;
        }
        fa.close.putValue(Action.NAME, closeText);
        fa.close.setEnabled(closeEnabled);

        fa.save.putValue(Action.NAME, saveText);
        // Changing the Action's NAME updates the text of buttons bound to it, so the toolbar
        // button's text is cleared again to keep it icon-only.
        buttonSave.setText(null);
        fa.save.setEnabled(saveEnabled);
        fa.saveAs.setEnabled(saveAsEnabled);

        fa.exit.setEnabled(true);
    }

    /**
     * Enables edit actions according to which tree is concerned. When the request comes from the
     * frame, the tree on the selected tab is checked. If focus is outside the tree tabs, every
     * edit action is disabled.
     */
    private void updateEditActions(Object source) {
        EditActions ea = EditActions.getInstance();

        Component focusComp = getFocusOwner();
        if (focusComp != null
                && null != SwingUtilities.getAncestorOfClass(TreeTabbedPane.class, focusComp)) {
            Object treeSource = source;
            if (source instanceof BorlandXmlFrame) {
                if (treeTabbedPane.getSelectedTree() instanceof PackageTree) {
                    treeSource = treeTabbedPane.getPackageTree();
                } else if (treeTabbedPane.getSelectedTree() instanceof ClassTree) {
                    treeSource = treeTabbedPane.getClassTree();
                }
            }
            if (treeSource instanceof ClassTree) {
                ea.insertChild.setEnabled(((ClassTree) treeSource).isClassNodeCreatable());
                ea.delete.setEnabled(((ClassTree) treeSource).isNodeRemovable());
                ea.rename.setEnabled(((ClassTree) treeSource).isNodeRenamable());
            } else if (treeSource instanceof PackageTree) {
                // Children can be inserted only in the class tree; for the package tree,
                // insertChild is always off.
                ea.insertChild.setEnabled(false);
                ea.delete.setEnabled(((PackageTree) treeSource).isNodeRemovable());
                ea.rename.setEnabled(((PackageTree) treeSource).isNodeRenamable());
            } else {
                ea.insertChild.setEnabled(false);
                ea.delete.setEnabled(false);
                ea.rename.setEnabled(false);
            }

            // Cut, copy and paste are enabled whenever focus is inside the tree tabs, regardless
            // of which node is selected.
            ea.cut.setEnabled(true);
            ea.copy.setEnabled(true);
            ea.paste.setEnabled(true);
        } else {
            ea.cut.setEnabled(false);
            ea.copy.setEnabled(false);
            ea.paste.setEnabled(false);

            ea.delete.setEnabled(false);
            ea.rename.setEnabled(false);
            ea.insertChild.setEnabled(false);
        }
    }

    /**
     * The Build Project label names the project file, but the action is always left disabled.
     * Build is named after the file from getBomFile and is always enabled, as are Generate Client
     * and Project Properties.
     */
    private void updateProjectActions(Object source) {
        ProjectActions pa = ProjectActions.getInstance();

        File bxpFile = BxModelManager.getInstance().getBxpFile();
        String buildProjectText = bxpFile != null ?
                                  ("Build Project \"" + DataModel.getFileName(bxpFile) + "\"") : "Build Project";
        pa.buildProject.putValue(Action.NAME, buildProjectText);
        pa.buildProject.setEnabled(false);

        File bomFile = BxModelManager.getBxModel().getBomFile(false, false);
        String buildText = bomFile != null ? "Build \"" + DataModel.getFileName(bomFile) + "\"" : "Build";
        pa.build.putValue(Action.NAME, buildText);
        pa.build.setEnabled(true);

        pa.generateClient.setEnabled(true);
        pa.projectProperty.setEnabled(true);
    }
}
