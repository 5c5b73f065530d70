/*
 * Shows the model's interfaces as one flat list of nodes under a root labelled "Interface".
 * populateRoot lets the superclass reset the tree, then adds one interface node per interface.
 * Each node is built with the package tree given to setPackageTree, so that setter should be
 * called before populating. The action, popup-menu and icon hooks do nothing.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.model._Interface;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Extension of AbstractTree for modeling an interface.
 * 
 * @see com.borland.xml.toolkit.generator.model._Interface
 * @see AbstractTree
 * @see PackageTree
 */
public class InterfaceTree extends AbstractTree {
   private ClassTree ctree;
   private PackageTree ptree;

   protected void initActions(boolean iconSize16) {
   }

   protected void initPopupMenu( ) {
   }

   public void switchIcon(boolean iconSize16) {
   }

   public void populateRoot( ) {
      super.populateRoot();
      // A null array leaves the tree with just the root the superclass set up.
      _Interface[] interfaces = dataModel.getInterfaces();
      if (interfaces == null)
         return;
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
      for (int i = 0; i < interfaces.length; i++)
         root.add(new PackageTree.InterfaceFileNode(ptree, interfaces[i]));
      // Listeners are notified and the root expanded only when at least one node was added.
      if (interfaces.length > 0) {
         treeModel.nodeStructureChanged(root);
         tree.expandPath(new TreePath(root));
      }
   }

   protected void createTreeModel( ) {
      super.createTreeModel(new DefaultMutableTreeNode("Interface", true));
   }

   public void setPackageTree(PackageTree ptree) {
      this.ptree = ptree;
   }

   public PackageTree getPackageTree( ) {
      return ptree;
   }

}
