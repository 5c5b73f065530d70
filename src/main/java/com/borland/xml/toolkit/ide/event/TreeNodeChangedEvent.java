/*
 * Event describing a change to a tree node, holding the path it concerns plus optional lists of
 * class-file and class nodes.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.tree.TreePath;

public class TreeNodeChangedEvent extends EventObject {
	private TreePath path;
	private List classFileNodes;
	private List classNodes;

public TreeNodeChangedEvent(Object source, TreePath path) {
	super(source);
	this.path = path;
}

public TreeNodeChangedEvent(Object source, TreePath path, List classFileNodes, List classNodes) {
	this(source, path);
	this.classFileNodes = classFileNodes;
	this.classNodes = classNodes;
}

public TreePath getPath() {
	return path;
}

/**
 * Returns the last element of the path, or null when no path was given.
 */
public Object getComponent() {
	return path == null ? null : path.getLastPathComponent();
}

/**
 * Creates and stores an empty list when none was passed, so callers never get null and changes
 * made through the returned list stay with the event.
 */
public List getClassFileNodeList() {
	if (classFileNodes == null)
		classFileNodes = new ArrayList();
	return classFileNodes;
}

public List getClassNodeList() {
	if (classNodes == null)
		classNodes = new ArrayList();
	return classNodes;
}
}
