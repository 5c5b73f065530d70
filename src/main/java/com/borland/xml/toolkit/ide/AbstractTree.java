/*
 * Wraps a Swing JTree in hook methods that subclasses override for the model, actions, popup menu,
 * renderer, tooltips and for expansion, editing, click and selection events. populateRoot rebuilds
 * the model through createTreeModel each time. Only the first call creates the JTree, wires its
 * listeners to the hooks and calls initCreate. Clicks and selections reach registered
 * TreeNodeListeners through the shared support object. setDataModel must come before
 * createTreeModel(TreeNode), which reads the root class.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.ide.event.LnFEvent;
import com.borland.xml.toolkit.ide.event.LnFListener;
import com.borland.xml.toolkit.ide.event.LnFListenerSupport;
import com.borland.xml.toolkit.ide.event.TreeNodeListener;
import com.borland.xml.toolkit.ide.event.TreeNodeListenerSupport;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.CellEditor;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class AbstractTree 
	implements Tree 
{
	/**
	 * Stays null until the first populateRoot; later calls reuse this JTree and only rebuild the
	 * model.
	 */
	protected JTree tree;

	/**
	 * Tree popup menu.
	 */
	protected JPopupMenu popupMenu = new JPopupMenu();

	protected DefaultTreeModel treeModel;
	protected Generator dataModel;
	/**
	 * Maps a data-model class to its tree node; createTreeModel(TreeNode) clears it and then
	 * stores the root class entry.
	 */
	protected HashMap nodeMap = new HashMap();
	protected TreeNodeListenerSupport listeners = new TreeNodeListenerSupport(this);


	public AbstractTree() {
		// Runs overridable init hooks from the constructor, so subclass overrides execute before
		// the subclass's own field initializers have run.
		init(BxHomeContext.getInstance().isIconSize16());
	}

	/**
	 * Initializes the actions and the popup menu.
	 * @param iconSize16 <code>true</code> if small icons are to be used.
	 */
	protected void init(boolean iconSize16) {
		initActions(iconSize16);
		initPopupMenu();
		// Listen when L&F changes
		LnFListenerSupport ls = LnFListenerSupport.getInstance();
		// Without the support instance, fonts and renderers are not refreshed when the look and
		// feel changes.
		if (ls != null) {
			ls.addLnFListener(new LnFListener()
			{
				public void lookAndFeelChanged(LnFEvent evt) {
					// The new look and feel's tree font is applied first, then the renderer and
					// editor are rebuilt so cells pick it up.
					Font font = UIManager.getFont("Tree.font");
					AbstractTree.this.setFont(font);
					AbstractTree.this.setCellRendererEditor();
				}
			});
		}
	}

	protected void initActions(boolean iconSize16) {
	}

	protected void initPopupMenu() {
	}

	public JTree getTree() {
		return tree;
	}

	public void setDataModel(Generator dataModel) {
		this.dataModel = dataModel;
	}

	protected void createTreeModel() {
	}

	protected void createTreeModel(TreeNode root) {
		nodeMap.clear();
		// Throws NullPointerException if setDataModel was not called first.
		nodeMap.put(dataModel.getRootClass(), root);
		// The model is built once with asksAllowsChildren true, so leaf status comes from each
		// node's allowsChildren flag, not its child count; later calls only swap the root, keeping
		// the JTree on the same model.
		if (treeModel == null) {
			treeModel = new DefaultTreeModel(root, true);
		} else {
			treeModel.setRoot(root);
		}
	}

	protected void treeExpanded(TreeExpansionEvent e) {
	}

	protected void treeCollapsed(TreeExpansionEvent event) {
	}

	protected void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
	}

	protected void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
	}

	protected void showPopupMenu(MouseEvent e) {
	}

	protected void editingStopped(Object node, String newValue) {
	}

	protected void editingCanceled(ChangeEvent event) {
	}

	protected void doubleClicked(MouseEvent e) {
		// getPathForLocation gives null when the point is off every row, so listeners can receive
		// a null path.
		listeners.fireTreeNodeDoubleClicked(tree.getPathForLocation(e.getX(), e.getY()));
	}

	protected void singleClicked(MouseEvent e) {
		listeners.fireTreeNodeSingleClicked(tree.getPathForLocation(e.getX(), e.getY()));
	}

	protected void nodeSelected(TreeSelectionEvent e) {
		listeners.fireTreeNodeSelected(e.getPath());
	}

	/**
	 * Called when the tree is created, to allow subclasses 
	 * to set the cell render, cell editor
	 */
	protected void initCreate() {
		setCellRendererEditor();
	}

	protected String getToolTipText(DefaultMutableTreeNode node) {
		return null;
	}

	private JTree createTree() {
		JTree newTree;
		// With no model, a plain JTree on Swing's default sample data is returned and no tooltips
		// are registered.
		if (treeModel == null) {
			newTree = new JTree();
		} else {
			newTree = new JTree(treeModel) {
				public String getToolTipText(MouseEvent me) {
					// Reads the tree field, which is assigned once createTree returns; the cast
					// requires every node to be a DefaultMutableTreeNode.
					TreePath path = tree.getPathForLocation(me.getX(), me.getY());
					if (path != null) {
						Object obj = path.getLastPathComponent();
						return AbstractTree.this.getToolTipText((DefaultMutableTreeNode)obj);
					}
					return null;
				}

				public Point getToolTipLocation(MouseEvent me) {
					TreePath path = tree.getPathForLocation(me.getX(), me.getY());
					if (path != null) {
						Rectangle bound = getPathBounds(path);
						// Places the tooltip 20 pixels right of the pointer, level with the top of
						// the hovered row.
						return new Point(me.getX()+20, bound.y);
					}
					return null;
				}
			};
			// JTree shows no tooltips unless registered with the shared manager.
			ToolTipManager.sharedInstance().registerComponent(newTree);
		}
		return newTree;
	}

	public void populateRoot() {
		create();
	}

	protected DefaultTreeSelectionModel createSelectionModel() {
		return null;
	}

	private boolean create() {
		try {
			createTreeModel();
			// Returning here on repeat calls keeps the listeners below from being added twice.
			if (tree != null) {
				return false;
			}
			tree = createTree();
			DefaultTreeSelectionModel selModel = createSelectionModel();
			if (selModel != null) {
				tree.setSelectionModel(selModel);
			}
			tree.setEditable(true);
			tree.setRootVisible(true);
			tree.setShowsRootHandles(false);
			tree.putClientProperty("JTree.lineStyle", "Angled");
			initCreate();
	
			tree.addTreeExpansionListener(new TreeExpansionListener() 
			{
				public void treeExpanded(TreeExpansionEvent e) {
					AbstractTree.this.treeExpanded(e);
				}
				public void treeCollapsed(TreeExpansionEvent event) {
					AbstractTree.this.treeCollapsed(event);
				}
			});
			tree.addTreeWillExpandListener(new TreeWillExpandListener()
			{
				public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
					AbstractTree.this.treeWillExpand(event);
				}
				public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
					AbstractTree.this.treeWillCollapse(event);
				}
			});
			// Listeners
			tree.addMouseListener(new java.awt.event.MouseAdapter() 
			{
				public void mousePressed(MouseEvent e) {
					popupMenu(e);
				}
				public void mouseReleased(MouseEvent e) {
					popupMenu(e);
				}
				public void mouseClicked(MouseEvent e) {
					// The popup trigger is checked on press, release and click because platforms
					// differ on which event carries it; a trigger click is never reported as a
					// single or double click, and both click kinds require the left button.
					if (popupMenu(e)) {
						return;
					} else if (e.getClickCount() == 1 && (e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK) {
						singleClicked(e);
					} else if (e.getClickCount() == 2 && (e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK){
						doubleClicked(e);
					}
				}
				private boolean popupMenu(MouseEvent e) {
					if (e.isPopupTrigger()) {
						TreePath path = tree.getPathForLocation(e.getX(), e.getY());
						if (path != null) {
							tree.setSelectionPath(path);
							AbstractTree.this.showPopupMenu(e);
						}
						// Returns true even when the pointer is off every row, so that click is
						// swallowed without a popup.
						return true;
					} else	{ 
						return false;
					}
				}
			});

			// Attaches to whichever editor is current after initCreate, so an editor set in
			// setCellRendererEditor gets the listener but one replaced later would not.
			tree.getCellEditor().addCellEditorListener(new CellEditorListener()
			{
				public void editingStopped(ChangeEvent e) {
					// Assumes the editor's value is a String; the node is taken from the editing
					// path while it is still set.
					String newValue = (String) ((CellEditor) e.getSource()).getCellEditorValue();
					Object node = tree.getEditingPath().getLastPathComponent();
					AbstractTree.this.editingStopped(node, newValue);
				}
				
				public void editingCanceled(ChangeEvent event) {
					AbstractTree.this.editingCanceled(event);
				}
			});
	
			tree.addTreeSelectionListener(new TreeSelectionListener()
			{
				public void valueChanged(TreeSelectionEvent e) {
					AbstractTree.this.nodeSelected(e);
				}
			});
			
			return true;
		} catch (Throwable e) {
			// Rethrows any failure unchanged, checked ones included, instead of wrapping it.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns <code>true</code> if the given class is the XML tree root.
	 */
	public boolean isRootClass(_Class cls) {
		// Throws NullPointerException for a null class.
		return cls.equals(dataModel.getRootClass());
	}
	
	protected boolean isRootSelected() {
		// Needs the tree created by populateRoot; before that, tree is null.
		TreePath path = tree.getSelectionPath();
		if (path != null) {	
			Object obj = path.getLastPathComponent();
			// First element represents root element
			if (obj.equals(treeModel.getRoot())) {
				return true;
			}
		}
		return false;
	}

	public DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	public void setFont(Font font) {
	}

	public void setCellRendererEditor() {
	}

	public void switchIcon(boolean iconSize16) {
	}

	public void addTreeNodeListener(TreeNodeListener listener) {
		listeners.addTreeNodeListener(listener);
	}

	public void removeTreeNodeListener(TreeNodeListener listener) {
		listeners.removeTreeNodeListener(listener);
	}

	public DefaultMutableTreeNode getRoot() {
		// Null until a tree model has been created.
		return treeModel == null ? null : (DefaultMutableTreeNode) treeModel.getRoot();
	}

	// Rethrows the given throwable without declaring it
	@SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T)thrown;
	}
}
