/*
 * Event carrying only its source, passed to look-and-feel listeners.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventObject;

public class LnFEvent extends EventObject {
	public LnFEvent(Object source) {
		super(source);
	}
}
