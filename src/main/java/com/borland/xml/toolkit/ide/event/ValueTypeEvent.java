/*
 * Event that carries an element's tag name and its parent's tag name next to the EventObject
 * source; both strings are kept as given, null included, and never change.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventObject;

/** This defines the ValueTypes event object.
  */

public class ValueTypeEvent extends EventObject {
    private String tagName;
    private String parentTagName;

    public ValueTypeEvent(Object source, String tagName, String parentTagName) {
        super(source);
        this.tagName = tagName;
        this.parentTagName = parentTagName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getParentTagName() {
        return parentTagName;
    }
}
