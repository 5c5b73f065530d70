/*
 * Event naming the file that was opened, saved or closed, or the project file concerned, delivered
 * to FileListener callbacks. The source is whoever fired it, for example the BxModelManager.
 */
package com.borland.xml.toolkit.ide.event;

import java.io.File;
import java.util.EventObject;

public class FileEvent extends EventObject {
  private File file;

  public FileEvent(Object source, File file) {
    super(source);
    this.file = file;
  }

  public File getFile() {
    return file;
  }
}
