/*
 * Declares a class whose only member is a private static string constant.
 */
package com.borland.xml;

public class Stamp {
  private static final String _evalStampString="";
}
