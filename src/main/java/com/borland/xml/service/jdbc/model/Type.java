/*
 * Text-only holder for the "type" element, built on the text-element base.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Type extends TextElement {

    public static String _tagName = "type";

    public Type() { super(); }
    public Type(String text) { super(text); }

    /**
     * The base parser fills a new Type; the cast assumes that same instance comes back.
     */
    public static Type unmarshal(Element elem) {
       Type __objType = (Type)
               TextElement.unmarshal(elem, new Type());      
       return __objType;
    }
    public String get_TagName() {
        return _tagName;
    }

}
