/*
 * Registers TreeNodeListener objects on one shared instance and fires single-click, double-click
 * and selection notifications to them. Each notification has three overloads: path only uses the
 * source stored at construction, path plus object uses that object as source, and the event
 * overload walks the listeners newest first calling the matching method.
 */
package com.borland.xml.toolkit.ide.event;

import javax.swing.event.EventListenerList;
import javax.swing.tree.TreePath;

public class TreeNodeListenerSupport {
	private static TreeNodeListenerSupport singleton = null;
	private Object source;
	private EventListenerList list = new EventListenerList();

public TreeNodeListenerSupport(Object src) {
	source = src;
}

/**
 * Must run before getInstance is used; until then getInstance returns null, and calling it again
 * discards listeners registered on the old instance.
 */
public static void setInstance(Object src) {
	singleton = new TreeNodeListenerSupport(src);
}

public static TreeNodeListenerSupport getInstance() {
	return singleton;
}

/**
 * The TreeNodeListener class is the key under which listeners are stored and later matched when
 * firing.
 */
public void addTreeNodeListener(TreeNodeListener listener) {
	list.add(treeNodeListenerClass == null ? (treeNodeListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeListener")) : treeNodeListenerClass, listener);
}

public void removeTreeNodeListener(TreeNodeListener listener) {
	list.remove(treeNodeListenerClass == null ? (treeNodeListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeListener")) : treeNodeListenerClass, listener);
}

public void fireTreeNodeSingleClicked(TreePath path) {
	fireTreeNodeSingleClicked(new TreeNodeEvent(source, path));
}

/**
 * The given object replaces the stored source for this event only.
 */
public void fireTreeNodeSingleClicked(TreePath path, Object obj) {
	fireTreeNodeSingleClicked(new TreeNodeEvent(obj, path));
}

public void fireTreeNodeSingleClicked(TreeNodeEvent evt) {
	Object[] listeners = list.getListenerList();
	// Steps back through class and listener pairs; for one listener the array length is 2, so i is
	// 0 once.
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeListenerClass == null ? (treeNodeListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeListener")) : treeNodeListenerClass))
			((TreeNodeListener) listeners[i + 1]).singleClicked(evt);
	}
}

public void fireTreeNodeDoubleClicked(TreePath path) {
	fireTreeNodeDoubleClicked(new TreeNodeEvent(source, path));
}

public void fireTreeNodeDoubleClicked(TreePath path, Object obj) {
	fireTreeNodeDoubleClicked(new TreeNodeEvent(obj, path));
}

public void fireTreeNodeDoubleClicked(TreeNodeEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeListenerClass == null ? (treeNodeListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeListener")) : treeNodeListenerClass))
			((TreeNodeListener) listeners[i + 1]).doubleClicked(evt);
	}
}

public void fireTreeNodeSelected(TreePath path) {
	fireTreeNodeSelected(new TreeNodeEvent(source, path));
}

public void fireTreeNodeSelected(TreePath path, Object obj) {
	fireTreeNodeSelected(new TreeNodeEvent(obj, path));
}

public void fireTreeNodeSelected(TreeNodeEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeListenerClass == null ? (treeNodeListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeListener")) : treeNodeListenerClass))
			((TreeNodeListener) listeners[i + 1]).nodeSelected(evt);
	}
}

// Listener type key, loaded lazily on first use
static Class treeNodeListenerClass;

/*package*/ static Class loadClass (String s) {
	try {
		// A ClassNotFoundException becomes NoClassDefFoundError, keeping the checked exception out
		// of every add, remove and fire method.
		return (Class.forName(s));
	}
	catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError (ex.getMessage());
	}
}
}
