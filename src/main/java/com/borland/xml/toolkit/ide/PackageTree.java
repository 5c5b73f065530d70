package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.ExistingException;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.ModelConstants;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.model._Package;
import com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerSupport;
import com.borland.xml.toolkit.ide.event.UpdateActionListenerSupport;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree component for browsing application building elements.
 */
public class PackageTree extends AbstractTree implements ModelConstants {
    /* ---------------------------- Actions  ----------------------------*/
    PackageActions.OpenAction action_Open;

    /* ---------------------------- Member  ----------------------------*/
    private FileRenderer fileRenderer = new FileRenderer(this);
    private Font appFont;
    private Font classFont;
    private Font packageFont;
    private Font interfaceFont;

    /* ------------------------- Public Methods ------------------------*/

    /**
     * This method should be called when the user changes the icon size.
     * @param iconSize16 <code>true</code> if the new icon size is 16 or <code>false</code> if 24
     */
    public void switchIcon(boolean iconSize16) {
        // change icon of the open action
        action_Open.putValue(Action.SMALL_ICON,
                             (iconSize16?IconSource.blankIcon16:IconSource.blankIcon24));
    }

    /* ---------------------- Method of AbstractTree  ----------------------*/

    /**
     * Initialize actions used in this component.
     * @param iconSize16 <code>true</code> if the new icon size is 16 or <code>false</code> if 24
     */
    protected void initActions(boolean iconSize16) {
        PackageActions pa = new PackageActions(this);
        action_Open = pa.new OpenAction();
        switchIcon(iconSize16);
    }

    protected void initPopupMenu() {
        popupMenu.add(FileActions.getInstance().newClass).setMnemonic('C');
        popupMenu.add(FileActions.getInstance().newInterface).setMnemonic('I');
        popupMenu.addSeparator();
        popupMenu.add(action_Open).setMnemonic('O');
        popupMenu.addSeparator();
        popupMenu.add(EditActions.getInstance().delete).setMnemonic('D');
        popupMenu.addSeparator();
        popupMenu.add(EditActions.getInstance().rename).setMnemonic('R');

        // to update action state such as "New Package", "New Class", etc.
        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent e) {}
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                UpdateActionListenerSupport ls = UpdateActionListenerSupport.getInstance();
                if (ls != null) {
                    ls.fireFileActions(PackageTree.this);
                    ls.fireEditActions(PackageTree.this);
                }

                boolean enabled = false;
                TreePath path = tree.getSelectionPath();
                if (path != null) {
                    Object obj = path.getLastPathComponent();
                    if ((obj instanceof ClassFileNode) || (obj instanceof InterfaceFileNode)) {
                        enabled = true;
                    }
                }
                action_Open.setEnabled(enabled);
            }
        });
    }

    /**
     * {@inheritDoc}
     * This implementation will initialize the elements, elements (classes
     * interfaces) associated with packages.
     */
    public void populateRoot() {
        super.populateRoot();

        // append packges
        _Package[] packages = dataModel.getPackages();
        for (int i=0; i < packages.length; i++) {
            addPackageNode(packages[i]);
        }

        // append classes
        _Class[] classes = dataModel.getClasses();
        for (int i=0; i < classes.length; i++) {
            String packageRefName = classes[i].getPackageRefNameText();
            PackageNode pkNode = findPackageNode(packageRefName, true);
            if (pkNode == null) pkNode = findPackageNode(DEFAULT_PACKAGE_REF, true);    // try to allocate it to default package
            if (pkNode == null) {
                final String msg = "couldn't find a package for this class: " +
                                         classes[i].getNameText();
                BxModelManager.popupInfo(msg);
                continue;
            }
            ClassFileNode node = new ClassFileNode(this, classes[i]);
            pkNode.add(node);
            nodeMap.put(classes[i], node);
        }

        // append interfaces
        _Interface[] interfaces = dataModel.getInterfaces();
        for (int i=0; i < interfaces.length; i++) {
            String packageRefName = interfaces[i].getPackageRefNameText();
            PackageNode pkNode = findPackageNode(packageRefName, true);
            if (pkNode == null) pkNode = findPackageNode(DEFAULT_PACKAGE_REF, true);    // try to allocate it to default package
            if (pkNode == null) {
                final String msg = "couldn't find a package for this interface: " +
                                         interfaces[i].getNameText();
                BxModelManager.popupInfo(msg);
                continue;
            }
            InterfaceFileNode node = new InterfaceFileNode(this, interfaces[i]);
            pkNode.add(node);
            nodeMap.put(interfaces[i], node);
        }

        treeModel.nodeStructureChanged(getRoot());
        tree.expandPath(new TreePath(getRoot()));
    }

    /**
     * Find a package node in this tree.
     * @param name the name of the package
     * @param byRef <code>true</code> if the name is the reference name or <code>false</code> if it is a java name
     * @return the package node or <code>null</code> if it is not found
     */
    public PackageNode findPackageNode(String name, boolean byRef) {
        if (name == null || name.length() == 0) return null;
        Enumeration children = getRoot().children();
        if (children == null) return null;
        while (children.hasMoreElements()) {
            Object o = children.nextElement();
            if (o instanceof PackageNode) {
                PackageNode pn = (PackageNode)o;
                final String nm = (byRef) ? pn.get_Package().getPackageRefNameText() : pn.get_Package().getPackageNameText();
                if (nm.equalsIgnoreCase(name)) return pn;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     * Set a package file renderer for this tree.
     */
    public void setCellRendererEditor() {
        if (tree == null) return;
        FileRenderer renderer = new FileRenderer(this);
        tree.setCellRenderer(renderer);
        tree.setCellEditor(new DefaultTreeCellEditor(tree, renderer){
            public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
                                                        boolean expanded, boolean leaf, int row) {
                Component component = super.getTreeCellEditorComponent(tree, value, isSelected,
                                                                       expanded, leaf, row);
                JTextField tf = (JTextField)editingComponent;
                if (value instanceof ClassFileNode) {
                    tf.setText(((ClassFileNode)value).get_Class().getNameText());
                }
                else if (value instanceof InterfaceFileNode) {
                    tf.setText(((InterfaceFileNode)value).get_Interface().getNameText());
                }
                return component;
            }
        });
    }

    /**
     * Open a source file associated with this class node.
     * @param path the tree path
     * @return the editor of the source file if a source file is opened or <code>null</code> otherwise
     */
    public SourceFileEditor openSourceFile(TreePath path) {
        if (path == null) return null;
        CodeTabbedPane ctp = BxHomeContext.getInstance().getCodeTabbedPane();
        if (ctp == null) return null;
        final Object obj = path.getLastPathComponent();
        if (obj instanceof ClassFileNode) {
            return ctp.openSourceFile(BxModelManager.getBxModel().getGenerator(),
                                      ((ClassFileNode)obj).get_Class(), IconSource.classIcon);
        }
        else if (obj instanceof InterfaceFileNode) {
            return ctp.openSourceFile(BxModelManager.getBxModel().getGenerator(),
                                      ((InterfaceFileNode)obj).get_Interface(), IconSource.interfaceIcon);
        }
        return null;
    }

    /**
     * Returns the class assosiated with the tree path.
     * @param path the tree path
     * @return the _class object associated with a class file node
     */
    public _Class get_Class(TreePath path) {
        if (path == null) return null;
        final Object obj = path.getLastPathComponent();
        if (obj instanceof ClassFileNode) {
            return ((ClassFileNode)obj).get_Class();
        }
        return null;
    }

    /**
     * Returns the interface assosiated with the tree path.
     * @param path the tree path
     * @return the _interface object associated with an interface file node
     */
    public _Interface get_Interface(TreePath path) {
        if (path == null) return null;
        final Object obj = path.getLastPathComponent();
        if (obj instanceof InterfaceFileNode) {
            return ((InterfaceFileNode)obj).get_Interface();
        }
        return null;
    }

    /* ----------------------------- Protected Methods ----------------------*/

    /**
     * Called when a node is expanded; the expanded node is not acted upon.
     * @param event the tree expansion event
     */
    protected void treeExpanded(TreeExpansionEvent event) {
        TreePath path = event.getPath();
        Object obj = path.getLastPathComponent();
    }

    /**
     * Show a popup menu.
     * @param e the mouse event.
     */
    protected void showPopupMenu(MouseEvent e) {
        popupMenu.show(tree, e.getX(), e.getY());
    }

    /**
     * Returns the ClassFileNode for the specified class. null is returned if the class file node is not found.
     * @param cls the class to find a class file node for
     * @return the corresponding ClassFileNode or null
     */
    public ClassFileNode getClassFileNode(_Class cls) {
        Object v = nodeMap.get(cls);
        return (v == null || !(v instanceof ClassFileNode))? null: (ClassFileNode)v;
    }

    /**
     * Stop editing of the specified node and commit the changes in the tree cell editor.
     * @param node the tree node to edit
     * @param newValue the new value of the text
     */
    protected void editingStopped(Object node, String newValue) {
        // update the model with new entity name
        if (node instanceof PackageNode) {
            final PackageNode pn = (PackageNode)node;
            _Package pk = pn.get_Package();

            if (!pk.getPackageNameText().equals(newValue)) {
                // update the entity in the model
                pk.setPackageNameText(newValue);

                // other updates
                BxModelManager.getInstance().setChanged(true);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        TreePath tp = new TreePath(pn.getPath());
                        TreeNodeChangedListenerSupport.getInstance().firePackageRenamed(tp, pn);
                    }
                });
            }
        }
        else if (node instanceof ClassFileNode) {
            final ClassFileNode cfn = (ClassFileNode)node;
            final _Class cls = cfn.get_Class();
            final Generator gen = BxModelManager.getBxModel().getGenerator();

            if (gen.renameClass(cls, newValue)) {
                if (isRootClass(cls)) {
                    dataModel.getObjectModel().setRootClassText(newValue);
                }
                dataModel.refresh();

                // other updates
                BxModelManager.getInstance().setChanged(true);

                ClassTree ctree = BxHomeContext.getInstance().getClassTree();

                final List classNodes;
                if (ctree == null) {
                    classNodes = new ArrayList();
                } else {
                    classNodes = ctree.collectChildren(null, cls);
                    for (Iterator it = classNodes.iterator(); it.hasNext(); ) {
                        TreeNode classNode = (TreeNode)it.next();
                        ctree.treeModel.nodeChanged(classNode);
                    }
                }

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        TreePath tp = new TreePath(cfn.getPath());
                        TreeNodeChangedListenerSupport.getInstance().fireClassRenamed(tp, cfn, classNodes);
                    }
                });
            }
        }
        else if (node instanceof InterfaceFileNode) {
            final InterfaceFileNode ifn = (InterfaceFileNode)node;
            _Interface inter = ifn.get_Interface();

            if (!inter.getNameText().equals(newValue)) {
                // update the entity in the model
                inter.setNameText(newValue);

                // other updates
                BxModelManager.getInstance().setChanged(true);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        TreePath tp = new TreePath(ifn.getPath());
                        TreeNodeChangedListenerSupport.getInstance().fireInterfaceRenamed(tp, ifn);
                    }
                });
            }
        }
    }

    /**
     * {@inheritDoc}
     * Returns the tool tip text associated with the node.
     */
    protected String getToolTipText(DefaultMutableTreeNode node) {
        if (node instanceof PackageNode) return ((PackageNode)node).getToolTipText();
        else if (node instanceof ClassFileNode) return ((ClassFileNode)node).getToolTipText();
        else if (node instanceof InterfaceFileNode) return ((InterfaceFileNode)node).getToolTipText();
        return node.toString();
    }

    /**
     * Create the tree model to display in the tree.
     */
    protected void createTreeModel() {
        super.createTreeModel(new DefaultMutableTreeNode("package", true));
    }

    /* ----------------------------- Inner Class for Tree Nodes ----------------------*/

    /**
     * Simple package node in this tree.
     */
    public static class PackageNode extends DefaultMutableTreeNode {
        private StringBuffer sb;
        private _Package pk;
        private final PackageTree owner;

        PackageNode(PackageTree tree, Object userObject) {
            super(userObject,true);
            owner = tree;
            sb = new StringBuffer(70);
            if (userObject instanceof _Package) pk = (_Package)userObject;
            else throw new IllegalArgumentException("not package object");
        }

        /**
         * Returns the package associated with this package node.
         * @return the _package object associated with a package node
         */
        public _Package get_Package() {
            return pk;
        }

        String getToolTipText() {
            sb.setLength(0);
            sb.append("Package '").append(pk.getPackageNameText()).append("'");
            return sb.toString();
        }

        /**
         * Returns the package name of this package node.
         * @return the package name
         */
        public String toString() {
            return pk.getPackageNameText();
        }
    }

    /**
     * Not a package node in this tree.
     */
    public static class ClassFileNode extends DefaultMutableTreeNode {
        private StringBuffer sb;
        private _Class cls;
        private final PackageTree owner;

        ClassFileNode(PackageTree tree, Object userObject) {
            super(userObject,false);
            owner = tree;
            sb = new StringBuffer(35);
            if (userObject instanceof _Class) cls = (_Class)userObject;
            else throw new IllegalArgumentException("not class object");
        }

        /**
         * Returns the class associated with this class file node.
         * @return the _class object associated with a class file node
         */
        public _Class get_Class() {
            return cls;
        }

        String getToolTipText() {
            String packageName = owner.dataModel.getPackageName(cls);
            String clsName = cls.getNameText();
            return DataModel.getFilePath(sb, packageName, clsName).toString();
        }

        /**
         * Returns the source file name of this class file node.
         * @return the class name followed by ".java"
         */
        public String toString() {
            sb.setLength(0);
            return sb.append(cls.getNameText()).append(".java").toString();
        }
    }

    /**
     * Not a package node in this tree.
     */
    public static class InterfaceFileNode extends DefaultMutableTreeNode {
        private StringBuffer sb;
        private _Interface _interface;
        private final PackageTree owner;

        InterfaceFileNode(PackageTree tree, Object userObject) {
            super(userObject, false);
            owner = tree;
            sb = new StringBuffer(35);
            if (userObject instanceof _Interface) _interface = (_Interface)userObject;
            else throw new IllegalArgumentException("not interface object");
        }

        /**
         * Returns the interface associated with this interface file node.
         * @return the _interface object associated with an interface file node
         */
        public _Interface get_Interface() {
            return _interface;
        }

        String getToolTipText() {
            String packageName = owner.dataModel.getPackageName(_interface);
            String interfaceName = _interface.getNameText();
            return DataModel.getFilePath(sb, packageName, interfaceName).toString();
        }

        /**
         * Returns the source file name of this interface file node.
         * @return the interface name followed by ".java"
         */
        public String toString() {
            sb.setLength(0);
            return sb.append(_interface.getNameText()).append(".java").toString();
        }
    }

    /* ------------------------ Actions for package tree --------------------------*/

    private static class PackageActions {
        private final PackageTree owner;

        private PackageActions(PackageTree tree) {
            owner = tree;
        }

        class OpenAction extends AbstractAction {
            OpenAction() {
                super("Open");
            }
            public void actionPerformed(ActionEvent e) {
                owner.openSourceFile(owner.tree.getSelectionPath());
            }
        }
    }

    /**
     * {@inheritDoc}
     * This implementation will set the font of all fonts used in this tree to the one specified.
     */
    public void setFont(Font font) {
        this.classFont = this.packageFont = this.appFont = font;
        this.interfaceFont = font.deriveFont(Font.ITALIC);
    }    /* ----------------------------- Inner Class for the File Renderer ----------------------*/

    /**
     * Renderer to display each file with different file icon.
     */
    private static class FileRenderer extends DefaultTreeCellRenderer {
        private final PackageTree owner;

        private FileRenderer(PackageTree owner) {
            this.owner = owner;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                      boolean expanded, boolean leaf,
                                                      int row, boolean hasFocus) {
            Icon icon = null;
            if (value instanceof PackageNode) {
                setFont(owner.packageFont); 
                icon = IconSource.packageIcon;
            }
            else if (value instanceof InterfaceFileNode) {
                setFont(owner.interfaceFont);
                icon = IconSource.interfaceIcon;
            }
            else if (value instanceof ClassFileNode) {
                setFont(owner.classFont);
                icon = IconSource.classIcon;
            }
            else if (value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode)value).isRoot()) {
                setFont(owner.appFont);
                icon = IconSource.appIcon;
            }

            if (leaf) setLeafIcon(icon);
            else if (expanded) setOpenIcon(icon);
            else setClosedIcon(icon);
            return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        }
    }

    /* ------------------------------ Add nodes to the top nodes of the tree. --------------------*/

    /**
     * Add a package node for a newly created package to this tree.
     * A package node will be added to the root node.
     * @param pk the new package to add
     * @return the added package node
     */
    private PackageNode addPackageNode(_Package pk) {
        PackageNode pn = new PackageNode(this, pk);
        getRoot().add(pn);
        nodeMap.put(pk, pn);
        return pn;
    }

    /**
     * Add a package node to this tree. Java package path such as "java" or "javax.xml" can be specified by the
     * parameter but an arbitrary reference name will be generated.
     * @param packageName the name of the package, for instance "com.borland.xml"
     * @return the added package node
     */
    public PackageNode addPackageNode(String packageName) {
        _Package pk = null;
        try {
            String pname = packageName.substring(1 + packageName.lastIndexOf('.'));
            String ref = "ref-" + pname;
            int i = 1;
            while (i > 0) {
                if (dataModel.findPackage(ref) == null) break;
                ref = "ref" + (i++) + "-" + pname;
            }
            if (i <= 0) return null;
            pk = dataModel.add_Package(ref, packageName, null);
            BxModelManager.getInstance().setChanged(true);
        }
        catch (ExistingException e) {
            BxModelManager.popupError(
                "Package reference name\"" + e.getMessage() + "\" already exists.");
            return null;
        }
        if (pk != null) {
            final PackageNode pn = addPackageNode(pk);
            treeModel.nodesWereInserted(getRoot(), new int[] {getRoot().getIndex(pn)});

            final TreePath tp = new TreePath(new Object[] {getRoot(), pn});
            tree.scrollPathToVisible(tp);
            tree.setSelectionPath(tp);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    TreeNodeChangedListenerSupport.getInstance().firePackageAdded(tp, pn);
                }
            });
            return pn;
        }
        else {
            return null;
        }
    }

    /**
     * Add a class file node for a newly created class to this tree.
     * A class file node will be added to the specified parent package node.
     * @param pn the parent package node of new class node, or null for the node of the class's package
     * @param cls the class added to this tree
     * @return the added class file node
     */
    private ClassFileNode addClassFileNode(PackageNode pn, _Class cls) {
        if (pn == null) pn = findPackageNode(cls.getPackageRefNameText(), true);
        ClassFileNode cfn = new ClassFileNode(this, cls);
        pn.add(cfn);
        nodeMap.put(cls, cfn);

        BxModelManager.getInstance().setChanged(true);
        treeModel.nodesWereInserted(pn, new int[] {pn.getIndex(cfn)});

        final TreePath tp = new TreePath(new Object[] {getRoot(), pn, cfn});
        tree.scrollPathToVisible(tp);
        tree.setSelectionPath(tp);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TreeNodeChangedListenerSupport.getInstance().fireClassAdded(tp, cfn);
            }
        });

        return cfn;
    }

    /**
     * Add a class file node to this tree. A class file node will be added to the specified parent package node.
     * The class to be created is specially defined for #PCATA (a String).
     * @param pn the parent package node of new class file node
     * @param className the name of class file node
     * @param elementText the text of an element to represent.
     * @return the added class file node
     */
    public ClassFileNode addClassFileNodeForPCDATA(PackageNode pn, String className, String elementText) {
        try {
            _Package pk = (pn==null)? null: pn.get_Package();
            String pkRef = (pk==null)? null: pk.getPackageRefNameText();
            _Class cls = dataModel.addPCDATAClass(pkRef, className, elementText);
            if (cls == null) return null;

            BxModelManager.getInstance().setChanged(true);
            return addClassFileNode(pn, cls);
        }
        catch (ExistingException e) {
            BxModelManager.popupError(
                "Class \"" + e.getMessage() + "\" already exists.");
            return null;
        }
    }

    /**
     * Add a class file node to this tree. A class file node will be added to the specified parent package node.
     * The class to be created is specially defined for the content model "EMPTY" for no element.
     * @param pn the parent package node of new class file node
     * @param className the name of class file node
     * @param elementText the text of an element to represent.
     * @return the added class file node
     */
    public ClassFileNode addClassFileNodeForEMPTY(PackageNode pn, String className, String elementText) {
        try {
            _Package pk = (pn==null)? null: pn.get_Package();
            String pkRef = (pk==null)? null: pk.getPackageRefNameText();
            _Class cls = dataModel.addEMPTYClass(pkRef, className, elementText);
            if (cls == null) return null;

            BxModelManager.getInstance().setChanged(true);
            return addClassFileNode(pn, cls);
        }
        catch (ExistingException e) {
            BxModelManager.popupError(
                "Class \"" + e.getMessage() + "\" already exists.");
            return null;
        }
    }

    /**
     * Add an interface file node to this tree. An interface file node will be added to the specified parent
     * package node.
     * @param pn the parent package node of new interface file node, or null for the node of the interface's package
     * @param intf the interface added to this tree
     * @return the added interface file node
     */
    private InterfaceFileNode addInterfaceFileNode(PackageNode pn, _Interface intf) {
        if (pn == null) pn = findPackageNode(intf.getPackageRefNameText(), true);
        InterfaceFileNode ifn = new InterfaceFileNode(this, intf);
        pn.add(ifn);
        nodeMap.put(intf, ifn);

        treeModel.nodesWereInserted(pn, new int[] {pn.getIndex(ifn)});
        final TreePath tp = new TreePath(new Object[] {getRoot(), pn, ifn});

        tree.scrollPathToVisible(tp);
        tree.setSelectionPath(tp);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TreeNodeChangedListenerSupport.getInstance().fireInterfaceAdded(tp, ifn);
            }
        });

        return ifn;
    }

    /**
     * Add an interface file node to this tree. An interface file node will be added to the specified parent
     * package node.
     * @param pn the parent package node of new interface file node
     * @param intfName the name of the interface to add
     * @return the added interface file node
     */
    public InterfaceFileNode addInterfaceFileNode(PackageNode pn, String intfName) {
        try {
            _Package pk = (pn==null)? null: pn.get_Package();
            String pkRef = (pk==null)? null: pk.getPackageRefNameText();
            _Interface intf = dataModel.add_Interface(pkRef, intfName);
            if (intf == null) return null;

            BxModelManager.getInstance().setChanged(true);
            return addInterfaceFileNode(pn, intf);
        }
        catch (ExistingException e) {
            BxModelManager.popupError(
                "Interface \"" + e.getMessage() + "\" already exists.");
            return null;
        }
    }

    /**
     * Add an interface file node to this tree. An interface file node will be added to the specified parent
     * package node.
     * @param packageName the name of the parent package node of new interface file node
     * @param intfName the name of the interface to add
     * @return the added interface file node
     */
    public InterfaceFileNode addInterfaceFileNode(String packageName, String intfName) {
        return addInterfaceFileNode(findPackageNode(packageName, false), intfName);
    }

    /* ------------------------------ Check if new and remove. --------------------*/

    public boolean isInterfaceNodeCreatable() {
        return !isRootSelected();
    }

    public boolean isPackageNodeCreatable() {
        return isRootSelected();
    }

    public boolean isClassFileNodeCreatable() {
        return !isRootSelected();
    }

    public boolean isNodeRemovable() {
        TreePath path = tree.getSelectionPath();
        if (path != null) {
            Object obj = path.getLastPathComponent();
            if (obj instanceof PackageNode) return false;
        }
        return !isRootSelected();
    }

    /**
     * Check if the selected node is able to rename. All the nodes except for the root node
     * can be renamed. Note that the node you want to rename should be currently selected.
     * @return <code>true</code> if all the nodes except for the root node are selected or <code>false</code> otherwise
     */
    public boolean isNodeRenamable() {
        TreePath path = tree.getSelectionPath();
        if (path != null) {
            Object obj = path.getLastPathComponent();
            if (obj instanceof PackageNode || obj instanceof ClassFileNode ||
                    obj instanceof InterfaceFileNode) return true;
        }
        return false;
    }

    public boolean removeNode(final InterfaceFileNode ifn) {
        final _Interface intf = ifn.get_Interface();
        dataModel.getObjectModel().remove_Interface(intf);
        dataModel.refresh();
        final PackageNode pn = (PackageNode)ifn.getParent();
        final TreePath tp = new TreePath(ifn.getPath());
        final int idx = pn.getIndex(ifn);
        pn.remove(ifn);
        nodeMap.remove(intf);

        BxModelManager.getInstance().setChanged(true);

        treeModel.nodesWereRemoved(pn, new int[] {idx}, new Object[] {ifn});
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TreeNodeChangedListenerSupport.getInstance().fireInterfaceDeleted(tp, ifn);
            }
        });
        return true;
    }

    public boolean removeNode(final ClassFileNode cfn) {
        final _Class cls = cfn.get_Class();
        if (isRootClass(cls)) return false;
        dataModel.getObjectModel().remove_Class(cls);
        dataModel.refresh();
        final PackageNode pn = (PackageNode)cfn.getParent();
        final TreePath tp = new TreePath(cfn.getPath());
        final int idx = pn.getIndex(cfn);
        pn.remove(cfn);
        nodeMap.remove(cls);

        BxModelManager.getInstance().setChanged(true);

        treeModel.nodesWereRemoved(pn, new int[] {idx}, new Object[] {cfn});

        ClassTree ctree = BxHomeContext.getInstance().getClassTree();
        List classNodes = new ArrayList();
        ClassTree.ClassNode childNode;
        if (ctree != null) {
            while (null != (childNode = ctree.findFirstChild(ctree.getRoot(), cls.getNameText()))) {
                if (!ctree.removeNode(childNode)) break;
                classNodes.add(childNode);
            }
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TreeNodeChangedListenerSupport.getInstance().fireClassDeleted(tp, cfn, classNodes);
            }
        });
        return true;
    }

    public boolean removeNode(DefaultMutableTreeNode node) {
        if (node instanceof ClassFileNode) return removeNode((ClassFileNode)node);
        else if (node instanceof InterfaceFileNode) return removeNode((InterfaceFileNode)node); 
        else return false;
    }

    /**
     * Returns the target package node for importing classes or interfaces. Click action listeners on
     * this tree should follow this rule:
     * <p>
     * <ul>
     * <li> A package node which is currently selected can be a target node. </li>
     * <li> If a class or an interface is currently selected, the parent package node will be a target. </li>
     * </ul>
     *
     * @return the package node jsut described, or <code>null</code> if no target is found.
     */
    public PackageNode getTargetPackageNode() {
        PackageNode pn = null;
        TreePath path = tree.getSelectionPath();
        if (path != null) {
            Object obj = path.getLastPathComponent();
            if (obj instanceof PackageNode) return (PackageNode)obj;
            else {
                path = path.getParentPath();
                if (path != null) {
                    obj = path.getLastPathComponent();
                    if (obj instanceof PackageNode) return (PackageNode)obj;
                }
            }
        }
        return null;
    }
}
