/*
 * Text-only holder for the "value-type" element; text storage and parsing come from the
 * text-element base.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class ValueType extends TextElement {

    public static String _tagName = "value-type";

    public ValueType() { super(); }
    public ValueType(String text) { super(text); }

    /**
     * Delegates to the base parser with a fresh instance to fill.
     */
    public static ValueType unmarshal(Element elem) {
       ValueType __objValueType = (ValueType)
               TextElement.unmarshal(elem, new ValueType());      
       return __objValueType;
    }
    public String get_TagName() {
        return _tagName;
    }

}
