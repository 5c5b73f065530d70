/*
 * Singleton BxHome for the running IDE that owns the tab panes, the trees and the icon-size
 * setting. The create methods build each pane on demand and cache it, so the get methods return
 * null until the matching create call has run. The code tab pane is reached only through the
 * source pane. getFrame depends on the parent component, which must be set first.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.generator.Generator;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class BxHomeContext implements BxHome {
  private TreeTabbedPane   treeTabbedPane;
  private ClassTree        classTree;
  private PackageTree      packageTree;
  private SourceTabbedPane sourceTabbedPane;
  private Boolean          iconSize16;
  private Component     parentComponent;

  // singleton work
  private static BxHomeContext singleton;

  private BxHomeContext() {}

  /**
   * Creates the instance on the first call and returns that same instance afterwards.
   */
  public static BxHomeContext getInstance() {
    if (singleton == null) {
      singleton = new BxHomeContext();
    }
    return singleton;
  }

  public void switchIcon(boolean size16) {
    // A null iconSize16 means no size has been chosen yet, so the first call always propagates.
    // Later calls with the same size do nothing.
    if (iconSize16 != null && iconSize16.booleanValue() == size16)
      return;

    iconSize16 = size16 ? Boolean.TRUE : Boolean.FALSE;
    // Each action group is switched only when its getInstance returns non-null.
    if (FileActions.getInstance() != null)
      FileActions.getInstance().switchIcon(size16);
    if (EditActions.getInstance() != null)
      EditActions.getInstance().switchIcon(size16);
    if (ProjectActions.getInstance() != null)
      ProjectActions.getInstance().switchIcon(size16);
    if (ToolsActions.getInstance() != null)
      ToolsActions.getInstance().switchIcon(size16);
    if (HelpActions.getInstance() != null)
      HelpActions.getInstance().switchIcon(size16);
    if (treeTabbedPane != null)
      treeTabbedPane.switchIcon(size16);
  }

  public boolean isIconSize16() {
    // Treats an unset size as 16-pixel icons.
    return (iconSize16 == null) ? true : iconSize16.booleanValue();
  }

  public Boolean getIconSize16() {
    return iconSize16;
  }

  public void setIconSize16(Boolean iconSize16) {
    this.iconSize16 = iconSize16;
  }

  public TreeTabbedPane getTreeTabbedPane() { return treeTabbedPane; }
  public TreeTabbedPane createTreeTabbedPane() {
    // The class and package trees are taken from the new pane once, so getClassTree and
    // getPackageTree stay null until this has run.
    if (treeTabbedPane == null) {
      treeTabbedPane = new TreeTabbedPane(StringResource.getProperties(), SwingConstants.BOTTOM);
      classTree   = treeTabbedPane.getClassTree();
      packageTree = treeTabbedPane.getPackageTree();
    }
    return treeTabbedPane;
  }

  public SourceTabbedPane getSourceTabbedPane() { return sourceTabbedPane; }
  public SourceTabbedPane createSourceTabbedPane() {
    if (sourceTabbedPane == null) {
      sourceTabbedPane = new SourceTabbedPane(StringResource.getProperties(), SwingConstants.BOTTOM);
    }
    return sourceTabbedPane;
  }

  public CodeTabbedPane getCodeTabbedPane() { 
    return sourceTabbedPane == null ? null : sourceTabbedPane.getCodeTabbedPane(); 
  }
  public CodeTabbedPane createCodeTabbedPane() {
    return sourceTabbedPane == null ? null : sourceTabbedPane.createCodeTab();
  }
  public Component createJdbcPropertyTab() {
    // Returns a tab only when Checker.checkJdbcXml passes, JdbcPropertyPane can be loaded and the
    // source pane exists. Any exception yields null.
    if (Checker.checkJdbcXml()) {
      try {
        Class jpClass = Class.forName("com.borland.xml.toolkit.ide.JdbcPropertyPane");
        if (jpClass == null)
          return null;
        return (sourceTabbedPane == null) ? null : sourceTabbedPane.createJdbcPropertyTab();
      }
      catch (Exception le) {
        return null;
      }
    }
    return null;
  }
  
  public ClassTree getClassTree() { return classTree; }
  public PackageTree getPackageTree() { return packageTree; }
  public Component getParentComponent() { return parentComponent; }
  public void setParentComponent(Component parent) { this.parentComponent = parent; }
  
  public File getJdbcPropertyFile() {
    // Builds a new File under the generator home directory on every call, without checking that it
    // exists.
    return new File(Generator.getHomeDir(), "jdbc.properties");
  }

  public static Frame getFrame() {
    Component parent = getInstance().getParentComponent();
    // Uses the parent itself if it is a Frame, or else its nearest Frame ancestor, which is null
    // when there is none.
    return (parent instanceof Frame)
        ? (Frame)parent
        : (Frame)SwingUtilities.getAncestorOfClass(
            (frameClass == null) ? (frameClass = classForName("java.awt.Frame")): frameClass,
            parent);
  }

  // cached lookup of the Frame class
  static Class frameClass;
  /**
   * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers need
   * no try block.
   */
  static Class classForName(String clazz) {
    try {
      return Class.forName(clazz);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
