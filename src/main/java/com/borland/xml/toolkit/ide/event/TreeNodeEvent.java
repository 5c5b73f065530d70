/*
 * Event for a click on or the selection of a tree node, holding the path of that node; the source
 * is the tree it happened in.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventObject;

import javax.swing.tree.TreePath;

public class TreeNodeEvent extends EventObject {
	private TreePath path;

public TreeNodeEvent(Object source, TreePath path) {
	super(source);
	this.path = path;
}

/**
 * May be null, for example for a click that hit no node.
 */
public TreePath getPath() {
	return path;
}

/**
 * Returns the last element of the path, or null when no path was given.
 */
public Object getComponent() {
	return path == null ? null : path.getLastPathComponent();
}
}
