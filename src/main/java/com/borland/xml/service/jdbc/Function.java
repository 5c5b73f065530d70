/*
 * Interprets template function source one line at a time and returns the generated text, expanding
 * $name$ variables, [name] model values and mapping lookups against currentClass and the tables of
 * the owning Template. call classifies each line by its leading keyword. Blocks are cut out by
 * getSF or skipped by getOverElse, which count braces at line ends, and are then run through a
 * recursive call with a child FunctionContext. Block-local declarations therefore vanish, while
 * assignments still reach outer scopes. Loops rewrite their body text with the current child, key
 * or table name before each recursive call.
 */
package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Classes;
import com.borland.xml.service.jdbc.model.Key;
import com.borland.xml.service.jdbc.model.MappingInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Interprets the source of a template function line by line against the current class model.
 */

public class Function {
  Template template;
  String FunctionName;
  String FunctionSource;
  TemplateCache tcache = null;
  Classes currentClass;

  public Function(Classes c,Template t,String fs,TemplateCache tc) {
    currentClass = c;
    template = t;
    tcache = tc;
    FunctionSource = fs;
  }

  public Function(Classes c,Template t,String fs) {
    currentClass = c;
    template = t;
    FunctionSource = fs;
  }

  public Function(Classes c,Template t,String fs,String fn) {
    currentClass = c;
    template = t;
    FunctionName = fn;
    FunctionSource = fs;
  }

  /**
   * Runs FunctionSource with no caller context.
   */
  String call(){
    return call(null,null);
  }
  /**
   * Runs src, or FunctionSource when src is null, in a fresh child of fcx, so declarations made
   * here never reach the caller. StringTokenizer drops empty lines, so blank lines produce no
   * output. The tests below run in order and the first match wins; for example, any line starting
   * with "int" or "String" is a declaration, even if it was meant as output.
   */
  String call(FunctionContext fcx,String src){
    String returnString="";
    FunctionContext localFcx = new FunctionContext(fcx);
    // True right after an if whose condition failed, so that an else on the very next line runs
    // its block.
    boolean elseFlag = false;

    StringTokenizer st;
    if (src == null){
      st = new StringTokenizer(FunctionSource,"\n");
    }
    else{
      st  = new StringTokenizer(src,"\n");
    }

    while (st.hasMoreTokens()){

      String ts  = st.nextToken();

      // Any line that is not an else clears a pending else.
      if(!ts.trim().startsWith("else")&&elseFlag)
        elseFlag = false;

      if (ts.trim().startsWith("String")||ts.trim().startsWith("int")){
        localFcx.loadVariable(ts);
        continue;
      }
      // Assignment such as $n$ = 'x', which sets n to "x": single quotes in the value become
      // spaces, the value is trimmed, and variables in it are expanded. Lines containing a double
      // quote skip this branch.
      if (ts.trim().startsWith("$")&&(ts.indexOf("\"")==-1)){
        String varName = ts.substring(0,ts.indexOf("=")).replace('$',' ').trim();
        String varValue = ts.substring(ts.indexOf("=")+1).replace('\'',' ').trim();
        varValue = replaceVariable(varValue,localFcx);
        localFcx.setVariable(varName,varValue);
        continue;
      }

      // Calls a named template function whose name lies between "Function." and "("; the name must
      // exist in template.functions. Its parameters are bound in a context with no parent, so the
      // callee sees only its arguments and its own declarations.
      if (ts.trim().startsWith("Function.")){
        String s = ts.trim().substring(9);
        s = s.substring(0,s.indexOf("(")).trim();

        FunctionSC fsc = (FunctionSC)this.template.functions.get(s);
        FunctionContext tfcx = getFunctionPar(fsc.par_def,ts);
        returnString = returnString.concat( call(tfcx,fsc.fsrc));
        continue;
      }
      // Choice tests the condition. A true block runs in a child of localFcx; a false block is
      // skipped and elseFlag is set for a following else.
      if (ts.trim().toLowerCase().startsWith("if")){
        //if true run this code
        if(this.Choice(ts.trim(),localFcx)){
          String subFunction = getSF(ts,st);
          returnString = returnString.concat( call(localFcx,subFunction));
          elseFlag = false;
        }
        else{
          //skip over the block
          getOverElse(ts,st);
          elseFlag = true;
        }
        continue;
      }

      // The else block runs only when the if just before it failed; otherwise the next branch
      // skips it.
      if (ts.trim().toLowerCase().startsWith("else")&&elseFlag){
        String elseFunction = getSF(ts,st);
        returnString = returnString.concat( call(localFcx,elseFunction));
        elseFlag = false;
        continue;
      }

      if (ts.trim().toLowerCase().startsWith("else")&&!elseFlag){
        getOverElse(ts,st);
        continue;
      }

      // Returns the named template text at once and discards the output gathered so far; the name
      // runs from index 6 of the trimmed line up to "()".
      if (ts.trim().startsWith("@Temp")){
        return (String)this.template.templates.get(ts.trim().substring(6,ts.trim().indexOf("()")).trim());
      }

      // The body is cut once. A header naming more than one of @child, @key and @parent runs each
      // matching loop, in that order.
      if (ts.trim().startsWith("for")){
        String loopSrc = getSF(ts,st);
        if (ts.indexOf("@child")!=-1){
          returnString = returnString.concat(forChild(loopSrc,localFcx));
        }
        if (ts.indexOf("@key")!=-1){
          // Passes the header from its first "@" onward, so forKey can read either @tablename or a
          // table name in parentheses.
          returnString = returnString.concat(forKey(ts.substring(ts.indexOf("@")),loopSrc,localFcx));
        }
        if (ts.indexOf("@parent")!=-1){
          returnString = returnString.concat(forParent(loopSrc,localFcx));
        }
        continue;
      }

      // Increments the variable named between the first and last "$"; for example, "++$i$" adds
      // one to i.
      if (ts.trim().startsWith("++")){
        localFcx.VariableAdd(ts.substring(ts.indexOf("$")+1,ts.lastIndexOf("$")));
        continue;
      }

      // Inserts a whole rendered template; the argument is the text between the first "(" and the
      // first ")".
      if (ts.trim().startsWith("@Load")){
        returnString = returnString.concat(LoadTemp(ts.substring(ts.indexOf("(")+1,ts.indexOf(")"))));
        continue;
      }
      // Plain line: its variables are expanded and the newline that tokenizing removed is
      // restored.
      returnString = returnString.concat(replaceVariable(ts,localFcx)+"\n");
    }
    return returnString;
  }
  /**
   * Skips the block after a failed condition. If the header has no "{", exactly one following line
   * is skipped. Otherwise depth starts at 1, rises on each line ending in "{" and falls on each
   * line ending in "}", and skipping stops when depth reaches 0. Only line endings count, so a
   * closing brace must end its own line.
   */
  void getOverElse(String ts,StringTokenizer st){
    if (ts.indexOf("{")==-1){
      st.nextToken();
      return;
    }
    int i =1;
    while (st.hasMoreTokens()){
      String line = st.nextToken().trim();
      if(line.endsWith("{"))
        i++;
      else
      if (line.endsWith("}")){
          i--;
          if (i<=0)
            return;
      }
    }
  }
  /**
   * Evaluates the text after "if", and "==" is checked before "<>". With "==", the left side is
   * resolved by getVariable and compared as trimmed text with the right side, whose single quotes
   * and "{" become spaces: "if $t$ == 'view' {" with t = "view" is true. With "<>", the right side
   * minus its first nine characters names a table in template.mappings, and the result is whether
   * that table has the resolved left side as a key. Any other condition is false.
   */
  boolean Choice(String ts,FunctionContext fc){
    ts = ts.substring(ts.toLowerCase().indexOf("if")+2);

    if (ts.indexOf("==")!=-1){
      String a1= ts.substring(0,ts.indexOf("=="));
      String a2= ts.substring(ts.indexOf("==")+2).replace('\'',' ').replace('{',' ').trim();

      if(getVariable(a1.trim(),fc).trim().equals(a2.trim())){
        return true;
      }
      else
        return false;
    }
    if (ts.indexOf("<>")!=-1){
      String a1= ts.substring(0,ts.indexOf("<>"));
      String a2= ts.substring(ts.indexOf("<>")+2).trim();
      a2 = a2.substring(9);
      Hashtable map = (Hashtable)this.template.mappings.get(a2);
      if(map.containsKey(getVariable(a1.trim(),fc)))
        return true;
      else
        return false;
    }
    return false;
  }
  String getVariable(String ts,FunctionContext fc){
    ts = ts.trim();
    String rs = ts;
    if(ts.indexOf("$")!=-1)
      rs = getVariable(replaceInternaleVariable(ts,fc),fc);
    else
      if (ts.indexOf("@Mapping")!=-1)
        rs = getVariable(replaceMappingVariable(ts),fc);
      else
        if (ts.indexOf("[")!=-1)
          rs = OMUtil.getModelVariable(currentClass,ts.substring(1,ts.length()-1));
    return rs;
  }
  /**
   * Returns the body of a block. A header without a trailing "{" takes exactly the next line,
   * which must exist. Otherwise lines are gathered until brace depth returns to 0: nested "{" and
   * "}" lines are kept, the matching closing line is dropped, and each kept line gets its newline
   * back. If the source ends first, the lines gathered so far are returned.
   */
  String getSF(String ts,StringTokenizer st){
    if (!ts.trim().endsWith("{")){
      return st.nextToken();
    }

    int i =1;
    String rs = "";
    while (st.hasMoreTokens()){
           String line = st.nextToken();
           if  (line.trim().endsWith("{")){
             i++;
             rs = rs.concat(line+"\n");
           }
           else{
           if (line.trim().endsWith("}"))
           if (--i<=0)    return rs;
           else
             rs = rs.concat(line+"\n");
           else
           rs = rs.concat(line+"\n");
           }
    }
    return rs;
  }
  /**
   * Replaces each $name$ pair with its value from fcx, looked up through parent scopes, or "" when
   * the name is undefined; "$" signs must come in pairs. For example, "id_$n$_x" with n = "3"
   * gives "id_3_x".
   */
  String replaceInternaleVariable(String src, FunctionContext fcx){
    String ts = src;
    String rs = "";
    while (ts.indexOf("$")!=-1){
      rs = rs.concat(ts.substring(0,ts.indexOf("$")));
      ts = ts.substring(ts.indexOf("$")+1);
      String var = ts.substring(0,ts.indexOf("$"));
      rs = rs.concat(fcx.getVariable(var));
      ts = ts.substring(ts.indexOf("$")+1);
    }
    if (ts.length()>0)
      rs= rs.concat(ts);
    return rs;
  }
  /**
   * Replaces each "[name]" with OMUtil.getModelVariable for currentClass. An "[" with no later "]"
   * ends the scan, and the rest is copied unchanged. The result is trimmed, so each piece loses
   * its surrounding blanks.
   */
  String replaceModelVariable(String src){
    String ts = src;
    String rs = "";
    while  (ts.indexOf("[")!=-1 && ts.indexOf("]",ts.indexOf("["))!=-1){
      rs = rs.concat(ts.substring(0,ts.indexOf("[")));
      String var = ts.substring(ts.indexOf("[")+1,ts.indexOf("]",ts.indexOf("[")));
      if  (ts.indexOf("]",ts.indexOf("["))+1<ts.length())
        ts = ts.substring(ts.indexOf("]",ts.indexOf("["))+1);
      else
        ts = "";
      rs = rs.concat(OMUtil.getModelVariable(currentClass,var));
    }
    if (ts.length()>0)
      rs= rs.concat(ts);
    return rs.trim();
  }
//@Mapping XXX(@parent.mappinkey)
  String replaceMappingVariable(String src){
    // Drops the first nine characters of the trimmed text. The table name runs up to "(" and the
    // key lies between "(" and ")". The table must exist in template.mappings, and the result is
    // whatever it stores for that key.
    src = src.trim().substring(9);
    String mapName = src.substring(0,src.indexOf("("));
    Hashtable map = (Hashtable)this.template.mappings.get(mapName);
    String ts = src.substring(src.indexOf("(")+1,src.indexOf(")"));
    return (String)map.get(ts);
  }

  String replaceVariable(String src ,FunctionContext fcx){
    String rs ="";
    //get Space
    rs = getSpace(src);

    StringTokenizer st = new StringTokenizer(src,"~~");
    // A blank line yields only its indentation.
    if(src.trim().length()<1)
      return rs;

    while (st.hasMoreTokens()){
      String line = st.nextToken();
      if(line.indexOf("`")!=-1){
        if(line.trim().startsWith("tolowercase"))
        {
          line=line.substring(line.indexOf("(")+1,line.indexOf(")"));
          line=line.toLowerCase();
        }
        rs = rs.concat(line.trim().substring(1,line.trim().length()-1));
        continue;
      }
      else if(!line.trim().startsWith("@mapping"))
      {
        line=replaceInternaleVariable(line,fcx);
//Model Variable
       line=replaceModelVariable(line);
       rs = rs.concat(line);
       continue;
      }
     else
      {
      //get mapping value
      line=replaceInternaleVariable(line,fcx);

//Model Variable
      line=replaceModelVariable(line);

      rs = rs.concat(replaceMappingVariable(line));
      continue;
      }
    }
    return rs;

  }


  //Get Space from a line
  String getSpace(String src){
    String ts = "";
    // Stops at the first character that is neither a space nor a tab, and never examines the last
    // character.
    for (int i=0;i<src.length()-1&&(src.charAt(i)==' '||src.charAt(i)=='\t');i++)
      ts = src.substring(0,i);
    return ts;
  }

  String forChild(String fsrc, FunctionContext fcx) {
    Hashtable children = OMUtil.getChildren(currentClass); //get the current class children
    Enumeration em = children.keys();
    String rs = "";
    while (em.hasMoreElements()) {
      String replacement = (String)em.nextElement();
      String ts = Function.replaceString(fsrc, "@child", replacement);
      rs = rs.concat(call(fcx,ts));
    }
    return rs;
  }

  public static String replaceString(String fsrc, String old, String replacement) {
    String ts = "";
    while (fsrc.indexOf(old) != -1) {
      ts = ts.concat(fsrc.substring(0, fsrc.indexOf(old))).concat('`'+replacement.trim()+'`');
      fsrc = fsrc.substring(fsrc.indexOf(old) + old.length());
    }
    if (fsrc.length() > 0)
      ts = ts.concat(fsrc);
    return ts;

  }

  /**
   * Same replacement without backticks, so the inserted text is still open to later $ and [ ]
   * expansion.
   */
  public static String replaceStringUnquoted(String fsrc, String old, String replacement) {
    String ts = "";
    while (fsrc.indexOf(old) != -1) {
      ts = ts.concat(fsrc.substring(0, fsrc.indexOf(old))).concat(replacement.trim());
      fsrc = fsrc.substring(fsrc.indexOf(old) + old.length());
    }

    if (fsrc.length() > 0)
      ts = ts.concat(fsrc);
    return ts;
}

 String forKey(String loopStr,String fsrc, FunctionContext fcx) {
   String tableName ="";
   String rs = "";
   loopStr = replaceInternaleVariable(loopStr,fcx);
   if  (loopStr.indexOf("@tablename")!=-1){
     tableName = currentClass.getMappingInfo(0).getTableNameText().trim();
     fsrc = Function.replaceStringUnquoted(fsrc ,"$tablename$",tableName);
   }
   else {
     tableName = loopStr.substring(loopStr.indexOf("(")+1,loopStr.indexOf(")")).trim();
   }

   Key[] keys = OMUtil.getKey(currentClass, tableName);
   for (int i = 0; i < keys.length; i++) {
     String ts = Function.replaceStringUnquoted(fsrc, "@key", keys[i].getText());
     rs = rs.concat(call(fcx,ts));
   }
   return rs;
 }

  String forParent (String fsrc,FunctionContext fcx){
    String rs = "";

    MappingInfo[] mi = currentClass.getMappingInfo();
    for (int i=0 ;i<mi.length;i++){
      String tableName = mi[i].getTableNameText();
      String ts  = Function.replaceStringUnquoted(fsrc, "@tablename",tableName);
      rs = rs.concat(call(fcx,ts));
    }
    return rs;
  }

  /**
   * Binds arguments in a new context with no parent. The arguments are the raw text between the
   * first "(" and the first ")", paired by position with the comma-separated definitions. A name
   * is the text after its definition's first space, missing arguments become "", and both int and
   * String parameters go into the integer table. For example, "String a,int b" with
   * "Function.f(x,2)" binds a = "x" and b = "2".
   */
  FunctionContext getFunctionPar(String def, String value){
    FunctionContext tfcx = new FunctionContext();
    def = def.trim();
    value = value.substring(value.indexOf("(") + 1, value.indexOf(")")).trim();
    if (def.length() > 0) {
      if (def.indexOf(",") == -1) {
        if (def.startsWith("int"))
          tfcx.setIV(def.substring(def.indexOf(" ") + 1).trim(), value);
        else
          tfcx.setIV(def.substring(def.indexOf(" ") + 1).trim(), value);
      }
      else {
        StringTokenizer st = new StringTokenizer(def, ",");
        StringTokenizer sv = new StringTokenizer(value, ",");
        while (st.hasMoreTokens()) {

          String tdef = st.nextToken().trim();
          String tvalue = sv.hasMoreTokens() ? sv.nextToken() : "";
          if (tdef.startsWith("int"))
            tfcx.setIV(tdef.substring(tdef.indexOf(" ") + 1).trim(), tvalue);
          else
            tfcx.setIV(tdef.substring(tdef.indexOf(" ") + 1).trim(), tvalue);
        }
      }
    }
    return tfcx;
  }

  //@Load(C:\XMLTEMPLATE,ws\ws.dtt);
  String LoadTemp(String parameter) {
    // The argument is a directory and a name split at the first comma; they are joined with "/"
    // unless the directory already ends with one, so "tpl,ws.dtt" becomes "tpl/ws.dtt".
    parameter = parameter.trim();
    String path = parameter.substring(0,parameter.indexOf(","));
    String tempName = parameter.substring(parameter.indexOf(",") + 1);
    if (path.endsWith("/")){
      tempName = path.trim().concat(tempName.trim());
    }
    else
      tempName = path.trim().concat("/").concat(tempName.trim());
    if (tcache != null)
      return LoadTempFromCache(tempName);
    else
      return LoadTempFromFile(tempName);
  }

  String LoadTempFromCache(String parameter){

    // The cache chooses a WorkingTemplate for currentClass by the joined path.
    WorkingTemplate wt = tcache.ChooseTemplateByURL(currentClass,parameter);
    return wt.CreateFromTemp();
  }

  String LoadTempFromFile(String tName){

    // Without a cache, the template file is parsed again on every @Load.
    Template template = LoadTemplate(tName);
    WorkingTemplate workingTemp = new WorkingTemplate(currentClass,template);
    return workingTemp.CreateFromTemp();

  }
  /**
   * Rethrows a TemplateException as an IllegalArgumentException that names the template and keeps
   * the cause, so callers of call need no checked-exception handling.
   */
  protected static Template LoadTemplate(String tName) {

        try {
            Template t = new Template();
            t.LoadTemplate(tName);
            return t;

        }
        catch (TemplateException e) {
            throw new IllegalArgumentException(tName + ": " + e.getMessage(), e);
        }
    }
}
