/*
 * Callbacks for additions, deletions and renames of packages, classes and interfaces, and for
 * insertion and deletion of children; TreeNodeChangedListenerSupport calls one per fired event.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface TreeNodeChangedListener extends EventListener {
	void packageAdded(TreeNodeChangedEvent e);
	void packageDeleted(TreeNodeChangedEvent e);
	void packageRenamed(TreeNodeChangedEvent e);
	void classAdded(TreeNodeChangedEvent e);
	void classDeleted(TreeNodeChangedEvent e);
	void classRenamed(TreeNodeChangedEvent e);
	void childInserted(TreeNodeChangedEvent e);
	void childDeleted(TreeNodeChangedEvent e);
	void interfaceAdded(TreeNodeChangedEvent e);
	void interfaceDeleted(TreeNodeChangedEvent e);
	void interfaceRenamed(TreeNodeChangedEvent e);
}
