/*
 * Tree cell editor that refuses mouse-started edits on OrNode entries and cancels the delayed edit
 * the base editor may have scheduled; every other event follows the default editing rules.
 */
package com.borland.xml.toolkit.ide;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Cell editor that blocks the tree from editing OrNode group nodes.
 */
class ClassTreeCellEditor extends DefaultTreeCellEditor 
{
        
    ClassTreeCellEditor(ClassTree tree, final JTree jtree, final DefaultTreeCellRenderer renderer) 
    {
        super(jtree, renderer);
        owner = tree;
    }
    
    private final ClassTree owner;
    
    /**
     * An OrNode under the mouse is never editable
     */
    public boolean isCellEditable(EventObject event) 
    {
        if (event instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) event;
            // tree and timer are protected fields of the base editor; stopping the timer keeps a
            // pending click-to-edit from starting on the group node.
            TreePath path = tree.getPathForLocation(me.getX(), me.getY());
            if (path != null && path.getLastPathComponent() instanceof ClassTree.OrNode) {
                if (timer != null && timer.isRunning()) {
                    timer.stop();
                }
                return false;
            }
        }
        return super.isCellEditable(event);
    }
}
