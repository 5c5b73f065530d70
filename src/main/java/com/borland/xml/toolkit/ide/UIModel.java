/*
 * Ties one model entry, found by its id in the shared BxModelManager, to a Generator and to the
 * tree and source panes shown for it. The open methods, when they succeed, replace the generator
 * and then call populateTrees, which applies the manager's renaming and template settings and
 * refreshes the panes. The build listener made in the constructor reads that generator when fired:
 * with project properties present it writes one file per meta class under the output directory,
 * otherwise it calls the generator's own generate. getDtdFile and getBomFile derive each file name
 * from the other when one is missing.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.InvalidDirectoryException;
import com.borland.xml.toolkit.generator.DTD2XML;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.MetaClass;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.generator.property.Dtd;
import com.borland.xml.toolkit.generator.property.Model;
import com.borland.xml.toolkit.ide.event.BuildEvent;
import com.borland.xml.toolkit.ide.event.BuildListener;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class UIModel implements BxModel {
  private String id;
  /**
   * Null until newBom or an open method runs; until then getGenerator returns null and the
   * built-in build listener does nothing.
   */
  private Generator gen;
  /**
   * Starts as the built-in listener made in the constructor; setBuildListener may replace it, even
   * with null.
   */
  private BuildListener listener;
  /**
   * Built by reflection only when Checker.checkJdbcXml() passes and construction succeeds;
   * otherwise it stays null.
   */
  private Component importSchemaDialog;

  /**
   * Rejects a null or empty id, because the id is the key used to fetch this model's settings from
   * BxModelManager in getDtdFile and getBomFile.
   */
  public UIModel(String id) throws IllegalArgumentException {
    super();
    if(id == null || id.length() == 0) throw new IllegalArgumentException("invalid id");
    this.id = id;
    // The listener reads gen when it is fired, not when it is built, so it uses whichever
    // generator the latest open call installed.
    listener = new BuildListener() {
      public void generate(BuildEvent evt) {
        if(gen != null) {
          try {
            BxProperty bxp = BxModelManager.getInstance().getBxProperty();
            if(bxp != null) {
              // Interfaces are gathered before classes, so their files are written first; a null
              // meta class is skipped.
              ArrayList metaList = new ArrayList();
              _Interface[] interfaces = gen.getInterfaces();
              if(interfaces != null) {
                for(int i = 0; i < interfaces.length; i++) {
                  MetaClass mc = gen.generateMetaClass(interfaces[i]);
                  if(mc != null) metaList.add(mc);
                }
              }
              _Class[] classes = gen.getClasses();
              if(classes != null) {
                for(int i = 0; i < classes.length; i++) {
                  MetaClass mc = gen.generateMetaClass(classes[i]);
                  if(mc != null) metaList.add(mc);
                }
              }
              // The output directory text comes from the project properties and is normalized once
              // for all files.
              File outFile =
                  BxModelManager.normalizeOutputDirectory(bxp.getOutputDirectoryText());
              for(Iterator it = metaList.iterator(); it.hasNext(); ) {
                MetaClass mc = (MetaClass)it.next();
                File file = new File(outFile, mc.getFileName());
                /* As soon as this method is called, it ensures all the necessary
                directories are created. */
                String packageName = mc.isClass() ?
                           gen.getPackageName(mc.get_Class()) :
                           gen.getPackageName(mc.get_Interface());
                // At the first package directory that cannot be made, the user is told and the
                // method returns, so files already written stay and the rest are not written.
                if(!gen.makeDirs(outFile, packageName)){
                    BxModelManager.popupInfo(""
                        + "failed to create the directory for the package \""
                        + packageName + ".\nThe code generation process is "
                        + "not complete yet.");
                    return;
                }
                mc.toString(file);
              }
            } else gen.generate();
          } catch (Generator.GeneratorException e) {
            // A generator failure, whether while building meta classes or in the fallback
            // generate, is shown in a popup instead of reaching the code that fired the event.
            BxModelManager.popupException(e);
          }
        }
      }
    };
    // The import dialog is loaded by name, so this class needs no compile-time link to it; the
    // constructor looked up takes a BxModel, a String title and a primitive boolean.
    if(Checker.checkJdbcXml()) {
      try {
        Class isClass = Class.forName("com.borland.xml.toolkit.ide.ImportSchemaDialog");
        if(isClass != null) {
          // The Class objects for the parameter types are loaded once and kept in the static
          // fields below.
          Constructor con = isClass.getConstructor(bxModelClass == null ?
              (bxModelClass = loadClass("com.borland.xml.toolkit.ide.BxModel")) : bxModelClass,
              stringClass == null ?
              (stringClass = loadClass("java.lang.String")) : stringClass,
              Boolean.TYPE);
          // Passes this model, the title and TRUE; any Exception in lookup or construction is
          // shown as a popup and leaves the dialog null.
          importSchemaDialog = (Component)con.newInstance(new Object[] {this,
                  "Import Database Schema", Boolean.TRUE});
        }
      }
      catch (Exception e) {
        BxModelManager.popupException(e);
      }
    }
  }

  public Generator getGenerator() {
    return gen;
  }

  /**
   * Replacing the listener drops the built-in generation listener; passing null makes
   * getBuildListener return null.
   */
  public void setBuildListener(BuildListener listener) {
    this.listener = listener;
  }

  public BuildListener getBuildListener() {
    return listener;
  }

  /**
   * Picks the DTD name in order: the model's own DTD name, else one made from the BOM text, else
   * untitled.dtd. A BOM name accepted by Generator.isBomFile goes through DataModel.makeFile with
   * the dtd extension; any other gets dtd appended, with a dot only when it does not already end
   * in one, so notes and notes. both become notes.dtd.
   */
  public File getDtdFile(boolean absolute, boolean updateItem) {
    Model model = BxModelManager.getInstance().getModel(id);
    String dtdFile = "untitled.dtd";
    if(model != null) {
      Dtd dtd = model.getDtd();
      if(dtd != null && dtd.getNameText() != null && dtd.getNameText().length() > 0) {
        dtdFile = dtd.getNameText();
      } else if(model.getBomText() != null && model.getBomText().length() > 0) {
        String bom = model.getBomText();
        if(Generator.isBomFile(bom)) dtdFile = DataModel.makeFile(bom, "dtd");
        else if(bom.endsWith("."))
             dtdFile = new StringBuffer(bom).append("dtd").toString();
        else dtdFile = new StringBuffer(bom).append(".dtd").toString();
      } // else no change
    }
    File f = new File(dtdFile);
    // A relative name is resolved against the manager's working directory only when absolute is
    // requested; an absolute name is kept as is.
    if(absolute && !f.isAbsolute()) f = new File(BxModelManager.getInstance().getWorkingDirectory(), dtdFile);
    // With updateItem the chosen path is written back into the model, creating its Dtd entry if
    // needed, so later calls return that same path.
    if(updateItem && model != null) {
      if(model.getDtd() == null) model.setDtd(new Dtd());
      model.getDtd().setNameText(f.getPath());
    }
    return f;
  }

  /**
   * Mirrors getDtdFile: the model's BOM text wins, else a name made from its DTD name, else
   * untitled.bom. A DTD name not accepted by Generator.isDtdFile gets .bom appended, or just bom
   * when it already ends in a dot.
   */
  public File getBomFile(boolean absolute, boolean updateItem) {
    Model model = BxModelManager.getInstance().getModel(id);
    String bom = "untitled.bom";
    if(model != null) {
      if(model.getBomText() != null && model.getBomText().length() > 0)
        bom = model.getBomText();
      else if(model.getDtd() != null) {
        Dtd dtd = model.getDtd();
        if(dtd.getNameText() != null && dtd.getNameText().length() > 0) {
          String dtdName = dtd.getNameText();
          if(Generator.isDtdFile(dtdName)) bom = DataModel.makeFile(dtdName, "bom");
          else if(dtdName.endsWith("."))
               bom = new StringBuffer(dtdName).append("bom").toString();
          else bom = new StringBuffer(dtdName).append(".bom").toString();
        }
      } // else no change
    }
    File f = new File(bom);
    if(absolute && !f.isAbsolute()) f = new File(BxModelManager.getInstance().getWorkingDirectory(), bom);
    if(updateItem && model != null) model.setBomText(f.getPath());
    return f;
  }

  /**
   * Null when the JDBC check failed or the dialog could not be built.
   */
  public Component getImportSchemaDialog() {
    return importSchemaDialog;
  }

  public String getId() {
    return id;
  }

  /**
   * Must run after gen is set. Template errors are shown in a popup but do not stop the trees and
   * DTD view from being refreshed.
   */
  private void populateTrees() {
    // the project's naming table, class-name mappings and templates hold for the model just opened
    BxModelManager bmm = BxModelManager.getInstance();
    gen.renameClass(bmm.getBxProperty());
    try {
      if(bmm.getTemplates() != null) gen.setTemplateDir(bmm.getTemplates().getPath());
      if(bmm.getCustomTemplates() != null) gen.loadTemplate(bmm.getCustomTemplates().getPath());
    }
    catch(Exception e) { BxModelManager.popupException(e); }
    TreeTabbedPane ttp = getTreeTabbedPane();
    if(ttp != null) {
      ttp.populateTrees(gen);
      SourceTabbedPane stp = getSourceTabbedPane();
      // The DTD view is refreshed only when the tree pane exists too.
      if(stp != null && stp.getDtdPane() != null) {
        stp.getDtdPane().showDtd(gen.getObjectModel(), 70);
      }
    }
  }

  public void newBom() throws DataModel.MissingRootClassException,
                              InvalidDirectoryException,
                              Generator.GeneratorException {
    // Starts from an empty generator.
    gen = new Generator();
    populateTrees();
  }

  public void openBom(ObjectModel om) throws DataModel.MissingRootClassException,
                                             Generator.GeneratorException {
    gen = new Generator(om);
    populateTrees();
  }

  public void openBom(File f) throws DataModel.MissingRootClassException,
                                     InvalidDirectoryException,
                                     Generator.GeneratorException {
    gen = new Generator(f);
    populateTrees();
  }

  /**
   * Rebuilds the generator from its own current object model so renaming, templates and views are
   * applied again; gen must already be set.
   */
  public void bomUpdated() throws DataModel.MissingRootClassException,
                                  Generator.GeneratorException {
    openBom(gen.getObjectModel());
  }

  /**
   * This method opens a BOM based on an DTD.
   * @param f         the DTD file.
   * @param dx        the DTD2XML (DTD parser) object.
   * @param rootElem  the root element where the parsing starts; if null or empty, nothing is opened.
   * @return          whether the open is successful or not.
   * @throws DataModel.MissingRootClassException
   * @throws InvalidDirectoryException
   * @throws Generator.GeneratorException
   */
  public boolean openDtd(File f, DTD2XML dx, String rootElem) throws DataModel.MissingRootClassException,
                                         InvalidDirectoryException,
                                         Generator.GeneratorException {
    // Nothing to parse from, so gen is left unchanged.
    if(rootElem == null || rootElem.length() == 0) return false;
    ObjectModel om = null;
    // A parse failure is shown with the DTD's file name and reported as false, keeping the
    // previous generator.
    try { om = dx.generateModel(rootElem); }
    catch(Exception e) {
      popupDtdError(f, e);
      return false;
    }
    // A null model still yields a new empty generator, and the open counts as successful.
    gen = om != null ? new Generator(om) : new Generator();
    populateTrees();
    return true;
  }

  /**
   * This method opens a BOM based on an DTD.
   * @param f  the DTD file.
   * @param rootElem  the root element where the parsing starts; if null or empty, nothing is opened.
   * @return  whether the open is successful or not.
   * @throws DataModel.MissingRootClassException
   * @throws InvalidDirectoryException
   * @throws Generator.GeneratorException
   */
  public boolean openDtd(File f, String rootElem) throws DataModel.MissingRootClassException,
                                                         InvalidDirectoryException,
                                                         Generator.GeneratorException {
    if(rootElem == null || rootElem.length() == 0) return false;
    ObjectModel om;
    try {
      // Unlike the overload that takes a parser, this one parses the file itself and reads the
      // resulting root.
      DTD2XML dx = new DTD2XML();
      dx.generate(f, rootElem);
      om = dx.getRoot();
    }
    catch(Exception e) {
      popupDtdError(f, e);
      return false;
    }
    gen = om != null ? new Generator(om) : new Generator();
    populateTrees();
    return true;
  }

  /**
   * Message shared by both root-element overloads: the file's name followed by the exception's
   * message.
   */
  private static void popupDtdError(File f, Exception e) {
    String msg = new StringBuffer("Failed to process the DTD \"")
                     .append(f.getName()).append("\":")
                     .append(e.getMessage()).toString();
    BxModelManager.popupError(msg);
  }

  /**
   * This method opens a BOM based on an DTD.
   * Note: If user cancels root element selection dialog, null is returned the user is
   * also warned within this method, that an DTD doesn't contain any elements by itself.
   * @param f  The DTD file.
   * @param parent  The parent component on which any dialogs should be centered if the
   *                user didn't provide an explicit root element name.
   * @return  The root elements name (or null if failed or canceled).
   * @throws DataModel.MissingRootClassException
   * @throws InvalidDirectoryException
   * @throws Generator.GeneratorException
   */
  public String openDtd(File f, Component parent) throws DataModel.MissingRootClassException,
                                                         InvalidDirectoryException,
                                                         Generator.GeneratorException {
    DTD2XML dx = new DTD2XML();
    try {
      // A false result and a thrown exception both end in an error popup and null, but only the
      // popup for the exception is given the exception.
      if(!dx.parseDtd(f)) {
        String msg = new StringBuffer("Failed to process the DTD \"")
                         .append(f.getName()).append("\"").toString();
        BxModelManager.popupError(msg, parent);
        return null;
      }
    }
    catch(Exception e) {
      String msg = new StringBuffer("Failed to process the DTD \"")
                       .append(f.getName()).append("\"").toString();
      BxModelManager.popupException(msg, e, parent);
      return null;
    }
    Object[] names = null;
    try { names = dx.getElements().toArray(); }
    catch(Exception e) { BxModelManager.popupException(e, parent); return null; }
    if(names == null || names.length == 0) {
      String msg = new StringBuffer("The DTD \"")
                       .append(f.getName()).append("\" has no element").toString();
      BxModelManager.popupInfo(msg, parent);
      return null;
    }
    // Sorting makes the choice list alphabetical and preselects the first name.
    Arrays.sort(names);
    String v = (String)JOptionPane.showInputDialog(parent,
        "Please specify the root element", "Select Root Element",
        JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
    // A null or empty choice, such as from a cancelled dialog, gives null; otherwise the already
    // parsed dx is reused and the chosen name is returned only if that open succeeds.
    return v == null || v.length() == 0 ? null : openDtd(f, dx, v) ? v : null;
  }

  /**
   * Picks the loader by file type: a BOM file always opens, a DTD file needs rootElem, and any
   * other file returns false without touching gen.
   */
  public boolean openModel(File f, String rootElem) throws DataModel.MissingRootClassException,
                                                           InvalidDirectoryException,
                                                           Generator.GeneratorException {
    if(Generator.isBomFile(f)) {
      openBom(f);
      return true;
    }
    if(Generator.isDtdFile(f)) {
      return openDtd(f, rootElem);
    }
    return false;
  }

  private TreeTabbedPane getTreeTabbedPane() {
    BxHomeContext bxhm = BxHomeContext.getInstance();
    return bxhm.getTreeTabbedPane();
  }

  private SourceTabbedPane getSourceTabbedPane() {
    BxHomeContext bxhm = BxHomeContext.getInstance();
    return bxhm.getSourceTabbedPane();
  }

  /**
   * Class objects for the reflective constructor lookup, filled on first use.
   */
  static Class bxModelClass;
  static Class stringClass;

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, which the constructor's catch of
   * Exception does not catch.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
