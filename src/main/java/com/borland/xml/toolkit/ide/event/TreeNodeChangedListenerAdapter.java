/*
 * Implements every TreeNodeChangedListener callback as a no-op, so a subclass overrides only the
 * events it handles and can be registered without writing the other ten methods.
 */
package com.borland.xml.toolkit.ide.event;

public class TreeNodeChangedListenerAdapter implements TreeNodeChangedListener {
public void packageAdded(TreeNodeChangedEvent e) { }

public void packageDeleted(TreeNodeChangedEvent e) { }

public void packageRenamed(TreeNodeChangedEvent e) { }

public void classAdded(TreeNodeChangedEvent e) { }

public void classDeleted(TreeNodeChangedEvent e) { }

public void classRenamed(TreeNodeChangedEvent e) { }

public void childInserted(TreeNodeChangedEvent e) { }

public void childDeleted(TreeNodeChangedEvent e) { }

public void interfaceAdded(TreeNodeChangedEvent e) { }

public void interfaceDeleted(TreeNodeChangedEvent e) { }

public void interfaceRenamed(TreeNodeChangedEvent e) { }
}
