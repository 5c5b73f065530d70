/*
 * BxHome whose getters all return null, for use where no IDE components exist. Code that takes any
 * BxHome must therefore handle null from every getter.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Component;
import java.io.File;

/**
 * Default BxHome implementation.
 */
public class BxHomeAdapter implements BxHome {
  public TreeTabbedPane getTreeTabbedPane() { return null; }
  public SourceTabbedPane getSourceTabbedPane() { return null; }
  public CodeTabbedPane getCodeTabbedPane() { return null; }
  public ClassTree getClassTree() { return null; }
  public PackageTree getPackageTree() { return null; }
  public Component getParentComponent() { return null; }
  public File getJdbcPropertyFile() { return null; }
}
