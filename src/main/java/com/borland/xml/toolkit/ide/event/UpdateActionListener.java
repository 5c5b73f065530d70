/*
 * One callback per action group (file, edit, project, tools, help), each given an
 * UpdateActionEvent whose only content is its source.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface UpdateActionListener extends EventListener {
	public void fileActions(UpdateActionEvent evt);
	public void editActions(UpdateActionEvent evt);
	public void projectActions(UpdateActionEvent evt);
	public void toolsActions(UpdateActionEvent evt);
	public void helpActions(UpdateActionEvent evt);
}
