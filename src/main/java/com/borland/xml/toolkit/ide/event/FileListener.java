/*
 * Callbacks for the open, save and close stages of a file or a project, plus filePreOpened and
 * projectPreSaved, each given a FileEvent.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface FileListener extends EventListener {

  public void filePreOpened(FileEvent evt);

  public void fileOpened(FileEvent evt);

  public void fileSaved(FileEvent evt);

  public void fileClosed(FileEvent evt);

  public void projectOpened(FileEvent evt);

  public void projectPreSaved(FileEvent evt);

  public void projectSaved(FileEvent evt);

  public void projectClosed(FileEvent evt);
}
