/*
 * Sends file and project events to the registered FileListener objects. Each stage has three fire
 * methods: one builds a FileEvent with the source fixed at construction, one uses a caller-given
 * source, and one takes a ready event and walks the listener list calling that stage's callback. A
 * shared instance comes from setInstance and getInstance, the latter returning null until
 * setInstance has run.
 */
package com.borland.xml.toolkit.ide.event;

import java.io.File;

import javax.swing.event.EventListenerList;

public class FileListenerSupport {
  /**
   * Replaced by each setInstance call; listeners on the old instance are not moved over.
   */
  private static FileListenerSupport singleton;

  /**
   * Default event source for the fire methods that take only a File.
   */
  private Object source;
  /**
   * Holds class and listener in alternating slots; every add, remove and fire here uses the
   * FileListener class as the key.
   */
  private EventListenerList list = new EventListenerList();

  public FileListenerSupport(Object source) {
    this.source = source;
  }

  public static void setInstance(Object source) {
    singleton = new FileListenerSupport(source);
  }

  public static FileListenerSupport getInstance() {
    return singleton;
  }

  /**
   * EventListenerList keeps duplicates, so a listener added twice is told twice per event.
   */
  public void addFileListener(FileListener listener) {
    list.add(fileListenerClass == null ?
        (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass,
        listener);
  }

  /**
   * Removes one registration of the listener; a listener that was never added is ignored.
   */
  public void removeFileListener(FileListener listener) {
    list.remove(fileListenerClass == null ?
        (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass,
        listener);
  }

  /**
   * The File-only and File-plus-source overloads of each stage only wrap the file in a FileEvent;
   * the overload taking a FileEvent does the delivery.
   */
  public void fireFilePreOpened(File file) {
    fireFilePreOpened(new FileEvent(source, file));
  }

  public void fireFilePreOpened(File file, Object source) {
    fireFilePreOpened(new FileEvent(source, file));
  }

  public void fireFilePreOpened(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    // Walks pairs from the end, so listeners are told in reverse order of registration; the class
    // check skips entries stored under another type.
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).filePreOpened(evt);
    }
  }

  public void fireFileOpened(File file) {
    fireFileOpened(new FileEvent(source, file));
  }

  public void fireFileOpened(File file, Object source) {
    fireFileOpened(new FileEvent(source, file));
  }

  /**
   * Same reverse-order delivery as fireFilePreOpened, calling fileOpened.
   */
  public void fireFileOpened(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).fileOpened(evt);
    }
  }

  public void fireFileSaved(File file) {
    fireFileSaved(new FileEvent(source, file));
  }

  public void fireFileSaved(File file, Object source) {
    fireFileSaved(new FileEvent(source, file));
  }

  /**
   * Same delivery pattern, calling fileSaved.
   */
  public void fireFileSaved(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).fileSaved(evt);
    }
  }

  public void fireFileClosed(File file) {
    fireFileClosed(new FileEvent(source, file));
  }

  public void fireFileClosed(File file, Object source) {
    fireFileClosed(new FileEvent(source, file));
  }

  /**
   * Same delivery pattern, calling fileClosed.
   */
  public void fireFileClosed(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).fileClosed(evt);
    }
  }

  public void fireProjectOpened(File file) {
    fireProjectOpened(new FileEvent(source, file));
  }

  public void fireProjectOpened(File file, Object source) {
    fireProjectOpened(new FileEvent(source, file));
  }

  /**
   * Same delivery pattern, calling projectOpened.
   */
  public void fireProjectOpened(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).projectOpened(evt);
    }
  }

  public void fireProjectSaved(File file) {
    fireProjectSaved(new FileEvent(source, file));
  }

  public void fireProjectSaved(File file, Object source) {
    fireProjectSaved(new FileEvent(source, file));
  }

  /**
   * Same delivery pattern, calling projectSaved.
   */
  public void fireProjectSaved(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).projectSaved(evt);
    }
  }

  public void fireProjectPreSaved(File file) {
    fireProjectPreSaved(new FileEvent(source, file));
  }

  public void fireProjectPreSaved(File file, Object source) {
    fireProjectPreSaved(new FileEvent(source, file));
  }

  /**
   * Same delivery pattern, calling projectPreSaved.
   */
  public void fireProjectPreSaved(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).projectPreSaved(evt);
    }
  }

  public void fireProjectClosed(File file) {
    fireProjectClosed(new FileEvent(source, file));
  }

  public void fireProjectClosed(File file, Object source) {
    fireProjectClosed(new FileEvent(source, file));
  }

  /**
   * Same delivery pattern, calling projectClosed.
   */
  public void fireProjectClosed(FileEvent evt) {
    Object[] listeners = list.getListenerList();
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (fileListenerClass == null ?
          (fileListenerClass = loadClass("com.borland.xml.toolkit.ide.event.FileListener")) : fileListenerClass))
        ((FileListener)listeners[i + 1]).projectClosed(evt);
    }
  }

  /**
   * FileListener class object used as the list key, loaded on first use and shared by all methods.
   */
  static Class fileListenerClass;

  /**
   * A missing class becomes NoClassDefFoundError, an Error that the add, remove and fire methods
   * do not catch.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
