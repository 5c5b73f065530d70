/*
 * Text-only table-name element; unmarshal reads the text through TextElement's shared reader into
 * a new TableName and casts the result back to that type.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class TableName extends TextElement {
    public static String _tagName = "table-name";

    public TableName() {
    }

    public TableName(String text) {
      super(text);
    }

    public static TableName unmarshal(Element elem) {
         TableName __objTableName = (TableName) TextElement.unmarshal(elem, new TableName());
         return __objTableName;
    }

    public String get_TagName() {
      return _tagName;
    }

}
