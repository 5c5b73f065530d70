/*
 * Holds at most one build listener and hands each fired build event to it; with no listener set,
 * firing does nothing and the event is dropped.
 */
package com.borland.xml.toolkit.ide.event;

public class BuildListenerSupport {
  private BuildListener listener;

  public BuildListenerSupport(BuildListener listener) {
    this.listener = listener;
  }

  public void setBuildListener(BuildListener listener) {
    this.listener = listener;
  }

  public void fireBuild(Object source) {
    fireBuild(new BuildEvent(source));
  }

  public void fireBuild(BuildEvent evt) {
    if(listener != null) listener.generate(evt);
  }
}
