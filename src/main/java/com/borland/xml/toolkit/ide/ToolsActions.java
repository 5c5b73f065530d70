/*
 * The Tools menu actions: the look-and-feel switch shared by the Look and Feel items and the
 * Import Database Schema command.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.toolkit.ide.event.LnFListenerSupport;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
Repository of shared Tools Actions.
*/

public class ToolsActions
{
  private static ToolsActions singleton;

  public final LookAndFeelAction lookAndFeel = new LookAndFeelAction();
  public final ImportDbAction importDb = new ImportDbAction();

  protected ToolsActions()
  {
  }

  public static ToolsActions getInstance()
  {
    if (singleton == null)
    {
      singleton = new ToolsActions();
    }
    return singleton;
  }

  /**
  Shared by all look-and-feel menu items: each item carries its
  UIManager.LookAndFeelInfo as client property "browserframe.l&f".
  */
  static class LookAndFeelAction extends AbstractAction
  {
    LookAndFeelAction()
    {
      super("Look and Feel");
    }
    public void actionPerformed(ActionEvent e)
    {
      if (!(e.getSource() instanceof JComponent))
      {
        return;
      }
      Object info = ((JComponent) e.getSource()).getClientProperty("browserframe.l&f");
      if (!(info instanceof UIManager.LookAndFeelInfo))
      {
        return;
      }
      try
      {
        UIManager.setLookAndFeel(((UIManager.LookAndFeelInfo) info).getClassName());
      }
      catch (Exception ex)
      {
        BxModelManager.popupException(ex);
        return;
      }
      // the frame and every dialog made so far
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
      {
        SwingUtilities.updateComponentTreeUI(windows[i]);
      }
      LnFListenerSupport ls = LnFListenerSupport.getInstance();
      if (ls != null)
      {
        ls.fireLookAndFeelChanged();
      }
    }
  }

  /**
  Opens the Import Database Schema wizard of the current model.
  */
  static class ImportDbAction extends AbstractAction
  {
    ImportDbAction()
    {
      super("Import Database Schema...");
    }
    public void actionPerformed(ActionEvent e)
    {
      BxModel bxModel = BxModelManager.getBxModel();
      Component dialog = (bxModel == null) ? null : bxModel.getImportSchemaDialog();
      if (dialog == null)
      {
        BxModelManager.popupInfo("The database import is not available");
        return;
      }
      dialog.setVisible(true);
    }
  }

  public void switchIcon(boolean size16)
  {
    lookAndFeel.putValue(Action.SMALL_ICON, size16 ? IconSource.lookAndFeelIcon16 : IconSource.lookAndFeelIcon24);
  }
}
