/*
 * Access point to the IDE's shared components: the tree and source tab panes, the class and
 * package trees, the parent component and the JDBC property file.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Component;
import java.io.File;

public interface BxHome {
  public TreeTabbedPane getTreeTabbedPane();
  public SourceTabbedPane getSourceTabbedPane();
  public CodeTabbedPane getCodeTabbedPane();
  public ClassTree getClassTree();
  public PackageTree getPackageTree();
  public Component getParentComponent();
  public File getJdbcPropertyFile();
}
