/*
 * Base of every binding class and typed element. It keeps the parent link that ElementError
 * follows to build paths, and the XML comments that stood before an element (and, for a
 * container, after its last child) so that they survive a round trip.
 */
package com.borland.xml.toolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class XmlObject
{
    private XmlObject parent;
    private ArrayList commentList;
    private ArrayList bottomCommentList;

    public XmlObject()
    { super(); }

    public abstract String get_TagName();

    public abstract Element marshal();

    /**
     * Leaves have nothing to check; containers override this. Null means valid.
     */
    public ErrorList validate(boolean firstError)
    { return null; }

    public List _getChildren()
    { return new ArrayList(); }

    public void _setParent(XmlObject parent)
    { this.parent = parent; }

    public XmlObject _getParent()
    { return parent; }

    public XmlObject _getRootParent()
    {
        XmlObject root = this;
        // Stops at an object that is its own parent as well as at the top.
        while (root._getParent() != null && root._getParent() != root)
            root = root._getParent();
        return root;
    }

    public Collection _marshalCommentList()
    { return copy(commentList); }

    public Collection _marshalBottomCommentList()
    { return copy(bottomCommentList); }

    public void _unmarshalCommentList(ArrayList comments)
    { commentList = comments; }

    public void _unmarshalBottomCommentList(ArrayList comments)
    { bottomCommentList = comments; }

    // The parsed comments still belong to their document, so each marshal adds fresh ones.
    private static Collection copy(ArrayList comments)
    {
        if (comments == null) return null;
        ArrayList list = new ArrayList(comments.size());
        for (int i = 0; i < comments.size(); i++)
            list.add(new Comment(((Comment) comments.get(i)).getText()));
        return list;
    }
}
