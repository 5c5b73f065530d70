package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

/**
 * This class contains the text of a DB Column Type
 **/
public class ColumnType extends TextElement {
    // This is how this element appears in an XML file.
    public static String _tagName = "column-type";

    public ColumnType() {
        super();
    }

    public ColumnType(String text) {
        super(text);
    }

    public static ColumnType unmarshal(Element elem) {
        ColumnType __objColumnType = (ColumnType) TextElement.unmarshal(elem, new ColumnType());
        return __objColumnType;
    }

    public String get_TagName() {
        return _tagName;
    }
}
