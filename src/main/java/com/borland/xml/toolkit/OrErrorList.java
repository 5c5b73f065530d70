/*
 * A group of ElementErrors of which any one would be enough: a choice none of whose alternatives
 * is present. ErrorList keeps it as one entry; it renders its errors on one line, joined by "or",
 * with the same flags as ElementError, and supplies its own line ending.
 */
package com.borland.xml.toolkit;

import java.util.ArrayList;
import java.util.List;

public class OrErrorList extends ArrayList
{
    public OrErrorList() { super(); }

    public boolean add(Object o)
    {
        if (o instanceof ElementError) return super.add(o);
        return false;
    }

    public String toString()
    { return join(getStrings()); }

    public String toString(boolean classInfo, boolean tagInfo)
    { return join(getStrings(classInfo, tagInfo)); }

    public String toString(boolean fullPath, boolean useClasses, boolean useTags)
    { return join(getStrings(fullPath, useClasses, useTags)); }

    public List<String> getStrings()
    {
        ArrayList<String> strings = new ArrayList<String>();
        for (Object o : this) strings.add(((ElementError)o).toString());
        return line(strings);
    }

    public List<String> getStrings(boolean useClasses, boolean useTags)
    {
        ArrayList<String> strings = new ArrayList<String>();
        for (Object o : this) strings.add(((ElementError)o).toString(useClasses, useTags));
        return line(strings);
    }

    public List<String> getStrings(boolean fullPath, boolean useClasses, boolean useTags)
    {
        ArrayList<String> strings = new ArrayList<String>();
        for (Object o : this) strings.add(((ElementError)o).toString(fullPath, useClasses, useTags));
        return line(strings);
    }

    // The alternatives make one line: "a or b or c".
    private static List<String> line(List<String> strings)
    {
        ArrayList<String> lines = new ArrayList<String>(1);
        if (strings.size() > 0) lines.add(String.join(" or ", strings));
        return lines;
    }

    private static String join(List<String> lines)
    { return lines.isEmpty() ? "" : lines.get(0) + "\n"; }
}
