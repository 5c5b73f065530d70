/*
 * Text-only holder for the "root-class" element, parsed and stored by the shared text-element
 * base.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class RootClass extends TextElement {

    public static String _tagName = "root-class";

    public RootClass() { super(); }
    public RootClass(String text) { super(text); }

    /**
     * The base parser fills a fresh RootClass; the cast assumes it returns that instance.
     */
    public static RootClass unmarshal(Element elem) {
       RootClass __objRootClass = (RootClass)
               TextElement.unmarshal(elem, new RootClass());      
       return __objRootClass;
    }
    public String get_TagName() {
        return _tagName;
    }

}
