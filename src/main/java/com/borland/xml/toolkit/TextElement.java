/*
 * Holds the text of a leaf element for an XmlObject subclass and turns it into an Element named by
 * get_TagName. The static unmarshal fills the instance the caller passes in and returns it, or
 * null when the element's name does not match.
 */
package com.borland.xml.toolkit;

public abstract class TextElement extends XmlObject
{
    private String text;

    public TextElement()
    { super(); }

    public TextElement(String text)
    {
        this();
        this.text = text;
    }

    public String getText()
    { return text; }

    public void setText(String text)
    { this.text = text; }

    public Element marshal()
    {
        Element e = new Element(get_TagName());
        e.setText(text!=null? text : "");
        return e;
    }

    public static TextElement unmarshal(Element e, TextElement obj)
    {
        if (e==null || !e.getName().equals(obj.get_TagName()))
            return null;

        obj.setText(e.getText());
        return obj;
    }
}
