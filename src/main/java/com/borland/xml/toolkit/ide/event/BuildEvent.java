/*
 * Event holding only a source, passed to BuildListener.generate to start a build.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventObject;

public class BuildEvent extends EventObject {
  public BuildEvent(Object source) {
    super(source);
  }
}
