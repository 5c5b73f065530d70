/*
 * Holds an optional Character for an XmlObject subclass and turns it into an Element named by
 * get_TagName. The static unmarshal reads the element back into the instance the caller passes in,
 * returning null when the name does not match.
 */
package com.borland.xml.toolkit;

public abstract class CharacterElement extends XmlObject
{
    private Character value;

    public CharacterElement()
    { super(); }

    public CharacterElement(Character value)
    {
    	this();
        this.value = value;
    }

    public CharacterElement(char value)
    {
    	this();
        this.value = new Character(value);
    }

    public Character getValue()
    { return value; }

    public void setValue(Character value)
    { this.value = value; }

    /**
     * Primitive accessor; throws NoValueException instead of unboxing a null value.
     */
    public char get_Value() throws NoValueException
    {
        if( value == null) throw(new NoValueException());
        return value.charValue();
    }

    public void set_Value(char value)
    { this.value = new Character(value); }

    public Element marshal()
    {
        Element e = new Element(get_TagName());
        // An unset value is written as empty text, which unmarshal reads back as null.
        e.setText(value!=null? value.toString() : "");
        return e;
    }

    public static CharacterElement unmarshal(Element e, CharacterElement obj)
    {
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        Character c = null;
        try
        {
            String s = e.getText();
            // Only the first character of the trimmed text is kept: text " xy " is trimmed to "xy"
            // and stored as 'x'.
            if (s!=null && s.length()>0) c = new Character(s.charAt(0));
        }
        catch (NumberFormatException ex) { System.out.println(ex.getMessage()); }
        obj.setValue(c);

        return obj;
    }
}
