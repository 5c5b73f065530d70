/*
 * Holds an optional Boolean for an XmlObject subclass and turns it into an Element named by
 * get_TagName, with the value as its text. The static unmarshal reverses this by filling the
 * instance the caller passes in and returning it, or null when the element's name does not match.
 */
package com.borland.xml.toolkit;

public abstract class BooleanElement extends XmlObject
{
    private Boolean value;

    public BooleanElement()
    { super(); }

    public BooleanElement(Boolean value)
    {
    	this();
        this.value = value;
    }

    public BooleanElement(boolean value)
    {
    	this();
        this.value = new Boolean(value);
    }

    public BooleanElement(String value) throws NumberFormatException
    {
    	this();
        this.value = value == null ? null : new Boolean(value);
    }

    public Boolean getValue()
    { return value; }

    public void setValue(Boolean value)
    { this.value = value; }

    /**
     * Primitive accessor; throws NoValueException instead of unboxing a null value.
     */
    public boolean get_Value() throws NoValueException
    {
        if( value == null) throw(new NoValueException());
        return value.booleanValue();
    }

    public void set_Value(boolean value)
    { this.value = new Boolean(value); }

    public Element marshal()
    {
        Element e = new Element(get_TagName());
        // Element.setText ignores null, so an unset value gives an element with no text rather
        // than empty text.
        e.setText(value!=null? value.toString() : null);
        return e;
    }

    public static BooleanElement unmarshal(Element e, BooleanElement obj)
    {
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        Boolean b = null;
        try
        {
            String s = e.getText();
            // The text arrives trimmed; empty text leaves the value null, and other text becomes
            // true only when it reads "true" ignoring case, so "yes" gives false.
            if (s!=null && s.length()>0) b = new Boolean(s);
        }
        catch (NumberFormatException ex) { System.out.println(ex.getMessage()); }
        obj.setValue(b);

        return obj;
    }
}
