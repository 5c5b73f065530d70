/*
 * Binding for the text element tagged is-null: get_TagName reports that tag, and unmarshal has
 * TextElement.unmarshal fill a new IsNull from a parsed element.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class IsNull extends TextElement {

    public static String _tagName = "is-null";

    public IsNull() { super(); }
    public IsNull(String text) { super(text); }

    public static IsNull unmarshal(Element elem) {
       IsNull __objIsNull = (IsNull)
               TextElement.unmarshal(elem, new IsNull());
       return __objIsNull;
    }
    public String get_TagName() {
        return _tagName;
    }

}
