/*
 * Callbacks for clicks on and selection of tree nodes, each receiving a TreeNodeEvent.
 */
package com.borland.xml.toolkit.ide.event;

import java.util.EventListener;

public interface TreeNodeListener extends EventListener {
	void singleClicked(TreeNodeEvent evt);
	void doubleClicked(TreeNodeEvent evt);
	void nodeSelected(TreeNodeEvent evt);
}
