/*
 * Event for ClientGenListener carrying the ClientGen to generate from, along with its source.
 */
package com.borland.xml.toolkit.ide.event;

import com.borland.xml.service.client.ClientGen;

import java.util.EventObject;

public class ClientGenEvent extends EventObject {
  private ClientGen cg;

  public ClientGenEvent(Object source, ClientGen cg) {
    super(source);
    this.cg = cg;
  }

  public ClientGen getClientGen() {
    return cg;
  }
}
