/*
 * Registers TreeNodeChangedListener objects and broadcasts node changes to them through a shared
 * instance from getInstance. Each change has a pair of methods: one builds a TreeNodeChangedEvent
 * whose source is the affected node and whose path is the path passed in, and one walks the
 * listener list and calls the matching callback with that same event object. Because every
 * listener receives the same event, lists obtained from it are shared among them. The listener
 * type key is loaded once and cached in a static field.
 */
package com.borland.xml.toolkit.ide.event;

import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.ide.PackageTree;

import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.tree.TreePath;

public class TreeNodeChangedListenerSupport {

	private static TreeNodeChangedListenerSupport singleton = null;
	private Object source;
	private EventListenerList list = new EventListenerList();

/**
 * Replaces the shared instance with a fresh, empty one; listeners added to the previous instance
 * stop receiving events fired through getInstance.
 */
public static void setInstance() {
	singleton = new TreeNodeChangedListenerSupport();
}

/**
 * Creates the instance on first use, so unlike the look-and-feel and tree-node supports this never
 * returns null.
 */
public static TreeNodeChangedListenerSupport getInstance() {
	if (singleton == null)
		singleton = new TreeNodeChangedListenerSupport();
	return singleton;
}

/**
 * Listeners are keyed by the TreeNodeChangedListener class; the same key is used on removal and
 * firing, so entries match by identity.
 */
public void addTreeNodeChangedListener(TreeNodeChangedListener listener) {
	list.add(treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass, listener);
}

public void removeTreeNodeChangedListener(TreeNodeChangedListener listener) {
	list.remove(treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass, listener);
}

/**
 * The package node becomes the event source; no node lists are attached, so the event's list
 * getters return new empty lists.
 */
public void firePackageAdded(TreePath oldpath, PackageTree.PackageNode pn) {
	firePackageAdded(new TreeNodeChangedEvent(pn, oldpath));
}

public void firePackageAdded(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	// Pairs in getListenerList are class then listener, so stepping back by two from length minus
	// two visits each listener, newest first; with two listeners the array has length 4 and i
	// takes 2 then 0.
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		// Compared by identity against the cached Class object, so only entries added under that
		// key are called.
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).packageAdded(evt);
	}
}

/**
 * Both lists ride on the event: cfl as class-file nodes and cnl as class nodes, read back through
 * getClassFileNodeList and getClassNodeList.
 */
public void firePackageDeleted(TreePath oldPath, PackageTree.PackageNode pn, List cfl, List cnl) {
	firePackageDeleted(new TreeNodeChangedEvent(pn, oldPath, cfl, cnl));
}

public void firePackageDeleted(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).packageDeleted(evt);
	}
}

public void firePackageRenamed(TreePath oldpath, PackageTree.PackageNode pn) {
	firePackageRenamed(new TreeNodeChangedEvent(pn, oldpath));
}

public void firePackageRenamed(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).packageRenamed(evt);
	}
}

public void fireClassAdded(TreePath oldPath, PackageTree.ClassFileNode cfn) {
	fireClassAdded(new TreeNodeChangedEvent(cfn, oldPath));
}

public void fireClassAdded(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).classAdded(evt);
	}
}

/**
 * Only the class list is attached; the class-file list is left null and comes back as an empty
 * list from the event.
 */
public void fireClassDeleted(TreePath oldPath, PackageTree.ClassFileNode cfn, List cl) {
	fireClassDeleted(new TreeNodeChangedEvent(cfn, oldPath, null, cl));
}

public void fireClassDeleted(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).classDeleted(evt);
	}
}

/**
 * As with deletion, the class-file node is the source and cl travels as the class-node list.
 */
public void fireClassRenamed(TreePath oldpath, PackageTree.ClassFileNode cfn, List cl) {
	fireClassRenamed(new TreeNodeChangedEvent(cfn, oldpath, null, cl));
}

public void fireClassRenamed(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).classRenamed(evt);
	}
}

/**
 * The Child itself is the event source, with cl as the class-node list.
 */
public void fireChildInserted(TreePath oldPath, Child c, List cl) {
	fireChildInserted(new TreeNodeChangedEvent(c, oldPath, null, cl));
}

public void fireChildInserted(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).childInserted(evt);
	}
}

/**
 * Same shape as insertion: the Child is the source and cl the class-node list.
 */
public void fireChildDeleted(TreePath oldPath, Child c, List cl) {
	fireChildDeleted(new TreeNodeChangedEvent(c, oldPath, null, cl));
}

public void fireChildDeleted(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).childDeleted(evt);
	}
}

/**
 * Interface events carry neither list.
 */
public void fireInterfaceAdded(TreePath oldPath, PackageTree.InterfaceFileNode ifn) {
	fireInterfaceAdded(new TreeNodeChangedEvent(ifn, oldPath));
}

public void fireInterfaceAdded(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).interfaceAdded(evt);
	}
}

public void fireInterfaceDeleted(TreePath oldPath, PackageTree.InterfaceFileNode ifn) {
	fireInterfaceDeleted(new TreeNodeChangedEvent(ifn, oldPath));
}

public void fireInterfaceDeleted(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).interfaceDeleted(evt);
	}
}

/**
 * Renamed interfaces use oldPath as the event path; the node passed in is the source.
 */
public void fireInterfaceRenamed(TreePath oldPath, PackageTree.InterfaceFileNode ifn) {
	fireInterfaceRenamed(new TreeNodeChangedEvent(ifn, oldPath));
}

public void fireInterfaceRenamed(TreeNodeChangedEvent evt) {
	Object[] listeners = list.getListenerList();
	for(int i = listeners.length - 2; i >= 0; i -= 2){
		if(listeners[i] == (treeNodeChangedListenerClass == null ? (treeNodeChangedListenerClass = loadClass ("com.borland.xml.toolkit.ide.event.TreeNodeChangedListener")) : treeNodeChangedListenerClass))
			((TreeNodeChangedListener) listeners[i + 1]).interfaceRenamed(evt);
	}
}

// Listener type key, loaded lazily on first use
static Class treeNodeChangedListenerClass;

/*package*/ static Class loadClass (String s) {
	try {
		// A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked error, so
		// none of the add, remove or fire methods needs a throws clause.
		return (Class.forName(s));
	}
	catch (ClassNotFoundException ex) {
		throw new NoClassDefFoundError (ex.getMessage());
	}
}
}
