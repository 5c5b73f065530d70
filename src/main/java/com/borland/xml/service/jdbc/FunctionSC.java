/*
 * Holds a template function's body source and its parameter definition text.
 */
package com.borland.xml.service.jdbc;

class FunctionSC {
  String fsrc ;
  String par_def;
  public FunctionSC(String src , String Par ) {
    this.fsrc = src;
    this.par_def = Par;
  }
}
