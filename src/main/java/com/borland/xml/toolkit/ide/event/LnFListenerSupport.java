/*
 * Keeps a registry of LnFListener objects and notifies them through one shared instance set up by
 * setInstance. Each fire method builds or takes an LnFEvent and calls lookAndFeelChanged on every
 * registered listener, newest first.
 */
package com.borland.xml.toolkit.ide.event;

import javax.swing.event.EventListenerList;

public class LnFListenerSupport {
	private static LnFListenerSupport singleton = null;
	private Object source;
	private EventListenerList list = new EventListenerList();

public LnFListenerSupport(Object src) {
	source = src;
}

/**
 * Replaces the shared instance, so listeners registered on the previous one are no longer reached
 * through getInstance.
 */
public static void setInstance(Object src) {
	singleton = new LnFListenerSupport(src);
}

/**
 * Returns null until setInstance has been called.
 */
public static LnFListenerSupport getInstance() {
	return singleton;
}

public void addLnFListener(LnFListener listener) {
	list.add(lnFListenerClass == null ? (lnFListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.LnFListener")) : lnFListenerClass, listener);
}

public void removeLnFListener(LnFListener listener) {
	list.remove(lnFListenerClass == null ? (lnFListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.LnFListener")) : lnFListenerClass, listener);
}

/**
 * Uses the source given to the constructor as the event source.
 */
public void fireLookAndFeelChanged() {
	fireLookAndFeelChanged(new LnFEvent(source));
}

public void fireLookAndFeelChanged(Object src) {
	fireLookAndFeelChanged(new LnFEvent(src));
}

public void fireLookAndFeelChanged(LnFEvent evt) {
	Object[] listeners = list.getListenerList();
	// getListenerList holds class and listener in pairs, so the loop steps back by two: with three
	// listeners the length is 6 and i takes 4, 2, 0.
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (lnFListenerClass == null ? (lnFListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.LnFListener")) : lnFListenerClass))
			((LnFListener) listeners[i + 1]).lookAndFeelChanged(evt);
	}
}

// Listener type key, loaded lazily on first use
static Class lnFListenerClass;

/*package*/ static Class loadClass (String s) {
	try {
		return (Class.forName(s));
	}
	catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError (ex.getMessage());
	}
}
}
