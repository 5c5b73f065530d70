/*
 * Keeps a single, lazily created registry of ValueTypeListener objects and notifies each one with
 * a ValueTypeEvent built from a source and a tag and parent-tag pair. The three-argument
 * fireValueType builds the event and passes it to the event variant, which walks the listener list
 * from last added to first.
 */
package com.borland.xml.toolkit.ide.event;

import javax.swing.event.EventListenerList;

/** Implements support for firing ValueTypeListener events.
  */
public class ValueTypeListenerSupport {
    private static ValueTypeListenerSupport singleton;
    public static ValueTypeListenerSupport getInstance() {
        // Created on first request, so every caller shares one listener list without any setup
        // call.
        if(singleton == null)
            singleton = new ValueTypeListenerSupport();
        return singleton;
    }

    private EventListenerList list = new EventListenerList();

    public void addValueTypeListener(ValueTypeListener listener) {
        list.add(valueTypeListenerClass == null ? (valueTypeListenerClass = loadClass("com.borland.xml.toolkit.ide.event.ValueTypeListener")) : valueTypeListenerClass, listener);
    }

    public void removeValueTypeListener(ValueTypeListener listener) {
        list.remove(valueTypeListenerClass == null ? (valueTypeListenerClass = loadClass("com.borland.xml.toolkit.ide.event.ValueTypeListener")) : valueTypeListenerClass, listener);
    }

    public void fireValueType(Object source, String tagName, String parentTagName) {
        fireValueType(new ValueTypeEvent(source, tagName, parentTagName));
    }

    public void fireValueType(ValueTypeEvent evt) {
        Object[] listeners = list.getListenerList();
        // Process the listeners last to first, Notify those
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == (valueTypeListenerClass == null ? (valueTypeListenerClass = loadClass("com.borland.xml.toolkit.ide.event.ValueTypeListener")) : valueTypeListenerClass))
                ((ValueTypeListener)listeners[i+1]).valueTypes(evt);
        }
    }

    static Class valueTypeListenerClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
