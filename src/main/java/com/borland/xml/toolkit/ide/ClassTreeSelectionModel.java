/*
 * Selection model that drops the paths that end at an OrNode from set and add requests, so group
 * nodes cannot become selected.
 */
package com.borland.xml.toolkit.ide;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class ClassTreeSelectionModel extends DefaultTreeSelectionModel
{
    ClassTreeSelectionModel(ClassTree tree) 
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
            // A request made of OrNodes alone changes nothing; null and empty arrays reach the
            // superclass as they are.
            paths = withoutOrNodes(paths);
            if (paths == null) {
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
            paths = withoutOrNodes(paths);
            if (paths == null) {
                return;
            }
        }
        super.addSelectionPaths(paths);
    }

    // the paths that do not end at an OrNode, or null when there were some and all do
    private static TreePath[] withoutOrNodes(TreePath[] paths)
    {
        List kept = new ArrayList();
        for (int i = 0; i < paths.length; i++) {
            if (!(paths[i].getLastPathComponent() instanceof ClassTree.OrNode)) {
                kept.add(paths[i]);
            }
        }
        return (paths.length > 0 && kept.isEmpty()) ? null : (TreePath[]) kept.toArray(new TreePath[0]);
    }
}
