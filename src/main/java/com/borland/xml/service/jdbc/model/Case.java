package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.BooleanElement;
import com.borland.xml.toolkit.Element;

public class Case extends BooleanElement
{
   public static String _tagName = "case";

   //--------------
   //--- Constructors
   //--------------

   public Case()
   {
   }

   /**
    * @param value value to be used as initial value of created Case object
    */
   public Case(Boolean value)
   {
      super(value);
   }

   //--------------
   //--- Static Methods
   //--------------

   public static Case unmarshal(Element elem)
   {
      Case __objCase = (Case) BooleanElement.unmarshal(elem, new Case());

      return __objCase;
   }

   //-----------------
   //--- Object Methods
   //-----------------

   public String get_TagName()
   {
      return _tagName;
   }
}
