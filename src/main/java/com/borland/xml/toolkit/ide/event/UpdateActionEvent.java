/*
 * Event carrying only its source, delivered to UpdateActionListener callbacks.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventObject;

public class UpdateActionEvent extends EventObject {
public UpdateActionEvent(Object source) {
	super(source);
}
}
