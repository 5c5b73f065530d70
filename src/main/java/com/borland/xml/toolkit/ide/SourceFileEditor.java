/*
 * Editor for one generated Java source file in a Code tab. It knows the file's name (relative to
 * the output directory, or absolute after Save As), marks itself changed on every edit and writes
 * its text back with writeFile. Its status border shows a strip beside the text while there are
 * unsaved changes. When CodeTabbedPane.saveChanges announces this editor's file as saved, the
 * editor writes itself to the output directory.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.ide.event.FileEvent;
import com.borland.xml.toolkit.ide.event.FileListener;
import com.borland.xml.toolkit.ide.event.FileListenerAdapter;
import com.borland.xml.toolkit.ide.event.FileListenerSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SourceFileEditor extends JTextArea
{
  private String fileName;
  private boolean changed;
  private boolean noSave;
  private Border statusBorder = new StatusBorder();
  private FileListener saveListener;

  public SourceFileEditor(String fileName, String text)
  {
    super(text);
    this.fileName = fileName;
    setFont(new Font("Monospaced", Font.PLAIN, 12));
    setTabSize(4);
    setCaretPosition(0);
    // registered after the text is set, so only the user's edits count as changes
    getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { setChanged(true); }
      public void removeUpdate(DocumentEvent e) { setChanged(true); }
      public void changedUpdate(DocumentEvent e) { }
    });
  }

  /**
   * The name the editor was opened with, or the target of the last Save As.
   */
  public String getFileName()
  {
    return fileName;
  }

  /**
   * The file name without its directories, e.g. "Foo.java".
   */
  public String getShortFileName()
  {
    return new File(fileName).getName();
  }

  public boolean isChanged()
  {
    return changed;
  }

  public void setChanged(boolean changed)
  {
    this.changed = changed;
    Component sp = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
    if (sp != null)
      sp.repaint();
  }

  /**
   * A no-save editor is never offered for saving.
   */
  public boolean isNoSave()
  {
    return noSave;
  }

  public void setNoSave(boolean noSave)
  {
    this.noSave = noSave;
  }

  public Border getStatusBorder()
  {
    return statusBorder;
  }

  /**
   * Writes the text to target, or, when target is null, to the editor's file name resolved against
   * outputDir, creating missing directories. After a write to a target the editor takes the
   * target's name. A failure is shown to the user and gives false.
   */
  public boolean writeFile(File outputDir, File target)
  {
    File f = target;
    if (f == null)
    {
      f = new File(fileName);
      if (!f.isAbsolute() && outputDir != null)
        f = new File(outputDir, fileName);
    }
    try
    {
      File dir = f.getAbsoluteFile().getParentFile();
      if (dir != null && !dir.isDirectory() && !dir.mkdirs())
        throw new IOException("Cannot create the directory " + dir.getPath());
      Writer out = new FileWriter(f);
      try
      {
        write(out);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      BxModelManager.popupException(e);
      return false;
    }
    if (target != null)
      fileName = target.getPath();
    return true;
  }

  /**
   * Listens for the save announcements of the code tab pane while this editor is on screen.
   */
  public void addNotify()
  {
    super.addNotify();
    FileListenerSupport ls = FileListenerSupport.getInstance();
    if (ls != null && saveListener == null)
    {
      saveListener = new FileListenerAdapter()
      {
        public void fileSaved(FileEvent evt)
        {
          // only the announcement for this file, from the pane holding this editor
          if (changed && !noSave && evt.getSource() != null
              && evt.getSource() == SwingUtilities.getAncestorOfClass(CodeTabbedPane.class, SourceFileEditor.this)
              && new File(fileName).equals(evt.getFile()))
          {
            if (writeFile(BxModelManager.getInstance().getOutputDirectory(), null))
              setChanged(false);
          }
        }
      };
      ls.addFileListener(saveListener);
    }
  }

  public void removeNotify()
  {
    FileListenerSupport ls = FileListenerSupport.getInstance();
    if (ls != null && saveListener != null)
    {
      ls.removeFileListener(saveListener);
      saveListener = null;
    }
    super.removeNotify();
  }

  /**
   * A strip on the left of the viewport, coloured while the editor holds unsaved changes.
   */
  private class StatusBorder extends AbstractBorder
  {
    public Insets getBorderInsets(Component c)
    {
      return new Insets(0, 3, 0, 0);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
      if (changed && !noSave)
      {
        Color old = g.getColor();
        g.setColor(Color.orange);
        g.fillRect(x, y, 3, height);
        g.setColor(old);
      }
    }
  }
}
