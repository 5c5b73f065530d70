/*
 * Writes the Java source of a sample client for the binding classes of an object model (Project >
 * Generate Client). The client reads an XML file through the static unmarshal(String) of the
 * model's root class. The shortcut client (mode 1) validates the document and marshals it back to
 * System.out; the detail client (mode 2) walks the document through the accessors the generator
 * gives each class and prints the values of its elements and attributes.
 */
package com.borland.xml.service.client;

import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.SourceWriter;
import com.borland.xml.toolkit.generator.model.Attribute;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model._Class;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ClientGen {

	private static final int SHORTCUT = 1;
	private static final int DETAIL = 2;

	private final DataModel model;
	private String outputClassName = getDefaultOutputClassName();
	private String packageName;
	private String xmlFileName = getDefaultXmlFileName();
	private int outputMode = SHORTCUT;

	// per toString: the model classes of the client's package, which hide java.lang names
	private HashSet localNames;

	/** the model must name its root class */
	public ClientGen(ObjectModel om) throws DataModel.MissingRootClassException {
		model = new DataModel(om);
	}

	public static String getDefaultOutputClassName() {
		return "Client";
	}

	public static String getDefaultXmlFileName() {
		return "sample.xml";
	}

	public void setOutputClassName(String name) {
		outputClassName = (name == null || name.trim().length() == 0) ? getDefaultOutputClassName() : name.trim();
	}

	public String getOutputClassName() {
		return outputClassName;
	}

	/** null, "" or "." is the default package */
	public void setPackageName(String name) {
		packageName = (name == null) ? null : name.trim();
	}

	public String getPackageName() {
		return packageName;
	}

	public void setXmlFileName(String name) {
		xmlFileName = (name == null || name.length() == 0) ? getDefaultXmlFileName() : name;
	}

	/** 1 shortcut, 2 detail */
	public void setOutputMode(int mode) {
		outputMode = (mode == DETAIL) ? DETAIL : SHORTCUT;
	}

	/** the Java source of the client class */
	public String toString() {
		_Class root = model.getRootClass();
		String pkg = DataModel.isDefaultPackage(packageName) ? null : packageName;
		localNames = new HashSet();
		_Class[] classes = model.getClasses();
		for (int i = 0; i < classes.length; i++) {
			if (DataModel.samePackage(pkg, model.getPackageName(classes[i])))
				localNames.add(classes[i].getNameText());
		}
		String rootType = typeRef(root, pkg);
		String str = javaLangName("String");
		String sys = javaLangName("System");

		StringBuffer sb = new StringBuffer(4096);
		sb.append("/*\n");
		if (outputMode == DETAIL) {
			sb.append(" * Sample client of the ").append(root.getNameText()).append(" binding (detail): reads the XML file\n");
			sb.append(" * through ").append(root.getNameText()).append(".unmarshal and prints each element and attribute.\n");
		} else {
			sb.append(" * Sample client of the ").append(root.getNameText()).append(" binding (shortcut): reads the XML file\n");
			sb.append(" * through ").append(root.getNameText()).append(".unmarshal, validates it and writes it to System.out.\n");
		}
		sb.append(" */\n");
		if (pkg != null)
			sb.append("package ").append(pkg).append(";\n\n");
		sb.append("public class ").append(outputClassName).append("\n");
		sb.append("{\n");
		sb.append("\tpublic static final ").append(str).append(" XML_FILE = ").append(quote(xmlFileName)).append(";\n\n");
		sb.append("\tpublic static void main(").append(str).append("[] args)\n");
		sb.append("\t{\n");
		sb.append("\t\ttry\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\t").append(rootType).append(" root = ").append(rootType).append(".unmarshal(XML_FILE);\n");
		sb.append("\t\t\tif (root == null)\n");
		sb.append("\t\t\t{\n");
		sb.append("\t\t\t\t").append(sys).append(".out.println(\"cannot read \" + XML_FILE);\n");
		sb.append("\t\t\t\treturn;\n");
		sb.append("\t\t\t}\n");
		if (outputMode == DETAIL) {
			sb.append("\t\t\tprint(root, \"\");\n");
		} else {
			sb.append("\t\t\tcom.borland.xml.toolkit.ErrorList errors = root.validate(false);\n");
			sb.append("\t\t\tif (errors == null)\n");
			sb.append("\t\t\t\t").append(sys).append(".out.println(XML_FILE + \" is valid\");\n");
			sb.append("\t\t\telse\n");
			sb.append("\t\t\t\t").append(sys).append(".out.print(errors);\n");
			sb.append("\t\t\troot.marshal(").append(sys).append(".out);\n");
		}
		sb.append("\t\t}\n");
		sb.append("\t\tcatch (").append(javaLangName("Exception")).append(" e)\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\te.printStackTrace();\n");
		sb.append("\t\t}\n");
		sb.append("\t}\n");

		if (outputMode == DETAIL) {
			// one print method for each class that the document can reach from the root
			ArrayList reached = new ArrayList();
			reached.add(root);
			for (int i = 0; i < reached.size(); i++) {
				_Class cls = (_Class) reached.get(i);
				sb.append('\n');
				appendPrint(sb, cls, pkg, reached);
			}
		}
		sb.append("}\n");
		return sb.toString();
	}

	/** print(obj, indent) for one class: its value or its children, then its attributes */
	private void appendPrint(StringBuffer sb, _Class cls, String pkg, List reached) {
		String tag = (cls.getTagNameText() == null) ? cls.getNameText() : cls.getTagNameText();
		String sys = javaLangName("System");
		sb.append("\t// <").append(tag).append(">\n");
		sb.append("\tstatic void print(").append(typeRef(cls, pkg)).append(" obj, ").append(javaLangName("String")).append(" indent)\n");
		sb.append("\t{\n");
		if (model.isTextClass(cls)) {
			String get = SourceWriter.valueType(cls) != null ? "getValue()" : "getText()";
			sb.append("\t\t").append(sys).append(".out.println(indent + ").append(quote(tag + " = ")).append(" + obj.").append(get).append(");\n");
		} else {
			sb.append("\t\t").append(sys).append(".out.println(indent + ").append(quote(tag)).append(");\n");
		}
		appendAttributes(sb, cls);
		if (model.isElementClass(cls)) {
			List members = SourceWriter.members(model, cls);
			int n = 0;
			for (Iterator it = members.iterator(); it.hasNext();) {
				Object[] m = (Object[]) it.next();
				_Class mc = (_Class) m[0];
				String mn = mc.getNameText();
				String tp = typeRef(mc, pkg);
				if (((Boolean) m[1]).booleanValue()) {
					n++;
					sb.append("\t\t").append(tp).append("[] items").append(n).append(" = obj.get").append(mn).append("();\n");
					sb.append("\t\tfor (int i = 0; i < items").append(n).append(".length; i++)\n");
					sb.append("\t\t\tprint(items").append(n).append("[i], indent + \"  \");\n");
				} else {
					sb.append("\t\tif (obj.get").append(mn).append("() != null)\n");
					sb.append("\t\t\tprint(obj.get").append(mn).append("(), indent + \"  \");\n");
				}
				if (!reached.contains(mc))
					reached.add(mc);
			}
		}
		sb.append("\t}\n");
	}

	private void appendAttributes(StringBuffer sb, _Class cls) {
		for (Iterator it = cls.getAttributeList().iterator(); it.hasNext();) {
			Attribute a = (Attribute) it.next();
			String get = "obj.get" + SourceWriter.attributeProperty(cls, a) + "()";
			sb.append("\t\tif (").append(get).append(" != null)\n");
			sb.append("\t\t\t").append(javaLangName("System")).append(".out.println(indent + ").append(quote("  @" + a.getNameText() + " = "))
				.append(" + ").append(get).append(");\n");
		}
	}

	/** the name of a model class as seen from the client's package */
	private String typeRef(_Class cls, String pkg) {
		String p = model.getPackageName(cls);
		if (DataModel.isDefaultPackage(p) || DataModel.samePackage(pkg, p))
			return cls.getNameText();
		return p + "." + cls.getNameText();
	}

	/** a java.lang name, in full when a model class of the client's package hides it */
	private String javaLangName(String simple) {
		return localNames.contains(simple) ? "java.lang." + simple : simple;
	}

	private static String quote(String s) {
		StringBuffer q = new StringBuffer("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				q.append('\\').append(c);
			else if (c == '\n')
				q.append("\\n");
			else if (c == '\r')
				q.append("\\r");
			else if (c == '\t')
				q.append("\\t");
			else
				q.append(c);
		}
		return q.append('"').toString();
	}
}
