package com.borland.xml.toolkit.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
Repository of shared Help Actions.
*/

public class HelpActions
{
  /**
   * Created on the first getInstance call and returned by every later call.
   */
  private static HelpActions singleton;

  public final ContentsAction contents = new ContentsAction(this);
  public final IndexAction index = new IndexAction(this);
  public final SearchAction search = new SearchAction(this);
  public final AboutAction about = new AboutAction(this);

  /**
   * Protected, so instances come from getInstance or from a subclass.
   */
  protected HelpActions()
  {
  }

  public static HelpActions getInstance()
  {
    if (singleton == null)
    {
      singleton = new HelpActions();
    }
    return singleton;
  }

  static class ContentsAction extends AbstractAction
  {
    private final HelpActions helpActions;
    ContentsAction(HelpActions actions)
    {
      super("Contents...");
      this.helpActions = actions;
    }
    public void actionPerformed(ActionEvent e)
    {
    }
  }

  static class IndexAction extends AbstractAction
  {
    private final HelpActions helpActions;
    IndexAction(HelpActions actions)
    {
      super("Index...");
      this.helpActions = actions;
    }
    public void actionPerformed(ActionEvent e)
    {
    }
  }

  static class SearchAction extends AbstractAction
  {
    private final HelpActions helpActions;
    SearchAction(HelpActions actions)
    {
      super("Search...");
      this.helpActions = actions;
    }
    public void actionPerformed(ActionEvent e)
    {
    }
  }

  static class AboutAction extends AbstractAction
  {
    private final HelpActions helpActions;
    AboutAction(HelpActions actions)
    {
      super("About...");
      this.helpActions = actions;
    }
    public void actionPerformed(ActionEvent e)
    {
      String msg =
          "BorlandXML v1.0\n"
          + "Copyright (c) 2000-2001 Example Vendor Ltd.";
      // Uses the manager's info popup, so it looks like the other informational messages.
      BxModelManager.popupInfo(msg);
    }
  }

  /**
   * Swaps the SMALL_ICON of all four actions between the 16 and 24 icon sets; putValue fires a
   * property change, so bound buttons and menu items update.
   */
  public void switchIcon(boolean size16)
  {
    contents.putValue(Action.SMALL_ICON, size16 ? IconSource.helpIcon16 : IconSource.helpIcon24);
    index.putValue(Action.SMALL_ICON, size16 ? IconSource.indexIcon16 : IconSource.indexIcon24);
    search.putValue(Action.SMALL_ICON, size16 ? IconSource.searchIcon16 : IconSource.searchIcon24);
    about.putValue(Action.SMALL_ICON, size16 ? IconSource.aboutIcon16 : IconSource.aboutIcon24);
  }
}
