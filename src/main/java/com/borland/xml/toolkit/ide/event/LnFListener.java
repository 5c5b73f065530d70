/*
 * Callback interface that LnFListenerSupport invokes with an LnFEvent on each fire.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface LnFListener extends EventListener {
	public void lookAndFeelChanged(LnFEvent evt);	
}
