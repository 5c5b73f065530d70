/*
 * Collects ElementError and OrErrorList entries in a flat ArrayList and renders them as text. The
 * overridden add, addAll and set methods filter what goes in: null and other types are dropped,
 * and a nested ErrorList is merged by adding its entries instead of the list itself. Empty
 * OrErrorLists passed to add are skipped. The toString and getStrings variants pass their flags to
 * every entry, so all lines share one format.
 */
package com.borland.xml.toolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ErrorList extends ArrayList
{
    public ErrorList() { super(); }

    public ErrorList(Collection c)
    {
        super();
        // Only another ErrorList is copied, through the overridden addAll; any other collection
        // gives an empty list.
        if (c instanceof ErrorList)
            addAll(c);
    }

    public ErrorList(int initCapacity)
    { super(initCapacity); }

    public boolean addAll(Collection c)
    {
          boolean b = false;
          // Accepts only an ErrorList, whose entries already passed this class's filter; other
          // collections are ignored and false is returned.
          if (c!=null && c instanceof ErrorList) b = super.addAll(c);
          return b;
    }

    public boolean addAll(int i, Collection c)
    {
        boolean b = false;
        if (c!=null && c instanceof ErrorList) b = super.addAll(i, c);
        return b;
    }

    public boolean add(Object o)
    {
        boolean b = false;
        if (o!=null
            && (o instanceof ErrorList || o instanceof ElementError || o instanceof OrErrorList)
            && (!(o instanceof OrErrorList) || ((OrErrorList)o).size()!=0))
        {
            // Returns false for rejected objects, so callers can tell whether anything was added.
            // An ErrorList argument is flattened: its entries are appended, never the list itself.
            if (o instanceof ErrorList) b = super.addAll((Collection)o);
            else                        b = super.add(o);
        }
        return b;
    }

    public void add(int i, Object o)
    {
        if (o!=null
            && (o instanceof ErrorList || o instanceof ElementError || o instanceof OrErrorList))
        {
            // Same filter as add(Object), but with no result; an empty OrErrorList falls into the
            // empty branch and is left out.
            if (o instanceof ErrorList) super.addAll(i, (Collection)o);
            else if (o instanceof OrErrorList && ((OrErrorList)o).size()<=0);
            else                        super.add(i, o);
        }
    }

    public Object set(int i, Object o)
    {
        Object prevObj = null;
        if (o!=null
            && (o instanceof ElementError || o instanceof OrErrorList))
        {
            // Only an ElementError or OrErrorList replaces a slot. Anything else, including an
            // ErrorList, leaves the slot unchanged, and null is returned instead of the previous
            // entry.
            prevObj = super.set(i, o);
        }
        return prevObj;
    }

    /**
     * toString
     * Default strings of the contained ElementError objects, one per line
     * @return String
     */
    public String toString()
    {
        if (size()==0) return "";

        StringBuffer buff = new StringBuffer();
        // Each ElementError gives one line ending in a newline; an OrErrorList's own text is
        // appended as is, with no newline added here.
        for (Object o : this)
        {
            if (o instanceof ElementError)
                buff.append(((ElementError)o).toString()).append("\n");
            else  if (o instanceof OrErrorList) buff.append(((OrErrorList)o).toString());
        }
        return buff.toString();
    }

    /**
     * toString2
     * Same ElementError.toString strings in each ErrorList for uniform selection
     * @param classInfo boolean
     * @param tagInfo boolean
     * @return String
     */
    public String toString(boolean classInfo, boolean tagInfo)
    {
        if (size()==0) return "";

        StringBuffer buff = new StringBuffer();
        for (Object o : this)
        {
            if (o instanceof ElementError)
                buff.append(((ElementError)o).toString(classInfo, tagInfo)).append("\n");
            else  if (o instanceof OrErrorList) buff.append(((OrErrorList)o).toString(classInfo, tagInfo));
        }
        return buff.toString();
    }

    /**
     * toString3
     * Full path strings of the contained ElementError objects, one per line
     *
     * @param fullPath boolean
     * @param useClasses boolean
     * @param useTags boolean
     * @return String
     */
    public String toString(boolean fullPath, boolean useClasses, boolean useTags)
    {
        if (size()==0) return "";

        StringBuffer buff = new StringBuffer();
        // Every entry renders with the same three flags, so one call gives either full
        // root-to-missing paths for all entries or the short forms for all.
        for (Object o : this)
        {
            if (o instanceof ElementError)
                buff.append(((ElementError)o).toString(fullPath, useClasses, useTags)).append("\n");
            else  if (o instanceof OrErrorList) buff.append(((OrErrorList)o).toString(fullPath, useClasses, useTags));
        }
        return buff.toString();
    }

    /**
     * getStrings
     * Strings for individual errors, ordered in a list
     * @return List<String>
     */
    public List<String> getStrings()
    {
        // Returns a new list, empty rather than null when there are no entries; an OrErrorList
        // contributes all of its strings in place, keeping entry order.
        ArrayList<String> strings = new ArrayList<String>(0);
        if (size()==0) return strings;

        for (Object o : this)
        {
            if (o instanceof ElementError)
                strings.add(((ElementError)o).toString());
            else  if (o instanceof OrErrorList)
                strings.addAll(((OrErrorList)o).getStrings());
        }
        return strings;
    }

    /**
     * getStrings2
     * Strings for individual errors, ordered in a list
     * List lines as dictated by nested OrErrorLists
     * @param useClasses boolean
     * @param useTags boolean
     * @return List<String>
     */
    public List<String> getStrings(boolean useClasses, boolean useTags)
    {
        // Same order as getStrings, with the two flags passed to every entry.
        ArrayList<String> strings = new ArrayList<String>(0);
        if (size()==0) return strings;

        for (Object o : this)
        {
            if (o instanceof ElementError)
                strings.add(((ElementError)o).toString(useClasses, useTags));
            else  if (o instanceof OrErrorList)
                strings.addAll(((OrErrorList)o).getStrings(useClasses, useTags));
        }
        return strings;
    }

    /**
     * getStrings3
     * Individual ElementErrors list as dictated by nested OrErrorLists
     *
     * @param fullPath boolean
     * @param useClasses boolean
     * @param useTags boolean
     * @return List<String>
     */
    public List<String> getStrings(boolean fullPath, boolean useClasses, boolean useTags)
    {
        // Same order as getStrings, with the three path flags passed to every entry.
        ArrayList<String>strings = new ArrayList<String>(0);
        if (size()==0) return strings;

        for (Object o : this)
        {
            if (o instanceof ElementError)
                strings.add(((ElementError)o).toString(fullPath, useClasses, useTags));
            else  if (o instanceof OrErrorList)
                strings.addAll(((OrErrorList)o).getStrings(fullPath, useClasses, useTags));
        }
        return strings;
    }
}
