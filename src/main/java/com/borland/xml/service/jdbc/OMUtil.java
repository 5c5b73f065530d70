package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Child;
import com.borland.xml.service.jdbc.model.Classes;
import com.borland.xml.service.jdbc.model.Either;
import com.borland.xml.service.jdbc.model.Key;
import com.borland.xml.service.jdbc.model.Left;
import com.borland.xml.service.jdbc.model.MappingInfo;
import com.borland.xml.service.jdbc.model.ObjectModel;
import com.borland.xml.service.jdbc.model.Right;
import com.borland.xml.service.jdbc.model.Table;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *<p>Description: Utility methods that resolve template variables against the object model</p>
 */
public class OMUtil {

	/**
	 * process the template variable that users want to have access to
	 * @param c<tt>Classes</tt>current class
	 * @param varName variable name
	 * @return String
	 */
	static String getModelVariable(Classes c,String varName){
		String var="";
		if(varName.startsWith("this")){
			///get the value varType of this element
			if (varName.toLowerCase().endsWith("value-type")){
				if(c.getValueTypeText()!=null&&c.getValueTypeText().trim().length()>1)return c.getValueTypeText();
				else return "null";
			}
			///get the column-name of this element
			if (varName.toLowerCase().endsWith("column-name")){
				if(c.getColumnNameText()!=null)return c.getColumnNameText();
				else return "null";
			}
			///get the column-Type of this element
			if (varName.toLowerCase().endsWith("column-type")){
				if(c.getColumnTypeInteger()!=null)return c.getColumnTypeInteger().toString();
				else return "0";
			}
			///get the content-model of this element
			if (varName.toLowerCase().endsWith("content-model")){
				if(c.getContentModelText()!=null)return c.getContentModelText();
				else return "null";
			}
			///get the is-null flag of the column
			if (varName.toLowerCase().endsWith("isnull")){
				if(c.getIsNullBoolean()!=null)return c.getIsNullBoolean().toString();
				else return "false";
			}
			///get the key-flag on this element.that is,if this  element corresponds to one of the key columns or not
			if(varName.trim().toLowerCase().indexOf("iskey")!=-1)return isKey(c,varName);
			///get the file-flag of this element.if it corresponds to multiple columns or only one
			if(varName.trim().toLowerCase().endsWith("issingle"))return isSingle(c);
			///check the mapping info of the this node
			if(varName.trim().indexOf("Mapping")!=-1)return getMapping(c,varName);
		}else{
			///get an attribute of a child of the current class
			if(varName.startsWith("child")){
				Hashtable child=getChildren(c);
				String childName=varName.substring(varName.indexOf("`")+1,varName.lastIndexOf("`")).trim();
				String rs="";
				///get operator type of the child element.operator type is like ,"optional","zero-or-more".
				///its value in the relating application is either "single" or "multiple"
				if(varName.indexOf("operator")!=-1){
					ChildInfo ch=(ChildInfo)child.get(childName);
					if(ch!=null)rs = ch.operator.trim();
				}
				return rs;
			}
			///get the "case" of the database
			if(varName.toLowerCase().endsWith("database.case")){
				return ((ObjectModel)c._getRootParent()).getDatabase().getCaseBoolean().toString();
			}
			///get the key path of the a class element corresponding to one of the primary key column of the key table
			if(varName.indexOf("getkeypath")!=-1){return getKeyPath(c,varName);}
			///get column-type of the column name which is specified in the variable name or get the column type of the class
			if(varName.indexOf("column-type")!=-1){return getColumnType(c,varName);}
			///get the valueType of the column which is specified in the variable name or get the valueType of the current class
			if(varName.indexOf("value-type")!=-1){return getValueType(c,varName);}
			///creat a update query to update a key column corresponding to the current class
			if(varName.trim().indexOf("CreateExportQuery")!=-1){return CreateExportQuery(c,varName);}
			///creat a insert query to add a new row to a table the name of that table specified in the tempVariable
			if(varName.trim().indexOf("createInsertQuery")!=-1){return createInsertQuery(c,varName);}
			///get the content-model type of a class which is specified in the template varibale
			if(varName.trim().toLowerCase().endsWith(")")){
				String childName=varName.substring(varName.indexOf("`")+1,varName.lastIndexOf("`"));
				Classes[] classes=((ObjectModel)c._getRootParent()).getClasses();
				for(int i =0;i<classes.length;i++){
					if(classes[i].getNameText().equals(childName)&&varName.indexOf("content-model")!=-1)
						return classes[i].getContentModelText();
				}
			}
		}
		return var;
  }
	/**
	 * checking for the variable isKey
	 * return if the current class is corresponds to one of the key column of appropriate table or not
	 * @param c classes currently being checked
	 * @param par variable
	 * @return String "true" or "false"
	 */
	static String isKey(Classes c,String par){
		ObjectModel om=(ObjectModel)c._getRootParent();
		Table[] table=om.getTable();
		String tablename;
		if(par.indexOf("(")!=-1){
			tablename=par.substring(par.indexOf("(")+1,par.indexOf(")"));
		}else tablename=null;
		if(c.getColumnNameText()==null)return "false";
		for(int i=0;i<table.length;i++){
			Key[] key=table[i].getKey();
			if(tablename!=null){
				if(tablename.trim().equals(table[i].getTableNameText().trim()))
					for(int j =0;j<key.length;j++){
						if(c.getColumnNameText().trim().equals(key[j].getText().trim()))return "true";
					}
			}else
				for(int j =0;j<key.length;j++){
					if(c.getColumnNameText().trim().equals(key[j].getText().trim()))return "true";
				}
		}
		return "false";
	}
	/**
	 * checking for the variable isSinlge
	 * return if the current class corresponds to the only one column of the corresponding table or it corresponds to multiple columns
	 * @param c<tt>classes</tt> currently being checked
	 * @return String
	 */
  static String isSingle(Classes c){
	 if(c.getMappingInfoCount()>1)return "false";
	 else return "true";
 }
	 /**
		* getting all the children of a specified class
		* @param c the current class
		* @return Hashtable
		*/
	 static Hashtable getChildren(Classes c){
		 Hashtable children=new Hashtable();
		 Child[] child=c.getChild();
		 for (int i=0;i<child.length;i++){
			 ChildInfo chinfo=new ChildInfo(child[i],"single");
			 if(child[i].getOperator()==null)chinfo.operator="single";
			 else if(child[i].getOperatorText().equals("optional"))chinfo.operator="single";
			 else chinfo.operator="multiple";
			 children.put(child[i].getNameText(),chinfo);
		 }
		 Either[] either=c.getEither();
		 for(int i=0;i<either.length;i++){
			Hashtable tc=getEither(either[i],"single");
			Enumeration em = tc.keys();
			while(em.hasMoreElements())
			{
					String key=(String)em.nextElement();
					children.put(key, tc.get(key));
			}
		}
		return children;
	 }
	/**
	 *
	 * @param c Left
	 * @return Hashtable
	 */
	static Hashtable getLeft(Left c,String opr){
		 Hashtable children=new Hashtable();
		 Child[] child=c.getChild();
		 for (int i=0;i<child.length;i++){
			 ChildInfo chinfo=new ChildInfo(child[i],"single");
			 if(opr.equals("multiple"))chinfo.operator="multiple";
			 else if(child[i].getOperator()==null)chinfo.operator="single";
			 else if(child[i].getOperatorText().equals("optional"))chinfo.operator="single";
			 else chinfo.operator="multiple";
			 children.put(child[i].getNameText(),chinfo);
		 }
		 Either[] either=c.getEither();
		 for(int i=0;i<either.length;i++){
			 Hashtable tc=getEither(either[i],opr);
			 Enumeration em = tc.keys();
			 while(em.hasMoreElements())
			 {
					String key=(String)em.nextElement();
					children.put(key, tc.get(key));
			 }
		 }
		 return children;
	}
	/**
	 *
	 * @param c Right
	 * @return Hashtable
	 */
	static Hashtable getRight(Right c,String opr){
		 Hashtable children=new Hashtable();
		 Child[] child=c.getChild();
		 for (int i=0;i<child.length;i++){
			 ChildInfo chinfo=new ChildInfo(child[i],"single");
			 if(opr.equals("multiple"))chinfo.operator="multiple";
			 else if(child[i].getOperator()==null)chinfo.operator="single";
			 else if(child[i].getOperatorText().equals("optional"))chinfo.operator="single";
			 else chinfo.operator="multiple";
			 children.put(child[i].getNameText(),chinfo);
		 }
		 Either[] either=c.getEither();
		 for(int i=0;i<either.length;i++){
			 Hashtable tc=getEither(either[i],opr);
			 Enumeration em = tc.keys();
			 while(em.hasMoreElements())
			 {
					String key=(String)em.nextElement();
					children.put(key, tc.get(key));
			 }
		 }
		 return children;
	 }
	/**
	 *
	 * @param e Either
	 * @return Hashtable
	 */
	static Hashtable getEither(Either e,String opr){
		 if(opr.equals("multiple")| "zero-or-more".equals(e.getOperatorText())| "one-or-more".equals(e.getOperatorText()))
			 opr="multiple";
		 else opr="single";
		 Hashtable left=getLeft(e.getLeft(),opr);
		 Hashtable right=getRight(e.getRight(),opr);
		 Enumeration em = right.keys();
		 while(em.hasMoreElements())
		 {
				String key=(String)em.nextElement();
				left.put(key, right.get(key));
		 }
		 return left;
	 }

	/**
	 * checking if the current class corresponds to the key column of the table or not for the specified parent
	 * @param c current class being checked
	 * @param parentName parent name
	 * @param tableName table name
	 */
	static boolean isMyKey(Classes c,String parentName,String tableName){
		MappingInfo[] mi=c.getMappingInfo();
		for(int i =0;i<mi.length;i++){
			if(mi[i].getTableNameText()==null)continue;
			if(mi[i].getTableNameText().equals(tableName)&&mi[i].getElementParentNameText().equals(parentName))return true;
		}
		return false;
	}
	/**
	 * getting the class name which corresponds to  a specified column
	 * @param c the class on which getKey function is called
	 * @param colName column's name
	 */
	static String getClassNameByColumn(Classes c,String colName){
		ObjectModel om=(ObjectModel)c._getRootParent();
		Classes[] classes=om.getClasses();
		for(int i =0;i<classes.length;i++){
			if(classes[i].getColumnNameText()==null)continue;
			if(classes[i].getColumnNameText().equals(colName))return classes[i].getNameText();
		}
	return "";
	}
	/**
	 * get the key path which throught the primary key can be referenced which resolve a relation
	 * @param c current class being checked
	 * @param parameter : for :query(this.getKeyPath(primary-key))
	                        this.getKeyPath(tablename,primary-key) key column is argument
	 *                      this.getKeyPath(@tablename) key column & its mapping is realted to the mapping of this element
	 * @return String path to key column
	 */
	static String getKeyPath(Classes c,String parameter){
		String tableName;
		String key;
		MappingInfo mi;
		if(parameter.indexOf("@tablename")!=-1){
			mi=c.getMappingInfo(0);
			tableName=mi.getTableNameText();
			Key[] keys=getKey(c,tableName);
			if(keys.length==0)return "";
			key=keys[0].getText();

		}else{//get additional infotmation from the variable name
			String ts=parameter.substring(parameter.indexOf("(")+1,parameter.indexOf(")")).trim();
			if(parameter.indexOf(",")!=-1){
				tableName=ts.substring(0,ts.indexOf(",")).trim();
				key=ts.substring(ts.indexOf(",")+1).trim();
				mi=getMappingByTable(c,tableName);
			}else{
				tableName=ts.trim();
				Key[] keys=getKey(c,tableName);
				if(keys.length==0)return "";
				key=keys[0].getText();
				mi=getMappingByTable(c,tableName);
			}
		}
		if(mi==null||key.equals(c.getColumnNameText()))return "";
		else return getPath(c,tableName,mi.getElementParentNameText(),mi.getTableNameText()+"."+getClassNameByColumn(c,key),"").trim();
	}
	/**
	 * using for the method getKeyPath
	 * @param c current class being processed
	 * @param tableName --table name
	 * @param parentName -- parent element which is specified by mapping info
	 * @param key -- name of the class which corresponds to primary key column which should be in the parent+child flow or in the child of the parent node
	 * @param parentPath -- path to the column corresponds to the primary key specified by param key
	 * @return path to the primary key
	 */
	static String getPath(Classes c,String tableName,String parentName,String key,String parentPath){
		String rs="";
		Classes parent=getClass(c,parentName);
		String ts=" _getParent().";
		ts=ts.concat(parentPath);
		parentPath=ts.substring(0,ts.lastIndexOf(".")).trim();
		Hashtable childOfParent=MyChild(parent,c.getNameText(),new Hashtable(),"(("+parent.getNameText()+")  "+parentPath+").");
		if(childOfParent.containsKey(key)){
			rs=(String)childOfParent.get(key);
		}else{
			if(!parent.getMappingInfo(0).getElementParentNameText().equals(parentName)){
				rs = getPath(parent, tableName, parent.getMappingInfo(0).getElementParentNameText(), key, "_getParent()." + parentPath);
			}
		}
		return rs;
	}

	/**
	 * collects the access paths of the leaf children of a class, keyed by "table.class";
	 * each class walked is marked by its name, so that a recursive content model is walked once
	 * @param c class whose children are walked
	 * @param me name of the child to skip
	 * @param rs paths collected so far
	 * @param parentPath path prefix leading to c
	 * @return Hashtable
	 */
	static Hashtable MyChild(Classes c,String me,Hashtable rs,String parentPath){
		Hashtable child=getChildren(c);
		child.remove(me);
		rs.put(c.getNameText(),"");
		Enumeration em = child.keys();
		while (em.hasMoreElements()){
			String element=(String) em.nextElement();
			Classes class1=getClass(c,element);
			if (class1.getContentModelText().equals("(#PCDATA)")){
				rs.put(getTableName(class1,c.getNameText().trim())+"."+class1.getNameText(),parentPath+"get"+class1.getNameText()+"().");
			}else{
				if(!rs.containsKey(class1.getNameText())){
					if(((ChildInfo)child.get(element)).operator.equals("single")){
				  		rs = MyChild(class1, "", rs, parentPath + "get" + class1.getNameText() + "().");
					}else{
				  		rs = MyChild(class1, "", rs, parentPath  + "get" + class1.getNameText() + "(0)" + ".");
					}
				}
			}
		}
		return rs;
	}
	/**
	 * getting the table name which  corresponds to the class & its parent
	 * @param c class currently being processed
	 * @param parentName parent name
	 * @return String
	 */
	static String getTableName(Classes c,String parentName){
		MappingInfo[] mi=c.getMappingInfo();
		for(int i =0;i<mi.length;i++){
			if(mi[i].getElementParentNameText().equals(parentName))return mi[i].getTableNameText();
		}
		//if reach here then return null
		return  null;
	}
	/**
	 * Getting class according its name
	 * @param c -class that getName function should be called on
	 * @param name -- class name
	 * @return Classes
	 */
	static Classes getClass(Classes c,String name){
		ObjectModel om=(ObjectModel)c._getRootParent();
		Classes[] classes=om.getClasses();
		for(int i =0;i<classes.length;i++)if(classes[i].getNameText().equals(name))return classes[i];
		return  null;
   }
	/**
	 * get the key of working table by its name
	 * @param c -class that getKey function should be called on
	 * @param tableName table name
	 * @return the key columns, or an empty array if the table is not found
	 */
	static Key[] getKey(Classes c,String tableName){
	  Table[] table=((ObjectModel)c._getRootParent()).getTable();
	  for(int i=0; i<table.length; i++){
		  if(table[i].getTableNameText().equals(tableName))
		  return table[i].getKey();
	  }
	  System.out.println("error");
	  return new Key[0];
	}
  /**
   * creating update query for corresponding table and its column
   * @param c class currently being processed
   * @param parameter parameter
   * @return String
   */
	  static String CreateExportQuery(Classes c,String parameter){
		String tableName;
	  //if table name is set
		if(parameter.indexOf("@tablename")==-1){
		  tableName=parameter.substring(parameter.indexOf("(")+1,parameter.indexOf(")")).trim();
		}else{ tableName=c.getMappingInfo(0).getTableNameText();}
	  String query=" update "+tableName+" set "+c.getColumnNameText()+"=? where ";
	  Key[] key=getKey(c,tableName);
	  for(int i =0;i<key.length-1;i++){
		  query=query.concat(key[i].getText()+" =? and ");
	  }
	  if(key.length>0)query=query.concat(key[key.length-1].getText()+"=? ");
	  return query;
  }
/**
 * Creating insert query
 * @param c currently class being processed
 * @param parameter variable
 * @return String
 */
 static String createInsertQuery(Classes c,String parameter){
	String tableName;
	if(parameter.indexOf("@tablename")==-1){
		tableName=parameter.substring(parameter.indexOf("(")+1,parameter.lastIndexOf(")")).trim();
	}else{ tableName=c.getMappingInfo(0).getTableNameText();}
	String query=" insert into "+tableName+" ( ";
	Key[] key=getKey(c,tableName);
	for(int i =0;i<key.length-1;i++){
		query=query.concat(key[i].getText()+",");
	}
	if(key.length>0)query=query.concat(key[key.length-1].getText());
	query=query.concat(") values(");
	for(int i =0;i<key.length-1;i++){
		query=query.concat("?,");
	}
	query=query.concat(" ?)");
	return query;
  }
  /**
   * getting mapping info by tableName
   * @param c class currently being processd
   * @param tableName table name
   * @return MappingInfo
   */
  static MappingInfo getMappingByTable(Classes c,String tableName){
		MappingInfo[] mi=c.getMappingInfo();
		for(int i =0;i<mi.length;i++){
			if(mi[i].getTableNameText()!=null&&mi[i].getTableNameText().equals(tableName))return mi[i];
		}
		return null;
	}
	/**
	 * get value Type of the column which is referenced by the variable name
	 * @param varName variable name
	 * @return String
	 */
 static String getValueType(Classes c,String varName){
	String keyName=varName.substring(varName.indexOf("(")+1,varName.lastIndexOf(")"));
	ObjectModel om=(ObjectModel)c._getRootParent();
	 Classes[] classes=om.getClasses();
	 for(int i =0;i<classes.length;i++){
		 if(classes[i].getColumnName()!=null&& classes[i].getColumnNameText().equals(keyName)){
			 if(classes[i].getValueType()!=null)return classes[i].getValueTypeText();
		 }
	 }
	 return "String";
  }
 /**
  * getting column type of the column which is referenced by the variable name
  * @param c class currently being processed
  * @param varName varName
  * @return String
  */
 static String getColumnType(Classes c,String varName){
	String keyName=varName.substring(varName.indexOf("(")+1,varName.lastIndexOf(")"));
	ObjectModel om=(ObjectModel)c._getRootParent();
	Classes[] classes=om.getClasses();
	for(int i =0;i<classes.length;i++){
		if(classes[i].getColumnName()!=null && classes[i].getColumnNameText().trim().equals(keyName.trim())){
		 if(classes[i].getColumnType()!=null)return classes[i].getColumnTypeInteger().toString();
		}
	}
	return "12";
 }
 /**
  *getting the mapping of the specified class to the specified table, if there is no such mapping it will return an empty string
  * @param c currently class being processed
  * @param par variable name
  */
 static String getMapping(Classes c,String par){
	 String tableName;
	 tableName=par.substring(par.indexOf("(")+1,par.indexOf(")")).trim();
	 MappingInfo[] mi=c.getMappingInfo();
		for(int i =0;i<mi.length;i++){
			if(mi[i].getTableName()!=null&&mi[i].getTableNameText().trim().equals(tableName)){
			return mi[i].getElementParentNameText();
			}
		}
	return "";
 }
}
