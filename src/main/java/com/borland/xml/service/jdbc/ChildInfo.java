package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Child;

/**
 * Pairs a child class with the context operator it is reached by.
 */
class ChildInfo {
  /*
   * The context operator from a Class
   */
  String operator;

  /*
   * The new class
   */
  Child child ;


  /*
   * Construct a ChildInfo
   * @param c Child new class
   * @param o String operator
   */
  ChildInfo(Child c , String o){
    child = c;
    operator = o;
  }

}
