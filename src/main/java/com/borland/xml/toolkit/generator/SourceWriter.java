/*
 * Writes the Java source of one class or interface of the object model, in the style of the
 * generated binding classes: EMPTY classes extend EmptyElement, text classes TextElement or the
 * typed element of their value type, element classes XmlObject with accessors, marshal, unmarshal,
 * validate and _getChildren; the root class adds the document-level marshal and unmarshal calls.
 */
package com.borland.xml.toolkit.generator;

import com.borland.xml.toolkit.generator.model.Attribute;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Dtd;
import com.borland.xml.toolkit.generator.model.Either;
import com.borland.xml.toolkit.generator.model.InterfaceName;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Produces Java source text for one model class or interface per write call. Each call runs begin,
 * appends the body to sb, then end, which puts the package line and the imports in front. Imports
 * are collected as a side effect of t() while the body is written, so end must come after the
 * whole body. The per-unit fields are replaced by every begin call, so two write calls must not
 * overlap on one instance.
 */
public class SourceWriter
{
	// simple names the generated code uses, with their packages
	private static final String[][] KNOWN_TYPES = {
		{ "XmlObject", "com.borland.xml.toolkit" }, { "TextElement", "com.borland.xml.toolkit" },
		{ "EmptyElement", "com.borland.xml.toolkit" }, { "BooleanElement", "com.borland.xml.toolkit" },
		{ "CharacterElement", "com.borland.xml.toolkit" }, { "DoubleElement", "com.borland.xml.toolkit" },
		{ "FloatElement", "com.borland.xml.toolkit" }, { "IntegerElement", "com.borland.xml.toolkit" },
		{ "BigDecimalElement", "com.borland.xml.toolkit" }, { "BigIntegerElement", "com.borland.xml.toolkit" },
		{ "ArrayList", "java.util" }, { "Arrays", "java.util" }, { "Collection", "java.util" },
		{ "Collections", "java.util" }, { "Iterator", "java.util" }, { "List", "java.util" },
		{ "String", "java.lang" }, { "Object", "java.lang" }, { "Class", "java.lang" }, { "Boolean", "java.lang" },
		{ "Character", "java.lang" }, { "Double", "java.lang" }, { "Float", "java.lang" }, { "Integer", "java.lang" },
		{ "Long", "java.lang" }, { "Short", "java.lang" }, { "System", "java.lang" },
		{ "NumberFormatException", "java.lang" }, { "ClassNotFoundException", "java.lang" },
		{ "NoClassDefFoundError", "java.lang" } };

	// value type -> typed element of the toolkit, its value class and how text becomes a value
	// (no parse: the toolkit element reads the text itself)
	private static final String[][] VALUE_TYPES = {
		{ "Boolean", "BooleanElement", "Boolean", null }, { "Character", "CharacterElement", "Character", null },
		{ "Double", "DoubleElement", "Double", null }, { "Float", "FloatElement", "Float", null },
		{ "Integer", "IntegerElement", "Integer", null },
		{ "BigDecimal", "BigDecimalElement", "java.math.BigDecimal", "new java.math.BigDecimal(__text)" },
		{ "BigInteger", "BigIntegerElement", "java.math.BigInteger", "new java.math.BigInteger(__text)" },
		{ "Long", "XmlObject", "Long", "Long.valueOf(__text)" },
		{ "Short", "XmlObject", "Short", "Short.valueOf(__text)" } };

	/**
	 * The model: gives packages, the class and interface lists, lookups by name, the root class
	 * and whether a class is EMPTY or text.
	 */
	private final Generator gen;
	/**
	 * Prefixes and suffixes put around a class name to form the field name of a single child, a
	 * list child and an attribute property; see field() and writeAttributes.
	 */
	private final String singlePrefix, singleSuffix, morePrefix, moreSuffix, attributePrefix, attributeSuffix;
	/**
	 * Property name used in a text child's value accessors when the child class has neither a
	 * property-name nor a known value-type.
	 */
	private final String pcdataProperty;
	/**
	 * Template text keyed by class or interface name, appended inside the generated body by
	 * appendTemplate; may be null.
	 */
	private final Map templates;

	// per unit
	private String packageName;
	/**
	 * Names of the model classes and interfaces in the package being written; t() uses them to
	 * spot a library type hidden by a model type.
	 */
	private HashSet localNames;
	/**
	 * Full names to import, kept sorted so that end() can write them in groups by their first name
	 * segment.
	 */
	private TreeSet imports;
	/**
	 * Body of the unit being written, without its package line or imports.
	 */
	private StringBuffer sb;

	/**
	 * naming must hold at least six entries, in this order: single prefix and suffix, list prefix
	 * and suffix, attribute prefix and suffix.
	 */
	SourceWriter(Generator gen, String[] naming, String pcdataProperty, Map templates)
	{
		this.gen = gen;
		singlePrefix = naming[0];
		singleSuffix = naming[1];
		morePrefix = naming[2];
		moreSuffix = naming[3];
		attributePrefix = naming[4];
		attributeSuffix = naming[5];
		this.pcdataProperty = pcdataProperty;
		this.templates = templates;
	}

	/** one child class of an element class: a single or a list field */
	private static class Member
	{
		/**
		 * The child class; its name gives the accessor names and, through field(), the field name.
		 */
		_Class cls;
		/**
		 * True when the child may occur more than once, or occurs at more than one place in the
		 * content model; the class then gets an ArrayList field and list accessors.
		 */
		boolean list;
		/**
		 * True when validate must report the child as missing; never set for an alternative inside
		 * a choice, which is checked through its group instead.
		 */
		boolean required;
	}

	/*
	 * interface
	 */

	String write(_Interface intf)
	{
		// Resets the per-unit state; the interface's package decides the package line and which
		// names hide library types.
		begin(gen.getPackageName(intf));
		String name = intf.getNameText();
		sb.append("public interface ").append(name).append('\n');
		sb.append("{\n");
		// An interface body holds only its template text; without a template the interface is
		// empty.
		appendTemplate(name);
		sb.append("}\n");
		return end();
	}

	/*
	 * class
	 */

	String write(_Class cls)
	{
		begin(gen.getPackageName(cls));
		String name = cls.getNameText();
		// Null for plain text, or for a value-type not listed in VALUE_TYPES; such text classes
		// become TextElement subclasses holding a String.
		String[] vt = valueType(cls);
		String base;
		// The same three-way test is repeated below to pick the body writer, so the base class and
		// the body always come from the same case.
		if (gen.isEmptyClass(cls))
			base = "EmptyElement";
		else if (gen.isTextClass(cls))
			base = (vt == null ? "TextElement" : vt[1]);
		else
			base = "XmlObject";

		// t(base) may return the full name, e.g. com.borland.xml.toolkit.TextElement, when a model
		// class in this package is itself named TextElement.
		sb.append("public class ").append(name).append(" extends ").append(t(base)).append(implementsClause(cls)).append('\n');
		sb.append("{\n");
		// Without a tag-name the element's tag is the class name; the tag is written into the Java
		// string as it stands, with no escaping.
		String tag = (cls.getTagNameText() == null ? name : cls.getTagNameText());
		sb.append("\tpublic static ").append(t("String")).append(" _tagName = \"").append(tag).append("\";\n");

		if (gen.isEmptyClass(cls))
			writeEmptyClass(cls);
		else if (gen.isTextClass(cls))
			writeTextClass(cls, vt);
		else
			writeElementClass(cls);

		// Only the root class gets the document-level marshal and unmarshal overloads and the
		// output settings.
		if (cls == gen.getRootClass())
			writeRootMethods(cls);

		sb.append("\tpublic ").append(t("String")).append(" get_TagName()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn _tagName;\n");
		sb.append("\t}\n");
		// classForName is needed only by element classes, because only writeElementClass emits the
		// missing() expressions that call it.
		if (!gen.isEmptyClass(cls) && !gen.isTextClass(cls))
			writeClassForName();
		// Template text goes last, just before the closing brace, so it can add members to the
		// generated class.
		appendTemplate(name);
		sb.append("}\n");
		return end();
	}

	private void writeEmptyClass(_Class cls)
	{
		String name = cls.getNameText();
		// The no-argument constructor is what the generated unmarshal passes to
		// EmptyElement.unmarshal as the object to fill.
		sb.append("\tpublic ").append(name).append("() {}\n");
		sb.append("\tpublic ").append(name).append("(boolean state)\n");
		sb.append("\t{\n");
		sb.append("\t\tsuper(state);\n");
		sb.append("\t}\n\n");
		writeAttributes(cls);
		// With no attributes the inherited marshal is used as it is; otherwise it is overridden to
		// add the attributes to the element the superclass builds.
		if (cls.getAttributeCount() > 0)
		{
			sb.append("\tpublic com.borland.xml.toolkit.Element marshal() //marshaller\n");
			sb.append("\t{\n");
			sb.append("\t\tcom.borland.xml.toolkit.Element elem = super.marshal();\n");
			sb.append("\t\tif (elem == null)\n");
			sb.append("\t\t\treturn null;\n");
			writeAttributeMarshal(cls);
			sb.append("\t\treturn elem;\n");
			sb.append("\t}\n\n");
		}
		sb.append("\tpublic static ").append(name).append(" unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller\n");
		sb.append("\t{\n");
		// The cast relies on EmptyElement.unmarshal returning the instance passed to it; mayBeNull
		// is true below because the generated code is written to allow for a null result.
		sb.append("\t\t").append(name).append(" __obj").append(name).append(" = (").append(name).append(") ")
			.append(t("EmptyElement")).append(".unmarshal(elem, new ").append(name).append("());\n");
		writeAttributeUnmarshal(cls, "__obj" + name, true);
		sb.append("\t\treturn __obj").append(name).append(";\n");
		sb.append("\t}\n");
	}

	private void writeTextClass(_Class cls, String[] vt)
	{
		String name = cls.getNameText();
		// jtype gives the full name for value classes in java.math and a simple, possibly
		// imported, name for the others; plain text uses String.
		String type = (vt == null ? t("String") : jtype(vt));
		sb.append("\tpublic ").append(name).append("() {}\n");
		sb.append("\tpublic ").append(name).append("(").append(type).append(" value)\n");
		sb.append("\t{\n");
		// Long and Short have no typed toolkit element (base XmlObject), so the generated class
		// stores the value in its own field instead of passing it to a superclass constructor.
		if (vt != null && vt[1].equals("XmlObject"))
			sb.append("\t\tthis.value = value;\n");
		else
			sb.append("\t\tsuper(value);\n");
		sb.append("\t}\n\n");
		writeAttributes(cls);

		// Only entries with a parse expression reach this branch: BigDecimal, BigInteger, Long and
		// Short. Their marshal and unmarshal are generated in full here.
		if (vt != null && vt[3] != null)
		{
			// no typed element with marshal and unmarshal in the toolkit: done here
			if (vt[1].equals("XmlObject"))
			{
				sb.append("\tpublic ").append(type).append(" getValue()\n");
				sb.append("\t{\n");
				sb.append("\t\treturn value;\n");
				sb.append("\t}\n\n");
				sb.append("\tpublic void setValue(").append(type).append(" value)\n");
				sb.append("\t{\n");
				sb.append("\t\tthis.value = value;\n");
				sb.append("\t}\n\n");
				sb.append("\tprotected ").append(type).append(" value;\n\n");
			}
			sb.append("\tpublic com.borland.xml.toolkit.Element marshal() //marshaller\n");
			sb.append("\t{\n");
			sb.append("\t\tcom.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());\n");
			// A null value marshals as an element with empty text.
			sb.append("\t\telem.setText(getValue() != null ? getValue().toString() : \"\");\n");
			writeAttributeMarshal(cls);
			sb.append("\t\treturn elem;\n");
			sb.append("\t}\n\n");
			sb.append("\tpublic static ").append(name).append(" unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller\n");
			sb.append("\t{\n");
			// Unlike the element-class unmarshaller, this one also returns null when the tag name
			// differs from _tagName.
			sb.append("\t\tif (elem == null || !elem.getName().equals(_tagName))\n");
			sb.append("\t\t\treturn null;\n\n");
			sb.append("\t\t").append(name).append(" __obj").append(name).append(" = new ").append(name).append("();\n");
			sb.append("\t\t").append(t("String")).append(" __text = elem.getText();\n");
			sb.append("\t\ttry\n");
			sb.append("\t\t{\n");
			// Empty or missing text leaves the value null. Text the parse expression rejects, e.g.
			// "12x" for Long.valueOf, prints the exception message and also leaves the value null,
			// so unmarshal still returns an object.
			sb.append("\t\t\tif (__text != null && __text.length() > 0)\n");
			sb.append("\t\t\t\t__obj").append(name).append(".setValue(").append(vt[3]).append(");\n");
			sb.append("\t\t}\n");
			sb.append("\t\tcatch (").append(t("NumberFormatException")).append(" e)\n");
			sb.append("\t\t{\n");
			sb.append("\t\t\t").append(t("System")).append(".out.println(e.getMessage());\n");
			sb.append("\t\t}\n");
			// mayBeNull is false because the object was just created with new.
			writeAttributeUnmarshal(cls, "__obj" + name, false);
			sb.append("\t\treturn __obj").append(name).append(";\n");
			sb.append("\t}\n");
			return;
		}

		if (cls.getAttributeCount() > 0)
		{
			sb.append("\tpublic com.borland.xml.toolkit.Element marshal() //marshaller\n");
			sb.append("\t{\n");
			sb.append("\t\tcom.borland.xml.toolkit.Element elem = super.marshal();\n");
			writeAttributeMarshal(cls);
			sb.append("\t\treturn elem;\n");
			sb.append("\t}\n\n");
		}
		// Text classes without a parse expression (String, Boolean, Character, Double, Float,
		// Integer) unmarshal through the matching toolkit element, which reads the text itself.
		String element = (vt == null ? "TextElement" : vt[1]);
		sb.append("\tpublic static ").append(name).append(" unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller\n");
		sb.append("\t{\n");
		sb.append("\t\t").append(name).append(" __obj").append(name).append(" = (").append(name).append(") ")
			.append(t(element)).append(".unmarshal(elem, new ").append(name).append("());\n");
		writeAttributeUnmarshal(cls, "__obj" + name, true);
		sb.append("\t\treturn __obj").append(name).append(";\n");
		sb.append("\t}\n");
	}

	private void writeElementClass(_Class cls)
	{
		String name = cls.getNameText();
		// Members in the order they first appear in the content model; groups holds one list of
		// members for each choice that must be present.
		ArrayList members = new ArrayList();
		ArrayList groups = new ArrayList();
		// The top level has no enclosing operator, is not inside a choice and has no current
		// group.
		collect(gen, cls.getChildEitherList(), null, false, null, members, groups);

		// accessors and fields
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			if (m.list)
				writeListAccessors(m);
			else
				writeSingleAccessors(m);
		}
		// Attribute accessors and fields come after the child accessors in the generated class.
		writeAttributes(cls);

		// marshaller
		sb.append("\tpublic com.borland.xml.toolkit.Element marshal() //marshaller\n");
		sb.append("\t{\n");
		sb.append("\t\tcom.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());\n");
		writeAttributeMarshal(cls);
		// Numbers the iterator variables of list members (it1, it2, ...) so that each list loop in
		// one generated method gets its own name; validate keeps counting from here.
		int n = 0;
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			String f = field(m);
			if (m.list)
			{
				n++;
				String tp = typeRef(m.cls);
				sb.append("\t\t").append(t("Iterator")).append(" it").append(n).append(" = ").append(f).append(".iterator();\n");
				sb.append("\t\twhile (it").append(n).append(".hasNext())\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\t").append(tp).append(" obj = (").append(tp).append(") it").append(n).append(".next();\n");
				sb.append("\t\t\tif (obj != null)\n");
				sb.append("\t\t\t{\n");
				// Each child's comments are added before the child itself, so the comments that
				// preceded an element in the input come out in front of it again.
				sb.append("\t\t\t\telem.addComment(obj._marshalCommentList());\n");
				sb.append("\t\t\t\telem.addContent(obj.marshal());\n");
				sb.append("\t\t\t}\n");
				sb.append("\t\t}\n");
			}
			else
			{
				sb.append("\t\tif (").append(f).append(" != null)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\telem.addComment(").append(f).append("._marshalCommentList());\n");
				sb.append("\t\t\telem.addContent(").append(f).append(".marshal());\n");
				sb.append("\t\t}\n");
			}
		}
		// Comments that followed the last child are written at the end of the element.
		sb.append("\t\telem.addComment(_marshalBottomCommentList());\n");
		sb.append("\t\treturn elem;\n");
		sb.append("\t}\n\n");

		// unmarshaller
		String self = "__obj" + name;
		sb.append("\tpublic static ").append(name).append(" unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller\n");
		sb.append("\t{\n");
		// Element classes return null only for a null element; the tag name is not checked here.
		sb.append("\t\tif (elem == null)\n");
		sb.append("\t\t\treturn null;\n\n");
		sb.append("\t\t").append(name).append(" ").append(self).append(" = new ").append(name).append("();\n");
		// Attributes are read before the children.
		writeAttributeUnmarshal(cls, self, false);
		sb.append('\n');
		sb.append("\t\t").append(t("ArrayList")).append(" __comments = null;\n");
		sb.append("\t\t").append(t("Iterator")).append(" it2 = elem.getChildObjects().iterator();\n");
		sb.append("\t\twhile (it2.hasNext())\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\t").append(t("Object")).append(" __obj = it2.next();\n\n");
		sb.append("\t\t\tif (__obj instanceof com.borland.xml.toolkit.Comment)\n");
		sb.append("\t\t\t{\n");
		// Comments are gathered until the next element, then handed to the object unmarshalled
		// from that element through _unmarshalCommentList.
		sb.append("\t\t\t\tif (__comments == null) {\n");
		sb.append("\t\t\t\t\t__comments = new ").append(t("ArrayList")).append("(2);\n");
		sb.append("\t\t\t\t}\n");
		sb.append("\t\t\t\t__comments.add(__obj);\n");
		sb.append("\t\t\t\tcontinue;\n");
		sb.append("\t\t\t}\n");
		sb.append("\t\t\telse if (__obj instanceof com.borland.xml.toolkit.Element)\n");
		sb.append("\t\t\t{\n");
		sb.append("\t\t\t\tcom.borland.xml.toolkit.Element __e = (com.borland.xml.toolkit.Element) __obj;\n");
		sb.append("\t\t\t\t").append(t("String")).append(" __name = __e.getName();\n\n");
		// One if per member, tested against the element's name; a name matching no member skips
		// the element. A single member set twice keeps the last one, a list member adds each.
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			String mn = m.cls.getNameText();
			String tp = typeRef(m.cls);
			String local = "__obj" + mn;
			// A class that has itself as a child would give the local variable the same name as
			// the object being filled; for a class Node the local becomes __itemNode instead of
			// __objNode.
			if (local.equals(self))
				local = "__item" + mn;
			sb.append("\t\t\t\tif (__name.equals(").append(tp).append("._tagName))\n");
			sb.append("\t\t\t\t{\n");
			sb.append("\t\t\t\t\t").append(tp).append(" ").append(local).append(" = ").append(tp).append(".unmarshal(__e);\n");
			sb.append("\t\t\t\t\t").append(self).append(m.list ? ".add" : ".set").append(mn).append("(").append(local).append(");\n");
			sb.append("\t\t\t\t\t").append(local).append("._unmarshalCommentList(__comments);\n");
			sb.append("\t\t\t\t}\n");
		}
		// Comments are dropped after every element, whether or not a member matched it, so they
		// never carry over to a later element.
		sb.append("\t\t\t\t__comments = null;\n");
		sb.append("\t\t\t}\n");
		sb.append("\t\t}\n");
		// Whatever is still in __comments came after the last element and becomes the bottom
		// comment list.
		sb.append("\t\t").append(self).append("._unmarshalBottomCommentList(__comments);\n");
		sb.append("\t\treturn ").append(self).append(";\n");
		sb.append("\t}\n\n");

		// validator
		sb.append("\t// lazily resolved classes reported when a required element is missing\n");
		// A class can appear in several members and groups, but its cached Class field must be
		// declared once; HashSet.add returns false for a repeat.
		HashSet declared = new HashSet();
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			// classField lowercases the first letter: a member class Item gives the field
			// itemClass.
			if (declared.add(classField(m.cls)))
				sb.append("\tstatic ").append(t("Class")).append(' ').append(classField(m.cls)).append(";\n");
		}
		sb.append('\n');
		sb.append("\tpublic com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator\n");
		sb.append("\t{\n");
		sb.append("\t\tcom.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();\n\n");
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			String f = field(m);
			if (m.list)
			{
				n++;
				String tp = typeRef(m.cls);
				// A required list, from a one-or-more operator, must hold at least one entry; each
				// non-null entry is then validated in turn.
				if (m.required)
				{
					sb.append("\t\tif (").append(f).append(".size() == 0)\n");
					sb.append("\t\t{\n");
					sb.append("\t\t\terrors.add(").append(missing(m.cls)).append(");\n");
					sb.append("\t\t\tif (onlyOne)\n");
					sb.append("\t\t\t\treturn errors;\n");
					sb.append("\t\t}\n");
				}
				sb.append("\t\t").append(t("Iterator")).append(" it").append(n).append(" = ").append(f).append(".iterator();\n");
				sb.append("\t\twhile (it").append(n).append(".hasNext())\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\t").append(tp).append(" obj = (").append(tp).append(") it").append(n).append(".next();\n");
				sb.append("\t\t\tif (obj != null)\n");
				sb.append("\t\t\t{\n");
				sb.append("\t\t\t\terrors.add(obj.validate(onlyOne));\n");
				// With onlyOne, validation stops at the first error found, whether missing or
				// nested.
				sb.append("\t\t\t\tif (onlyOne && errors.size() > 0)\n");
				sb.append("\t\t\t\t\treturn errors;\n");
				sb.append("\t\t\t}\n");
				sb.append("\t\t}\n");
			}
			else if (m.required)
			{
				// A required single child is validated when present and reported missing
				// otherwise.
				sb.append("\t\tif (").append(f).append(" != null)\n");
				sb.append("\t\t\terrors.add(").append(f).append(".validate(onlyOne));\n");
				sb.append("\t\telse\n");
				sb.append("\t\t\terrors.add(").append(missing(m.cls)).append(");\n\n");
				sb.append("\t\tif (onlyOne && errors.size() > 0)\n");
				sb.append("\t\t\treturn errors;\n");
			}
			else
			{
				sb.append("\t\tif (").append(f).append(" != null)\n");
				sb.append("\t\t{\n");
				sb.append("\t\t\terrors.add(").append(f).append(".validate(onlyOne));\n");
				sb.append("\t\t\tif (onlyOne && errors.size() > 0)\n");
				sb.append("\t\t\t\treturn errors;\n");
				sb.append("\t\t}\n");
			}
		}
		// a required choice: one of its alternatives must be there
		for (Iterator it = groups.iterator(); it.hasNext();)
		{
			List group = (List) it.next();
			// An empty group comes from a required choice whose alternatives named no class the
			// model knows; it has nothing to test.
			if (group.size() == 0)
				continue;
			sb.append("\t\tif (");
			for (int i = 0; i < group.size(); i++)
			{
				Member m = (Member) group.get(i);
				if (i > 0)
					sb.append(" && ");
				// The error is raised only when every alternative is missing, e.g. (a | b*) gives
				// "_a == null && _bList.size() == 0" with the configured field names.
				sb.append(field(m)).append(m.list ? ".size() == 0" : " == null");
			}
			sb.append(")\n");
			sb.append("\t\t{\n");
			sb.append("\t\t\tcom.borland.xml.toolkit.OrErrorList orErrors = new com.borland.xml.toolkit.OrErrorList();\n");
			for (int i = 0; i < group.size(); i++)
				sb.append("\t\t\torErrors.add(").append(missing(((Member) group.get(i)).cls)).append(");\n");
			sb.append("\t\t\terrors.add(orErrors);\n");
			sb.append("\t\t\tif (onlyOne)\n");
			sb.append("\t\t\t\treturn errors;\n");
			sb.append("\t\t}\n");
		}
		// An empty error list is returned as null; the cast keeps the conditional typed as
		// ErrorList.
		sb.append("\t\treturn (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);\n");
		sb.append("\t}\n\n");

		// children
		sb.append("\tpublic ").append(t("List")).append(" _getChildren()\n");
		sb.append("\t{\n");
		sb.append("\t\t").append(t("List")).append(" children = new ").append(t("ArrayList")).append("();\n");
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			String f = field(m);
			if (m.list)
				sb.append("\t\tif (").append(f).append(" != null && ").append(f).append(".size() > 0)\n");
			else
				sb.append("\t\tif (").append(f).append(" != null)\n");
			sb.append("\t\t\tchildren.add(").append(f).append(");\n");
		}
		sb.append("\t\treturn children;\n");
		sb.append("\t}\n\n");
	}

	/**
	 * Flattens the children and eithers into fields, in the order they first appear. An
	 * alternative of a choice is optional; a class met twice becomes a list. Each choice that
	 * must be there gives a group whose members cannot all be missing.
	 */
	private static void collect(DataModel gen, List childEitherList, String enclosing, boolean inChoice, List group, List members, List groups)
	{
		// Entries are either Child or Either; anything else is ignored.
		for (Iterator it = childEitherList.iterator(); it.hasNext();)
		{
			Object obj = it.next();
			if (obj instanceof Child)
			{
				Child child = (Child) obj;
				// A child whose name matches no model class gets no field and no check.
				_Class cls = gen.findClass(child.getNameText());
				if (cls == null)
					continue;
				// Example: a child with "optional" inside an either with "one-or-more" gives
				// zero-or-more, so a list; a required child inside an optional either becomes
				// optional.
				String op = Operator.combineOperator(child.getOperatorText(), enclosing);
				boolean list = Operator.isZeroOrMore(op) || Operator.isOneOrMore(op);
				// one-or-more counts as required, meaning at least one; zero-or-more and optional
				// do not.
				boolean required = !inChoice && (Operator.isRequired(op) || Operator.isOneOrMore(op));
				Member m = findMember(members, cls);
				if (m == null)
				{
					m = new Member();
					m.cls = cls;
					m.list = list;
					m.required = required;
					members.add(m);
				}
				else
				{
					// A class met a second time, e.g. in (a, b, a), always becomes a list; it is
					// required if any occurrence was.
					m.list = true;
					m.required = m.required || required;
				}
				// A member is added to the current group once, even when several alternatives name
				// the same class.
				if (group != null && !group.contains(m))
					group.add(m);
			}
			else if (obj instanceof Either)
			{
				Either either = (Either) obj;
				String op = Operator.combineOperator(either.getOperatorText(), enclosing);
				List g = group;
				// A new group starts only at the outermost required choice; nested choices add
				// their members to that group, or to none when the outer choice was optional.
				if (g == null && !inChoice && (Operator.isRequired(op) || Operator.isOneOrMore(op)))
				{
					g = new ArrayList();
					groups.add(g);
				}
				// Both sides of an either are alternatives, so each is collected with inChoice
				// true and the either's merged operator as enclosing.
				if (either.getLeft() != null)
					collect(gen, either.getLeft().getChildEitherList(), op, true, g, members, groups);
				if (either.getRight() != null)
					collect(gen, either.getRight().getChildEitherList(), op, true, g, members, groups);
			}
		}
	}

	/** the accessors of an element class, in order: { _Class, Boolean list } for each child class */
	public static List members(DataModel model, _Class cls)
	{
		ArrayList members = new ArrayList();
		// The same collection the element writer uses, so the reported accessors match the
		// generated ones; the groups are thrown away.
		collect(model, cls.getChildEitherList(), null, false, null, members, new ArrayList());
		ArrayList result = new ArrayList();
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			// Each entry is a two-element array: the child _Class and Boolean.TRUE when it has
			// list accessors.
			result.add(new Object[] { m.cls, Boolean.valueOf(m.list) });
		}
		return result;
	}

	private static Member findMember(List members, _Class cls)
	{
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Member m = (Member) it.next();
			// Compared by identity, as findClass returns the model's class objects.
			if (m.cls == cls)
				return m;
		}
		return null;
	}

	private void writeSingleAccessors(Member m)
	{
		String mn = m.cls.getNameText();
		String tp = typeRef(m.cls);
		String f = field(m);
		// A text child gets extra accessors for its value besides the ones for the child object.
		if (gen.isTextClass(m.cls))
		{
			// the value of a text child: get/set<Class><property>
			String[] vt = valueType(m.cls);
			String prop = m.cls.getPropertyNameText();
			// Example: a child class Price with value-type Integer and no property-name gives
			// getPriceInteger and setPriceInteger; with plain text the configured property is used
			// instead.
			if (prop == null || prop.length() == 0)
				prop = (vt != null ? vt[0] : pcdataProperty);
			String type = (vt == null ? t("String") : jtype(vt));
			String get = (vt == null ? "getText()" : "getValue()");
			String set = (vt == null ? "setText" : "setValue");
			sb.append("\tpublic ").append(type).append(" get").append(mn).append(prop).append("() \n");
			sb.append("\t{\n");
			sb.append("\t\treturn (").append(f).append(" == null ? null : ").append(f).append('.').append(get).append(");\n");
			sb.append("\t}\n\n");
			sb.append("\tpublic void set").append(mn).append(prop).append("(").append(type).append(" value) \n");
			sb.append("\t{\n");
			// Setting a null value removes the child object; otherwise the child is created on
			// first use and takes the value.
			sb.append("\t\tif (value == null)\n");
			sb.append("\t\t{\n");
			sb.append("\t\t\t").append(f).append(" = null;\n");
			sb.append("\t\t\treturn;\n");
			sb.append("\t\t}\n");
			sb.append("\t\tif (").append(f).append(" == null)\n");
			sb.append("\t\t\t").append(f).append(" = new ").append(tp).append("();\n");
			sb.append("\t\t").append(f).append('.').append(set).append("(value);\n");
			sb.append("\t\t").append(f).append("._setParent(this);\n");
			sb.append("\t}\n\n");
		}
		sb.append("\tpublic ").append(tp).append(" get").append(mn).append("()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn ").append(f).append(";\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic void set").append(mn).append("(").append(tp).append(" obj)\n");
		sb.append("\t{\n");
		// The field is set before the null test, so set with null clears the child; only a
		// non-null child gets this object as its parent.
		sb.append("\t\t").append(f).append(" = obj;\n\n");
		sb.append("\t\tif (obj == null)\n");
		sb.append("\t\t\treturn;\n\n");
		sb.append("\t\tobj._setParent(this);\n");
		sb.append("\t}\n\n");
		sb.append("\tprotected ").append(tp).append(' ').append(f).append(";\n\n");
	}

	private void writeListAccessors(Member m)
	{
		String mn = m.cls.getNameText();
		String tp = typeRef(m.cls);
		String f = field(m);
		sb.append("\tpublic ").append(tp).append("[] get").append(mn).append("()\n");
		sb.append("\t{\n");
		// Returns a fresh array, so changes to it do not reach the stored list.
		sb.append("\t\treturn (").append(tp).append("[]) ").append(f).append(".toArray(new ").append(tp).append("[0]);\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic void set").append(mn).append("(").append(tp).append("[] objArray)\n");
		sb.append("\t{\n");
		// A null or empty array clears the existing list; any other array replaces it with a new
		// ArrayList holding the same entries, null ones included.
		sb.append("\t\tif (objArray == null || objArray.length == 0)\n");
		sb.append("\t\t\t").append(f).append(".clear();\n");
		sb.append("\t\telse\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\t").append(f).append(" = new ").append(t("ArrayList")).append("(").append(t("Arrays")).append(".asList(objArray));\n");
		sb.append("\t\t\tfor (int i = 0; i < objArray.length; i++)\n");
		sb.append("\t\t\t{\n");
		sb.append("\t\t\t\tif (objArray[i] != null)\n");
		sb.append("\t\t\t\t\tobjArray[i]._setParent(this);\n");
		sb.append("\t\t\t}\n");
		sb.append("\t\t}\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic ").append(tp).append(" get").append(mn).append("(int index)\n");
		sb.append("\t{\n");
		sb.append("\t\treturn (").append(tp).append(") ").append(f).append(".get(index);\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic void set").append(mn).append("(int index, ").append(tp).append(" obj)\n");
		sb.append("\t{\n");
		// Setting null at an index removes that entry, shifting the later entries down.
		sb.append("\t\tif (obj == null)\n");
		sb.append("\t\t\tremove").append(mn).append("(index);\n");
		sb.append("\t\telse\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\t").append(f).append(".set(index, obj);\n");
		sb.append("\t\t\tobj._setParent(this);\n");
		sb.append("\t\t}\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic int get").append(mn).append("Count()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn ").append(f).append(".size();\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic boolean isNo").append(mn).append("()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn ").append(f).append(".size() == 0;\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic ").append(t("List")).append(" get").append(mn).append("List()\n");
		sb.append("\t{\n");
		// A read-only view: changes must go through the add, set and remove methods so that
		// parents get set.
		sb.append("\t\treturn ").append(t("Collections")).append(".unmodifiableList(").append(f).append(");\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic boolean add").append(mn).append("(").append(tp).append(" obj)\n");
		sb.append("\t{\n");
		sb.append("\t\tif (obj == null)\n");
		sb.append("\t\t\treturn false;\n\n");
		sb.append("\t\tobj._setParent(this);\n");
		sb.append("\t\treturn ").append(f).append(".add(obj);\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic boolean add").append(mn).append("(").append(t("Collection")).append(" coll)\n");
		sb.append("\t{\n");
		sb.append("\t\tif (coll == null)\n");
		sb.append("\t\t\treturn false;\n\n");
		sb.append("\t\t").append(t("Iterator")).append(" it = coll.iterator();\n");
		sb.append("\t\twhile (it.hasNext())\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\t").append(t("Object")).append(" obj = it.next();\n");
		// Only XmlObject entries get a parent, but every entry of the collection is added.
		sb.append("\t\t\tif (obj instanceof ").append(t("XmlObject")).append(")\n");
		sb.append("\t\t\t\t((").append(t("XmlObject")).append(") obj)._setParent(this);\n");
		sb.append("\t\t}\n");
		sb.append("\t\treturn ").append(f).append(".addAll(coll);\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic ").append(tp).append(" remove").append(mn).append("(int index)\n");
		sb.append("\t{\n");
		sb.append("\t\treturn (").append(tp).append(") ").append(f).append(".remove(index);\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic boolean remove").append(mn).append("(").append(tp).append(" obj)\n");
		sb.append("\t{\n");
		sb.append("\t\treturn ").append(f).append(".remove(obj);\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic void clear").append(mn).append("List()\n");
		sb.append("\t{\n");
		sb.append("\t\t").append(f).append(".clear();\n");
		sb.append("\t}\n\n");
		// The list field is created with the object, which is why the list accessors never test it
		// for null.
		sb.append("\tprotected ").append(t("ArrayList")).append(' ').append(f).append(" = new ").append(t("ArrayList")).append("();\n\n");
	}

	/*
	 * attributes: String fields read and written through Element's attribute calls
	 */

	private void writeAttributes(_Class cls)
	{
		// Each attribute is a String property with a getter, a setter and a protected field, named
		// by attributeProperty and the attribute prefix and suffix.
		for (Iterator it = cls.getAttributeList().iterator(); it.hasNext();)
		{
			Attribute a = (Attribute) it.next();
			String p = attributeProperty(cls, a);
			String f = attributePrefix + p + attributeSuffix;
			sb.append("\tpublic ").append(t("String")).append(" get").append(p).append("()\n");
			sb.append("\t{\n");
			sb.append("\t\treturn ").append(f).append(";\n");
			sb.append("\t}\n\n");
			sb.append("\tpublic void set").append(p).append("(").append(t("String")).append(" value)\n");
			sb.append("\t{\n");
			sb.append("\t\t").append(f).append(" = value;\n");
			sb.append("\t}\n\n");
			sb.append("\tprotected ").append(t("String")).append(' ').append(f).append(";\n\n");
		}
	}

	private void writeAttributeMarshal(_Class cls)
	{
		for (Iterator it = cls.getAttributeList().iterator(); it.hasNext();)
		{
			Attribute a = (Attribute) it.next();
			String f = attributePrefix + attributeProperty(cls, a) + attributeSuffix;
			sb.append("\t\tif (").append(f).append(" != null)\n");
			// The attribute's XML name is written into the Java string as it stands; null
			// properties are left out of the element.
			sb.append("\t\t\telem.addAttribute(\"").append(a.getNameText()).append("\", ").append(f).append(");\n");
		}
	}

	/**
	 * mayBeNull wraps the reads in a null check of var, for objects that come back from a toolkit
	 * unmarshal call rather than from new.
	 */
	private void writeAttributeUnmarshal(_Class cls, String var, boolean mayBeNull)
	{
		if (cls.getAttributeCount() == 0)
			return;
		String indent = "\t\t";
		if (mayBeNull)
		{
			sb.append("\t\tif (").append(var).append(" != null)\n");
			sb.append("\t\t{\n");
			indent = "\t\t\t";
		}
		for (Iterator it = cls.getAttributeList().iterator(); it.hasNext();)
		{
			Attribute a = (Attribute) it.next();
			String an = a.getNameText();
			sb.append(indent).append("if (elem.getAttribute(\"").append(an).append("\") != null)\n");
			// Each attribute present in the element is copied through its setter; absent
			// attributes leave the property null.
			sb.append(indent).append("\t").append(var).append(".set").append(attributeProperty(cls, a))
				.append("(elem.getAttribute(\"").append(an).append("\").getValue());\n");
		}
		if (mayBeNull)
			sb.append("\t\t}\n");
	}

	/** the property of an attribute: its property-name, else its name as a Java name */
	public static String attributeProperty(_Class cls, Attribute a)
	{
		// Example: an attribute named "xml-lang" with no property-name takes the name
		// DTD2XML.className gives it.
		String p = a.getPropertyNameText();
		if (p == null || p.length() == 0)
			p = DTD2XML.className(a.getNameText());
		// an attribute and a child of the same name would share the accessors
		HashSet names = new HashSet();
		childNames(cls.getChildEitherList(), names);
		return (names.contains(p) ? p + "Attribute" : p);
	}

	private static void childNames(List childEitherList, HashSet names)
	{
		for (Iterator it = childEitherList.iterator(); it.hasNext();)
		{
			Object obj = it.next();
			if (obj instanceof Child)
				names.add(((Child) obj).getNameText());
			else
			{
				// Anything that is not a Child is treated as an Either here.
				Either either = (Either) obj;
				if (either.getLeft() != null)
					childNames(either.getLeft().getChildEitherList(), names);
				if (either.getRight() != null)
					childNames(either.getRight().getChildEitherList(), names);
			}
		}
	}

	/*
	 * root class: the document-level marshal and unmarshal calls, DOCTYPE ids and output settings
	 */

	private void writeRootMethods(_Class cls)
	{
		String name = cls.getNameText();
		Dtd dtd = gen.getObjectModel().getDtd();
		// Without a DTD both ids are null, and quote() writes them as empty string literals.
		String publicId = (dtd == null ? null : dtd.getPublicIdText());
		String systemId = (dtd == null ? null : dtd.getSystemIdText());
		String str = t("String");
		// Four targets times five outputter variants give twenty marshal overloads; the first
		// variant uses the object's own _outputter.
		String[][] targets = { { "java.io.OutputStream", "out" }, { str, "fileName" }, { "java.io.File", "file" },
			{ "java.io.Writer", "writer" } };
		for (int i = 0; i < targets.length; i++)
		{
			String to = targets[i][0] + " " + targets[i][1];
			writeRootMarshal(to, targets[i][1], "_outputter");
			writeRootMarshal(to + ", " + str + " indent", targets[i][1], "new com.borland.xml.toolkit.Outputter(indent)");
			writeRootMarshal(to + ", " + str + " indent, " + str + " encoding", targets[i][1],
				"new com.borland.xml.toolkit.Outputter(indent, encoding)");
			writeRootMarshal(to + ", " + str + " indent, boolean newlines, " + str + " encoding, boolean printEncoding, boolean printXMLDeclaration",
				targets[i][1], "new com.borland.xml.toolkit.Outputter(indent, newlines, encoding, printEncoding, printXMLDeclaration)");
			writeRootMarshal(to + ", com.borland.xml.toolkit.Outputter outputter", targets[i][1], "outputter");
		}
		// Each of the four sources gets a SAX, a DOM and a plain overload, and Reader gets SAX and
		// plain, giving fourteen unmarshal overloads in all.
		String sax = ", " + str + " saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler";
		String saxArgs = ", saxParserClass, validation, entityResolver, dtdHandler, errorHandler";
		String dom = ", " + str + " domParserClass, boolean validation";
		String[][] sources = { { "java.io.InputStream", "in" }, { "java.io.File", "file" }, { str, "fileName" },
			{ "java.net.URL", "url" } };
		for (int i = 0; i < sources.length; i++)
		{
			String from = sources[i][0] + " " + sources[i][1];
			writeRootUnmarshal(name, from + sax, sources[i][1] + saxArgs, false);
			// Only the DOM overloads declare DOMAdapterNotFoundException.
			writeRootUnmarshal(name, from + dom, sources[i][1] + ", domParserClass, validation", true);
			writeRootUnmarshal(name, from, sources[i][1], false);
		}
		writeRootUnmarshal(name, "java.io.Reader reader" + sax, "reader" + saxArgs, false);
		writeRootUnmarshal(name, "java.io.Reader reader", "reader", false);

		sb.append("\tpublic void _setOutputter(com.borland.xml.toolkit.Outputter outputter)\n");
		sb.append("\t{\n");
		sb.append("\t\tthis._outputter = outputter;\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic com.borland.xml.toolkit.Outputter _getOutputter()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn this._outputter;\n");
		sb.append("\t}\n\n");
		String[][] settings = { { "Indent", str + " indent" }, { "IndentSize", "int indentSize" },
			{ "Newlines", "boolean newlines" }, { "Encoding", str + " encoding" },
			{ "PrintEncoding", "boolean printEncoding" }, { "PrintXMLDeclaration", "boolean printXMLDeclaration" } };
		for (int i = 0; i < settings.length; i++)
		{
			// Takes the parameter name after the space, e.g. "int indentSize" gives "indentSize".
			String param = settings[i][1].substring(settings[i][1].indexOf(' ') + 1);
			sb.append("\tpublic void _set").append(settings[i][0]).append("(").append(settings[i][1]).append(")\n");
			sb.append("\t{\n");
			// Each setting creates a default Outputter on first use, so the settings can be made
			// in any order before marshal.
			sb.append("\t\tif (this._outputter == null)\n");
			sb.append("\t\t\tthis._outputter = new com.borland.xml.toolkit.Outputter();\n");
			sb.append("\t\tthis._outputter.set").append(settings[i][0]).append("(").append(param).append(");\n");
			sb.append("\t}\n\n");
		}
		sb.append("\tpublic ").append(str).append(" getPublicId()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn this.publicId;\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic void setPublicId(").append(str).append(" publicId)\n");
		sb.append("\t{\n");
		sb.append("\t\tthis.publicId = publicId;\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic ").append(str).append(" getSystemId()\n");
		sb.append("\t{\n");
		sb.append("\t\treturn this.systemId;\n");
		sb.append("\t}\n\n");
		sb.append("\tpublic void setSystemId(").append(str).append(" systemId)\n");
		sb.append("\t{\n");
		sb.append("\t\tthis.systemId = systemId;\n");
		sb.append("\t}\n\n");
		// The DOCTYPE ids from the DTD become the defaults of the generated fields; quote escapes
		// quotes and backslashes so they stay valid Java literals.
		sb.append("\tprotected ").append(str).append(" publicId = ").append(quote(publicId)).append(";\n");
		sb.append("\tprotected ").append(str).append(" systemId = ").append(quote(systemId)).append(";\n");
		sb.append("\tprotected com.borland.xml.toolkit.Outputter _outputter = null;\n\n");
	}

	private void writeRootMarshal(String params, String target, String outputter)
	{
		sb.append("\tpublic void marshal(").append(params).append(") throws java.io.IOException\n");
		sb.append("\t{\n");
		sb.append("\t\tcom.borland.xml.toolkit.Element elem = marshal();\n");
		// The no-argument marshal builds the element tree; writeDocument then writes it to the
		// target with the current ids.
		sb.append("\t\tcom.borland.xml.toolkit.XmlUtil.writeDocument(").append(target)
			.append(", elem, getPublicId(), getSystemId(), ").append(outputter).append(");\n");
		sb.append("\t}\n\n");
	}

	private void writeRootUnmarshal(String name, String params, String args, boolean dom)
	{
		sb.append("\tpublic static ").append(name).append(" unmarshal(").append(params).append(")");
		if (dom)
			sb.append(" throws com.borland.xml.toolkit.DOMAdapterNotFoundException");
		sb.append('\n');
		sb.append("\t{\n");
		// Parses the source to its root element and hands it to the generated element-level
		// unmarshal.
		sb.append("\t\tcom.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(").append(args).append(");\n");
		sb.append("\t\treturn unmarshal(elem);\n");
		sb.append("\t}\n\n");
	}

	private void writeClassForName()
	{
		sb.append('\n');
		// Turns ClassNotFoundException into NoClassDefFoundError, so the lazy Class lookups in
		// validate need no checked exception handling.
		sb.append("\tstatic ").append(t("Class")).append(" classForName(").append(t("String")).append(" className)\n");
		sb.append("\t{\n");
		sb.append("\t\ttry\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\treturn ").append(t("Class")).append(".forName(className);\n");
		sb.append("\t\t}\n");
		sb.append("\t\tcatch (").append(t("ClassNotFoundException")).append(" e)\n");
		sb.append("\t\t{\n");
		sb.append("\t\t\tthrow new ").append(t("NoClassDefFoundError")).append("(e.getMessage());\n");
		sb.append("\t\t}\n");
		sb.append("\t}\n");
	}

	/*
	 * helpers
	 */

	private void begin(String pkg)
	{
		// A default package gives no package line, and packageName null stands for it in the
		// samePackage tests.
		packageName = DataModel.isDefaultPackage(pkg) ? null : pkg;
		imports = new TreeSet();
		sb = new StringBuffer(8192);
		// the classes and interfaces of this package hide the library types of the same name
		localNames = new HashSet();
		_Class[] classes = gen.getClasses();
		for (int i = 0; i < classes.length; i++)
		{
			if (DataModel.samePackage(packageName, gen.getPackageName(classes[i])))
				localNames.add(classes[i].getNameText());
		}
		_Interface[] interfaces = gen.getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
		{
			if (DataModel.samePackage(packageName, gen.getPackageName(interfaces[i])))
				localNames.add(interfaces[i].getNameText());
		}
	}

	private String end()
	{
		StringBuffer head = new StringBuffer(512);
		if (packageName != null)
			head.append("package ").append(packageName).append(";\n\n");
		String group = null;
		for (Iterator it = imports.iterator(); it.hasNext();)
		{
			String imp = (String) it.next();
			// Imports are grouped by their first segment, e.g. com and java; the sorted order of
			// the TreeSet keeps each group together, and a blank line separates groups.
			String g = imp.substring(0, imp.indexOf('.'));
			if (group != null && !group.equals(g))
				head.append('\n');
			group = g;
			head.append("import ").append(imp).append(";\n");
		}
		// A blank line parts the imports from the body only when there are any.
		if (imports.size() > 0)
			head.append('\n');
		return head.append(sb).toString();
	}

	/** a library type by its simple name, or its full name when a model class hides it */
	private String t(String simple)
	{
		// Names missing from KNOWN_TYPES are returned unchanged and never imported.
		for (int i = 0; i < KNOWN_TYPES.length; i++)
		{
			if (KNOWN_TYPES[i][0].equals(simple))
			{
				String full = KNOWN_TYPES[i][1] + "." + simple;
				// A hidden library type is written with its full name and not imported, because
				// the simple name would mean the model type.
				if (localNames.contains(simple))
					return full;
				// java.lang types are never imported, being visible without an import.
				if (!KNOWN_TYPES[i][1].equals("java.lang"))
					imports.add(full);
				return simple;
			}
		}
		return simple;
	}

	/** the name of a model class as seen from the package being written */
	private String typeRef(_Class cls)
	{
		String pkg = gen.getPackageName(cls);
		// A class in the default package is always named simply, since it cannot be referenced by
		// a qualified name.
		if (DataModel.isDefaultPackage(pkg) || DataModel.samePackage(packageName, pkg))
			return cls.getNameText();
		return pkg + "." + cls.getNameText();
	}

	private String implementsClause(_Class cls)
	{
		List names = cls.getInterfaceNameList();
		if (names.size() == 0)
			return "";
		StringBuffer s = new StringBuffer(" implements ");
		for (int i = 0; i < names.size(); i++)
		{
			String n = ((InterfaceName) names.get(i)).getText();
			// An interface name that matches no model interface is written as given in the model.
			_Interface intf = gen.findInterface(n);
			if (intf != null)
			{
				String pkg = gen.getPackageName(intf);
				// Interfaces in other named packages are qualified, classes in the same package or
				// the default package are not.
				if (!DataModel.isDefaultPackage(pkg) && !DataModel.samePackage(packageName, pkg))
					n = pkg + "." + n;
			}
			if (i > 0)
				s.append(", ");
			s.append(n);
		}
		return s.toString();
	}

	/** the entry of VALUE_TYPES for the class's value-type, or null for plain text */
	public static String[] valueType(_Class cls)
	{
		String vt = cls.getValueTypeText();
		if (vt == null)
			return null;
		vt = vt.trim();
		// Both prefixes are ten characters long, so "java.math.BigDecimal" becomes "BigDecimal"
		// and "java.lang.Long" becomes "Long" before the table lookup.
		if (vt.startsWith("java.lang.") || vt.startsWith("java.math."))
			vt = vt.substring(10);
		for (int i = 0; i < VALUE_TYPES.length; i++)
		{
			if (VALUE_TYPES[i][0].equals(vt))
				return VALUE_TYPES[i];
		}
		// An unknown value-type is treated as plain String text.
		return null;
	}

	private String jtype(String[] vt)
	{
		// Entries whose value class holds a dot (the java.math ones) are written in full; the
		// others go through t() for import and hiding rules.
		return (vt[2].indexOf('.') < 0 ? t(vt[2]) : vt[2]);
	}

	private String field(Member m)
	{
		// The same class name gives different field names for a single and a list member,
		// depending on the configured prefixes and suffixes.
		return (m.list ? morePrefix + m.cls.getNameText() + moreSuffix : singlePrefix + m.cls.getNameText() + singleSuffix);
	}

	private static String classField(_Class cls)
	{
		String n = cls.getNameText();
		// Assumes a non-empty class name; charAt(0) fails on an empty one.
		return Character.toLowerCase(n.charAt(0)) + n.substring(1) + "Class";
	}

	private String missing(_Class cls)
	{
		String pkg = gen.getPackageName(cls);
		String full = DataModel.isDefaultPackage(pkg) ? cls.getNameText() : pkg + "." + cls.getNameText();
		String cf = classField(cls);
		// The generated expression loads the member's Class once with classForName and caches it
		// in the static field declared before validate.
		return "new com.borland.xml.toolkit.ElementError(this, (" + cf + " == null ? (" + cf + " = classForName(\"" + full
			+ "\")) : " + cf + "))";
	}

	private static String quote(String s)
	{
		// A null id becomes the empty string literal.
		if (s == null)
			return "\"\"";
		StringBuffer q = new StringBuffer("\"");
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				q.append('\\');
			q.append(c);
		}
		return q.append('"').toString();
	}

	private void appendTemplate(String name)
	{
		// The template is looked up by the simple class or interface name.
		String text = (templates == null ? null : (String) templates.get(name));
		if (text == null)
			return;
		sb.append("\n\t// from the template ").append(name).append(Generator.TEMPLATE_EXTENSION).append('\n');
		sb.append(text);
		// Ensures the closing brace of the class starts on its own line.
		if (!text.endsWith("\n"))
			sb.append('\n');
	}
}
