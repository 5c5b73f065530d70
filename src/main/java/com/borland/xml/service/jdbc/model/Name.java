/*
 * Text binding for the name element: unmarshal fills a new Name through TextElement and returns
 * null when the element is null or not named name.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Name extends TextElement {

    public static String _tagName = "name";

    public Name() { super(); }
    public Name(String text) { super(text); }

    public static Name unmarshal(Element elem) {
       Name __objName = (Name)
               TextElement.unmarshal(elem, new Name());
       return __objName;
    }
    public String get_TagName() {
        return _tagName;
    }

}
