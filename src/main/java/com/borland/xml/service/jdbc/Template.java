package com.borland.xml.service.jdbc;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * <p>Description: Template class, supports templates loaded from a file or a URL </p>
 */
public class Template{
  Hashtable functions=new Hashtable();
  Hashtable templates=new Hashtable();
  Hashtable mappings=new Hashtable();

  /**
   * file loading and loading all the functions defined in a template
   * @param tName template name
   * @exception TemplateException
   */
  void LoadTemplate(String tName)throws TemplateException {
	  //load the template file from the file system
  try(BufferedReader in=new BufferedReader(new FileReader(tName))){
		String ts=in.readLine();
		for (;ts!=null;){
			//when we find keyword '/~' we start getting the functions defined between '/~' and '~/'
		 if(ts.trim().startsWith ("/~"))loadFunction(in,ts);
		 else if(ts.trim().startsWith ("#Define"))loadTemp(in,ts);
				  else if(ts.trim().startsWith ("#Mapping"))loadMapping(in,ts);
		 ts=in.readLine();
		}
	 }catch(IOException e){
		throw new TemplateException("fail to load template");
	}
  }

  /**
   * loading the template from the given URL
   * @param url URL
   * @throws TemplateException
   */
	void LoadTemplate(URL url)throws TemplateException{
	if(url==null)throw new TemplateException("template not found");
	  //load the template from the stream of the URL
  try(BufferedReader in=new BufferedReader(new InputStreamReader(url.openStream()))){
		String ts=in.readLine();
		for (;ts!=null;){
			//when we find keyword '/~' we start getting the functions defined between '/~' and '~/'
		 if(ts.trim().startsWith ("/~"))loadFunction(in,ts);
		 else if(ts.trim().startsWith ("#Define"))loadTemp(in,ts);
				  else if(ts.trim().startsWith ("#Mapping"))loadMapping(in,ts);
		 ts=in.readLine();
		}
	 }catch(IOException e){
		throw new TemplateException("fail to load template");
	}
  }

  /**
   * read the template and create a function out of it
   * @param in BufferedReader
   * @param ts current String
   * @exception TemplateException
   */
  void loadFunction(BufferedReader in,String ts)throws TemplateException{
	 String function="";
	 String functionName="";
	 String functionPar="";
	 //keep getting the function as a template string until we found the '~/'
	 //and we read the function name and parameter name if there is a parameter
	 for(;ts.indexOf("~/")==-1;){
		if(ts.indexOf("Function")!=-1&& ts.indexOf("Function.")==-1){
		functionName=ts.trim().substring(ts.trim().indexOf("Function")+8,ts.trim().indexOf("(")).trim();
		if(ts.indexOf("()")==-1) functionPar=ts.substring(ts.indexOf("(")+1,ts.indexOf(")")).trim();
		}
		try{
		   ts=in.readLine();
		}
		catch(IOException e){
		   throw new TemplateException("fail to load template due to IO error");
		}
		if(ts==null)throw new TemplateException("invalid syntax in template");
		if(ts.indexOf("~/")==-1 && (ts.indexOf("Function")==-1||ts.indexOf("Function.")!=-1))function=function.concat(ts+"\n");
		else{
		  if(ts.trim().indexOf("~/")!=-1) function=function.concat(ts.substring(0,ts.indexOf("~/")));
		  }
		}
	  if(function.length()>1&&functionName.trim().length()>0)functions.put(functionName.trim(),new FunctionSC(function,functionPar));
  }


  /**
   * reading the template string file from template file by searching #define keyword
   * @param in BufferedReader
   * @param ts current String
   * @exception TemplateException
   */
  void loadTemp(BufferedReader in,String ts)throws TemplateException{
	 String function="";
	 String functionName="";
	 for(;ts.indexOf("#Endef")==-1;){
		if(ts.indexOf("#Define")!=-1)functionName=ts.trim().substring(ts.trim().indexOf("#Define")+7,ts.trim().indexOf("()")).trim();
		try{
		   ts=in.readLine();
		}
		catch(IOException e){
		   throw new TemplateException("fail to load template due to IO error");
		}
		if(ts==null)throw new TemplateException("invalid syntax in template");
		if(ts.indexOf("#Endef")==-1 && ts.indexOf("#Define")==-1)function=function.concat(ts+"\n");
		else{
		  if(!ts.trim().startsWith("#Endef"))function=function.concat(ts.substring(0,ts.indexOf("#Endef")));
		  }
	 }
	  if(function.length()>1&& functionName.length()>1) templates.put(functionName,function);
   }

  /**
   * reading the mapping string by searching keyword #Mapping
   * @param in BufferedReader
   * @param ts String
   * @exception TemplateException
   */
  void loadMapping(BufferedReader in,String ts)throws TemplateException{
	 String function="";
	 String functionName="";
	 for(;ts.indexOf("}")==-1;){
		if(ts.indexOf("#Mapping")!=-1)functionName=ts.trim().substring(ts.trim().indexOf("#Mapping")+8,ts.trim().indexOf("{")).trim();
		try{
		   ts=in.readLine();
		}
		catch(IOException e){
		   throw new TemplateException("fail to load template due to IO error");
		}
		if(ts==null)throw new TemplateException("invalid syntax in template");
		if(ts.indexOf("}")==-1 && ts.indexOf("{")==-1)function=function.concat(ts+"\n");
		else{
				if(!ts.trim().startsWith("}"))
				  function=function.concat(ts.substring(0,ts.indexOf("}")));
		  }
	 }
	 if(function.length()>1&&functionName.trim().length()>0)mappings.put(functionName,loadMapping(function));
  }

  /**
   * reading mapping sring into Hashtable
   * @param mapping mapping
   * @return Hashtable
   */
  Hashtable loadMapping(String mapping){
	  StringTokenizer st=new StringTokenizer(mapping,",");
	  Hashtable m=new Hashtable();
	  while(st.hasMoreTokens()){
		String tempString=st.nextToken();
		tempString=tempString.replace( '\t'  ,' ').trim()+" ";
		if(tempString.length()>1)m.put(tempString.substring(0,tempString.indexOf(" ")).trim(),tempString.substring(tempString.indexOf(" ")).trim());
	   }
	  return m;
  }
  public static void main(String[] args) {
	 try{
	 Template t = new Template();
	 t. LoadTemplate(args[0]);
	 }catch(Exception e){e.printStackTrace();}
  }
}
