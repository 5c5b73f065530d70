/*
 * <object-model>, the root of the object model (.bom) binding: the DTD identifiers, packages, root
 * class name, interfaces, classes and validation policy that DTD2XML reads from a DTD and the
 * generator and the IDE work on. Read and written as a document through XmlUtil.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.XmlObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Is the root of the model tree: an optional DTD reference, any number of packages, a required
 * root class name, any number of interfaces and classes, and an optional validation policy, with
 * each list kept in its own ArrayList. The static unmarshal overloads parse a stream, file, file
 * name, URL or reader to a root Element through XmlUtil and hand it to unmarshal(Element), which
 * fills the fields from the child elements. The marshal overloads build an Element with marshal()
 * and write it through XmlUtil together with the publicId and systemId strings and an Outputter.
 * Formatting comes either per call or from the stored _outputter, which the _set methods create on
 * first use and then adjust.
 */
public class ObjectModel extends XmlObject
{
	public static String _tagName = "object-model";
	public Dtd getDtd()
	{
		return _objDtd;
	}

	/**
	 * Replaces the whole Dtd child; passing null removes it, and marshal then writes no dtd
	 * element.
	 */
	public void setDtd(Dtd obj)
	{
		_objDtd = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Dtd _objDtd;

	public _Package[] get_Package()
	{
		return (_Package[]) _obj_Package.toArray(new _Package[0]);
	}

	/**
	 * A null or empty array clears the current list. Any other array replaces the list object with
	 * a new ArrayList copied from it, with null entries kept but not parented.
	 */
	public void set_Package(_Package[] objArray)
	{
		if (objArray == null || objArray.length == 0)
		{
			_obj_Package.clear();
			return;
		}
		// A new list is created here, so views obtained earlier from get_PackageList keep showing
		// the old contents.
		_obj_Package = new ArrayList(Arrays.asList(objArray));
		for (int i = 0; i < objArray.length; i++)
		{
			if (objArray[i] != null)
				objArray[i]._setParent(this);
		}
	}

	public _Package get_Package(int index)
	{
		return (_Package) _obj_Package.get(index);
	}

	/**
	 * A null argument removes the entry at index, shifting later packages down by one, instead of
	 * storing null.
	 */
	public void set_Package(int index, _Package obj)
	{
		if (obj == null)
		{
			remove_Package(index);
			return;
		}
		_obj_Package.set(index, obj);
		obj._setParent(this);
	}

	public int get_PackageCount()
	{
		return _obj_Package.size();
	}

	public boolean isNo_Package()
	{
		return _obj_Package.size() == 0;
	}

	/**
	 * A read-only view over the live list: later adds show through it until set_Package swaps in a
	 * new list.
	 */
	public List get_PackageList()
	{
		return Collections.unmodifiableList(_obj_Package);
	}

	public boolean add_Package(_Package obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _obj_Package.add(obj);
	}

	/**
	 * Nothing is filtered here, unlike add_Package(_Package): addAll appends every member, null
	 * included, and returns true whenever the collection is non-empty. Only XmlObject members get
	 * this object as their parent.
	 */
	public boolean add_Package(Collection co_Package)
	{
		if (co_Package == null)
			return false;

		Iterator it = co_Package.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}
		return _obj_Package.addAll(co_Package);
	}

	public _Package remove_Package(int index)
	{
		return (_Package) _obj_Package.remove(index);
	}

	public boolean remove_Package(_Package obj)
	{
		return _obj_Package.remove(obj);
	}

	public void clear_PackageList()
	{
		_obj_Package.clear();
	}

	/**
	 * Held in document order; marshal and validate skip null entries.
	 */
	protected ArrayList _obj_Package = new ArrayList();

	public String getRootClassText()
	{
		return (_objRootClass == null ? null : _objRootClass.getText());
	}

	/**
	 * Null clears the root class. Otherwise the existing RootClass is reused and its text
	 * replaced, so validate stops reporting it as missing.
	 */
	public void setRootClassText(String text)
	{
		if (text == null)
		{
			_objRootClass = null;
			return;
		}
		if (_objRootClass == null)
			_objRootClass = new RootClass();
		_objRootClass.setText(text);
		_objRootClass._setParent(this);
	}

	public RootClass getRootClass()
	{
		return _objRootClass;
	}

	/**
	 * Replaces the root class object as a whole, unlike setRootClassText, which keeps an existing
	 * one.
	 */
	public void setRootClass(RootClass obj)
	{
		_objRootClass = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected RootClass _objRootClass;

	public _Interface[] get_Interface()
	{
		return (_Interface[]) _obj_Interface.toArray(new _Interface[0]);
	}

	/**
	 * Follows the set_Package rule: null or empty clears, otherwise the list is rebuilt from the
	 * array.
	 */
	public void set_Interface(_Interface[] objArray)
	{
		if (objArray == null || objArray.length == 0)
		{
			_obj_Interface.clear();
			return;
		}
		_obj_Interface = new ArrayList(Arrays.asList(objArray));
		for (int i = 0; i < objArray.length; i++)
		{
			if (objArray[i] != null)
				objArray[i]._setParent(this);
		}
	}

	public _Interface get_Interface(int index)
	{
		return (_Interface) _obj_Interface.get(index);
	}

	/**
	 * Null removes the entry instead of storing it; a non-null value overwrites the slot and gets
	 * this object as its parent.
	 */
	public void set_Interface(int index, _Interface obj)
	{
		if (obj == null)
		{
			remove_Interface(index);
			return;
		}
		_obj_Interface.set(index, obj);
		obj._setParent(this);
	}

	public int get_InterfaceCount()
	{
		return _obj_Interface.size();
	}

	/**
	 * True only when the list is empty; null entries count as present.
	 */
	public boolean isNo_Interface()
	{
		return _obj_Interface.size() == 0;
	}

	public List get_InterfaceList()
	{
		return Collections.unmodifiableList(_obj_Interface);
	}

	/**
	 * Refuses null with false. Otherwise it parents the interface and appends it, so the list ends
	 * up in call order.
	 */
	public boolean add_Interface(_Interface obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _obj_Interface.add(obj);
	}

	public boolean add_Interface(Collection co_Interface)
	{
		if (co_Interface == null)
			return false;

		Iterator it = co_Interface.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}
		return _obj_Interface.addAll(co_Interface);
	}

	/**
	 * Removes by list index, shifting later interfaces down; an index out of range throws from
	 * ArrayList.
	 */
	public _Interface remove_Interface(int index)
	{
		return (_Interface) _obj_Interface.remove(index);
	}

	public boolean remove_Interface(_Interface obj)
	{
		return _obj_Interface.remove(obj);
	}

	public void clear_InterfaceList()
	{
		_obj_Interface.clear();
	}

	protected ArrayList _obj_Interface = new ArrayList();

	public _Class[] get_Class()
	{
		return (_Class[]) _obj_Class.toArray(new _Class[0]);
	}

	/**
	 * Rebuilds the class list from the array by replacing the list object; null or an empty array
	 * clears the existing list in place.
	 */
	public void set_Class(_Class[] objArray)
	{
		if (objArray == null || objArray.length == 0)
		{
			_obj_Class.clear();
			return;
		}
		_obj_Class = new ArrayList(Arrays.asList(objArray));
		for (int i = 0; i < objArray.length; i++)
		{
			if (objArray[i] != null)
				objArray[i]._setParent(this);
		}
	}

	/**
	 * Indexes into the list in document order; out-of-range values throw IndexOutOfBoundsException
	 * from ArrayList.
	 */
	public _Class get_Class(int index)
	{
		return (_Class) _obj_Class.get(index);
	}

	public void set_Class(int index, _Class obj)
	{
		if (obj == null)
		{
			remove_Class(index);
			return;
		}
		_obj_Class.set(index, obj);
		obj._setParent(this);
	}

	public int get_ClassCount()
	{
		return _obj_Class.size();
	}

	public boolean isNo_Class()
	{
		return _obj_Class.size() == 0;
	}

	public List get_ClassList()
	{
		return Collections.unmodifiableList(_obj_Class);
	}

	public boolean add_Class(_Class obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _obj_Class.add(obj);
	}

	/**
	 * Appends the whole collection unfiltered through addAll, setting the parent only on XmlObject
	 * members.
	 */
	public boolean add_Class(Collection co_Class)
	{
		if (co_Class == null)
			return false;

		Iterator it = co_Class.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}
		return _obj_Class.addAll(co_Class);
	}

	/**
	 * Returns the removed class; its parent link to this model is left as it was.
	 */
	public _Class remove_Class(int index)
	{
		return (_Class) _obj_Class.remove(index);
	}

	public boolean remove_Class(_Class obj)
	{
		return _obj_Class.remove(obj);
	}

	public void clear_ClassList()
	{
		_obj_Class.clear();
	}

	protected ArrayList _obj_Class = new ArrayList();

	public ValidationPolicy getValidationPolicy()
	{
		return _objValidationPolicy;
	}

	/**
	 * Null clears the policy; a non-null one gets this object as its parent and replaces any
	 * earlier policy.
	 */
	public void setValidationPolicy(ValidationPolicy obj)
	{
		_objValidationPolicy = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected ValidationPolicy _objValidationPolicy;

	/**
	 * Writes with the stored _outputter, which stays null until _setOutputter or one of the _set
	 * formatting methods provides one.
	 */
	public void marshal(OutputStream out) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		// getPublicId and getSystemId here are this object's document-type strings, not the
		// identifiers held in the Dtd child.
		com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem, getPublicId(), getSystemId(), _outputter);
	}

	/**
	 * Creates a fresh Outputter for this call only; the stored _outputter is neither used nor
	 * changed.
	 */
	public void marshal(OutputStream out, String indent) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent));
	}

	public void marshal(OutputStream out, String indent, String encoding) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, encoding));
	}

	public void marshal(OutputStream out, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		// All five formatting settings are given to one new Outputter, and the stored one is left
		// alone.
		com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, newlines, encoding, printEncoding, printXMLDeclaration));
	}

	public void marshal(OutputStream out, com.borland.xml.toolkit.Outputter outputter) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem, getPublicId(), getSystemId(), outputter);
	}

	/**
	 * The file name, File and Writer overloads follow the same pattern as the stream ones,
	 * differing only in the target handed to XmlUtil.writeDocument.
	 */
	public void marshal(String fileName) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem, getPublicId(), getSystemId(), _outputter);
	}

	public void marshal(String fileName, String indent) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent));
	}

	public void marshal(String fileName, String indent, String encoding) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, encoding));
	}

	public void marshal(String fileName, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, newlines, encoding, printEncoding, printXMLDeclaration));
	}

	/**
	 * A caller-supplied Outputter is used as given and is not stored.
	 */
	public void marshal(String fileName, com.borland.xml.toolkit.Outputter outputter) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem, getPublicId(), getSystemId(), outputter);
	}

	public void marshal(File file) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem, getPublicId(), getSystemId(), _outputter);
	}

	public void marshal(File file, String indent) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent));
	}

	public void marshal(File file, String indent, String encoding) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, encoding));
	}

	public void marshal(File file, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, newlines, encoding, printEncoding, printXMLDeclaration));
	}

	public void marshal(File file, com.borland.xml.toolkit.Outputter outputter) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem, getPublicId(), getSystemId(), outputter);
	}

	public void marshal(java.io.Writer writer) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem, getPublicId(), getSystemId(), _outputter);
	}

	public void marshal(java.io.Writer writer, String indent) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent));
	}

	public void marshal(java.io.Writer writer, String indent, String encoding) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, encoding));
	}

	public void marshal(java.io.Writer writer, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem, getPublicId(), getSystemId(), new com.borland.xml.toolkit.Outputter(indent, newlines, encoding, printEncoding, printXMLDeclaration));
	}

	public void marshal(java.io.Writer writer, com.borland.xml.toolkit.Outputter outputter) throws java.io.IOException
	{
		com.borland.xml.toolkit.Element elem = marshal();
		com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem, getPublicId(), getSystemId(), outputter);
	}

	/**
	 * Each unmarshal overload parses its source to the document's root element through XmlUtil and
	 * delegates to unmarshal(Element); if that parse yields null, null is returned.
	 */
	public static ObjectModel unmarshal(InputStream in, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(in, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
		return unmarshal(elem);
	}

	/**
	 * This variant takes the class name of a DOM parser and declares DOMAdapterNotFoundException,
	 * passed on from XmlUtil.
	 */
	public static ObjectModel unmarshal(InputStream in, String domParserClass, boolean validation) throws com.borland.xml.toolkit.DOMAdapterNotFoundException
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(in, domParserClass, validation);
		return unmarshal(elem);
	}

	/**
	 * Default parsing: no parser class, validation flag or SAX handlers are passed to XmlUtil.
	 */
	public static ObjectModel unmarshal(InputStream in)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(in);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(File file, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(file, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(File file, String domParserClass, boolean validation) throws com.borland.xml.toolkit.DOMAdapterNotFoundException
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(file, domParserClass, validation);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(File file)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(file);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(String fileName, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(fileName, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(String fileName, String domParserClass, boolean validation) throws com.borland.xml.toolkit.DOMAdapterNotFoundException
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(fileName, domParserClass, validation);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(String fileName)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(fileName);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(java.net.URL url, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(url, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(java.net.URL url, String domParserClass, boolean validation) throws com.borland.xml.toolkit.DOMAdapterNotFoundException
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(url, domParserClass, validation);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(java.net.URL url)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(url);
		return unmarshal(elem);
	}

	/**
	 * Readers have a SAX-style overload and a default overload only; there is no DOM-parser
	 * variant for them.
	 */
	public static ObjectModel unmarshal(java.io.Reader reader, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(reader, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
		return unmarshal(elem);
	}

	public static ObjectModel unmarshal(java.io.Reader reader)
	{
		com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(reader);
		return unmarshal(elem);
	}

	/**
	 * Replacing the outputter discards any settings made earlier through the _set methods.
	 */
	public void _setOutputter(com.borland.xml.toolkit.Outputter outputter)
	{
		this._outputter = outputter;
	}

	/**
	 * May return null when no outputter has been set or created yet.
	 */
	public com.borland.xml.toolkit.Outputter _getOutputter()
	{
		return this._outputter;
	}

	/**
	 * This setter and the ones that follow build a default Outputter on first use, so several
	 * settings accumulate on one instance, which the later plain marshal calls use.
	 */
	public void _setIndent(String indent)
	{
		if (this._outputter == null)
			this._outputter = new com.borland.xml.toolkit.Outputter();
		this._outputter.setIndent(indent);
	}

	public void _setIndentSize(int indentSize)
	{
		if (this._outputter == null)
			this._outputter = new com.borland.xml.toolkit.Outputter();
		this._outputter.setIndentSize(indentSize);
	}

	public void _setNewlines(boolean newlines)
	{
		if (this._outputter == null)
			this._outputter = new com.borland.xml.toolkit.Outputter();
		this._outputter.setNewlines(newlines);
	}

	public void _setEncoding(String encoding)
	{
		if (this._outputter == null)
			this._outputter = new com.borland.xml.toolkit.Outputter();
		this._outputter.setEncoding(encoding);
	}

	public void _setPrintEncoding(boolean printEncoding)
	{
		if (this._outputter == null)
			this._outputter = new com.borland.xml.toolkit.Outputter();
		this._outputter.setPrintEncoding(printEncoding);
	}

	public void _setPrintXMLDeclaration(boolean printXMLDeclaration)
	{
		if (this._outputter == null)
			this._outputter = new com.borland.xml.toolkit.Outputter();
		this._outputter.setPrintXMLDeclaration(printXMLDeclaration);
	}

	public String getPublicId()
	{
		return this.publicId;
	}

	/**
	 * Changes only what the marshal overloads write as the document type, not the Dtd child of the
	 * model.
	 */
	public void setPublicId(String publicId)
	{
		this.publicId = publicId;
	}

	/**
	 * Read by every marshal overload when the document is written.
	 */
	public String getSystemId()
	{
		return this.systemId;
	}

	public void setSystemId(String systemId)
	{
		this.systemId = systemId;
	}

	// the document type written by the root marshal methods (none while both are empty)
	protected String publicId = "";
	protected String systemId = "";

	/**
	 * Shared by the marshal overloads that take no formatting arguments.
	 */
	protected com.borland.xml.toolkit.Outputter _outputter = null;

	/**
	 * Children are written as dtd, packages, root class, interfaces, classes, validation policy,
	 * each preceded by the comments that preceded it when read, whatever order the source document
	 * had.
	 */
	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objDtd != null)
		{
			elem.addComment(_objDtd._marshalCommentList());
			elem.addContent(_objDtd.marshal());
		}
		Iterator it1 = _obj_Package.iterator();
		while (it1.hasNext())
		{
			_Package obj = (_Package) it1.next();
			// Null entries, which the array and collection setters can store, are skipped.
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		if (_objRootClass != null)
		{
			elem.addComment(_objRootClass._marshalCommentList());
			elem.addContent(_objRootClass.marshal());
		}
		Iterator it2 = _obj_Interface.iterator();
		while (it2.hasNext())
		{
			_Interface obj = (_Interface) it2.next();
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		Iterator it3 = _obj_Class.iterator();
		while (it3.hasNext())
		{
			_Class obj = (_Class) it3.next();
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		if (_objValidationPolicy != null)
		{
			elem.addComment(_objValidationPolicy._marshalCommentList());
			elem.addContent(_objValidationPolicy.marshal());
		}
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * Only the child elements are read; the name of elem itself is not checked against _tagName.
	 */
	public static ObjectModel unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		ObjectModel __objObjectModel = new ObjectModel();

		// Comments pile up until the next element. A recognised element receives them, an
		// unrecognised one drops them, and any left over after the last element become this
		// object's bottom comments.
		ArrayList __comments = null;
		Iterator it = elem.getChildObjects().iterator();
		while (it.hasNext())
		{
			Object __obj = it.next();

			if (__obj instanceof com.borland.xml.toolkit.Comment)
			{
				if (__comments == null) {
					__comments = new ArrayList(2);
				}
				__comments.add(__obj);
				continue;
			}
			else if (__obj instanceof com.borland.xml.toolkit.Element)
			{
				com.borland.xml.toolkit.Element __e = (com.borland.xml.toolkit.Element) __obj;
				String __name = __e.getName();

				// Each tag test is its own if, but since the tag names differ, at most one runs
				// per element.
				if (__name.equals(Dtd._tagName))
				{
					Dtd __objDtd = Dtd.unmarshal(__e);
					// A second dtd, root-class or validation-policy element replaces the first,
					// while packages, interfaces and classes accumulate.
					__objObjectModel.setDtd(__objDtd);
					__objDtd._unmarshalCommentList(__comments);
				}
				if (__name.equals(_Package._tagName))
				{
					_Package __obj_Package = _Package.unmarshal(__e);
					__objObjectModel.add_Package(__obj_Package);
					__obj_Package._unmarshalCommentList(__comments);
				}
				if (__name.equals(RootClass._tagName))
				{
					RootClass __objRootClass = RootClass.unmarshal(__e);
					__objObjectModel.setRootClass(__objRootClass);
					__objRootClass._unmarshalCommentList(__comments);
				}
				if (__name.equals(_Interface._tagName))
				{
					_Interface __obj_Interface = _Interface.unmarshal(__e);
					__objObjectModel.add_Interface(__obj_Interface);
					__obj_Interface._unmarshalCommentList(__comments);
				}
				if (__name.equals(_Class._tagName))
				{
					_Class __obj_Class = _Class.unmarshal(__e);
					__objObjectModel.add_Class(__obj_Class);
					__obj_Class._unmarshalCommentList(__comments);
				}
				if (__name.equals(ValidationPolicy._tagName))
				{
					ValidationPolicy __objValidationPolicy = ValidationPolicy.unmarshal(__e);
					__objObjectModel.setValidationPolicy(__objValidationPolicy);
					__objValidationPolicy._unmarshalCommentList(__comments);
				}
				__comments = null;
			}
		}
		// Trailing comments are kept so that marshal can write them after the last child.
		__objObjectModel._unmarshalBottomCommentList(__comments);
		return __objObjectModel;
	}

	// lazily resolved class reported when the required element is missing
	static Class rootClassClass;

	/**
	 * Children are checked in marshal order; with onlyOne, the first child whose check adds an
	 * error ends the walk.
	 */
	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		if (_objDtd != null)
		{
			errors.add(_objDtd.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		// Null entries in the lists are skipped rather than reported.
		Iterator it1 = _obj_Package.iterator();
		while (it1.hasNext())
		{
			_Package obj = (_Package) it1.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		// The root class is the only required child here. Its absence is reported as an
		// ElementError carrying the RootClass class, which is resolved once through classForName.
		if (_objRootClass != null)
			errors.add(_objRootClass.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (rootClassClass == null ? (rootClassClass = classForName("com.borland.xml.toolkit.generator.model.RootClass")) : rootClassClass)));

		// This check also runs after a present root class validates, so under onlyOne its own
		// errors end the walk.
		if (onlyOne && errors.size() > 0)
			return errors;
		Iterator it2 = _obj_Interface.iterator();
		while (it2.hasNext())
		{
			_Interface obj = (_Interface) it2.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		Iterator it3 = _obj_Class.iterator();
		while (it3.hasNext())
		{
			_Class obj = (_Class) it3.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		// The validation policy is optional, so its absence adds nothing.
		if (_objValidationPolicy != null)
		{
			errors.add(_objValidationPolicy.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		// Null, not an empty list, signals a valid model.
		return (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);
	}

	/**
	 * Each non-empty list is added as a single entry, so the result mixes single children with
	 * whole lists.
	 */
	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objDtd != null)
			children.add(_objDtd);
		// The order matches marshal, so a walker over the result sees the child kinds in document
		// order.
		if (_obj_Package.size() > 0)
			children.add(_obj_Package);
		if (_objRootClass != null)
			children.add(_objRootClass);
		if (_obj_Interface.size() > 0)
			children.add(_obj_Interface);
		if (_obj_Class.size() > 0)
			children.add(_obj_Class);
		if (_objValidationPolicy != null)
			children.add(_objValidationPolicy);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * Wraps Class.forName so that a missing class surfaces as NoClassDefFoundError, an unchecked
	 * error, and validate needs no throws clause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
