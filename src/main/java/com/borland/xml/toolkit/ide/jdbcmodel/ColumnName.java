package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

/**
 * This class contains the text of a DB Column Name
 **/
public class ColumnName extends TextElement {
    // This is how this element appears in an XML file.
    public static String _tagName = "column-name";

    public ColumnName() {
        super();
    }

    public ColumnName(String text) {
        super(text);
    }

    public static ColumnName unmarshal(Element elem) {
        ColumnName __objColumnName = (ColumnName) TextElement.unmarshal(elem, new ColumnName());
        return __objColumnName;
    }

    public String get_TagName() {
        return _tagName;
    }
}
