/*
 * Text-only holder for the "tag-name" element, with storage and parsing inherited from the
 * text-element base.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class TagName extends TextElement {

    public static String _tagName = "tag-name";

    public TagName() { super(); }
    public TagName(String text) { super(text); }

    public static TagName unmarshal(Element elem) {
       TagName __objTagName = (TagName)
               TextElement.unmarshal(elem, new TagName());      
       return __objTagName;
    }
    /**
     * Reads the shared static tag, so all instances report the same name.
     */
    public String get_TagName() {
        return _tagName;
    }

}
