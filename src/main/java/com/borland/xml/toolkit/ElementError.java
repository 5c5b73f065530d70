/*
 * Describes one missing child element: the XmlObject it is missing from and the class expected
 * there. getPath follows parent links from that object up to its root. The toString and getPath*
 * methods render the object, the path and the missing class by simple class name, tag name or
 * both. ErrorList collects these records and joins their strings.
 */
package com.borland.xml.toolkit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ElementError
{
    private XmlObject theObject;
    private Class theClass;

    public ElementError (XmlObject theObject, Class theClass)
    {
        this.theObject = theObject;
        this.theClass  = theClass;
    }

    public XmlObject getObject()
    { return theObject; }

    public Class getMissingClass()
    { return theClass; }

	private String getClassName(Class clazz)
	{
		// Strips the package from Class.getName, so "a.b.Item" gives "Item"; nested classes keep
		// their "Outer$Inner" form.
		String s = clazz.getName();
		int i = s.lastIndexOf('.');
		return (i<0)? s : s.substring(i+1) ;
	}

    /**
     * Tag name from the missing class's static _tagName field,
     * or its simple class name if there is none.
     * @return String
     */
    public String getClassTagName()
    {
        String tag = null;
        try
        {
            // Looks up a public static _tagName field, inherited ones included. Any failure, such
            // as no such field, a non-static field or a non-String value, is swallowed, and the
            // simple class name is used instead.
            Field f = theClass.getField("_tagName");
            if (f!=null) tag = (String) f.get(null);
        }
        catch (Exception ex) {;}
        if (tag==null)
        {
            tag = getClassName(theClass);
        }
        return tag;
    }

    /**
     * getPath
     * Objects from the root parent down to the object the element is missing from.
     * @return List<XmlObject>
     */
    public List<XmlObject> getPath()
    {
        ArrayList<XmlObject> path = new ArrayList<XmlObject>(10);

        // The walk stops at the root parent, at an object that is its own parent, or at a null
        // parent, so a broken chain still ends.
        XmlObject root = theObject._getRootParent();
        XmlObject current = theObject;
        while (true)
        {
            path.add(current);
            if (current==root) break;
            XmlObject parent = current._getParent();
            if (current==parent || parent==null) break;
            current = parent;
        }
        // Reversed so the root comes first: for root A holding B holding C, with the error on C,
        // the walk collects C, B, A and returns A, B, C.
        Collections.reverse(path);
        return path;
    }

    /**
     * getPathTagNames
     * Tag names of the objects in getPath()
     * @return List<String>
     */
    public List<String> getPathTagNames()
    {
        List<XmlObject> path = getPath();
        ArrayList<String> fullName = new ArrayList<String>(path.size());
        for (XmlObject f : path)
            fullName.add(f.get_TagName());
        return fullName;
    }

    /**
     * getPathClassNames
     * Simple class names of the objects in getPath()
     * @return List<String>
     */
    public List<String> getPathClassNames()
    {
        List path = getPath();
        ArrayList<String> fullName = new ArrayList<String>(path.size());
        for (Object f : path)
            fullName.add(getClassName(f.getClass()));
        return fullName;
    }

    /**
     * toString
     *
     * The object's tagName and the missing element's tagName.
     *
     * @return String
     */
    public String toString()
    { return theObject.get_TagName()+"/"+getClassTagName(); }

    /**
     * toString2
     *
     * Class names of the object and the missing element,
     * optionally followed by the tag names in parentheses.
     *
     * @param useClass boolean
     * @param useTag boolean
     * @return String
     */
    public String toString(boolean useClass, boolean useTag)
    {
        // The simple case
        if (!useClass) return toString();

        // Default condition, default case
        if (!useClass && !useTag) useTag = true;

        // Reached only when useClass is true; when it is false, the plain tag form is returned
        // whatever useTag is. Gives, for example, "Order/Item", and with useTag
        // "Order/Item(order/item)".
        StringBuffer parentPath = new StringBuffer(60);
        parentPath.append(getClassName(theObject.getClass()));
        parentPath.append('/');
        parentPath.append(getClassName(theClass));
        if (useTag)
        {
            parentPath.append('(');
            parentPath.append(toString());
            parentPath.append(')');
        }

        return parentPath.toString();
    }

    /**
     * toString3
     * Full path from the root parent to the missing element,
     * by class names, tag names or both.
     *
     * @param fullPath boolean
     * @param useClasses boolean
     * @param useTags boolean
     * @return String
     */
    public String toString(boolean fullPath, boolean useClasses, boolean useTags)
    {
        // Without fullPath this falls back to the two-flag form.
        if (!fullPath) return toString(useClasses, useTags);

        // Default condition, default case
        if (!useClasses && !useTags) useTags = true;

        // Classes and tags are gathered in separate buffers so that both can be joined at the end
        // as classes(tags).
        StringBuffer pathOut   = new StringBuffer(120);
        StringBuffer tagsOut   = new StringBuffer(60);

        // First the path from the root parent down to the object
        List<XmlObject> path = getPath();
        for (XmlObject f : path)
        {
            if (useClasses)
            {
                pathOut.append(getClassName(f.getClass()));
                pathOut.append('/');
            }
            if (useTags)
            {
                tagsOut.append(f.get_TagName());
                tagsOut.append('/');
            }
        }
        // Now the missing element
        if (useClasses)
        {
            // For root A holding B, with the error on B and missing class Item tagged item:
            // classes only gives "A/B/Item", tags only gives "a/b/item", and both give
            // "A/B/Item(a/b/item)".
            pathOut.append(getClassName(theClass));
            if(!useTags) return pathOut.toString();
        }

        // Only print out tag names if somebody selected them
        if (useTags)
        {
            tagsOut.append(getClassTagName());
            if(!useClasses) return tagsOut.toString();
        }

        pathOut.append('(');
        pathOut.append(tagsOut.toString());
        pathOut.append(')');

        return pathOut.toString();
    }
}
