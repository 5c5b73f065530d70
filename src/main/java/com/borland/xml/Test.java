/*
 * Runs XmlUtil.generateXmlFromDtd once, with a writer on a fixed output file and a reader on a
 * fixed DTD file.
 */
package com.borland.xml;

import com.borland.xml.toolkit.XmlUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Test {
		
		public Test(){
			
		}
		
		
		 public static void main(String[] args){
			 Test t = new Test();
			 try{
		          OutputStreamWriter request = new OutputStreamWriter(new FileOutputStream("D:/temp/application_1_2.xml"));
		          InputStreamReader response = new  InputStreamReader(new FileInputStream("D:/user1/XML/oreillySamples/javaxml/Ch03/newcontents.dtd"));
		            
		          XmlUtil.setEncoding("test");
		     	XmlUtil.generateXmlFromDtd(request, response, "JavaXML:Book", "", "");
			 }catch(Exception e){
				 // Any failure, including a missing input file, only prints its stack trace, and
				 // main then returns normally.
				 e.printStackTrace();
			 }	
			
			
		}
}
