/*
 * Holds one scope of template variables: SVariable for names declared String and IVariable for
 * names declared int, both with String values, plus an optional parent scope. Lookup, assignment
 * and increment search this scope first and then walk up the parents, so an inner declaration
 * shadows an outer one.
 */
package com.borland.xml.service.jdbc;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class FunctionContext {
  Hashtable SVariable = new Hashtable();
  Hashtable IVariable = new Hashtable();
  FunctionContext parent = null;
  public FunctionContext() {
  }

  public FunctionContext(FunctionContext p) {
    parent = p;
  }

  /**
   * Declares variables from a line such as "int i = 5" or "String a, b". With commas, each name
   * after the first space gets "" or "0". A single declaration stores the trimmed text after "="
   * as written, or the default when there is no "=". Tabs become spaces first.
   */
  void loadVariable(String variable){
    String var = variable;

    var = var.replace('\t',' ').trim();
    if (var.indexOf(",")!=-1)
    {
      var = var.substring(var.indexOf(" "));
      StringTokenizer st = new StringTokenizer(var,",");
      while (st.hasMoreTokens())
      {
        if (variable.trim().startsWith("String"))
          this.SVariable.put(st.nextToken().trim(),"");
        else
          this.IVariable.put(st.nextToken().trim(),"0");
      }
    }
    else
    {
      if  (var.indexOf("=")!=-1){
      if (variable.trim().startsWith("String"))
         this.SVariable.put(var.substring(var.indexOf(" ") + 1,var.indexOf("=")).trim(),
              var.substring(var.indexOf("=") + 1).trim());
      else
         this.IVariable.put(var.substring(var.indexOf(" ") + 1,var.indexOf("=")).trim(),
               var.substring(var.indexOf("=") + 1).trim());
      }
      else {

       var = var.trim();

      if (variable.trim().startsWith("String"))
         this.SVariable.put(var.substring(var.indexOf(" ") + 1).trim(),"");
      else
         this.IVariable.put(var.substring(var.indexOf(" ") + 1).trim(),"0");
    }
    }
  }
  /**
   * Parses "$name$=value", turning "$" in the name and single quotes in the value into spaces; a
   * name that no scope declares is dropped silently.
   */
  void setVariable(String variable){

      variable = variable.trim();
      String varName = variable.substring(0, variable.indexOf("=")).replace('$', ' ').trim();
      String varValue = variable.substring(variable.indexOf("=") + 1).replace('\'', ' ').trim();
      if (this.SVariable.containsKey(varName)) {
        this.SVariable.put(varName, varValue);
        return;
      } else if (this.IVariable.containsKey(varName)) {
        this.IVariable.put(varName, varValue);
        return;
      } else if (parent != null)
        parent.setVariable(variable);
  }

    void setVariable(String varName,String varValue){
      if (this.SVariable.containsKey(varName)) {
        this.SVariable.put(varName, varValue);
        return;
      } else if (this.IVariable.containsKey(varName)) {
        this.IVariable.put(varName, varValue);
        return;
      } else if (parent != null)
        parent.setVariable(varName,varValue);
    }

  /**
   * Returns "" for a name that no scope declares.
   */
  String getVariable(String varName){
    varName = varName.trim();
    if (this.SVariable.containsKey(varName))
      return (String)this.SVariable.get(varName);
    else if (this.IVariable.containsKey(varName))
      return (String)this.IVariable.get(varName);
    else if (parent != null)
      return parent.getVariable(varName);
    else
      return "";
  }

  /**
   * Only IVariable entries are searched, so a String variable of that name is passed over; the
   * stored value must parse as an int.
   */
  void VariableAdd(String varName){
      if (this.IVariable.containsKey(varName)){
        int i = Integer.parseInt((String)this.IVariable.get(varName));
        i ++;
        this.IVariable.put(varName,""  + i);
      }
      else if  (parent != null)
          parent.VariableAdd(varName);
  }
  /**
   * setSV and setIV write straight into this scope without searching parents; Function uses setIV
   * to bind parameters.
   */
  void setSV(String name,String value){
    this.SVariable.put(name,value);
  }

  void setIV(String name,String value){
    this.IVariable.put(name,value);
  }
}
