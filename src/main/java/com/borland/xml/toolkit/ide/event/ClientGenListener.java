/*
 * Callback that receives ClientGenEvent notices from ClientGenListenerSupport.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface ClientGenListener extends EventListener {
  public void generate(ClientGenEvent evt);
}
