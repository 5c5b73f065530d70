/*
 * Shows the content model of a class as a Swing tree, with one node type for each child class, one
 * for each choice, and a placeholder that gives unbuilt nodes an expand handle. Subtrees are built
 * lazily: populateNode first gives a class node a DummyNode and builds its real children from the
 * model only when it is expanded. Insert, remove and rename edits first change the model objects
 * (_Class, Left, Right, Either, Child) and rebuild the content-model text with
 * constructContentModel. They then repeat the change on every ClassNode that collectChildren finds
 * for the affected parent class, and fire listener events later on the Swing event thread.
 * insertEither and removeChild hand their arguments to their recursive helpers through instance
 * fields that are set just before each call.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.Operator;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Either;
import com.borland.xml.toolkit.generator.model.Left;
import com.borland.xml.toolkit.generator.model.Right;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.ide.event.TreeNodeChangedListenerSupport;
import com.borland.xml.toolkit.ide.event.UpdateActionListenerSupport;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ClassTree extends AbstractTree implements WhereToInsert
{

  /**
   * Created in initActions; switchIcon and initPopupMenu use it without a null check, so
   * initActions must run before either of them.
   */
  private ClassActions.OpenAction action_Open;

// ============================================================================


  private Child _oldChild;  // used for insertEither
  /**
   * Together with _oldChild above and _prevSibling below, holds insertEither's arguments so that
   * the recursive _insertEither only needs the Either to search; the values stay set after the
   * call returns.
   */
  private Child _newChild;  // used for insertEither
  private boolean _prevSibling; // used for insertEither
  /**
   * The child that removeChild hands to the recursive _removeChild; it is compared by identity
   * (==), not with equals.
   */
  private Child _rmChild; // used for _removeChild


// ============================================================================

  public void switchIcon(boolean iconSize16)
  {
    // Only the blank icon changes; the flag picks the 16- or 24-pixel variant.
    action_Open.putValue(Action.SMALL_ICON, iconSize16 ? IconSource.blankIcon16 : IconSource.blankIcon24);
  }

  protected void initActions(boolean iconSize16)
  {
    // ClassActions holds the back reference to this tree; OpenAction is an inner class of it, so
    // it has to be created through that instance.
    ClassActions ca = new ClassActions(this);
    action_Open = ca.new OpenAction();
    switchIcon(iconSize16);
  }

  protected void initPopupMenu()
  {
    // Insert, delete and rename are shared EditActions instances; Open is the only action owned by
    // this tree.
    popupMenu.add(EditActions.getInstance().insertChild).setMnemonic('I');
    popupMenu.addSeparator();
    popupMenu.add(action_Open).setMnemonic('O');
    popupMenu.addSeparator();
    popupMenu.add(EditActions.getInstance().delete).setMnemonic('D');
    popupMenu.addSeparator();
    popupMenu.add(EditActions.getInstance().rename).setMnemonic('R');

    popupMenu.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuCanceled(PopupMenuEvent e) { }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }

      public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
        // The listener support may be absent, in which case the file and edit actions are not
        // refreshed before the menu shows.
        UpdateActionListenerSupport ls = UpdateActionListenerSupport.getInstance();
        if (ls != null)
        {
          ls.fireFileActions(ClassTree.this);
          ls.fireEditActions(ClassTree.this);
        }

        TreePath path= tree.getSelectionPath();
        // Open is enabled only when the selection ends on a ClassNode; no selection, or a selected
        // OrNode, disables it.
        boolean enabled = (path != null) ? (path.getLastPathComponent() instanceof ClassNode) : false;
        action_Open.setEnabled(enabled);
      }
    });
  }


  public void setCellRendererEditor()
  {
    if (tree == null) return;

    // The same renderer instance is handed to the cell editor, so editing and display share one
    // renderer.
    final ClassRenderer renderer = new ClassRenderer();
    tree.setCellRenderer(renderer);

    tree.setCellEditor(new ClassTreeCellEditor(this, tree, renderer));
  }

  public void populateRoot()
  {
    super .populateRoot();

    // The root is built fully (surface false) rather than given a dummy, and is then expanded so
    // its children are visible at once.
    populateNode((ClassNode) getRoot(), dataModel.getRootClass(), false);
    tree .expandPath(new TreePath(getRoot()));
  }

  /////// Events

  public SourceFileEditor openSourceFile(TreePath path)
  {
    if (path == null) return null;

    CodeTabbedPane ctp = BxHomeContext.getInstance().getCodeTabbedPane();
    if (ctp == null)
      return null;

    Object obj = path.getLastPathComponent();
    // Returns null when there is no code pane or the node is not a ClassNode, for example when an
    // OrNode is selected.
    return (obj instanceof ClassNode) ? ctp.openSourceFile(BxModelManager.getBxModel().getGenerator(), ((ClassNode) obj).get_Class(), IconSource.classIcon) : null;

  }


  protected void treeExpanded(TreeExpansionEvent event)
  {
    Object obj = event.getPath().getLastPathComponent();
    if (obj instanceof ClassNode)
    {
      ClassNode node = (ClassNode) obj;
      // Builds the real children the first time a ClassNode is expanded; later expansions do
      // nothing because populateNode checks the node's expanded flag.
      populateNode(node, node.get_Class(), false);
    }
  }

  protected void showPopupMenu(MouseEvent e)
  {
    popupMenu.show(tree, e.getX(), e.getY());
  }

  ///////  Functionality

  public ClassNode getClassNode(_Class cls)
  {
    // populateChildEither overwrites the map entry each time a class appears again, so this
    // returns the most recently built ClassNode for cls, or null if none was built.
    Object v = nodeMap.get(cls);
    return (v != null && v instanceof ClassNode) ? (ClassNode) v : null;
  }

  public PackageTree.ClassFileNode getClassFileNode(_Class cls)
  {
    PackageTree pt = BxHomeContext.getInstance().getPackageTree();
    // Null when no package tree exists or it has no node for the class.
    return (pt != null) ? pt.getClassFileNode(cls) : null;
  }

  public void modelChanged()
  {
    // Fires a structure change from the root, so every node is reread from the model.
    treeModel.reload();
  }

  public boolean renameClass(_Class cls, String newValue)
  {
    Generator gen = BxModelManager.getBxModel().getGenerator();
    // The generator does the actual rename; if it is missing or refuses, nothing in the trees
    // changes and false is returned.
    if ((gen != null) && gen.renameClass(cls, newValue))
    {
      // The root class's name is also stored as text in the object model, so it is updated here as
      // well.
      if (isRootClass(cls))
        dataModel.getObjectModel().setRootClassText(newValue);

      dataModel.refresh();
      BxModelManager.getInstance().setChanged(true);

      // A null parent class means every ClassNode for cls anywhere in the tree; these nodes share
      // the renamed _Class, so only a repaint is needed.
      final List classNodes = collectChildren(null, cls);
      final Iterator it = classNodes.iterator();
      while (it.hasNext())
        treeModel.nodeChanged((TreeNode) it.next());

      final PackageTree pt = BxHomeContext.getInstance().getPackageTree();
      final PackageTree.ClassFileNode cfn = getClassFileNode(cls);

      if (pt != null && cfn != null)
        pt.treeModel.nodeChanged(cfn);

      // The rename event fires only when the package tree shows the class, and it is deferred so
      // that it runs after the current event's tree updates.
      if (cfn != null)
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            TreePath tp = new TreePath(cfn.getPath());
            TreeNodeChangedListenerSupport.getInstance().fireClassRenamed(tp, cfn, classNodes);
          }
        });

      return true;

    }
    else return false;
  }

  protected void editingStopped(Object node, String newValue)
  {
    // Committing an edit renames the class; edits on other node types are ignored.
    if (node instanceof ClassNode)
      renameClass(((ClassNode) node).get_Class(), newValue);
  }

  protected String getToolTipText(DefaultMutableTreeNode node)
  {
    if (node instanceof ClassNode)
      return ((ClassNode) node).getToolTipText();
    else
    if (node instanceof OrNode)
      return((OrNode) node).getToolTipText();

    // Nodes other than ClassNode and OrNode, such as DummyNode, get this fixed text.
    return "unknown";
  }

  protected DefaultTreeSelectionModel createSelectionModel()
  {
    DefaultTreeSelectionModel selModel = new ClassTreeSelectionModel(this);

    // Single selection, because the actions here read only getSelectionPath.
    selModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    return selModel;
  }

  protected void createTreeModel()
  {
    // The root ClassNode has a null Child, and removeNode refuses any node without a Child.
    super.createTreeModel(new ClassNode(dataModel.getRootClass(), null));
  }

  private boolean populateNode(ClassNode node, _Class cls, boolean surface)
  {
    List childEitherList = cls.getChildEitherList();
    // A class with no children keeps allowsChildren false from the ClassNode constructor and so
    // renders as a leaf.
    if (childEitherList.size() == 0) return false; // leaf node

    boolean changed = false;
    node.setAllowsChildren(true);

    // surface false builds the real children once, guarded by the expanded flag; surface true only
    // adds a dummy so that the node shows an expand handle without its subtree being built.
    if (!surface)
    {
      if (!node.isExpanded())
      {
        // Clears the dummy (or stale children) before the real children are added.
        node.removeAllChildren();
        populateChildEither(node, childEitherList, null);
        node.setExpanded(true);
        changed = true;
      }
    }
    else
    {
      node.add(new DummyNode());
      changed = true;
    }

    // The structure event fires only when the children were actually changed.
    if (changed)
      treeModel.nodeStructureChanged(node);

    return changed;
  }

  /**
   * Adds a ClassNode for each Child in the list and an OrNode for each Either. overwriteOp is the
   * operator of the enclosing Either; it is combined with each item's own operator and passed
   * down. When node is already an OrNode, a nested Either adds its alternatives to that same node
   * instead of creating another one, so a chain of choices appears as one OR node.
   */
  private void populateChildEither(DefaultMutableTreeNode node, List childEitherList, String overwriteOp)
  {
    Iterator it = childEitherList.iterator();
    // Inside an OrNode, parentheses are written only around a side that holds more than one item.
    if (node instanceof OrNode && childEitherList.size() > 1)
      ((OrNode) node).addContentModel("(");

    boolean first = true;
    while (it.hasNext())
    {
      Object obj = it.next();
      if (obj instanceof Child)
      {
        Child  child     = (Child)  obj;
        String childName = child.getNameText();
        _Class childClass = dataModel.findClass(childName);
        // A Child whose name matches no known class gets no node.
        if (childClass == null) continue; // error

        if (node instanceof OrNode)
        {
          if (!first)
            ((OrNode) node).addContentModel(",");

          first = false;
          ((OrNode) node).addContentModel(childClass.getTagNameText());
        }

        String operator = child.getOperatorText();
        String shiftOp  = Operator.combineOperator(operator, overwriteOp);

        // The node shares the model's Child, which later edits compare by identity.
        ClassNode childNode = new ClassNode(childClass, child);
        nodeMap.put(childClass, childNode);

        node.add(childNode);
        // Each child gets only a dummy, so its subtree is built when it is first expanded.
        populateNode(childNode, childClass, true);

        if (Operator.isZeroOrMore(shiftOp))
        {}
        else
        if (Operator.isOneOrMore(shiftOp))
        {}
      }
      else // (obj instanceof Either)
      {
        Either either = (Either) obj;
        String operator = either.getOperatorText();
        String shiftOp  = Operator.combineOperator(operator, overwriteOp);

        Left left = either.getLeft();
        Right right = either.getRight();

        OrNode orNode;
        if (node instanceof OrNode)
          orNode = (OrNode) node;
        else
        {
          orNode = new OrNode(either);
          node.add(orNode);
        }

        if (left != null)
        {
          if (!(node instanceof OrNode))
            orNode.addContentModel("(");

          populateChildEither(orNode, left.getChildEitherList(), shiftOp);
        }
        // The bar is appended even when a side is missing.
        orNode.addContentModel("|");

        if (right != null)
        {
          populateChildEither(orNode, right.getChildEitherList(), shiftOp);
          if (!(node instanceof OrNode))
            orNode.addContentModel(")");
        }

        // Replaces the text pieces appended above with text generated from the Either itself.
        orNode.setContentModel(constructContentModel(orNode.getEither()));
      }
    }

    if (node instanceof OrNode && childEitherList.size() > 1)
      ((OrNode) node).addContentModel(")");
  }

  public boolean insertChild(ClassNode node, String className, String op, boolean and, int where)
  {
    // An unknown name yields null, which makes the other overload return false.
    _Class cls = dataModel.findClass(className);
    return insertChild(node, cls, op, and, where);
  }

  // Rebuilds the child/either list of parent with obj inserted at idx.
  private void _insertChildEitherAt(Object parent, Object obj, int idx)
  {
    // Only a _Class, Left or Right can take the item; any other parent leaves everything
    // unchanged.
    _Class parentClass = (parent instanceof _Class) ? (_Class) parent : null;
    Left   parentLeft  = (parent instanceof Left) ? (Left) parent : null;
    Right  parentRight = (parent instanceof Right) ? (Right) parent : null;

    if (parentClass == null && parentLeft == null && parentRight == null) return;

    List ceList;
    int size;
    if (parentClass != null)
    {
      ceList = parentClass.getChildEitherList();
      size   = ceList.size();
      parentClass.clearChildList();
      parentClass.clearEitherList();
    }
    else
    if (parentLeft != null)
    {
      ceList = parentLeft.getChildEitherList();
      size   = ceList.size();
      parentLeft.clearChildList();
      parentLeft.clearEitherList();
    }
    else
    {
      ceList = parentRight.getChildEitherList();
      size   = ceList.size();
      parentRight.clearChildList();
      parentRight.clearEitherList();
    }

    // Clamps idx to 0..size: with size 3, idx 7 appends at the end and idx -1 inserts first.
    idx = Math.min(idx, size);
    idx = Math.max(0, idx);

    Object o;
    // Re-adds the items before idx, then obj, then the rest, so that obj ends up at position idx
    // in the combined child/either order.
    for (int i=0; i<idx; i++)
    {
      o = ceList.get(i);
      if (o instanceof Child)
      {
        if (parentClass != null)
          parentClass.addChild((Child) o);
        else
        if (parentLeft != null)
          parentLeft.addChild((Child) o);
        else
          parentRight.addChild((Child) o);
      }
      else
      if (o instanceof Either)
      {
        if (parentClass != null)
          parentClass.addEither((Either) o);
        else
        if (parentLeft != null)
          parentLeft.addEither((Either) o);
        else
          parentRight.addEither((Either) o);
      }
    }

    if (obj instanceof Child)
    {
      if (parentClass != null)
        parentClass.addChild((Child) obj);
      else
      if (parentLeft != null)
        parentLeft.addChild((Child) obj);
      else
        parentRight.addChild((Child) obj);
    }
    else
    if (obj instanceof Either)
    {
      if (parentClass != null)
        parentClass.addEither((Either) obj);
      else
      if (parentLeft != null)
        parentLeft.addEither((Either) obj);
      else
        parentRight.addEither((Either) obj);
    }

    int i = idx;
    for (i=idx; i<size; i++)
    {
      o = ceList.get(i);
      if (o instanceof Child)
      {
        if (parentClass != null)
          parentClass.addChild((Child) o);
        else
        if (parentLeft != null)
          parentLeft.addChild((Child) o);
        else
          parentRight.addChild((Child) o);
      }
      else
      if (o instanceof Either)
      {
        if (parentClass != null)
          parentClass.addEither((Either) o);
        else
        if (parentLeft != null)
          parentLeft.addEither((Either) o);
        else
          parentRight.addEither((Either) o);
      }
    }
  }

  /**
   *  @return true if insert OK.
   */
  public boolean insertChild(ClassNode  node,
                             _Class      cls,
                             String         op,
                             boolean        and,
                             int            where)
  {
    // Works in two phases: it first changes the model, then repeats the change on every ClassNode
    // that shows the parent class. FIRST_CHILD and LAST_CHILD treat node as the parent; the other
    // positions are relative to node as a sibling. With and set, the new child is placed in
    // sequence; otherwise node's child and the new one become the two sides of a new choice.
    // Returns false before any change when node or cls is null, the parent cannot be found, or no
    // ClassNode shows the parent class.
    if (node == null || cls == null)
      return false;

    // A single Child object is shared by the model and every new view node.
    final Child child = new Child();

    child.setNameText(cls.getNameText());
    child.setOperatorText(op);

    _Class parentClass = null;
    Either eit=null;

    int orIdx = -1;
    int childIdx = 0;

    // Under an OrNode, the parent class is the OrNode's own ClassNode parent, and orIdx records
    // the OrNode's position among that node's children. An OrNode under anything else makes the
    // method return false.
    if (where == FIRST_CHILD || where == LAST_CHILD) // node is the parent here
      parentClass = node.get_Class();
    else
    {
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
      if (parent instanceof ClassNode)
      {
        ClassNode parentNode = (ClassNode) parent;
        parentClass = parentNode.get_Class();
      }
      else
      if (parent instanceof OrNode)
      {
        OrNode or = (OrNode) parent;
        DefaultMutableTreeNode orParent = (DefaultMutableTreeNode) or.getParent();
        if (!(orParent instanceof ClassNode)) return false;
        parentClass = ((ClassNode) orParent).get_Class();
        orIdx      = orParent.getIndex(or);
      }
    }

    if (parentClass == null) return false;

    // Returns false when no ClassNode shows the parent class.
    List parentNodes = collectChildren(null, parentClass);
    int size = parentNodes.size();
    if (size == 0) return false;

    int i;
    // Builds every parent node from the model before the model is changed; building afterwards
    // would create the new child from the model and then insert it a second time below.
    for (i=0; i<size; i++)
    {
      ClassNode parentNode = (ClassNode)  parentNodes.get(i);
      populateNode(parentNode, parentClass, false);
    }

    boolean leaf = false;
    if (where == FIRST_CHILD || where == LAST_CHILD)
    {
      // An empty or text-only parent gets its empty setting cleared and the empty content model
      // "()" before the child is added, and the child is then appended.
      if (dataModel.isEmptyClass(parentClass)  || dataModel.isTextClass(parentClass) )
      {
        parentClass.setEmpty(null);
        parentClass.setContentModelText("()");
        leaf = true;
      }

      // FIRST_CHILD inserts at index 0; LAST_CHILD, or a parent that was just a leaf, appends.
      if (!leaf && where != LAST_CHILD)
        _insertChildEitherAt(parentClass, child, 0);
      else
        parentClass.addChild(child);

      parentClass.setContentModelText(constructContentModel(parentClass));
    }
    else
    {
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
      if (parent instanceof ClassNode)
      {
        ClassNode parentNode = (ClassNode) parent;
        // The child's position in the view is used as its index in the model list.
        childIdx = parentNode.getIndex(node);
        if (and)
        {
          // With node at index 2, PREV_SIBLING inserts at 2 and any other position inserts at 3.
          _insertChildEitherAt(parentClass, child, childIdx+(where == PREV_SIBLING ? 0 : 1));
          parentClass.setContentModelText(constructContentModel(parentClass));
        }
        else
        {
          // replace the existing child by an either of the existing and the new child
          Child child0 = node.getChild();

          parentClass.removeChild(child0);

          eit = new Either();
          Left left = new Left();
          // PREV_SIBLING puts the new child on the left, giving (new|old); otherwise the result is
          // (old|new).
          left.addChild(where == PREV_SIBLING ? child : child0);
          eit.setLeft(left);

          Right right = new Right();
          right.addChild(where == PREV_SIBLING ? child0 : child);
          eit.setRight(right);

          // The Either takes the removed child's old index.
          _insertChildEitherAt(parentClass, eit, childIdx);

          parentClass.setContentModelText(constructContentModel(parentClass));
        }
      }
      else
      if (parent instanceof OrNode)
      {
        OrNode or = (OrNode) parent;
        // The change is made inside the Either tree by searching for node's Child by identity; if
        // it is not found, false is returned before any view change.
        if (!insertEither(or.getEither(), node.getChild(), child, where == PREV_SIBLING))
          return false;

        or.setContentModel(constructContentModel(or.getEither()));
        // From here on, childIdx is the position within the OrNode.
        childIdx = or.getIndex(node);
      }
    }

    // One new node is made for each parent node; all of them share cls and child.
    final ArrayList childNodes = new ArrayList(size);
    for (i=0; i<size; i++)
      childNodes.add(new ClassNode(cls, child));


    for (i=0; i<size; i++)
    {
      ClassNode parentNode = (ClassNode)  parentNodes.get(i);
      ClassNode childNode  = (ClassNode)  childNodes.get(i);

      if (where == FIRST_CHILD || where == LAST_CHILD) // node is the parent here
      {
        parentNode.setAllowsChildren(true);
        if (!leaf && where != LAST_CHILD)
          parentNode.insert(childNode, 0);
        else
          parentNode.add(childNode);

        populateNode(childNode, cls, true);
        treeModel.nodeStructureChanged(parentNode);
      }
      else
      {
        // orIdx stays -1 when the parent was a ClassNode rather than an OrNode.
        if (orIdx == -1)
        {
          if (and)
          {
            // before: childIdx, after: childIdx+1
            int index = childIdx+(where == PREV_SIBLING ? 0 : 1);
            parentNode.insert(childNode, index);
            populateNode(childNode, cls, true);
            treeModel.nodeStructureChanged(parentNode);
          }
          else
          if (eit != null)
          {
            OrNode orNode = new OrNode(eit);
            orNode.setAllowsChildren(true);
            ClassNode childNode0 = (ClassNode) parentNode.getChildAt(childIdx);
            // Adding the existing node to orNode detaches it from parentNode, so orNode can then
            // be inserted at the index the old child occupied.
            orNode.add(where == PREV_SIBLING ? childNode : childNode0);
            orNode.add(where == PREV_SIBLING ? childNode0 : childNode);
            orNode.setContentModel(constructContentModel(orNode.getEither()));
            populateNode(childNode, cls, true);

            parentNode.insert(orNode, childIdx);

            treeModel.nodeStructureChanged(parentNode);
            treeModel.nodeStructureChanged(orNode);
            tree.expandPath(new TreePath(orNode.getPath()));
          }
        }
        else
        if (parentNode.getChildCount() > orIdx && parentNode.getChildAt(orIdx) instanceof OrNode)
        {
          OrNode orNode = (OrNode) parentNode.getChildAt(orIdx);
          if (orNode.getChildCount() > childIdx && orNode.getChildAt(childIdx) instanceof ClassNode)
          {
            int index = childIdx+(where == PREV_SIBLING ? 0 : 1);
            orNode.insert(childNode, index);
            orNode.setContentModel(constructContentModel(orNode.getEither()));
            populateNode(childNode, cls, true);

            treeModel.nodeStructureChanged(orNode);
          }
        }
      }
    }

    BxModelManager.getInstance().setChanged(true);

    // Deferred so that listeners see the finished tree; the event path is that of the first new
    // node.
    SwingUtilities.invokeLater(
      new Runnable() {
        public void run()
        {
          TreePath tp = new TreePath(((ClassNode) childNodes.get(0)).getPath());
          TreeNodeChangedListenerSupport.getInstance().fireChildInserted(tp, child, childNodes);
        }
      }
    );
    return true;
  }


  /**
   *  @return true if insert OK.
   */
  private boolean insertEither(Either either, Child oldChild, Child newChild, boolean prevSibling)
  {
    // The fields carry the old child, the new child and the side so that the recursive search only
    // takes the Either.
    _oldChild = oldChild;
    _newChild = newChild;
    _prevSibling = prevSibling;
    return _insertEither(either);
  }


  /**
   * Searches depth first: the left side's own children are checked for the old child by identity,
   * or, if it has none, its nested Eithers; the right side is then checked the same way. On a
   * match, the old child is replaced at its index by a new Either. Example: left holds (a,b), the
   * old child is b and _prevSibling is false, so left becomes (a,(b|new)).
   */
  private boolean _insertEither(Either either)
  {
    Left left = either.getLeft();
    Right right = either.getRight();
    if (left.getChildCount() > 0)
    {
      int count = left.getChildCount();
      for (int i=0; i<count; i++)
      {
        if (left.getChild(i) == _oldChild)
        {
          left.removeChild(_oldChild);
          Either newEither = new Either();
          Left newLeft = new Left();
          newLeft.addChild(_prevSibling ? _newChild : _oldChild);
          newEither.setLeft(newLeft);
          Right newRight = new Right();
          newRight.addChild(_prevSibling ? _oldChild : _newChild);
          newEither.setRight(newRight);
          _insertChildEitherAt(left, newEither, i);
          return true;
        }
      }
    }
    else
    if (left.getEitherCount() > 0)
    {
      int count = left.getEitherCount();
      for (int i=0; i<count; i++)
      {
        if (_insertEither(left.getEither(i)))
          return true;
      }
    }

    if (right.getChildCount() > 0)
    {
      int count = right.getChildCount();
      for (int i=0; i<count; i++)
      {
        if (right.getChild(i) == _oldChild)
        {
          right.removeChild(_oldChild);
          Either newEither = new Either();
          Left newLeft = new Left();
          newLeft.addChild(_prevSibling ? _newChild : _oldChild);
          newEither.setLeft(newLeft);
          Right newRight = new Right();
          newRight.addChild(_prevSibling ? _oldChild : _newChild);
          newEither.setRight(newRight);
          _insertChildEitherAt(right, newEither, i);
          return true;
        }
      }
    }
    else
    if (right.getEitherCount() > 0)
    {
      int count = right.getEitherCount();
      for (int i=0; i<count; i++)
      {
        if (_insertEither(right.getEither(i)))
          return true;
      }
    }
    return false;
  }

// ========== Inner class: OpenAction ==========

  private static class ClassActions
  {
    /**
     * Back reference used by OpenAction to reach this tree and its JTree.
     */
    private final ClassTree tree;

    private ClassActions(ClassTree tree)
    {
      this.tree = tree;
    }

    class OpenAction extends AbstractAction
    {
      OpenAction()
      {
        super("Open");
      }

      public void actionPerformed(ActionEvent e)
      {
        // Opens the selected class's source; when there is no selection or the selection is not a
        // ClassNode, nothing opens.
        tree.openSourceFile(tree.tree.getSelectionPath());
      }
    }
  }

// ========== Inner class: ClassTree. ClassNode ==========

  public static class ClassNode extends DefaultMutableTreeNode
  {
    /**
     * Reused buffer for tooltip text; it is cleared on each call.
     */
    private StringBuffer sb = new StringBuffer(42);
    /**
     * Set by populateNode once the real children are built, so that later expansions do not
     * rebuild them.
     */
    private boolean expanded = false;

    private _Class cls;
    private Child child;

    ClassNode(_Class cls, Child child)
    {
      // The class is the user object, and children are not allowed until populateNode finds that
      // the class has some.
      super(cls, false);
      this.cls = cls;
      this.child  = child;
    }

    public _Class get_Class() { return cls; }
    public Child getChild() { return child; }

    boolean isExpanded() { return expanded; }
    void setExpanded(boolean expanded) { this.expanded = expanded; }

    String getToolTipText()
    {
      sb.setLength(0);
      // Empty or childless classes get their tag name as a prefix, for example "tag: " followed by
      // the content-model text.
      if (cls.isEmpty() || cls.getChildEitherList().size() == 0)
      {
        sb.append(cls.getTagNameText()).append(": ");
      }
      return sb.append(cls.getContentModelText()).toString();
    }

    /**
     * The tree label is the class name.
     */
    public String toString() { return cls.getNameText(); }

  }

// ========== Inner class: ClassTree. OrNode ==========

  public static class OrNode extends DefaultMutableTreeNode
  {
    /**
     * Not final: removeNode assigns the Either directly after the model's Either has been
     * replaced.
     */
    private Either either;
    private StringBuffer sb = new StringBuffer();

    OrNode(Either either)
    {
      this.either = either;
    }

    void addContentModel(String contentModel) { sb.append(contentModel); }
    void setContentModel(String contentModel) { sb = new StringBuffer(contentModel); }
    Either getEither() { return either; }

    /**
     * Shows "OR" while no content-model text has been built yet.
     */
    String getToolTipText() { return sb.length() > 0 ? sb.toString() : "OR"; }
    public String toString() { return sb.toString(); }

  }

// ========== Inner class: ClassTree. DummyNode ==========

  private static class DummyNode extends DefaultMutableTreeNode
  {
    public DummyNode()
    {
      // Placeholder that only gives its parent an expand handle; _findFirstChild does not descend
      // into it.
      setAllowsChildren(false);
    }
  }

// ========== Inner class: ClassTree. ClassRenderer ==========

  private static class ClassRenderer extends DefaultTreeCellRenderer
  {
    public ClassRenderer()
    {
      super();
    }

    public Component getTreeCellRendererComponent(JTree   tree,
                                                  Object  value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int     row,
                                                  boolean hasFocus)
    {
      // An OrNode gets the OR icon; for a ClassNode, an empty class gets the empty icon, a class
      // without children gets the text icon, and any other class gets the element icon; all other
      // nodes get none.
      Icon icon = null;
      if (value instanceof OrNode)
        icon = IconSource.orIcon;
      else
      if (value instanceof ClassNode)
      {
        _Class cls = ((ClassNode) value).get_Class();
        if (cls.isEmpty())
          icon = IconSource.emptyIcon;
        else
        if (cls.getChildEitherList().size() == 0)
          icon = IconSource.pcdataIcon;
        else
          icon = IconSource.elementIcon;
      }

      // One renderer draws every row, so the slot for the current state is set on each call before
      // the base class reads it; otherwise a row could show the previous row's icon.
      if (leaf)
        setLeafIcon(icon);
      else
      if (expanded)
        setOpenIcon(icon);
      else
        setClosedIcon(icon);

      return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }
  }

// ============================================================================

  public boolean isClassNodeCreatable()
  {
    TreePath path = tree.getSelectionPath();
    if (path == null) return false;

    Object obj = path.getLastPathComponent();
    // New children can be added only under or beside a selected ClassNode.
    return (obj instanceof ClassNode);
  }

  public boolean isNodeRemovable()
  {
    // Only the root is excluded here; removeNode still refuses other nodes, such as those without
    // a Child.
    return !isRootSelected();
  }

  public boolean isNodeRenamable()
  {
    TreePath path = tree.getSelectionPath();
    return (path != null) && (path.getLastPathComponent() instanceof ClassNode);
  }


  public boolean removeNode(ClassNode cn)
  {
    // The test compares classes, so any node whose class is the root class is refused, not only
    // the root node.
    if (cn.get_Class().equals(((ClassNode) getRoot()).get_Class()))
      return false; // cannot remove root class

    final Child child = cn.getChild();
    // A node without a model Child has nothing to remove from the model.
    if (child == null) return false;

    // The path is taken while cn is still attached, for the deferred delete event.
    final TreePath tp = new TreePath(cn.getPath());
    List classNodes;
    ArrayList childNodes;

    DefaultMutableTreeNode dmn = (DefaultMutableTreeNode) cn.getParent();
    if (dmn instanceof ClassNode)
    {
      ClassNode parent = (ClassNode) dmn;
      // The model child is removed once; every node that shows the parent class then drops its
      // child at the same index, provided that child shows the same class.
      parent.get_Class().removeChild(child);
      parent.get_Class().setContentModelText(constructContentModel(parent.get_Class()));

      classNodes = collectChildren(null, parent.get_Class());
      int size = classNodes.size();
      childNodes = new ArrayList(size);

      // cn is still attached here, so its index is valid and is reused for every copy of the
      // parent.
      int idx = parent.getIndex(cn);

      for (int i=0; i<size; i++)
      {
        ClassNode parentNode = (ClassNode) classNodes.get(i);
        if (parentNode.getChildCount() > idx && parentNode.getChildAt(idx) instanceof ClassNode)
        {
          ClassNode childNode = (ClassNode) parentNode.getChildAt(idx);
          if (childNode.get_Class().equals(cn.get_Class()))
          {
            parentNode.remove(idx);
            BxModelManager.getInstance().setChanged(true);

            treeModel.nodesWereRemoved(parentNode, new int[] { idx } , new Object[] { childNode } );
            childNodes.add(childNode);
          }
        }
      }
    }
    else
    if (dmn instanceof OrNode)
    {
      // For a child inside a choice, removeChild collapses the Either in the model, and each view
      // copy is then found through orIdx and the index within the OrNode.
      OrNode or = (OrNode) dmn;
      DefaultMutableTreeNode orParent = (DefaultMutableTreeNode) or.getParent();
      if (!(orParent instanceof ClassNode)) return false;

      ClassNode parent = (ClassNode) orParent;
      _Class parentClass = parent.get_Class();

      int orIdx = parent.getIndex(or);
      Either eit = or.getEither();
      if (!removeChild(parentClass, eit, orIdx, child)) return false;

      parentClass.setContentModelText(constructContentModel(parentClass));

      classNodes = collectChildren(null, parentClass);
      int size = classNodes.size();
      childNodes = new ArrayList(size);
      int idx = or.getIndex(cn);

      for (int i=0; i<size; i++)
      {
        ClassNode parentNode = (ClassNode) classNodes.get(i);
        if (parentNode.getChildCount() > orIdx && parentNode.getChildAt(orIdx) instanceof OrNode)
        {
          OrNode orNode = (OrNode) parentNode.getChildAt(orIdx);
          if (orNode.getChildCount() > idx && orNode.getChildAt(idx) instanceof ClassNode)
          {
            ClassNode childNode = (ClassNode) orNode.getChildAt(idx);
            if (childNode.get_Class().equals(cn.get_Class()))
            {
              // A choice with two or fewer children is dissolved: the OrNode is removed and the
              // remaining sibling, if any, is moved into its place; insert detaches the sibling
              // from the OrNode.
              if (orNode.getChildCount() <= 2)
              {
                //  remove the or node, keep the remaining sibling
                parentNode.remove(orIdx);
                parentNode.get_Class().setContentModelText(constructContentModel(parentNode.get_Class()));
                treeModel.nodesWereRemoved(parentNode, new int[] { orIdx } , new Object[] { orNode } );
                if (orNode.getChildCount() == 2)
                {
                  DefaultMutableTreeNode sibling = (DefaultMutableTreeNode) orNode.getChildAt((idx == 0 ? 1 : 0));
                  parentNode.insert(sibling, orIdx);
                  parentNode.get_Class().setContentModelText(constructContentModel(parentNode.get_Class()));
                  treeModel.nodesWereInserted(parentNode, new int[] { orIdx } );
                }
              }
              else
              {
                // remove child node
                orNode.remove(idx);
                orNode.either = (Either) parentNode.get_Class().getChildEitherList().get(orIdx); // the either now in the class: the old one may have been replaced
                orNode.setContentModel(constructContentModel(orNode.getEither()));
                treeModel.nodesWereRemoved(orNode, new int[] { idx } , new Object[] { childNode } );
              }
              BxModelManager.getInstance().setChanged(true);
              childNodes.add(childNode);
            }
          }
        }
      }
    }
    else
      return false;

    // Succeeds only if some view node was removed; the event is deferred until the current updates
    // finish.
    if (childNodes.size() > 0)
    {
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run()
          {
           TreeNodeChangedListenerSupport.getInstance().fireChildDeleted(tp, child, childNodes);
          }
        }
      );

      return true;
    }

    return false;
  }


  /**
   *  @return true if remove OK.
   */
  private boolean removeChild(Object parent, Either either, int idx, Child child)
  {
    // The child goes through a field so that the recursion only takes the parent, the Either and
    // the index.
    _rmChild = child;
    return _removeChild(parent, either, idx);
  }


  /**
   * Looks only at the first item of each side. When the removed child is the first child of one
   * side, the first item of the other side is inserted into the parent at idx, ahead of the
   * Either, and the Either is then removed, so (a|b) without a becomes b. A side without children
   * is searched through its first Either, with that side as the parent and index 0.
   */
  private boolean _removeChild(Object parent, Either either, int idx)
  {
    Left left = either.getLeft();
    Right right = either.getRight();
    if (left.getChildCount() > 0)
    {
      if (left.getChild(0) == _rmChild)
      {
        if (right.getChildCount() > 0)
          _insertChildEitherAt(parent, right.getChild(0), idx);
        else
          _insertChildEitherAt(parent, right.getEither(0), idx);

        if (parent instanceof _Class)
          ((_Class) parent).removeEither(either);
        else
        if (parent instanceof Left)
          ((Left) parent).removeEither(either);
        else
          ((Right) parent).removeEither(either);
        return true;
      }
    }
    else
    {
      if (_removeChild(left, left.getEither(0), 0))
        return true;
    }


    if (right.getChildCount() > 0)
    {
      if (right.getChild(0) == _rmChild)
      {
        if (left.getChildCount() > 0)
          _insertChildEitherAt(parent, left.getChild(0), idx);
        else
          _insertChildEitherAt(parent, left.getEither(0), idx);

        if (parent instanceof _Class)
          ((_Class) parent).removeEither(either);
        else
        if (parent instanceof Left)
          ((Left) parent).removeEither(either);
        else
          ((Right) parent).removeEither(either);
        return true;
      }
    }
    else
    {
      if (_removeChild(right, right.getEither(0), 0))
      return true;
    }

    return false;
  }


  public boolean removeNode(DefaultMutableTreeNode node)
  {
    // Only ClassNodes can be removed; OrNodes and dummies return false.
    if (node instanceof ClassNode)
      return removeNode((ClassNode) node);

    return false;

  }


  /**
   * Depth-first preorder search by class name over the built tree; ClassNodes already checked are
   * recorded in set and skipped if met again, and OrNodes are searched through.
   */
  private ClassNode _findFirstChild(DefaultMutableTreeNode parent, String childName, HashSet set)
  {
    ClassNode cn;
    Object o;
    Enumeration children = parent.children();
    if (children == null) return null; // bad model
    while (children.hasMoreElements())
    {
      o = children.nextElement();
      if (set.contains(o)) continue;
      if (o instanceof ClassNode)
      {
        cn = (ClassNode) o;
        if (cn.get_Class().getNameText().equals(childName))
          return cn;

        set.add(cn);
      }

      if (!(o instanceof DummyNode) && (null != (cn = _findFirstChild((DefaultMutableTreeNode) o, childName, set))))
        return cn;
    }
    return null;
  }


  public ClassNode findFirstChild(DefaultMutableTreeNode parent, String childName)
  {
    // parent itself counts as a match before its descendants are searched.
    if (parent instanceof ClassNode && ((ClassNode) parent).get_Class().getNameText().equals(childName))
      return (ClassNode) parent;

    HashSet set = new HashSet();
    return _findFirstChild(parent, childName, set);
  }


  /**
   * Walks upward past OrNodes to the nearest ClassNode; returns null when none exists, as for the
   * root.
   */
  public ClassNode getRealParent(DefaultMutableTreeNode node)
  {
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
    while (parent != null && parent != node)
    {
      if (parent instanceof ClassNode)
        return (ClassNode) parent;

      node = parent;
      parent = (DefaultMutableTreeNode) node.getParent();
    }
    return null;
  }



  /**
   * Recursively collects ClassNodes of childClass. parentNode is the nearest ClassNode ancestor
   * and is passed through OrNodes unchanged, so alternatives of a choice count as children of the
   * enclosing class. Only built subtrees are searched, since an unexpanded node holds just a
   * dummy, which is neither a ClassNode nor an OrNode.
   */
  private void collectChildren(ClassNode parentNode, DefaultMutableTreeNode searchNode, _Class parentClass, _Class childClass, List result)
  {
    Enumeration children = searchNode.children();
    if (children == null) return;
    Object o;
    while (children.hasMoreElements())
    {
      o = children.nextElement();
      if (o instanceof ClassNode)
      {
        ClassNode cn = (ClassNode) o;
        if (parentClass == null || parentClass.equals(parentNode.get_Class()))
        {
          if (childClass.equals(cn.get_Class()))
            result.add(cn);
        }
      }

      if (o instanceof ClassNode)
        collectChildren((ClassNode) o, (DefaultMutableTreeNode) o, parentClass, childClass, result);
      else
      if (o instanceof OrNode)
        collectChildren(parentNode, (DefaultMutableTreeNode) o, parentClass, childClass, result);
    }
  }

  /**
   * Wraps the class's list in parentheses; a child a with a one-or-more operator followed by a
   * choice of b or c gives "(a+,(b|c))".
   */
  public String constructContentModel(_Class cls)
  {
    StringBuffer sb = new StringBuffer();
    sb.append('(');
    constructContentModel(cls.getChildEitherList(), sb);
    sb.append(')');
    return sb.toString();
  }

  private String getOpChar(String op)
  {
    // The operator tests are made in this order: optional gives "?", one-or-more "+", zero-or-more
    // "*", and anything else "".
    return Operator.isOptional(op) ? "?" : (Operator.isOneOrMore(op) ? "+" : (Operator.isZeroOrMore(op) ? "*" : ""));
  }

  /**
   * Builds the text for one choice as (left|right), without the Either's own operator character.
   */
  public String constructContentModel(Either either)
  {
    StringBuffer sb = new StringBuffer();
    sb.append('(');
    constructContentModel(either.getLeft().getChildEitherList(), sb);
    sb.append('|');
    constructContentModel(either.getRight().getChildEitherList(), sb);
    sb.append(')');
    return sb.toString();
  }

  /**
   * Appends the items separated by commas; an Either is written as (left|right) followed by its
   * operator character. A child naming an unknown class is skipped without changing first, so no
   * stray comma appears. The same buffer is returned to allow chaining.
   */
  public StringBuffer constructContentModel(List childEitherList, StringBuffer sb)
  {
    Iterator it = childEitherList.iterator();

    boolean first = true;
    while (it.hasNext())
    {
      Object obj = it.next();
      if (obj instanceof Child)
      {
        Child  child     = (Child) obj;
        String childName = child.getNameText();
        _Class cls = dataModel.findClass(childName);
        if (cls == null) continue; // error

        String tag = cls.getTagNameText();
        String op = child.getOperatorText();

        if (!first)
          sb.append(',');

        first = false;
        sb.append(tag).append(getOpChar(op));
      }
      else // (obj instanceof Either)
      {
        Either either = (Either) obj;
        String op  = either.getOperatorText();

        Left left  = either.getLeft();
        Right right = either.getRight();

        if (!first)
          sb.append(',');

        first = false;
        sb.append('(');

        constructContentModel(left.getChildEitherList(), sb);
        sb.append('|');

        constructContentModel(right.getChildEitherList(), sb);
        sb.append(')');
        sb.append(getOpChar(op));
      }
    }
    return sb;
  }




  /**
   * @param parentClass null if any.
   * @return a list of the ClassNodes of childClass.
   */
  public List collectChildren(_Class parentClass, _Class childClass)
  {
    ArrayList result = new ArrayList();
    ClassNode node = (ClassNode) getRoot();
    // The helper only examines children, so the root is checked here, and only when no parent
    // class filter is given.
    if (parentClass == null && node.get_Class().equals(childClass))
      result.add(node);

    collectChildren(node, node, parentClass, childClass, result);
    return result;
  }
}
