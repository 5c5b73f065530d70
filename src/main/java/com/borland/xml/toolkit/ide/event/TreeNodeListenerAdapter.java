/*
 * No-op TreeNodeListener; subclasses override only the click or selection callbacks they need.
 */
package com.borland.xml.toolkit.ide.event;

public class TreeNodeListenerAdapter implements TreeNodeListener {
public void singleClicked(TreeNodeEvent evt) { }

public void doubleClicked(TreeNodeEvent evt) { }

public void nodeSelected(TreeNodeEvent evt) { }
}
