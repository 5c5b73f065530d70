/*
 * Binding for the text element tagged key, which holds a key column name of a table in the JDBC
 * mapping; unmarshal has TextElement.unmarshal fill a new Key.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Key extends TextElement {

    public static String _tagName = "key";

    public Key() { super(); }
    public Key(String text) { super(text); }

    public static Key unmarshal(Element elem) {
       Key __objKey = (Key)
               TextElement.unmarshal(elem, new Key());
       return __objKey;
    }
    public String get_TagName() {
        return _tagName;
    }

}
