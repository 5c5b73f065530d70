/*
 * Holds an optional Float for an XmlObject subclass and turns it into an Element named by
 * get_TagName. The static unmarshal parses the element text back into the instance the caller
 * passes in, returning null when the name does not match.
 */
package com.borland.xml.toolkit;

public abstract class FloatElement extends XmlObject
{
    private Float value;

    public FloatElement()
    { super(); }

    public FloatElement(Float value)
    {
    	this();
        this.value = value;
    }

    public FloatElement(float value)
    {
    	this();
        this.value = new Float(value);
    }

    public FloatElement(String value) throws NumberFormatException
    {
    	this();
        this.value = value == null ? null : new Float(value);
    }

    public Float getValue()
    { return value; }

    public void setValue(Float value)
    { this.value = value; }

    /**
     * Primitive accessor; throws NoValueException instead of unboxing a null value.
     */
    public float get_Value() throws NoValueException
    {
        if( value == null) throw(new NoValueException());
        return value.floatValue();
    }

    public void set_Value(float value)
    { this.value = new Float(value); }

    public Element marshal()
    {
        Element e = new Element(get_TagName());
        // An unset value is written as empty text, which unmarshal reads back as null.
        e.setText(value!=null? value.toString() : "");
        return e;
    }

    public static FloatElement unmarshal(Element e, FloatElement obj)
    {
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        Float d = null;
        try
        {
            String s = e.getText();
            // The trimmed text goes to the Float parser, so "2.5" gives 2.5f; malformed text
            // prints the exception message to standard output and leaves the value null.
            if (s!=null && s.length()>0) d = new Float(s);
        }
        catch (NumberFormatException ex) { System.out.println(ex.getMessage()); }
        obj.setValue(d);

        return obj;
    }
}
