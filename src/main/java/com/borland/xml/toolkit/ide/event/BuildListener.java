/*
 * Callback for build requests; UIModel supplies one that writes generated code.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface BuildListener extends EventListener {
  public void generate(BuildEvent evt);
}
