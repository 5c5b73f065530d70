/*
 * Keeps a list of ClientGenListener objects and calls generate on each one when a ClientGen is
 * fired. A shared instance is made by setInstance and read by getInstance, which returns null
 * before the first setInstance.
 */
package com.borland.xml.toolkit.ide.event;

import com.borland.xml.service.client.ClientGen;

import javax.swing.event.EventListenerList;

public class ClientGenListenerSupport {
  private static ClientGenListenerSupport singleton;

  private Object source;
  private EventListenerList list = new EventListenerList();

  public ClientGenListenerSupport(Object source) {
    this.source = source;
  }

  /**
   * Each call builds a new, empty instance; listeners added to an earlier shared instance are not
   * carried over.
   */
  public static void setInstance(Object source) {
    singleton = new ClientGenListenerSupport(source);
  }

  public static ClientGenListenerSupport getInstance() {
    return singleton;
  }

  /**
   * EventListenerList keeps duplicates, so a listener added twice is called twice.
   */
  public void addClientGenListener(ClientGenListener listener) {
    list.add(clientGenListenerClass == null ?
        (clientGenListenerClass = loadClass("com.borland.xml.toolkit.ide.event.ClientGenListener")) : clientGenListenerClass,
        listener);
  }

  public void removeClientGenListener(ClientGenListener listener) {
    list.remove(clientGenListenerClass == null ?
        (clientGenListenerClass = loadClass("com.borland.xml.toolkit.ide.event.ClientGenListener")) : clientGenListenerClass,
        listener);
  }

  public void fireGenerate(ClientGen cg) {
    fireGenerate(new ClientGenEvent(source, cg));
  }

  /**
   * Uses the given source instead of the one fixed at construction.
   */
  public void fireGenerate(ClientGen cg, Object source) {
    fireGenerate(new ClientGenEvent(source, cg));
  }

  public void fireGenerate(ClientGenEvent evt) {
    Object[] listeners = list.getListenerList();
    // EventListenerList stores type and listener in alternating slots, so the walk steps by two
    // from the last pair and calls the most recently added listener first.
    for(int i = listeners.length - 2; i >= 0; i -= 2) {
      if(listeners[i] == (clientGenListenerClass == null ?
          (clientGenListenerClass = loadClass("com.borland.xml.toolkit.ide.event.ClientGenListener")) : clientGenListenerClass))
        ((ClientGenListener)listeners[i + 1]).generate(evt);
    }
  }

  static Class clientGenListenerClass;

  /**
   * Converts a missing class into NoClassDefFoundError; callers keep the result in
   * clientGenListenerClass.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
