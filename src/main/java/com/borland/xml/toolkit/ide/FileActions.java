/*
 * Holds one shared set of Swing actions for the File menu and toolbar, each an inner action that
 * calls back into this instance. Source saves work on the selected editor of the code tab pane
 * through saveFile or saveAsJavaSourceFile. Project saves go through askToSaveProject,
 * saveAsProject and saveProject, which writes the BOM file before the BXP file. New, Open and Exit
 * first offer to save pending source edits and stop on Cancel; New and Exit then offer to save the
 * project, and Open does so only before opening a BXP file. One JFileChooser and one FileFilter
 * serve both save-as paths, and the filter's description and extension fields are set just before
 * each dialog is shown.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.InvalidDirectoryException;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
Repository of shared File-related Actions.

Two kinds of project files are handled: BXP files hold the project
properties, and BOM files hold the serialized object model, which is
written alongside the BXP file when a project is saved.

@see BxModel
@see com.borland.xml.toolkit.generator.DataModel
*/

public class FileActions
{
  /**
   * Created on the first getInstance call and returned by every later call.
   */
  private static FileActions singleton;

  /**
   * Each action receives this instance so its handler can reach the shared save helpers and the
   * chooser.
   */
  public final NewAction newProject = new NewAction(this);
  public final NewPackageAction newPackage = new NewPackageAction(this);
  public final NewClassAction newClass = new NewClassAction(this);
  public final NewInterfaceAction newInterface = new NewInterfaceAction(this);
  public final OpenAction open = new OpenAction(this);
  public final CloseAction close = new CloseAction(this);
  public final SaveProjectAction saveProject = new SaveProjectAction(this);
  public final SaveProjectAsAction saveProjectAs = new SaveProjectAsAction(this);
  public final SaveAction save = new SaveAction(this);
  public final SaveAsAction saveAs = new SaveAsAction(this);
  public final ExitAction exit = new ExitAction(this);

  protected FileActions()
  {
    // Seven of the eleven actions start disabled; only new project, open, save project as and exit
    // begin enabled.
    newPackage.setEnabled(false);
    newClass.setEnabled(false);
    newInterface.setEnabled(false);
    close.setEnabled(false);
    saveProject.setEnabled(false);
    save.setEnabled(false);
    saveAs.setEnabled(false);
  }

  public static FileActions getInstance()
  {
    if (singleton == null)
    {
      singleton = new FileActions();
    }
    return singleton;
  }

  /**
   * Shows a Yes/No/Cancel prompt over the home context's parent component and returns the
   * JOptionPane answer; callers compare it with OK_OPTION, which shares the value 0 with
   * YES_OPTION, so Yes counts as confirmation.
   */
  public int askToSave(String title, String fileName)
  {
    String message = "Save changes to " + fileName + "?";
    Component parent = BxHomeContext.getInstance().getParentComponent();
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_CANCEL_OPTION);
  }

  /**
  Prompts for (if needbe) and writes a modified Java source file to disk.
  Returns null if there is no selected editor or the save was cancelled.
  */
  public SourceFileEditor saveSelectedFile(boolean askBeforeSave)
  {
    // With no tab pane or no selected editor this returns null, the same result as Cancel, so
    // CloseAction then closes no tab.
    CodeTabbedPane ctp = getCodeTabbedPane();
    if (ctp == null)
    {
      return null;
    }
    SourceFileEditor ed = ctp.getSelectedEditor();
    if (ed == null)
    {
      return null;
    }

    int state = saveFile(ed, askBeforeSave);
    // Yes, No and the nothing-to-save NO_OPTION all return the editor; only Cancel returns null.
    // For example No gives NO_OPTION (1), not CANCEL_OPTION (2), so the editor comes back unsaved
    // and CloseAction still closes its tab.
    return state == JOptionPane.CANCEL_OPTION ? null : ed;
  }

  /**
  Prompts for (if needbe) and writes a modified Java source file to disk.
  <p>
  @return JOptionPane.NO_OPTION if there is nothing to save,
  otherwise the answer to the prompt (JOptionPane.OK_OPTION if not asked)
  */
  public int saveFile(SourceFileEditor ed, boolean askBeforeSave)
  {
    // If ed is bad or unchanged, ignore it
    if (ed == null || ed.isNoSave() || ed.isChanged() == false)
    {
      // A no-save editor or an unchanged buffer counts as nothing to save, so no prompt appears
      // and the caller sees NO_OPTION.
      return JOptionPane.NO_OPTION;
    }

    // Otherwise, prompt-for-save (if needbe)
    int state = JOptionPane.OK_OPTION;
    // Without a prompt the state stays OK_OPTION, so the write goes ahead directly.
    if (askBeforeSave)
    {
      String fileName = new File(ed.getFileName()).getName();
      state = askToSave("Save Modified File?", fileName);
    }

    // Write the file if confirmed or not asked
    if (state == JOptionPane.OK_OPTION)
    {
      // The changed flag is cleared only when writeFile reports success, so a failed write leaves
      // the editor marked modified while the confirmed state is still returned.
      if (ed.writeFile(BxModelManager.getInstance().getOutputDirectory(), null))
      {
        ed.setChanged(false);
      }
    }

    return state;
  }

  /**
  Prompts for and writes a modified Java source file to disk<br>
  to a file of your/their choice.<br>
  */
  public SourceFileEditor saveAsJavaSourceFile()
  {
    // The chooser is built lazily and shared with saveAsProject; whichever runs first fixes its
    // starting directory, the output directory here or the working directory there.
    if (saveAsChooser == null)
    {
      File outputDir = BxModelManager.getInstance().getOutputDirectory();
      saveAsChooser = new JFileChooser(outputDir) {
        // Directory selections are ignored so a folder clicked while browsing does not replace the
        // proposed file; null still passes through and clears the selection.
        public void setSelectedFile(File file)
        {
          if (file == null || !file.isDirectory())
          {
            super.setSelectedFile(file);
          }
        }
      };
      // The shared filter reads filterDescription and fileExtension each time it is asked, which
      // is why those fields are assigned just before showSaveDialog.
      saveAsChooser.addChoosableFileFilter(filter);
    }

    CodeTabbedPane ctp = getCodeTabbedPane();
    if (ctp == null)
    {
      return null;
    }
    SourceFileEditor ed = ctp.getSelectedEditor();
    if (ed == null)
    {
      return null;
    }

    saveAsChooser.setDialogTitle("Save File: " + ed.getShortFileName());

    File f = new File(ed.getFileName());
    // A relative editor file name makes the chooser open in the output directory, the same
    // directory passed to writeFile.
    if (!f.isAbsolute())
    {
      saveAsChooser.setCurrentDirectory(BxModelManager.getInstance().getOutputDirectory());
    }
    saveAsChooser.setSelectedFile(f);

    // With these values the filter lists directories and .java files only.
    filterDescription = "Java source file (*.java)";
    fileExtension = "java";
    int state = saveAsChooser.showSaveDialog(BxHomeContext.getInstance().getParentComponent());
    if (state == JFileChooser.APPROVE_OPTION && saveAsChooser.getSelectedFile() != null)
    {
      // The tab index is looked up by the old file name before writing, because the title is then
      // reset from the short name the editor reports after writing to the chosen file.
      int idx = getCodeTabbedPane().getSourceFileIndex(ed.getFileName());
      f = saveAsChooser.getSelectedFile();
      if (ed.writeFile(BxModelManager.getInstance().getOutputDirectory(), f))
      {
        ed.setChanged(false);
        getCodeTabbedPane().setTitleAt(idx, ed.getShortFileName());
      }
      // An approved dialog returns the editor even when writeFile returned false.
      return ed;
    }

    return null;
  }

  private CodeTabbedPane getCodeTabbedPane()
  {
    return BxHomeContext.getInstance().getCodeTabbedPane();
  }
  /**
   * Shared by both save-as paths, so its current directory and selected filter carry over between
   * source and project saves.
   */
  private JFileChooser saveAsChooser;

  /**
  Prompts for any project changes to be saved to disk.<br>
  */
  public int askToSaveProject()
  {
    // If the model is unchanged, then we don't need to prompt to save
    if (!BxModelManager.getInstance().isChanged())
    {
      return JOptionPane.OK_OPTION;
    }

    // Get the project file name
    File bxpFile = BxModelManager.getInstance().getBxpFile();

    // If they want to save ...
    int state = askToSave("Save Project?", bxpFile.getName());
    // No and Cancel are both returned as they are; callers stop only on CANCEL_OPTION, so No
    // carries on without saving.
    if (state != JOptionPane.OK_OPTION)
    {
      return state;
    }

    // Save to the existing project file, or ask for a new location
    File f = BxModelManager.getInstance().getRealBxpFile();
    // A null file means the project has no file yet, so the save-as chooser is shown instead; both
    // branches turn a failed write or a dismissed chooser into CANCEL_OPTION so the caller stops.
    if (f != null)
    {
      return saveProject(f) ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
    }
    else
    {
      return saveAsProject() == JFileChooser.APPROVE_OPTION ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
    }
  }
  /**
   * Description and extension read by the shared filter, reassigned before each save dialog, for
   * example "bxp" before a project save and "java" before a source save.
   */
  String filterDescription;
  String fileExtension;

  /**
   * Accepts every directory so the user can navigate, and a file only when DataModel.getExtension
   * matches fileExtension ignoring case: Foo.JAVA passes when the extension is "java", while a
   * null extension is rejected.
   */
  FileFilter filter = new FileFilter() {
    public boolean accept(File f)
    {
      if (f.isDirectory())
      {
        return true;
      }
      String ext = DataModel.getExtension(f);
      return ext != null && ext.equalsIgnoreCase(fileExtension);
    }

    public String getDescription()
    {
      return filterDescription;
    }
  };

  /* package */
  int saveAsProject()
  {
    // Create the chooser on first use
    if (saveAsChooser == null)
    {
      // Reached only if saveAsJavaSourceFile has not built the chooser yet, so the working
      // directory is the starting point only on first use.
      File workingDir = BxModelManager.getInstance().getWorkingDirectory();
      saveAsChooser = new JFileChooser(workingDir) {
        public void setSelectedFile(File file)
        {
          if (file == null || !file.isDirectory())
          {
            super.setSelectedFile(file);
          }
        }
      };
      saveAsChooser.addChoosableFileFilter(filter);
    }

    File bxpFile = BxModelManager.getInstance().getBxpFile();
    saveAsChooser.setDialogTitle("Save Project: " + bxpFile.getName());
    // Preselects the current BXP file; the overridden setSelectedFile drops it if it names a
    // directory.
    saveAsChooser.setSelectedFile(bxpFile);

    filterDescription = "BorlandXML Project (*.bxp)";
    fileExtension = "bxp";
    int state = saveAsChooser.showSaveDialog(BxHomeContext.getInstance().getParentComponent());
    // A failed write after approval becomes ERROR_OPTION, which askToSaveProject maps to
    // CANCEL_OPTION just like a dismissed dialog.
    if (state == JFileChooser.APPROVE_OPTION && !saveProject(saveAsChooser.getSelectedFile()))
    {
      state = JFileChooser.ERROR_OPTION;
    }

    return state;
  }

  boolean saveProject(File f)
  {
    if (f == null)
    {
      // A null file, such as an approved chooser with nothing selected, fails the save.
      return false;
    }
    BxProperty bxp = BxModelManager.getInstance().getBxProperty();
    if (bxp == null)
    {
      // With no project properties loaded there is nothing to write, and this counts as success.
      return true;
    }
    // A name that Generator.isBxpFile rejects gets the extension appended: "demo" becomes
    // "demo.bxp", and "demo." also becomes "demo.bxp" rather than "demo..bxp".
    if (!Generator.isBxpFile(f))
    {
      String path = f.getPath();
      path += (path.endsWith(".")) ? "bxp" : ".bxp";
      f = new File(path);
    }

    File workingDir = BxModelManager.getInstance().getWorkingDirectory();
    // Relative paths are resolved against the working directory, the same base used for the BOM
    // file below.
    if (!f.isAbsolute())
    {
      f = new File(workingDir, f.getPath());
    }
    try
    {
      BxModel bm = BxModelManager.getBxModel();
      File bomFile;
      // The BOM file is written only when a model with a generator exists and getBomFile yields a
      // file; otherwise only the BXP file is saved.
      if (bm == null || bm.getGenerator() == null)
      {
        // nothing to do here
      }
      else if ((bomFile = bm.getBomFile(true, true)) != null)
      {
        ObjectModel om = bm.getGenerator().getObjectModel();
        try
        {
          if (!bomFile.isAbsolute())
          {
            bomFile = new File(workingDir, bomFile.getPath());
          }
          // The object model is marshalled before the BXP file, and a failure here returns false
          // before the project file, listeners or changed flag are touched.
          om.marshal(bomFile);

          BxModelManager.getInstance().getBxPropertyHelper();
        }
        catch (IOException e2)
        {
          BxModelManager.popupException(e2);
          return false;
        }
      }
      // Write it out and cleanup
      BxModelManager.getInstance().setBxpFile(f);
      // Listener support may be absent, so it is notified only when getInstance returns an object.
      if (FileListenerSupport.getInstance() != null)
      {
        FileListenerSupport.getInstance().fireProjectPreSaved(f, BxModelManager.getInstance());
      }
      bxp.marshal(f);
      BxModelManager.getInstance().setChanged(false);
    }
    catch (IOException e)
    {
      BxModelManager.popupException(e);
      return false;
    }

    return true;
  }

  static class NewAction extends AbstractAction
  {
    private NewProjectDialog newProjectDlg;
    private final FileActions fileActions;

    NewAction(FileActions actions)
    {
      super("New Project...");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // Save pending source changes; stop if cancelled
        CodeTabbedPane ctp = fileActions.getCodeTabbedPane();
        // A Cancel from the tab pane aborts before any project prompt or dialog.
        if (ctp != null && ctp.saveChanges(true) == JOptionPane.CANCEL_OPTION)
        {
          return;
        }

        // Prompt to save the project
        if (!BxModelManager.getInstance().isBlank() && fileActions.askToSaveProject() == JOptionPane.CANCEL_OPTION)
        {
          return;
        }

        // Prompt for and start the new project
        if (newProjectDlg == null)
        {
          // Built on first use and reused by later New Project commands.
          newProjectDlg = new NewProjectDialog("New Project", true);
        }
        // Only OK starts a project; the manager receives the name and both directories from the
        // dialog.
        if (newProjectDlg.popup() == JOptionPane.OK_OPTION)
        {
          BxModelManager.getInstance().newProject(newProjectDlg.getProjectName(), newProjectDlg.getProjectDir(), newProjectDlg.getOutputDir());
        }
      }
      catch (DataModel.MissingRootClassException e2)
      {
        // A missing root element is reported as a short error message, while generator and
        // directory failures show the exception itself.
        BxModelManager.popupError("root element not found");
      }
      catch (Generator.GeneratorException e2)
      {
        BxModelManager.popupException(e2);
      }
      catch (InvalidDirectoryException e2)
      {
        BxModelManager.popupException(e2);
      }
    }
  }

  static class NewPackageAction extends AbstractAction
  {
    private final FileActions fileActions;

    NewPackageAction(FileActions actions)
    {
      super("New Package...");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      // A null result from a cancelled dialog or an empty name adds nothing; any other text goes
      // to the package tree as typed.
      String v = JOptionPane.showInputDialog(BxHomeContext.getInstance().getParentComponent(), "Please type in a package name:\n", "New Package", JOptionPane.PLAIN_MESSAGE);
      if (v != null && v.length() > 0)
      {
        BxHomeContext.getInstance().getPackageTree().addPackageNode(v);
      }
    }
  }

  static class NewClassAction extends AbstractAction
  {
    AddClassDialog acDlg;
    private final FileActions fileActions;

    NewClassAction(FileActions actions)
    {
      super("New Class...");
      this.fileActions = actions;
      acDlg = null;
    }

    /**
     * Creates the dialog on the first call; actionPerformed calls this for that side effect and
     * then uses acDlg directly.
     */
    public AddClassDialog getAddClassDialog()
    {
      if (acDlg == null)
      {
        acDlg = new AddClassDialog("Add New Class", true);
      }
      return acDlg;
    }

    public void actionPerformed(ActionEvent e)
    {
      getAddClassDialog();
      PackageTree pt = BxHomeContext.getInstance().getPackageTree();
      if (pt == null)
      {
        return;
      }
      PackageTree.PackageNode pn = pt.getTargetPackageNode();
      // The dialog starts on the tree's target package, but the package chosen in the dialog is
      // read back and used for the new class.
      acDlg.setPackageNode(pn);
      if (acDlg.popup() != JOptionPane.OK_OPTION)
      {
        return;
      }
      pn = acDlg.getPackageNode();
      String className = acDlg.getClassName();
      String tagName = acDlg.getTagName();
      // isEmpty selects between the EMPTY and PCDATA kinds of class node.
      if (acDlg.isEmpty())
      {
        pt.addClassFileNodeForEMPTY(pn, className, tagName);
      }
      else
      {
        pt.addClassFileNodeForPCDATA(pn, className, tagName);
      }
    }
  }

  static class NewInterfaceAction extends AbstractAction
  {
    AddInterfaceDialog aiDlg;
    private final FileActions fileActions;

    NewInterfaceAction(FileActions actions)
    {
      super("New Interface...");
      this.fileActions = actions;
      aiDlg = null;
    }

    public void actionPerformed(ActionEvent e)
    {
      if (aiDlg == null)
      {
        aiDlg = new AddInterfaceDialog("Add New Interface", true);
      }
      PackageTree pt = BxHomeContext.getInstance().getPackageTree();
      PackageTree.PackageNode pn = pt.getTargetPackageNode();
      // The dialog opens on the tree's target package; the package it returns afterwards receives
      // the new interface.
      aiDlg.setPackageNode(pn);
      if (aiDlg.popup() != JOptionPane.OK_OPTION)
      {
        return;
      }
      String interfaceName = aiDlg.getInterfaceName();
      pn = aiDlg.getPackageNode();
      pt.addInterfaceFileNode(pn, interfaceName);
    }
  }

  static class OpenAction extends AbstractAction
  {
    private OpenDialog openDlg;
    private final FileActions fileActions;

    OpenAction(FileActions actions)
    {
      super("Open...");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      Component parent = BxHomeContext.getInstance().getParentComponent();

      // Create the OpenDialog once and reuse it
      if (openDlg == null)
      {
        // Built once with no owner and reused on later opens.
        openDlg = new OpenDialog(null, true);
      }


      // Save pending source changes; stop if cancelled
      CodeTabbedPane ctp = fileActions.getCodeTabbedPane();
      // Pending source edits are offered for saving before the open dialog appears, and Cancel
      // stops here.
      if (ctp != null && ctp.saveChanges(true) == JOptionPane.CANCEL_OPTION)
      {
        return;
      }

      if (openDlg.popup() != JOptionPane.OK_OPTION)
      {
        return;
      }
      File file = openDlg.getSelectedFile();
      if (file == null)
      {
        return;
      }

      try
      {
        // The file kind picks the loader: only a BXP file replaces the project, so only it prompts
        // to save the current one; BOM and DTD files open without that prompt, and a DTD also
        // takes the dialog's clear option and root element.
        if (Generator.isBxpFile(file))
        {
          // Prompt to save the project: IF (CANCEL-OPTION) THEN return
          if (fileActions.askToSaveProject() == JOptionPane.CANCEL_OPTION)
          {
            return;
          }

          BxModelManager.getInstance().openBxp(file, parent);
        }
        else if (Generator.isBomFile(file))
        {
          BxModelManager.getInstance().openBom(file);
        }
        else if (Generator.isDtdFile(file))
        {
          BxModelManager.getInstance().openDtd(file, openDlg.clearDx(), openDlg.getRootElement());
        }
        else
        {
          String msg = "Unknown file \"" + file.getAbsolutePath() + "\"";
          BxModelManager.popupInfo(msg, parent);
        }
      }
      catch (DataModel.MissingRootClassException e2)
      {
        BxModelManager.popupError("root element not found", parent);
      }
      catch (Exception e2)
      {
        BxModelManager.popupException(e2);
      }
    }
  }

  static class CloseAction extends AbstractAction
  {
    private final FileActions fileActions;

    CloseAction(FileActions actions)
    {
      super("Close");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Asks before saving; a null result means no editor or Cancel, and then no tab is closed.
      SourceFileEditor ed = fileActions.saveSelectedFile(true);
      if (ed != null)
      {
        CodeTabbedPane ctp = fileActions.getCodeTabbedPane();
        int i = ctp.getSourceFileIndex(ed.getFileName());
        ctp.removeTabAt(i);
      }
    }
  }

  static class SaveProjectAction extends AbstractAction
  {
    private final FileActions fileActions;

    SaveProjectAction(FileActions actions)
    {
      super("Save Project");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      File f = BxModelManager.getInstance().getRealBxpFile();
      if (f == null)
      // No project file yet - invoke SaveAs dialog
      {
        fileActions.saveAsProject();
      }
      // Save the project to its current location
      else
      {
        // saveProject already shows any write error, so its boolean result is not needed here.
        fileActions.saveProject(f);
      }
    }
  }

  static class SaveProjectAsAction extends AbstractAction
  {
    private final FileActions fileActions;

    SaveProjectAsAction(FileActions actions)
    {
      super("Save Project As...");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Save the project to its new location
      fileActions.saveAsProject();

    }
  }

  static class SaveAction extends AbstractAction
  {
    private final FileActions fileActions;

    SaveAction(FileActions actions)
    {
      super("Save");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Saves without a prompt; saveFile still skips an unchanged or no-save editor.
      fileActions.saveSelectedFile(false);
    }
  }

  static class SaveAsAction extends AbstractAction
  {
    private final FileActions fileActions;

    SaveAsAction(FileActions actions)
    {
      super("Save As...");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Prompts for a target even when the editor has no changes.
      fileActions.saveAsJavaSourceFile();
    }
  }

  static class ExitAction extends AbstractAction
  {
    private final FileActions fileActions;

    ExitAction(FileActions actions)
    {
      super("Exit");
      this.fileActions = actions;
    }

    public void actionPerformed(ActionEvent e)
    {
      // Save pending source changes; stop if cancelled
      CodeTabbedPane ctp = fileActions.getCodeTabbedPane();
      if (ctp != null && ctp.saveChanges(true) == JOptionPane.CANCEL_OPTION)
      {
        return;
      }

      // Skip further source file saves
      if (ctp != null)
      {
        ctp.setNoSave(true);
      }

      // Prompt to save the project
      if (fileActions.askToSaveProject() == JOptionPane.CANCEL_OPTION)
      {
        if (ctp != null)
        {
          ctp.setNoSave(false); // not exiting: the sources save again
        }
        return;
      }
      BxModelManager.getInstance().setChanged(false); // answered here: closing the window asks no more

      // Close the main window
      Component parent = BxHomeContext.getInstance().getParentComponent();
      // Only a Window parent is closed this way; for any other parent the action ends after the
      // prompts.
      if (parent instanceof Window)
      {
        Window win = (Window) parent;
        // The closing and closed events go straight to the window, so the window's own listeners
        // decide how the application shuts down.
        win.dispatchEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSING));
        win.dispatchEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSED));
      }
    }
  }

  /**
   * Swaps the SMALL_ICON of all eleven actions between the 16 and 24 icon sets; putValue fires a
   * property change, so components bound to these actions update.
   */
  public void switchIcon(boolean size16)
  {
    newProject.putValue(Action.SMALL_ICON, size16 ? IconSource.newIcon16 : IconSource.newIcon24);
    newPackage.putValue(Action.SMALL_ICON, size16 ? IconSource.newPackageIcon16 : IconSource.newPackageIcon24);
    newClass.putValue(Action.SMALL_ICON, size16 ? IconSource.newClassIcon16 : IconSource.newClassIcon24);
    newInterface.putValue(Action.SMALL_ICON, size16 ? IconSource.newInterfaceIcon16 : IconSource.newInterfaceIcon24);
    open.putValue(Action.SMALL_ICON, size16 ? IconSource.openIcon16 : IconSource.openIcon24);
    close.putValue(Action.SMALL_ICON, size16 ? IconSource.closeIcon16 : IconSource.closeIcon24);
    saveProject.putValue(Action.SMALL_ICON, size16 ? IconSource.saveProjectIcon16 : IconSource.saveProjectIcon24);
    saveProjectAs.putValue(Action.SMALL_ICON, size16 ? IconSource.saveProjectAsIcon16 : IconSource.saveProjectAsIcon24);
    save.putValue(Action.SMALL_ICON, size16 ? IconSource.saveIcon16 : IconSource.saveIcon24);
    saveAs.putValue(Action.SMALL_ICON, size16 ? IconSource.saveAsIcon16 : IconSource.saveAsIcon24);
    exit.putValue(Action.SMALL_ICON, size16 ? IconSource.exitIcon16 : IconSource.exitIcon24);
  }
}
