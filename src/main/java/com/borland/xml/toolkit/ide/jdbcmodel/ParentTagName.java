/*
 * Text-only "parent-tag-name" element whose value handling comes from TextElement. unmarshal
 * passes a new ParentTagName to TextElement.unmarshal to be filled and casts the result back.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class ParentTagName extends TextElement {

  public ParentTagName() {
  }

  public ParentTagName( String value) {
    super( value);
  }

  public static ParentTagName unmarshal( Element elem) {
    ParentTagName __objParentTagName = (ParentTagName)TextElement.unmarshal( elem, new ParentTagName());
    return __objParentTagName;
  }

  public String get_TagName() {
    return _tagName;
  }

  public static String _tagName = "parent-tag-name";

}
