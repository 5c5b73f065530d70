/*
 * Wraps the text content of an action element of the object model; the static unmarshal fills a
 * fresh Action from an XML element through the shared text-element logic, and get_TagName returns
 * the fixed tag name action.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.TextElement;

public class Action extends TextElement
{
   public static String _tagName = "action";

   //--------------
   //--- Constructors
   //--------------

   public Action()
   {
   }

   /**
    * @param text text content of created Action object
    */
   public Action(String text)
   {
      super(text);
   }

   //--------------
   //--- Static Methods
   //--------------

   public static Action unmarshal(Element elem)
   {
      Action __objAction = (Action) TextElement.unmarshal(elem, new Action());

      return __objAction;
   }

   //-----------------
   //--- Object Methods
   //-----------------

   public String get_TagName()
   {
      return _tagName;
   }
}
