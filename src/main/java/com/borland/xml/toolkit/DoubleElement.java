/*
 * Holds an optional Double for an XmlObject subclass and turns it into an Element named by
 * get_TagName. The static unmarshal parses the element text back into the instance the caller
 * passes in, returning null when the name does not match.
 */
package com.borland.xml.toolkit;

public abstract class DoubleElement extends XmlObject
{
    private Double value;

    public DoubleElement()
    { super(); }

    public DoubleElement(Double value)
    {
    	this();
        this.value = value;
    }

    public DoubleElement(double value)
    {
    	this();
        this.value = new Double(value);
    }

    public DoubleElement(String value) throws NumberFormatException
    {
    	this();
        this.value = value == null ? null : new Double(value);
    }

    public Double getValue()
    { return value; }

    public void setValue(Double value)
    { this.value = value; }

    /**
     * Primitive accessor; throws NoValueException instead of unboxing a null value.
     */
    public double get_Value() throws NoValueException
    {
        if( value == null) throw(new NoValueException());
        return value.doubleValue();
    }

    public void set_Value(double value)
    { this.value = new Double(value); }

    public Element marshal()
    {
        Element e = new Element(get_TagName());
        // An unset value is written as empty text, which unmarshal reads back as null.
        e.setText(value!=null? value.toString() : "");
        return e;
    }

    public static DoubleElement unmarshal(Element e, DoubleElement obj)
    {
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        Double d = null;
        try
        {
            String s = e.getText();
            // The trimmed text goes to the Double parser, so "1e3" gives 1000.0; malformed text
            // prints the exception message to standard output and leaves the value null.
            if (s!=null && s.length()>0) d = new Double(s);
        }
        catch (NumberFormatException ex) { System.out.println(ex.getMessage()); }
        obj.setValue(d);

        return obj;
    }
}
