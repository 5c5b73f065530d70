/*
 * <class> of the object model (.bom) binding: one element of the DTD, its Java class name and
 * package, interfaces, attributes, and its content as children and eithers kept in one ordered
 * list.
 */
package com.borland.xml.toolkit.generator.model;

import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class _Class extends XmlObject implements Node
{
	public static String _tagName = "class";
	public String getNameText()
	{
		// Null means the Name element is absent, which is not the same as a Name with empty text.
		return (_objName == null ? null : _objName.getText());
	}

	public void setNameText(String text)
	{
		// Passing null drops the whole Name element rather than storing null text, so marshal then
		// leaves it out and validate reports it as missing.
		if (text == null)
		{
			_objName = null;
			return;
		}
		// An existing Name object is reused and only its text changes, so any comments that
		// unmarshal attached to it stay with it.
		if (_objName == null)
			_objName = new Name();
		_objName.setText(text);
		_objName._setParent(this);
	}

	public Name getName()
	{
		return _objName;
	}

	public void setName(Name obj)
	{
		_objName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected Name _objName;

	public String getTagNameText()
	{
		return (_objTagName == null ? null : _objTagName.getText());
	}

	public void setTagNameText(String text)
	{
		if (text == null)
		{
			_objTagName = null;
			return;
		}
		if (_objTagName == null)
			_objTagName = new TagName();
		_objTagName.setText(text);
		_objTagName._setParent(this);
	}

	public TagName getTagName()
	{
		return _objTagName;
	}

	public void setTagName(TagName obj)
	{
		_objTagName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected TagName _objTagName;

	public String getContentModelText()
	{
		return (_objContentModel == null ? null : _objContentModel.getText());
	}

	public void setContentModelText(String text)
	{
		if (text == null)
		{
			_objContentModel = null;
			return;
		}
		if (_objContentModel == null)
			_objContentModel = new ContentModel();
		_objContentModel.setText(text);
		_objContentModel._setParent(this);
	}

	public ContentModel getContentModel()
	{
		return _objContentModel;
	}

	public void setContentModel(ContentModel obj)
	{
		_objContentModel = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected ContentModel _objContentModel;

	public InterfaceName[] getInterfaceName()
	{
		// A new array is built on each call, so changing it does not change this object's list.
		return (InterfaceName[]) _objInterfaceName.toArray(new InterfaceName[0]);
	}

	public void setInterfaceName(InterfaceName[] objArray)
	{
		// Null or empty clears the current list in place. Any other array replaces the list with a
		// new copy, so a view taken earlier from getInterfaceNameList keeps showing the old list.
		if (objArray == null || objArray.length == 0)
		{
			_objInterfaceName.clear();
			return;
		}
		_objInterfaceName = new ArrayList(Arrays.asList(objArray));
		for (int i = 0; i < objArray.length; i++)
		{
			// Null entries stay in the list but get no parent; marshal and validate step over
			// them.
			if (objArray[i] != null)
				objArray[i]._setParent(this);
		}
	}

	public InterfaceName getInterfaceName(int index)
	{
		return (InterfaceName) _objInterfaceName.get(index);
	}

	/**
	 * A null object removes the entry at that index instead of storing null, so later entries
	 * shift down by one.
	 */
	public void setInterfaceName(int index, InterfaceName obj)
	{
		if (obj == null)
		{
			removeInterfaceName(index);
			return;
		}
		_objInterfaceName.set(index, obj);
		obj._setParent(this);
	}

	public int getInterfaceNameCount()
	{
		return _objInterfaceName.size();
	}

	public boolean isNoInterfaceName()
	{
		return _objInterfaceName.size() == 0;
	}

	public List getInterfaceNameList()
	{
		// This is a read-only view over the live list, so later adds and removes show through it
		// until setInterfaceName swaps the list.
		return Collections.unmodifiableList(_objInterfaceName);
	}

	public boolean addInterfaceName(InterfaceName obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _objInterfaceName.add(obj);
	}

	/**
	 * Every entry of the collection is appended as given, with no type or null check. Only
	 * XmlObject entries get this object as their parent.
	 */
	public boolean addInterfaceName(Collection coInterfaceName)
	{
		if (coInterfaceName == null)
			return false;

		Iterator it = coInterfaceName.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}
		return _objInterfaceName.addAll(coInterfaceName);
	}

	public InterfaceName removeInterfaceName(int index)
	{
		return (InterfaceName) _objInterfaceName.remove(index);
	}

	public boolean removeInterfaceName(InterfaceName obj)
	{
		return _objInterfaceName.remove(obj);
	}

	public void clearInterfaceNameList()
	{
		_objInterfaceName.clear();
	}

	protected ArrayList _objInterfaceName = new ArrayList();

	public Empty getEmpty()
	{
		return _objEmpty;
	}

	public void setEmpty(Empty obj)
	{
		_objEmpty = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	/**
	 * An Empty that is present but not on counts as false, so isEmpty can be false while getEmpty
	 * returns an object.
	 */
	public boolean isEmpty()
	{
		return (_objEmpty != null && _objEmpty.isOn());
	}

	public void setEmpty(boolean state)
	{
		// True always installs a fresh Empty, which replaces any earlier one together with its
		// attached comments.
		setEmpty(state ? new Empty() : (Empty) null);
	}

	protected Empty _objEmpty;

	public String getPackageRefNameText()
	{
		return (_objPackageRefName == null ? null : _objPackageRefName.getText());
	}

	public void setPackageRefNameText(String text)
	{
		if (text == null)
		{
			_objPackageRefName = null;
			return;
		}
		if (_objPackageRefName == null)
			_objPackageRefName = new PackageRefName();
		_objPackageRefName.setText(text);
		_objPackageRefName._setParent(this);
	}

	public PackageRefName getPackageRefName()
	{
		return _objPackageRefName;
	}

	public void setPackageRefName(PackageRefName obj)
	{
		_objPackageRefName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected PackageRefName _objPackageRefName;

	public Attribute[] getAttribute()
	{
		return (Attribute[]) _objAttribute.toArray(new Attribute[0]);
	}

	public void setAttribute(Attribute[] objArray)
	{
		if (objArray == null || objArray.length == 0)
		{
			_objAttribute.clear();
			return;
		}
		// Follows the same rules as setInterfaceName(InterfaceName[]): null or empty clears the
		// list in place; otherwise the list is replaced by a copy of the array.
		_objAttribute = new ArrayList(Arrays.asList(objArray));
		for (int i = 0; i < objArray.length; i++)
		{
			if (objArray[i] != null)
				objArray[i]._setParent(this);
		}
	}

	public Attribute getAttribute(int index)
	{
		return (Attribute) _objAttribute.get(index);
	}

	/**
	 * A null object removes the entry at that index, shifting later attributes down.
	 */
	public void setAttribute(int index, Attribute obj)
	{
		if (obj == null)
		{
			removeAttribute(index);
			return;
		}
		_objAttribute.set(index, obj);
		obj._setParent(this);
	}

	public int getAttributeCount()
	{
		return _objAttribute.size();
	}

	public boolean isNoAttribute()
	{
		return _objAttribute.size() == 0;
	}

	public List getAttributeList()
	{
		// This is a live read-only view, like getInterfaceNameList.
		return Collections.unmodifiableList(_objAttribute);
	}

	public boolean addAttribute(Attribute obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _objAttribute.add(obj);
	}

	/**
	 * All entries are appended as given; only XmlObject entries are given this object as parent.
	 */
	public boolean addAttribute(Collection coAttribute)
	{
		if (coAttribute == null)
			return false;

		Iterator it = coAttribute.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}
		return _objAttribute.addAll(coAttribute);
	}

	public Attribute removeAttribute(int index)
	{
		return (Attribute) _objAttribute.remove(index);
	}

	public boolean removeAttribute(Attribute obj)
	{
		return _objAttribute.remove(obj);
	}

	public void clearAttributeList()
	{
		_objAttribute.clear();
	}

	protected ArrayList _objAttribute = new ArrayList();

	public String getPropertyNameText()
	{
		return (_objPropertyName == null ? null : _objPropertyName.getText());
	}

	public void setPropertyNameText(String text)
	{
		if (text == null)
		{
			_objPropertyName = null;
			return;
		}
		if (_objPropertyName == null)
			_objPropertyName = new PropertyName();
		_objPropertyName.setText(text);
		_objPropertyName._setParent(this);
	}

	public PropertyName getPropertyName()
	{
		return _objPropertyName;
	}

	public void setPropertyName(PropertyName obj)
	{
		_objPropertyName = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected PropertyName _objPropertyName;

	public String getValueTypeText()
	{
		return (_objValueType == null ? null : _objValueType.getText());
	}

	public void setValueTypeText(String text)
	{
		if (text == null)
		{
			_objValueType = null;
			return;
		}
		if (_objValueType == null)
			_objValueType = new ValueType();
		_objValueType.setText(text);
		_objValueType._setParent(this);
	}

	public ValueType getValueType()
	{
		return _objValueType;
	}

	public void setValueType(ValueType obj)
	{
		_objValueType = obj;

		if (obj == null)
			return;

		obj._setParent(this);
	}

	protected ValueType _objValueType;

	// children and eithers share one list, so that their order (the content model) survives

	public List getChildEitherList()
	{
		// a copy: callers clear this object's lists and go on walking the one they got
		return new ArrayList(_objChildEither);
	}

	/**
	 * The shared list is filtered on every call, so the cost grows with the number of children and
	 * eithers together.
	 */
	public Child[] getChild()
	{
		return (Child[]) _filter(Child.class).toArray(new Child[0]);
	}

	/**
	 * Only Child entries are removed, and the new ones are appended at the end, so children that
	 * came before eithers now follow them. For example, [C1, E1, C2] with setChild([C3]) becomes
	 * [E1, C3]. Null array entries are skipped by addChild.
	 */
	public void setChild(Child[] objArray)
	{
		clearChildList();
		if (objArray == null)
			return;
		for (int i = 0; i < objArray.length; i++)
			addChild(objArray[i]);
	}

	/**
	 * The index counts children only; for example, in [E0, C0] getChild(0) returns C0.
	 */
	public Child getChild(int index)
	{
		return (Child) _filter(Child.class).get(index);
	}

	/**
	 * The child index is turned into its slot in the shared list, so the replacement keeps its
	 * place among the eithers. An index past the last child makes _position throw
	 * IndexOutOfBoundsException.
	 */
	public void setChild(int index, Child obj)
	{
		if (obj == null)
		{
			removeChild(index);
			return;
		}
		_objChildEither.set(_position(Child.class, index), obj);
		obj._setParent(this);
	}

	public int getChildCount()
	{
		return _filter(Child.class).size();
	}

	public boolean isNoChild()
	{
		return getChildCount() == 0;
	}

	/**
	 * This is a read-only copy, so later changes to this object do not show in it, unlike the live
	 * view from getInterfaceNameList.
	 */
	public List getChildList()
	{
		return Collections.unmodifiableList(_filter(Child.class));
	}

	public boolean addChild(Child obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		// The entry is appended at the end of the shared list, so the content order is the order
		// of the add calls across both kinds.
		return _objChildEither.add(obj);
	}

	/**
	 * Entries that are not Child, null included, are skipped. The result is true if at least one
	 * child was added.
	 */
	public boolean addChild(Collection coChild)
	{
		if (coChild == null)
			return false;

		boolean changed = false;
		Iterator it = coChild.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof Child)
				changed |= addChild((Child) obj);
		}
		return changed;
	}

	/**
	 * Removes the index-th child; the eithers around it keep their order.
	 */
	public Child removeChild(int index)
	{
		return (Child) _objChildEither.remove(_position(Child.class, index));
	}

	public boolean removeChild(Child obj)
	{
		// Removes the first entry of the shared list that equals obj.
		return _objChildEither.remove(obj);
	}

	public void clearChildList()
	{
		_removeAll(Child.class);
	}

	public Either[] getEither()
	{
		return (Either[]) _filter(Either.class).toArray(new Either[0]);
	}

	/**
	 * Has the same effect as setChild(Child[]): eithers are cleared and re-appended after any
	 * remaining children.
	 */
	public void setEither(Either[] objArray)
	{
		clearEitherList();
		if (objArray == null)
			return;
		for (int i = 0; i < objArray.length; i++)
			addEither(objArray[i]);
	}

	public Either getEither(int index)
	{
		return (Either) _filter(Either.class).get(index);
	}

	/**
	 * The either index is mapped through _position, so the entry keeps its slot relative to the
	 * children.
	 */
	public void setEither(int index, Either obj)
	{
		if (obj == null)
		{
			removeEither(index);
			return;
		}
		_objChildEither.set(_position(Either.class, index), obj);
		obj._setParent(this);
	}

	public int getEitherCount()
	{
		return _filter(Either.class).size();
	}

	public boolean isNoEither()
	{
		return getEitherCount() == 0;
	}

	public List getEitherList()
	{
		return Collections.unmodifiableList(_filter(Either.class));
	}

	public boolean addEither(Either obj)
	{
		if (obj == null)
			return false;

		obj._setParent(this);
		return _objChildEither.add(obj);
	}

	/**
	 * Entries that are not Either, null included, are skipped. The result is true if any either
	 * was added.
	 */
	public boolean addEither(Collection coEither)
	{
		if (coEither == null)
			return false;

		boolean changed = false;
		Iterator it = coEither.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof Either)
				changed |= addEither((Either) obj);
		}
		return changed;
	}

	public Either removeEither(int index)
	{
		// Removes the index-th either; the surrounding children keep their order.
		return (Either) _objChildEither.remove(_position(Either.class, index));
	}

	public boolean removeEither(Either obj)
	{
		return _objChildEither.remove(obj);
	}

	public void clearEitherList()
	{
		_removeAll(Either.class);
	}

	/**
	 * Holds Child and Either objects in content order. Every per-kind accessor above filters or
	 * indexes through this one list.
	 */
	protected ArrayList _objChildEither = new ArrayList();

	// the entries of the child/either list that are of the given type, in order
	private List _filter(Class type)
	{
		// A fresh list is made on each call, so callers may keep it without seeing later changes.
		List list = new ArrayList();
		Iterator it = _objChildEither.iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (type.isInstance(obj))
				list.add(obj);
		}
		return list;
	}

	// the position in the child/either list of the index-th entry of the given type
	private int _position(Class type, int index)
	{
		// count grows only on matching entries, because && skips count++ for the others. For
		// example, in [C0, E0, C1], _position(Child.class, 1) skips E0 and returns 2.
		int count = 0;
		for (int i = 0; i < _objChildEither.size(); i++)
		{
			if (type.isInstance(_objChildEither.get(i)) && count++ == index)
				return i;
		}
		// Size in the message is the number of entries of that type, not the size of the shared
		// list.
		throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + count);
	}

	private void _removeAll(Class type)
	{
		// Iterator.remove drops entries while walking, without skipping any or raising
		// ConcurrentModificationException.
		Iterator it = _objChildEither.iterator();
		while (it.hasNext())
		{
			if (type.isInstance(it.next()))
				it.remove();
		}
	}

	public com.borland.xml.toolkit.Element marshal() //marshaller
	{
		// Elements are written in a fixed order, whatever order they were read in. Only children
		// and eithers keep their relative order, because they share one list.
		com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
		if (_objName != null)
		{
			// The comments attached to each element are written just before it, which mirrors how
			// unmarshal collects them.
			elem.addComment(_objName._marshalCommentList());
			elem.addContent(_objName.marshal());
		}
		if (_objTagName != null)
		{
			elem.addComment(_objTagName._marshalCommentList());
			elem.addContent(_objTagName.marshal());
		}
		if (_objContentModel != null)
		{
			elem.addComment(_objContentModel._marshalCommentList());
			elem.addContent(_objContentModel.marshal());
		}
		Iterator it1 = _objInterfaceName.iterator();
		while (it1.hasNext())
		{
			InterfaceName obj = (InterfaceName) it1.next();
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		if (_objEmpty != null)
		{
			elem.addComment(_objEmpty._marshalCommentList());
			elem.addContent(_objEmpty.marshal());
		}
		if (_objPackageRefName != null)
		{
			elem.addComment(_objPackageRefName._marshalCommentList());
			elem.addContent(_objPackageRefName.marshal());
		}
		Iterator it2 = _objAttribute.iterator();
		while (it2.hasNext())
		{
			Attribute obj = (Attribute) it2.next();
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		if (_objPropertyName != null)
		{
			elem.addComment(_objPropertyName._marshalCommentList());
			elem.addContent(_objPropertyName.marshal());
		}
		if (_objValueType != null)
		{
			elem.addComment(_objValueType._marshalCommentList());
			elem.addContent(_objValueType.marshal());
		}
		Iterator it3 = _objChildEither.iterator();
		while (it3.hasNext())
		{
			XmlObject obj = (XmlObject) it3.next();
			if (obj != null)
			{
				elem.addComment(obj._marshalCommentList());
				elem.addContent(obj.marshal());
			}
		}
		// Comments that came after the last element are written at the end.
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	public static _Class unmarshal(com.borland.xml.toolkit.Element elem) //unmarshaller
	{
		if (elem == null)
			return null;

		_Class __obj_Class = new _Class();

		// Comments collected since the last element. The list stays null until a comment is seen,
		// so an element with none gets null.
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

				if (__name.equals(Name._tagName))
				{
					Name __objName = Name.unmarshal(__e);
					// For single-valued elements a repeat replaces the earlier one, so the last
					// occurrence read wins.
					__obj_Class.setName(__objName);
					// The comments pending since the previous element belong to the element just
					// read.
					__objName._unmarshalCommentList(__comments);
				}
				if (__name.equals(TagName._tagName))
				{
					TagName __objTagName = TagName.unmarshal(__e);
					__obj_Class.setTagName(__objTagName);
					__objTagName._unmarshalCommentList(__comments);
				}
				if (__name.equals(ContentModel._tagName))
				{
					ContentModel __objContentModel = ContentModel.unmarshal(__e);
					__obj_Class.setContentModel(__objContentModel);
					__objContentModel._unmarshalCommentList(__comments);
				}
				if (__name.equals(InterfaceName._tagName))
				{
					InterfaceName __objInterfaceName = InterfaceName.unmarshal(__e);
					// Repeated elements are appended instead, so their order from the document is
					// kept.
					__obj_Class.addInterfaceName(__objInterfaceName);
					__objInterfaceName._unmarshalCommentList(__comments);
				}
				if (__name.equals(Empty._tagName))
				{
					Empty __objEmpty = Empty.unmarshal(__e);
					__obj_Class.setEmpty(__objEmpty);
					__objEmpty._unmarshalCommentList(__comments);
				}
				if (__name.equals(PackageRefName._tagName))
				{
					PackageRefName __objPackageRefName = PackageRefName.unmarshal(__e);
					__obj_Class.setPackageRefName(__objPackageRefName);
					__objPackageRefName._unmarshalCommentList(__comments);
				}
				if (__name.equals(Attribute._tagName))
				{
					Attribute __objAttribute = Attribute.unmarshal(__e);
					__obj_Class.addAttribute(__objAttribute);
					__objAttribute._unmarshalCommentList(__comments);
				}
				if (__name.equals(PropertyName._tagName))
				{
					PropertyName __objPropertyName = PropertyName.unmarshal(__e);
					__obj_Class.setPropertyName(__objPropertyName);
					__objPropertyName._unmarshalCommentList(__comments);
				}
				if (__name.equals(ValueType._tagName))
				{
					ValueType __objValueType = ValueType.unmarshal(__e);
					__obj_Class.setValueType(__objValueType);
					__objValueType._unmarshalCommentList(__comments);
				}
				if (__name.equals(Child._tagName))
				{
					Child __objChild = Child.unmarshal(__e);
					// Children and eithers go through the same list, so their interleaving in the
					// document survives a round trip through marshal.
					__obj_Class.addChild(__objChild);
					__objChild._unmarshalCommentList(__comments);
				}
				if (__name.equals(Either._tagName))
				{
					Either __objEither = Either.unmarshal(__e);
					__obj_Class.addEither(__objEither);
					__objEither._unmarshalCommentList(__comments);
				}
				// The pending comments are reset after every element, recognised or not, so
				// comments in front of an unknown element are dropped.
				__comments = null;
			}
		}
		// Comments after the last element become this object's bottom comments.
		__obj_Class._unmarshalBottomCommentList(__comments);
		return __obj_Class;
	}

	// lazily resolved classes reported when a required element is missing
	static Class nameClass;
	static Class tagNameClass;

	public com.borland.xml.toolkit.ErrorList validate(boolean onlyOne) //validator
	{
		com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

		// Name and TagName are required: a missing one adds an ElementError that names the
		// expected class, resolved once and cached.
		if (_objName != null)
			errors.add(_objName.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (nameClass == null ? (nameClass = classForName("com.borland.xml.toolkit.generator.model.Name")) : nameClass)));

		// With onlyOne set, validation stops and returns as soon as the list holds any error.
		if (onlyOne && errors.size() > 0)
			return errors;
		if (_objTagName != null)
			errors.add(_objTagName.validate(onlyOne));
		else
			errors.add(new com.borland.xml.toolkit.ElementError(this, (tagNameClass == null ? (tagNameClass = classForName("com.borland.xml.toolkit.generator.model.TagName")) : tagNameClass)));

		if (onlyOne && errors.size() > 0)
			return errors;
		// Optional elements are validated only when present; their absence is not an error.
		if (_objContentModel != null)
		{
			errors.add(_objContentModel.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		Iterator it1 = _objInterfaceName.iterator();
		while (it1.hasNext())
		{
			InterfaceName obj = (InterfaceName) it1.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		if (_objEmpty != null)
		{
			errors.add(_objEmpty.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objPackageRefName != null)
		{
			errors.add(_objPackageRefName.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		Iterator it2 = _objAttribute.iterator();
		while (it2.hasNext())
		{
			Attribute obj = (Attribute) it2.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		if (_objPropertyName != null)
		{
			errors.add(_objPropertyName.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		if (_objValueType != null)
		{
			errors.add(_objValueType.validate(onlyOne));
			if (onlyOne && errors.size() > 0)
				return errors;
		}
		// Children and eithers are each checked through their own validate, in content order.
		Iterator it3 = _objChildEither.iterator();
		while (it3.hasNext())
		{
			XmlObject obj = (XmlObject) it3.next();
			if (obj != null)
			{
				errors.add(obj.validate(onlyOne));
				if (onlyOne && errors.size() > 0)
					return errors;
			}
		}
		// Null is returned instead of an empty list when nothing failed.
		return (errors.size() == 0 ? (com.borland.xml.toolkit.ErrorList) null : errors);
	}

	/**
	 * Repeated elements are added as their whole list, not entry by entry, so the result mixes
	 * single objects and lists. Empty lists are left out.
	 */
	public List _getChildren()
	{
		List children = new ArrayList();
		if (_objName != null)
			children.add(_objName);
		if (_objTagName != null)
			children.add(_objTagName);
		if (_objContentModel != null)
			children.add(_objContentModel);
		if (_objInterfaceName.size() > 0)
			children.add(_objInterfaceName);
		if (_objEmpty != null)
			children.add(_objEmpty);
		if (_objPackageRefName != null)
			children.add(_objPackageRefName);
		if (_objAttribute.size() > 0)
			children.add(_objAttribute);
		if (_objPropertyName != null)
			children.add(_objPropertyName);
		if (_objValueType != null)
			children.add(_objValueType);
		if (_objChildEither.size() > 0)
			children.add(_objChildEither);
		return children;
	}

	public String get_TagName()
	{
		return _tagName;
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError, which is unchecked, so validate needs
	 * no throws clause.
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
