/*
 * The left pane of the IDE: one tab with the package tree and one with the class tree, each in a
 * scroll pane. The trees are created with the pane, but their JTrees only exist after the first
 * populateRoot, so populateTrees puts them into their tabs then.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

public class TreeTabbedPane extends JTabbedPane
{
  private PackageTree packageTree;
  private ClassTree classTree;

  /**
   * The trees in tab order; scrollPanes[i] shows trees[i].
   */
  private Tree[] trees;
  private JScrollPane[] scrollPanes;

  /**
   * @param pro the string resources holding the tab titles
   * @param tabPlacement where the tabs sit, e.g. SwingConstants.BOTTOM
   */
  public TreeTabbedPane(Properties pro, int tabPlacement)
  {
    super(tabPlacement);
    packageTree = new PackageTree();
    classTree = new ClassTree();
    trees = new Tree[] { packageTree, classTree };
    String[] titles = new String[] {
      pro.getProperty("tab.package", "Package"), pro.getProperty("tab.class", "Class")
    };
    scrollPanes = new JScrollPane[trees.length];
    for (int i = 0; i < trees.length; i++)
    {
      scrollPanes[i] = new JScrollPane();
      addTab(titles[i], scrollPanes[i]);
    }
  }

  public ClassTree getClassTree()
  {
    return classTree;
  }

  public PackageTree getPackageTree()
  {
    return packageTree;
  }

  /**
   * Returns the tree on the selected tab, or null when no tab is selected.
   */
  public Tree getSelectedTree()
  {
    Component c = getSelectedComponent();
    for (int i = 0; i < scrollPanes.length; i++)
    {
      if (scrollPanes[i] == c)
        return trees[i];
    }
    return null;
  }

  public void switchIcon(boolean iconSize16)
  {
    for (int i = 0; i < trees.length; i++)
      trees[i].switchIcon(iconSize16);
  }

  /**
   * Shows the given model in every tree.
   */
  public void populateTrees(Generator gen)
  {
    for (int i = 0; i < trees.length; i++)
    {
      trees[i].setDataModel(gen);
      trees[i].populateRoot();
      JTree jtree = trees[i].getTree();
      if (jtree != null && scrollPanes[i].getViewport().getView() != jtree)
        scrollPanes[i].setViewportView(jtree);
    }
  }
}
