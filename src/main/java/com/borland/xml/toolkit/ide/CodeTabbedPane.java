/*
 * Shows generated Java sources as tabs, each tab a JScrollPane whose view is a SourceFileEditor
 * identified by the full file name it reports. The openSourceFile variants take that name and text
 * from a Generator class or interface, a MetaClass or a ClientGen. An already open file is brought
 * to the front instead of getting a duplicate tab, and FileListenerSupport is notified only when a
 * new tab is created. saveChanges gathers modified editors, optionally asks the user, and
 * announces each file as saved to the listeners.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.service.client.ClientGen;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.MetaClass;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class CodeTabbedPane extends JTabbedPane
{
  // constructor

  public CodeTabbedPane()
  {
    super();
  }

  public CodeTabbedPane(int tabPlacement)
  {
    this();
    setTabPlacement(tabPlacement);
  }

  // add source file

  public SourceFileEditor addSourceFile(String fileName, Icon icon, String text)
  {
    // The editor sits in a scroll pane whose viewport border is the editor's status border; the
    // tab title comes from DataModel.getFileName, while the full name stays with the editor for
    // lookups.
    SourceFileEditor ed = new SourceFileEditor(fileName, text);
    JScrollPane sp = new JScrollPane(ed);
    sp.setViewportBorder(ed.getStatusBorder());
    addTab(DataModel.getFileName(fileName), icon, sp);

    // The new tab becomes the selected one.
    if (!sp.equals(getSelectedComponent()))
      setSelectedComponent(sp);

    return ed;
  }

  public SourceFileEditor openSourceFile(Generator gen, _Class cls, Icon icon)
  {
    try
    {
      // Returns null both when there is no generator and when generation fails; the exception is
      // only printed, so callers cannot tell the two cases apart.
      if (gen == null) return null;
      return openSourceFile(gen.generateMetaClass(cls), icon);
    }
    catch(Generator.GeneratorException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public SourceFileEditor openSourceFile(Generator gen, _Interface _interface, Icon icon)
  {
    try
    {
      if (gen == null) return null;
      return openSourceFile(gen.generateMetaClass(_interface), icon);
    }
    catch(Generator.GeneratorException e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public SourceFileEditor openSourceFile(MetaClass mc, Icon icon)
  {
    if (mc == null) return null;
    // When the file is already open, its existing tab is selected and returned as is: its text is
    // not replaced by mc.toString() and no open event is fired.
    if (!bringSourceFileToFront(mc.getFileName()))
    {
      SourceFileEditor ed = addSourceFile(mc.getFileName(), icon, mc.toString());

      // fire file listener

      FileListenerSupport ls = FileListenerSupport.getInstance();
      if (ls != null)
        ls.fireFileOpened(mc.getFile(), this);

      return ed;
    }
    return getEditor(mc.getFileName());
  }

  public SourceFileEditor openSourceFile(ClientGen cg, Icon icon)
  {
    if (cg == null) return null;

    // The lookup key is the path DataModel.getFilePath builds from the package and output class
    // name; the same string names the File passed to listeners.
    String filePath = DataModel.getFilePath(cg.getPackageName(), cg.getOutputClassName());
    if (!bringSourceFileToFront(filePath))
    {
      SourceFileEditor ed = addSourceFile(filePath, icon, cg.toString());

      // fire file listener

      FileListenerSupport ls = FileListenerSupport.getInstance();
      if (ls != null)
        ls.fireFileOpened(new File(filePath), this);

      return ed;
    }
    return getEditor(filePath);
  }

  public SourceFileEditor getSelectedEditor()
  {
    JScrollPane sp = (JScrollPane) getSelectedComponent();
    // Null when there are no tabs.
    return (sp == null)? null: (SourceFileEditor) sp.getViewport().getView();
  }

  public SourceFileEditor getEditor(String fileName)
  {
    int i = getSourceFileIndex(fileName);
    if (i >= 0)
    {
      JScrollPane sp = (JScrollPane) getComponentAt(i);
      return (SourceFileEditor) sp.getViewport().getView();
    }
    return null;
  }

  /**
   * Linear scan comparing full names with equals, returning the first matching tab or -1. Every
   * tab must hold a JScrollPane wrapping a SourceFileEditor, or the casts here and in the other
   * loops throw ClassCastException.
   */
  public int getSourceFileIndex(String fileName)
  {
    int nTabs = getTabCount();
    for (int i = 0; i < nTabs; i++)
    {
      JScrollPane sp = (JScrollPane) getComponentAt(i);
      SourceFileEditor ed = (SourceFileEditor) sp.getViewport().getView();
      if (ed.getFileName().equals(fileName))
        return i;
    }
    return -1;
  }

  public boolean isSourceFileOpened(String fileName)
  {
    return (getSourceFileIndex(fileName) != -1);
  }

  public boolean bringSourceFileToFront(String fileName)
  {
    int i = getSourceFileIndex(fileName);
    if (i >= 0)
    {
      setSelectedIndex(i);
      return true;
    }
    return false;
  }

  // save and cleanup

  public void setNoSave(boolean noSave)
  {
    // Applies only to tabs open now; tabs added later keep their own setting.
    int nTabs = getTabCount();
    for (int i = 0; i < nTabs; i++)
    {
      JScrollPane sp = (JScrollPane) getComponentAt(i);
      ((SourceFileEditor) sp.getViewport().getView()).setNoSave(noSave);
    }
  }

  /**
   * Returns NO_OPTION when no editor is both changed and saveable, and YES_OPTION when something
   * needs saving and askBeforeSave is false. Otherwise it returns the user's YES, NO, CANCEL or
   * CLOSED choice. Nothing is written here: on YES each listed file is passed to fireFileSaved,
   * and this method does not clear the editors' changed flags.
   */
  public int saveChanges(boolean askBeforeSave)
  {
    ArrayList list = new ArrayList();
    int nTabs = getTabCount();
    for (int i = 0; i < nTabs; i++)
    {
      JScrollPane sp = (JScrollPane) getComponentAt(i);
      SourceFileEditor ed = (SourceFileEditor) sp.getViewport().getView();
      if (!ed.isNoSave() && ed.isChanged())
      {
        list.add(ed);
      }
    }

    if (list.isEmpty())
    {
      return JOptionPane.NO_OPTION;
    }

    int state = JOptionPane.YES_OPTION;
    if (askBeforeSave)
    {
      // build the message

      StringBuffer sb = new StringBuffer();

      Iterator it = list.iterator();
      while (it.hasNext())
      {
        SourceFileEditor ed = (SourceFileEditor) it.next();

        if (sb.length() > 0)
          sb.append("\n");

        // The prompt lists bare names, one per line, e.g. "Foo.java" without its directory.
        sb.append(new File(ed.getFileName()).getName());
      }

      String message = "Do you want to save changes to the following file(s)?\n\n" + sb.toString();
      Component parent = BxHomeContext.getInstance().getParentComponent();
      state = JOptionPane.showConfirmDialog(parent, message, "Save Changes", JOptionPane.YES_NO_CANCEL_OPTION);
    }

    if (state == JOptionPane.YES_OPTION)
    {
      Iterator it = list.iterator();
      while (it.hasNext())
      {
        SourceFileEditor ed = (SourceFileEditor) it.next();

        // fire file listener

        FileListenerSupport ls = FileListenerSupport.getInstance();
        if (ls != null)
          ls.fireFileSaved(new File(ed.getFileName()), this);
      }
    }

    return state;
  }
}
