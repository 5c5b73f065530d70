/*
 * Text-only holder for the "write-policy" element, relying on the text-element base for its text
 * and parsing.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class WritePolicy extends TextElement {

    /**
     * Public and non-final, so reassigning it changes the tag every WritePolicy reports.
     */
    public static String _tagName = "write-policy";

    public WritePolicy() { super(); }
    public WritePolicy(String text) { super(text); }

    public static WritePolicy unmarshal(Element elem) {
       WritePolicy __objWritePolicy = (WritePolicy)
               TextElement.unmarshal(elem, new WritePolicy());      
       return __objWritePolicy;
    }
    public String get_TagName() {
        return _tagName;
    }

}
