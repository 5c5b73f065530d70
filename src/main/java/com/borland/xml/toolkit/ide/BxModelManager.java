/*
 * Keeps one project's property data and, for each id, a UI model paired with its Model property
 * entry, with one id marked active. newProject, openBom, openDtd and openBxp either build a fresh
 * manager around a property object or, when this manager already has one, rework it in place. In
 * both cases they register a Model through createUIModel, which allocates a numeric string id and
 * fills both maps under it. A fresh manager becomes the shared instance that getInstance returns.
 * Directory getters read raw paths from the helper and resolve them to existing directories, the
 * changed and blank flags record unsaved and freshly created state, and the static popup helpers
 * show messages and stack traces in modal dialogs.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.InvalidDirectoryException;
import com.borland.xml.toolkit.generator.BxPropertyHelper;
import com.borland.xml.toolkit.generator.DTD2XML;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.property.Bom;
import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.generator.property.Dtd;
import com.borland.xml.toolkit.generator.property.Jdbc;
import com.borland.xml.toolkit.generator.property.Model;
import com.borland.xml.toolkit.generator.property.Models;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;

import java.awt.Component;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Bx Model Manager. This class keeps the BxModel instances and their
 * property models, indexed by id, together with the associated
 * project (.bxp) property file. It is used as a singleton.
 * <p>
 * <b>Notes</b>: this class is not thread-safe.
 */
public class BxModelManager 
{
    /** singleton instance of BxModelManager */
    private static BxModelManager singleton = null;
    
    /**
     * The same id key is used in idModels, so the two maps stay parallel; createUIModel is the
     * only method here that adds to bxModels.
     */
    private HashMap bxModels    = new HashMap(); // bx models indexed by id
    private HashMap idModels    = new HashMap(); // models indexed by id
    
    /** id of the active BxModel and Model pair */
    private String  active      = null; 
    
    /** associated property file */
    private BxProperty bxp      = null;
    /**
     * Built only when bxp is non-null, so with no property object every directory setter below
     * does nothing and every getter falls back to its default.
     */
    private BxPropertyHelper bph= null;
    
    /** counter used by getNextId */
    private long    idCount     = 0;

    /**
     * Null until setBxpFile is called; getBxpFile substitutes a default name while getRealBxpFile
     * returns the null.
     */
    private File    bxpFile;
    private boolean changed;        // has the bxp file been modified 
    private boolean blank;          // is the current model empty

    /** 
     * Construct a BxModelManger with null BxProperty (property file).
     */
    public BxModelManager()
    {
        this(null);
    }
    
    /**
     * Construct a BxModelManger with BxProperty.
     */
    public BxModelManager(BxProperty bxp) 
    { 
        this.bxp    = bxp; 
        // Later code tests bph rather than bxp, so the helper must always be created together with
        // a non-null property object.
        this.bph    = (bxp == null)? null: new BxPropertyHelper(bxp);
    }

    /** get the singleton BxModelManager */
    public static BxModelManager getInstance() 
    {
        // Lazily creates a manager with no property object; newInstance, newProject, openBom and
        // _openDtd later overwrite this field with a fresh manager.
        if (singleton == null) {
            singleton = new BxModelManager();
        }
        return singleton;
    }
    
    /** create a new BxModelManager with a property file */
    public static BxModelManager newInstance(BxProperty bxp) 
    {
        // Replaces the shared instance unconditionally, so any models held by the previous manager
        // are no longer reachable through the static shortcuts.
        return (singleton = new BxModelManager(bxp));
    }

    /** get the BxProperty file */
    public BxProperty getBxProperty() { return bxp; }
    
    /** get the BxPropertyHelper instance */
    public BxPropertyHelper getBxPropertyHelper() { return bph; }

    /***********************************************************
     * UI models
     **********************************************************/

    /** get the active BxModel */
    public BxModel getActiveBxModel() 
    {
        // active stays null until a model has been registered and activated, so this returns null
        // on a fresh manager.
        return (active == null)? null: (BxModel) bxModels.get(active);
    }
    
    /** a more convenient shortcut for getActiveBxModel */
    public static BxModel getBxModel() 
    {
        return getInstance().getActiveBxModel();
    }
    
    /** get the BxModel with a specified id */
    public BxModel getBxModel(String id) 
    {
        return (id == null)? null: (BxModel) bxModels.get(id);
    }

    /** make the BxModel with the given id active, returning the previously active one */
    public BxModel switchActiveBxModel(String id) 
    {
        BxModel um  = getBxModel(id);
        BxModel old = getActiveBxModel();
        // An unknown or null id leaves active unchanged, yet the current model is still returned,
        // so the caller cannot tell a failed switch from a successful one.
        if (um != null) {
            active = id;
        }
        return old;
    }
    
    /***********************************************************
     * DTD/jdbc model
     **********************************************************/

    /** get the active Model */
    public Model getActiveModel() 
    {
        return (active == null)? null: (Model) idModels.get(active);
    }

    /** a shortcut for getActiveModel */
    public static Model getModel() 
    {
        return getInstance().getActiveModel();
    }

    /** get the Model with specified id */
    public Model getModel(String id) 
    {
        return (id == null)? null: (Model) idModels.get(id);
    }
    
    /** get the next Id */
    private String getNextId() throws NoMoreIdException 
    {
        // Post-increment: the first call returns "0" and leaves idCount at 1, the next returns
        // "1", and so on.
        String s = new Long(idCount++).toString(); 
        // When idCount wraps past Long.MAX_VALUE it becomes negative, so the call that would
        // return the maximum value throws instead.
        if (idCount < 0) {
            throw new NoMoreIdException();
        }
        return s; 
    }

    /***********************************************************
     * BxModel ops
     **********************************************************/
    
    /** get the associated real bxp file */
    public File getRealBxpFile() { return bxpFile; }
    
    /** get the associated .bxp file or a default untitled name  */
    public File getBxpFile() 
    { 
        return (bxpFile != null)? bxpFile: new File("untitled.bxp"); 
    }
    
    /** associate the .bxp file */
    public void setBxpFile(File bxpFile) { this.bxpFile = bxpFile; }

    /** 
     * normalizeOutputDirectory: an empty path falls back to the OUTPUT_DIR
     * system property, then to user.dir
     */
    public static File normalizeOutputDirectory(String p) 
    {
        File f;
        // Fallback order: an empty or null path uses the OUTPUT_DIR system property, then user.dir
        // if that property is unset or empty.
        if (p == null || p.length() == 0) {
            String dir;
            if ((dir = System.getProperty("OUTPUT_DIR")) != null && dir.length() > 0) {
                p = dir;
            } else {
                p = System.getProperty("user.dir");
            }
        } 
        f = new File(p);
        // Example: "/tmp/out" as an existing directory is returned as is; an existing file
        // "/tmp/out/a.xml" yields "/tmp/out"; a path that does not exist yields null.
        if (f.isDirectory()) {
            // a directory
            return f;
        } else if (f.isFile()) {
            // a file, normalize to parent directory
            return f.getParentFile();
        }
        return null;
    }
    
    /** 
     * normalizeDirectory:
     *
     * 1. if there is no directory, then use user.dir
     * 2. if the path is a directory, return it; if it is a file, return its parent
     * 3. otherwise return null
     */
    public static File normalizeDirectory(String p) 
    {
        // Unlike the output variant, no OUTPUT_DIR lookup happens here; only user.dir replaces an
        // empty path.
        p = (p == null || p.length() == 0)? System.getProperty("user.dir"): p;
        File f = new File(p);
        if (f.isDirectory()) {
            // a directory
            return f;
        } else if (f.isFile()) {
            // a file, normalize to parent directory
            return f.getParentFile();
        }
        // fall to default
        return null;
    }
    
    /** 
     * normalizeTemplateDirectory:
     *
     * 1. if there is no template directory, then return null
     * 2. if the path is a directory, return it, else return null
     */
    public static File normalizeTemplateDirectory(String p) 
    {
        File f;
        // Templates have no default location, so an empty path and an existing file both yield
        // null.
        if (p == null || p.length() == 0) {
            f = null;
        } else {
            f = new File(p);
        }
        if (f != null && f.isDirectory()) {
            // a directory
            return f;
        } 
        // no reasonable default
        return null;
    }
    
    /** get working directory */
    public File getWorkingDirectory() 
    { 
        // With no helper the path is null, so this resolves to user.dir.
        return normalizeDirectory((bph == null)? null: bph.getWorkingDirectory());
    }
    
    /** set a working directory */
    public void setWorkingDirectory(String p) 
    { if (bph != null) { bph.setWorkingDirectory(p); } }
    
    /** get the output directory (normalized) */
    public File getOutputDirectory() 
    { 
        // With no helper this resolves through OUTPUT_DIR and then user.dir.
        return normalizeOutputDirectory((bph == null)? null: bph.getOutputDirectory());
    }
    public void setOutputDirectory(String p) 
    { if (bph != null) { bph.setOutputDirectory(p); } }
    
    /** get the template directory */
    public File getTemplates() 
    { 
        return normalizeTemplateDirectory((bph == null)? null: bph.getTemplates());
    }
    
    /** set template directory */
    public void setTemplates(String p) 
    { if (bph != null) { bph.setTemplates(p); } }
    
    /** get the custom template directory */
    public File getCustomTemplates() 
    { 
        return normalizeTemplateDirectory((bph == null)? null: bph.getCustomTemplates());
    }
    
    /** set custom template directory */
    public void setCustomTemplates(String p) 
    { if (bph != null) { bph.setCustomTemplates(p); } }
    
    /** get default pcdata property */
    public String getDefaultPcdataProperty() 
    { return (bph == null)? null: bph.getDefaultPcdataProperty(); }
    
    /** set default pcdata property */
    public void setDefaultPcdataProperty(String s) 
    { if (bph != null) { bph.setDefaultPcdataProperty(s); } }

    /** createUntitledModel */
    public Model createUntitledModel() 
    {
        // Gives every field a fixed placeholder, including a DTD entry with a root element name,
        // so the model is complete before anything is loaded.
        Model m = new Model();
        m.setNameText("untitled");
        m.setBomText("untitled.bom");
        m.setDtd(new Dtd());
        m.getDtd().setNameText("untitled.dtd");
        m.getDtd().setRootElementText("root-element");
        return m;
    }
    
    /** create a new BxModelManager with a default property file holding the given (or an untitled) model */
    public BxModelManager createEmptyProject(Model m) 
    { 
        // Builds a separate manager; neither this instance nor the shared instance is touched, and
        // the returned manager's maps stay empty until createUIModel runs on it.
        BxProperty bp = Generator.createDefaultBxProperty();
        bp.setModels(new Models());
        m = (m != null)? m: createUntitledModel();
        bp.getModels().addModel(m);
        BxModelManager bmm = new BxModelManager(bp);
        return bmm;
    }

    /** 
     * create a new project file together with a bom model. 
     */
    public BxModelManager newProject() throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        BxModelManager bmm = createEmptyProject(null);
        // The model must be registered and activated before newBom, because getActiveBxModel
        // returns null while active is null.
        bmm.active = bmm.createUIModel(bmm.getBxProperty().getModels().getModel(0));
        // The shared instance is replaced before newBom runs, so anything reached from it through
        // the static shortcuts sees the new manager.
        singleton = bmm;
        bmm.getActiveBxModel().newBom();
        // A new project counts as unsaved, and it is flagged blank because nothing has been loaded
        // into it.
        bmm.setChanged(true);
        bmm.setBlank(true);
        return bmm;
    }
    
    /** createNewProject with output directory and bxp file name and newBom */
    public BxModelManager newProject(String name, String dir, String outputDir) 
        throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException
    {
        BxModelManager bmm = newProject();
        // Names that isBxpFile rejects get the extension: "proj" becomes "proj.bxp" and "proj."
        // becomes "proj.bxp".
        if (!Generator.isBxpFile(name)) {
            name += name.endsWith(".")? "bxp": ".bxp";
        }
        bmm.setBxpFile(new File(dir, name));
        // These setters take effect because newProject always produces a manager with a property
        // object, and therefore a helper.
        bmm.setWorkingDirectory(dir);
        bmm.setOutputDirectory(outputDir);
        // Listeners are told only when the support instance exists.
        if (FileListenerSupport.getInstance() != null) {
            FileListenerSupport.getInstance().fireProjectOpened(bmm.getBxpFile(), bmm);
        }
        return bmm;
    }
        
    /** create a new .bom */
    public void newBom() throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        // With no property object this delegates to newProject, which installs a different manager
        // as the shared instance rather than changing this one.
        if (bxp == null) {
            newProject();
        } else {
            // Otherwise the model list is replaced on this manager and the active UI model is
            // reused; unlike newProject, the blank flag ends up false.
            bxp.setModels(new Models());
            Model m = createUntitledModel();
            bxp.getModels().addModel(m);
            idModels.put(active, m);
            getActiveBxModel().newBom();
            setChanged(true);
            setBlank(false);
        }
    }
    
    /** open a .bom file */
    public void openBom(File file) 
        throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        if (bxp == null) {
            Model m = new Model();
            m.setNameText(file.getName());
            // The absolute path is stored, so openBxp can later rebuild the File from the BOM text
            // alone.
            m.setBomText(file.getAbsolutePath());
            BxModelManager bmm = createEmptyProject(m);
            bmm.active = bmm.createUIModel(m);
            singleton = bmm;
            bmm.getActiveBxModel().openBom(file);
            bmm.setChanged(true);
            bmm.setBlank(false);
        } else {
            // This branch keeps the existing UI model and rebinds the active id to a new Model in
            // idModels.
            bxp.setModels(new Models());
            Model m = new Model();
            m.setNameText(file.getName());
            m.setBomText(file.getAbsolutePath());
            bxp.getModels().addModel(m);
            idModels.put(active, m);
            getActiveBxModel().openBom(file);
            setChanged(true);
            setBlank(false);
        }
    }

    /**
     * Prepares a Model whose DTD name is the file's absolute path and returns the manager the
     * caller must continue on: a new shared one, or this. It neither parses the DTD, sets a root
     * element nor marks the project changed; the openDtd callers do that.
     */
    private BxModelManager _openDtd(File file) 
    {
        if (bxp == null) {
            Model m = new Model();
            m.setDtd(new Dtd());
            m.getDtd().setNameText(file.getAbsolutePath());
            BxModelManager bmm = createEmptyProject(m);
            bmm.active = bmm.createUIModel(m);
            singleton = bmm;
            bmm.setBlank(false);
            return bmm;
        } else {
            bxp.setModels(new Models());
            Model m = new Model();
            m.setDtd(new Dtd());
            m.getDtd().setNameText(file.getAbsolutePath());
            bxp.getModels().addModel(m);
            idModels.put(active, m);
            setBlank(false);
            return this;
        }
    }
    
    /** openDtd with supplied rootElem string */
    public boolean openDtd(File file, String rootElem) 
        throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        // invalid root element, pop a dialog to open
        if (rootElem == null || rootElem.length() == 0) {
            // An empty root element takes the dialog path, and the result is true only when that
            // path returns a non-null root element.
            return null != openDtd(file, BxHomeContext.getInstance().getParentComponent());
        }
        BxModelManager bmm = _openDtd(file);
        // Index 0 is the Model that _openDtd has just added, since it replaced the model list with
        // a single entry.
        Model m = bmm.getBxProperty().getModels().getModel(0);
        // The root element is recorded before parsing, so it stays in the property data even when
        // the open fails; only a successful open marks the project changed.
        m.getDtd().setRootElementText(rootElem);
        boolean state = bmm.getActiveBxModel().openDtd(file, rootElem);
        if (state) {
            bmm.setChanged(true);
        }
        return state;
    }
    
    /** openDtd with supplied rootElem generator instance */
    public boolean openDtd(File file, DTD2XML dx, String rootElem) 
        throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        // A missing generator is treated like a missing root element and falls back to the dialog
        // path.
        if (dx == null || rootElem == null || rootElem.length() == 0) {
            return null != openDtd(file, BxHomeContext.getInstance().getParentComponent());
        }
        BxModelManager bmm = _openDtd(file);
        Model m = bmm.getBxProperty().getModels().getModel(0);
        m.getDtd().setRootElementText(rootElem);
    	boolean state = bmm.getActiveBxModel().openDtd(file, dx, rootElem);
        if (state) {
            bmm.setChanged(true);
        }
        return state;
    }

    /** openDtd with option to pop a dialog on parent component to modify rootElement */
    public String openDtd(File file, Component parent) 
        throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        BxModelManager bmm = _openDtd(file);
        String rootElem = bmm.getActiveBxModel().openDtd(file, parent);
    	// A null or empty result leaves the stored root element untouched and the changed flag
    	// unset, and it is passed back to the caller as is.
    	if (rootElem != null && rootElem.length() > 0) {
            Model m = bmm.getBxProperty().getModels().getModel(0);
            m.getDtd().setRootElementText(rootElem);
            bmm.setChanged(true);
        }
    	return rootElem;
    }
    
    /**
     * Open an existing bxp file
     */
    public boolean openBxp(File file, Component parent)
        throws DataModel.MissingRootClassException, InvalidDirectoryException, Generator.GeneratorException 
    {
        boolean state = false;
        // Parsing happens before newInstance, so an unreadable file only shows an info dialog and
        // keeps the current shared manager.
        BxProperty bp = BxProperty.unmarshal(file);
        if (bp == null) {
            String msg = "Invalid project file \"" + file.getAbsolutePath() + "\"";
            popupInfo(msg);
            return false;
        } 
        // From here on the shared instance is the new manager, even if opening its model fails
        // later.
        BxModelManager bmm = BxModelManager.newInstance(bp);
        bmm.setBxpFile(file);
        // A project file without models gets an untitled model and an empty BOM, and it counts as
        // changed.
        if (bp.getModels() == null || bp.getModels().getModelCount() == 0) {
            if (bp.getModels() == null) {
                bp.setModels(new Models());
            }
            Model m = createUntitledModel();
            bp.getModels().addModel(m);
            String id = bmm.createUIModel(m);
            bmm.switchActiveBxModel(id);
            bmm.getActiveBxModel().newBom();
            bmm.setChanged(true);
            bmm.setBlank(false);
            state = true;
        } else {
            // Only the first model of the project file is opened.
            Model m = bp.getModels().getModel(0);
            String bom;
            // A non-empty BOM path takes precedence over any DTD entry.
            if ((bom = m.getBomText()) != null && bom.length() > 0) {
                String id = bmm.createUIModel(m);
                bmm.switchActiveBxModel(id);
                bmm.getActiveBxModel().openBom(new File(bom));
                bmm.setBlank(false);
                state = true;
            } else {
                // was a dtd file
                Dtd dtd = m.getDtd();
                String dtdName, rootElem;
                // With neither a BOM path nor a DTD name, this falls back to newBom on the new
                // manager, which has a property object and so resets its model list.
                if (dtd == null || (dtdName = dtd.getNameText()) == null || dtdName.length() == 0) {
                    bmm.switchActiveBxModel(bmm.createUIModel(m));
                    bmm.newBom();
                    state = true;
                } else {
                    String id = bmm.createUIModel(m);
                    bmm.switchActiveBxModel(id);
                    bmm.setBlank(false);
                    // root element was specified, don't pop a dialog
                    if ((rootElem = dtd.getRootElementText()) != null && rootElem.length() > 0) {
                        state = bmm.getActiveBxModel().openDtd(new File(dtdName), rootElem); 
                    } else {
                        state = null != bmm.getActiveBxModel().openDtd(new File(dtdName), parent);
                    }
                } 
            }
        }
        // Listeners hear about the project only when it opened successfully.
        if (state && FileListenerSupport.getInstance() != null) {
            FileListenerSupport.getInstance().fireProjectOpened(file, bmm);
        }
        return state;
    }

    /**
     * Allocates an id, stores a new UI model and the given Model under it, and returns the id
     * without changing active; callers activate it themselves.
     */
    private String createUIModel(Model model) throws NoMoreIdException 
    { 
        String id = getNextId();
        bxModels.put(id, new UIModel(id)); 
        idModels.put(id, model);
        return id;
    }

    /***********************************************************
     * changed/blank ops
     **********************************************************/
    
    /** has the property file been touched */
    public boolean isChanged() { return changed; }
    /**
     * Within this class only true is ever set; clearing the flag is left to callers.
     */
    public void setChanged(boolean changed) { this.changed = changed; }
    
    /** is the current presentation a blank (fresh just created model) */
    public boolean isBlank() { return blank; }
    public void setBlank(boolean blank) { this.blank = blank; }

    /***********************************************************
     * bxp file ops
     **********************************************************/

    /** get the Dtd property by id */       
    public Dtd getDtd(String id) 
    { 
        // A null or unknown id gives a null model, and so a null result.
        Model model = getModel(id);
        return (model != null)? model.getDtd(): null;  
    }
    
    /** get the active Dtd property */       
    public Dtd getActiveDtd() 
    { 
        return getDtd(active);
    }
    
    /** get the Bom property by id */
    public Bom getBom(String id) 
    { 
        Model model = getModel(id);
        if (model == null) {
            return null;
        } else {
            // On first access the BOM name is filled from the UI model's file path, which relies
            // on a UI model registered under the same id, as createUIModel guarantees for the ids
            // it returns.
            if (model.getBom() == null) {
                BxModel bxmodel = getBxModel(id);
                model.setBomText(bxmodel.getBomFile(true, false).getPath());
            }
        }
        return model.getBom();
    }
    
    /** get the active Bom */
    public Bom getActiveBom() 
    { 
        return getBom(active);
    }
    
    /** get the active id */          
    public String getActiveId() { return active; }
    
    /** get the Jdbc property by id */
    public Jdbc getJdbc(String id) 
    { 
        Model model = getModel(id);
        if (model == null) {
            return null;
        } else {
            // Reading has a side effect: a model with no JDBC entry is given the default file name
            // here and keeps it afterwards.
            if (model.getJdbc() == null) {
                // default to an untitled jdbc file name
                model.setJdbcText("untitled-jdbc.bom");
            }
        }
        return model.getJdbc();
    }
    
    /** get the active Jdbc */
    public Jdbc getActiveJdbc() 
    { 
        return getJdbc(active);
    }

    /***********************************************************/
    // non-localized routines
    /***********************************************************/
    
    static StringBuffer getExceptionBuffer(Exception e) 
    {
        // The printed stack trace is captured in memory; 1024 is only the initial capacity of the
        // buffer.
        StringWriter sw = new StringWriter(1024);
        e.printStackTrace(new PrintWriter(sw));
        return sw.getBuffer();
    }
    
    static StringBuffer getExceptionBuffer(String prefixMessage, Exception e) 
    {
        StringWriter sw = new StringWriter(1024);
        PrintWriter pw = new PrintWriter(sw);
        // The prefix and a blank line come before the trace; a null prefix gives just the trace.
        if (prefixMessage != null) {
            pw.println(prefixMessage);
            pw.println();
        }
        e.printStackTrace(pw);
        return sw.getBuffer();
    }
    
    static void popupException(String prefixMessage, Exception e) 
    {
        // showMessageDialog is modal and blocks until dismissed; the overloads without a parent
        // argument centre on the component from BxHomeContext.
        JOptionPane.showMessageDialog(BxHomeContext.getInstance().getParentComponent(), 
                                    getExceptionBuffer(prefixMessage, e).toString(), 
                                    "BorlandXML", 
                                    JOptionPane.ERROR_MESSAGE);
    }
    
    static void popupException(Exception e) 
    {
        JOptionPane.showMessageDialog(BxHomeContext.getInstance().getParentComponent(), 
                                    getExceptionBuffer(e).toString(), 
                                    "BorlandXML", 
                                    JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * These variants place the dialog over the caller's component instead.
     */
    static void popupException(String prefixMessage, Exception e, Component parent) 
    {
        JOptionPane.showMessageDialog(parent, 
                                    getExceptionBuffer(prefixMessage, e).toString(), 
                                    "BorlandXML", 
                                    JOptionPane.ERROR_MESSAGE);
    }
    
    static void popupException(Exception e, Component parent) 
    {
        JOptionPane.showMessageDialog(parent, 
                                    getExceptionBuffer(e).toString(), 
                                    "BorlandXML", 
                                    JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Same modal dialog, but with the information icon and plain text instead of a stack trace.
     */
    static void popupInfo(String info) 
    {
        JOptionPane.showMessageDialog(BxHomeContext.getInstance().getParentComponent(), 
                                    info, 
                                    "BorlandXML", 
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    
    static void popupInfo(String info, Component parent) 
    {
        JOptionPane.showMessageDialog(parent, info, "BorlandXML", JOptionPane.INFORMATION_MESSAGE);
    }
    
    static void popupError(String error) 
    {
        JOptionPane.showMessageDialog(BxHomeContext.getInstance().getParentComponent(), 
                                    error, 
                                    "BorlandXML", 
                                    JOptionPane.ERROR_MESSAGE);
    }
    
    static void popupError(String error, Component parent) 
    {
        JOptionPane.showMessageDialog(parent, error, "BorlandXML", JOptionPane.ERROR_MESSAGE);
    }
}
