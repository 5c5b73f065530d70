/*
 * Text-only holder for the "system-id" element, parsed and stored by the shared text-element base.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class SystemId extends TextElement {

    public static String _tagName = "system-id";

    public SystemId() { super(); }
    public SystemId(String text) { super(text); }

    /**
     * Delegates parsing to the base, passing a new SystemId to fill, then casts back.
     */
    public static SystemId unmarshal(Element elem) {
       SystemId __objSystemId = (SystemId)
               TextElement.unmarshal(elem, new SystemId());      
       return __objSystemId;
    }
    public String get_TagName() {
        return _tagName;
    }

}
