/*
 * Empty implementations of all five UpdateActionListener callbacks, so a subclass overrides only
 * the action groups it updates.
 */
package com.borland.xml.toolkit.ide.event;

public class UpdateActionListenerAdapter implements UpdateActionListener {
public void fileActions(UpdateActionEvent evt) { }

public void editActions(UpdateActionEvent evt) { }

public void projectActions(UpdateActionEvent evt) { }

public void toolsActions(UpdateActionEvent evt) { }

public void helpActions(UpdateActionEvent evt) { }
}
