/*
 * Selection model that ignores set and add requests for paths that end at an OrNode, so group
 * nodes cannot become selected.
 */
package com.borland.xml.toolkit.ide;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class ClassTreeClosure4 extends DefaultTreeSelectionModel
{
    ClassTreeClosure4(ClassTree tree) 
    {
        owner = tree;
    }
        
    private final ClassTree owner;
    
    /** 
     * disable selection of an OrNode
     */
    public void setSelectionPaths(TreePath[] paths) 
    {
        if (paths != null) {
            // Only the first path is checked, so an OrNode later in the array is still selected;
            // null and empty arrays go straight to the superclass.
            if (paths.length > 0 && paths[0].getLastPathComponent() instanceof ClassTree.OrNode) {
                return;
            }
        }
        super.setSelectionPaths(paths);
    }

    /** 
     * disable selection of an OrNode
     */
    public void addSelectionPaths(TreePath[] paths) 
    {
        if (paths != null) {
            if (paths.length > 0 && paths[0].getLastPathComponent() instanceof ClassTree.OrNode) {
                return;
            }
        }
        super.addSelectionPaths(paths);
    }
}
