/*
 * Contract for one project model. It carries an id, a Generator and a build listener, and loads
 * its object model from a BOM file, an ObjectModel or a DTD. The open and update methods declare
 * the generator's checked exceptions, including a missing root class, so callers must catch them.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.InvalidDirectoryException;
import com.borland.xml.toolkit.generator.DTD2XML;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.ide.event.BuildListener;

import java.awt.Component;
import java.io.File;

public interface BxModel {
  public String getId();
  public Generator getGenerator();
  public void setBuildListener(BuildListener bl);
  public BuildListener getBuildListener();
  public File getDtdFile(boolean ask, boolean create);
  public File getBomFile(boolean ask, boolean create);
  public Component getImportSchemaDialog();
  public void newBom()
    throws DataModel.MissingRootClassException,
    InvalidDirectoryException,
    Generator.GeneratorException;
    public void openBom(ObjectModel om)
    throws DataModel.MissingRootClassException,
    Generator.GeneratorException;
  /**
   * Declares the same exceptions as openBom(ObjectModel), and neither declares
   * InvalidDirectoryException.
   */
  public void bomUpdated()
    throws DataModel.MissingRootClassException,
    Generator.GeneratorException;
  public void openBom(File f)
    throws DataModel.MissingRootClassException,
           InvalidDirectoryException,
           Generator.GeneratorException;
  /**
   * The boolean DTD overloads take the root element explicitly, and one of them also takes a
   * DTD2XML converter. The Component overload returns a String instead.
   */
  public boolean openDtd(File file, String rootElement)
    throws DataModel.MissingRootClassException,
    InvalidDirectoryException,
    Generator.GeneratorException;
  public boolean openDtd(File file, DTD2XML dtd2xml, String rootElement)
    throws DataModel.MissingRootClassException,
    InvalidDirectoryException,
    Generator.GeneratorException;
  public String openDtd(File file, Component parent)
    throws DataModel.MissingRootClassException,
    InvalidDirectoryException,
    Generator.GeneratorException;
}
