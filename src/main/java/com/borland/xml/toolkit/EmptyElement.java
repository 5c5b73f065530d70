/*
 * Represents a flag element whose presence alone carries meaning: when on, marshal writes an empty
 * element with the tag name, and when off, marshal returns null.
 */
package com.borland.xml.toolkit;

public abstract class EmptyElement extends XmlObject
{
    private boolean state;

    public EmptyElement()
    {
    	super();
        state = true;
    }

    public EmptyElement(boolean state)
    {
    	this();
        this.state = state;
    }

    public boolean isOn()
    { return state; }

    public void setState(boolean state)
    { this.state = state; }

    public Element marshal()
    {
        if(!state) return null;
        return new Element(get_TagName());
    }

    public static EmptyElement unmarshal(Element e, EmptyElement obj)
    {
        // A matching element always turns the flag on; a missing or differently named element
        // returns null and leaves obj unchanged.
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        obj.setState(true);
        return obj;
    }
}
