/*
 * Holds an optional Integer for an XmlObject subclass and turns it into an Element named by
 * get_TagName, with the value as its text. The static unmarshal reverses this by filling the
 * instance the caller passes in and returning it, or null when the element's name does not match.
 */
package com.borland.xml.toolkit;

public abstract class IntegerElement extends XmlObject
{
    private Integer value;

    public IntegerElement()
    { super(); }

    public IntegerElement(Integer value)
    {
    	this();
        this.value = value;
    }

    public Integer getValue()
    { return value; }

    public void setValue(Integer value)
    { this.value = value; }

    public Element marshal()
    {
        Element e = new Element(get_TagName());
        e.setText(value!=null? value.toString() : "");
        return e;
    }

    public static IntegerElement unmarshal(Element e, IntegerElement obj)
    {
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        Integer i = null;
        try
        {
            String s = e.getText();
            if (s!=null && s.length()>0) i = Integer.valueOf(s);
        }
        catch (NumberFormatException ex) { System.out.println(ex.getMessage()); }
        obj.setValue(i);

        return obj;
    }
}
