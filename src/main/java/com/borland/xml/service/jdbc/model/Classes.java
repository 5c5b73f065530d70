/*
 * Maps one XML "class" element onto a Java object and back, holding its child elements as typed
 * fields: single values in plain fields and repeating values in ArrayLists. Callers fill it
 * through paired setters that also make this object the parent of each child they store. marshal()
 * writes the children in a fixed schema order as an Element, each preceded by its attached
 * comments. The static unmarshal() rebuilds an instance from an Element by matching child tag
 * names, in whatever order they appear. validate() then checks the two required children, Name and
 * TagName, and asks every present child to check itself.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Classes extends XmlObject {

	/**
	 * Tag name used by marshal() through get_TagName(); it is static and public, so it is shared
	 * by every instance.
	 */
	static public String _tagName = "class";
	/**
	 * Single-valued children: null means the element is absent, and marshal() and validate() skip
	 * it, except that validate() reports a missing Name or TagName.
	 */
	protected Name _objName;
	protected TagName _objTagName;
	protected ContentModel _objContentModel;
	/**
	 * Repeating children: the constructor creates these lists, so they start empty and are never
	 * null through the shown methods, though the array setters may swap in a new list.
	 */
	protected ArrayList /*< InterfaceName>*/ _objInterfaceName;
	protected Empty _objEmpty;
	protected PackageRefName _objPackageRefName;
	protected ArrayList /*< Attribute>*/ _objAttribute;
	protected PropertyName _objPropertyName;
	protected ValueType _objValueType;
	protected ArrayList /*< MappingInfo>*/ _objMappingInfo;
	protected ColumnName _objColumnName;
	protected ColumnType _objColumnType;
	protected IsNull _objIsNull;
	protected ArrayList /*< Child>*/ _objChild;
	protected ArrayList /*< Either>*/ _objEither;

	/**
	 * Creates the five repeating lists up front so the count, add and iterate methods never meet a
	 * null list.
	 */
	public Classes() {
		super();
		_objInterfaceName = new ArrayList();
		_objAttribute = new ArrayList();
		_objMappingInfo = new ArrayList();
		_objChild = new ArrayList();
		_objEither = new ArrayList();
	}

	/**
	 * Returns null both when no Name child exists and when whatever Name.getText() yields is null.
	 */
	public String getNameText() {
		return (_objName == null) ? null : _objName.getText();
	}

	/**
	 * A null value drops the Name child entirely rather than storing null text; otherwise an
	 * existing Name is reused and only its text replaced, so comments already attached to it are
	 * kept.
	 */
	public void setNameText(String value) {
		if (value == null) {
			_objName = null;
			return;
		}
		if (_objName == null) {
			_objName = new Name();
		}

		_objName.setText(value);
		_objName._setParent(this);
	}

	public Name getName() {
		return _objName;
	}

	/**
	 * Stores the given object as is, so the caller and this object share it; passing null removes
	 * the element.
	 */
	public void setName(Name value) {
		_objName = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	public String getTagNameText() {
		return (_objTagName == null) ? null : _objTagName.getText();
	}

	public void setTagNameText(String value) {
		if (value == null) {
			_objTagName = null;
			return;
		}
		if (_objTagName == null) {
			_objTagName = new TagName();
		}

		_objTagName.setText(value);
		_objTagName._setParent(this);
	}

	public TagName getTagName() {
		return _objTagName;
	}

	public void setTagName(TagName value) {
		_objTagName = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	public String getContentModelText() {
		return (_objContentModel == null) ? null : _objContentModel.getText();
	}

	public void setContentModelText(String value) {
		if (value == null) {
			_objContentModel = null;
			return;
		}
		if (_objContentModel == null) {
			_objContentModel = new ContentModel();
		}

		_objContentModel.setText(value);
		_objContentModel._setParent(this);
	}

	public ContentModel getContentModel() {
		return _objContentModel;
	}

	public void setContentModel(ContentModel value) {
		_objContentModel = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	/**
	 * Returns a new array copy, so writing into the array does not change this object; with no
	 * entries the result is an empty array, never null.
	 */
	public InterfaceName[] getInterfaceName() {
		return (InterfaceName[]) _objInterfaceName.toArray(new InterfaceName[0]);
	}

	/**
	 * A null or empty array clears the current list in place; a non-empty array replaces the list
	 * with a new one. A view from getInterfaceNameList() taken earlier keeps pointing at the old
	 * list. Null entries are kept in the list but get no parent, and marshal() and validate() skip
	 * them.
	 */
	public void setInterfaceName(InterfaceName[] value) {
		if (value == null || value.length == 0) {
			_objInterfaceName.clear();
			return;
		}

		_objInterfaceName = new ArrayList(Arrays.asList(value));
		for (int ii = 0; ii < value.length; ii++) {
			if (value[ii] != null)
				value[ii]._setParent(this);
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..count-1, as ArrayList.get does.
	 */
	public InterfaceName getInterfaceName(int index) {
		return (InterfaceName) _objInterfaceName.get(index);
	}

	/**
	 * Setting null at an index removes that entry, so later entries shift down by one: with three
	 * entries, setting index 0 to null leaves two, and the old index 1 becomes index 0.
	 */
	public void setInterfaceName(int index, InterfaceName value) {
		if (value == null) {
			removeInterfaceName(index);
			return;
		}
		_objInterfaceName.set(index, value);
		value._setParent(this);
	}

	public int getInterfaceNameCount() {
		return _objInterfaceName.size();
	}

	public boolean isNoInterfaceName() {
		return _objInterfaceName.size() == 0;
	}

	/**
	 * Read-only view over the live list: later adds and removes through this object show through
	 * it, but calling add on the view throws UnsupportedOperationException.
	 */
	public List getInterfaceNameList() {
		return Collections.unmodifiableList(_objInterfaceName);
	}

	public boolean addInterfaceName(InterfaceName value) {
		if (value == null)
			return false;

		value._setParent(this);
		return _objInterfaceName.add(value);
	}

	/**
	 * Sets the parent only on elements that are XmlObjects, then adds every element of the
	 * collection, nulls included; the result is that of ArrayList.addAll, so an empty collection
	 * returns false.
	 */
	public boolean addInterfaceName(Collection value) {
		if (value == null)
			return false;

		Iterator iter = value.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}

		return _objInterfaceName.addAll(value);
	}

	/**
	 * Removing by index returns the removed entry; removing by value (below) matches with equals
	 * and drops only the first match.
	 */
	public InterfaceName removeInterfaceName(int index) {
		return (InterfaceName) _objInterfaceName.remove(index);
	}

	public boolean removeInterfaceName(InterfaceName value) {
		return _objInterfaceName.remove(value);
	}

	public void clearInterfaceNameList() {
		_objInterfaceName.clear();
	}

	/**
	 * Empty carries no text or value accessor here; its presence or absence is the whole state.
	 */
	public Empty getEmpty() {
		return _objEmpty;
	}

	public void setEmpty(Empty value) {
		_objEmpty = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	public String getPackageRefNameText() {
		return (_objPackageRefName == null) ? null : _objPackageRefName.getText();
	}

	public void setPackageRefNameText(String value) {
		if (value == null) {
			_objPackageRefName = null;
			return;
		}
		if (_objPackageRefName == null) {
			_objPackageRefName = new PackageRefName();
		}

		_objPackageRefName.setText(value);
		_objPackageRefName._setParent(this);
	}

	public PackageRefName getPackageRefName() {
		return _objPackageRefName;
	}

	public void setPackageRefName(PackageRefName value) {
		_objPackageRefName = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	public Attribute[] getAttribute() {
		return (Attribute[]) _objAttribute.toArray(new Attribute[0]);
	}

	/**
	 * Follows the same rule as setInterfaceName(array): clear in place when empty, otherwise a
	 * fresh list holding the array's entries.
	 */
	public void setAttribute(Attribute[] value) {
		if (value == null || value.length == 0) {
			_objAttribute.clear();
			return;
		}

		_objAttribute = new ArrayList(Arrays.asList(value));
		for (int ii = 0; ii < value.length; ii++) {
			if (value[ii] != null)
				value[ii]._setParent(this);
		}
	}

	public Attribute getAttribute(int index) {
		return (Attribute) _objAttribute.get(index);
	}

	/**
	 * Null removes the entry at index, shifting later attributes down; a non-null value replaces
	 * it and takes this object as parent.
	 */
	public void setAttribute(int index, Attribute value) {
		if (value == null) {
			removeAttribute(index);
			return;
		}
		_objAttribute.set(index, value);
		value._setParent(this);
	}

	public int getAttributeCount() {
		return _objAttribute.size();
	}

	public boolean isNoAttribute() {
		return _objAttribute.size() == 0;
	}

	public List getAttributeList() {
		return Collections.unmodifiableList(_objAttribute);
	}

	public boolean addAttribute(Attribute value) {
		if (value == null)
			return false;

		value._setParent(this);
		return _objAttribute.add(value);
	}

	/**
	 * Adds all elements of the collection; parents are set only for XmlObject elements.
	 */
	public boolean addAttribute(Collection value) {
		if (value == null)
			return false;

		Iterator iter = value.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}

		return _objAttribute.addAll(value);
	}

	public Attribute removeAttribute(int index) {
		return (Attribute) _objAttribute.remove(index);
	}

	public boolean removeAttribute(Attribute value) {
		return _objAttribute.remove(value);
	}

	public void clearAttributeList() {
		_objAttribute.clear();
	}

	public String getPropertyNameText() {
		return (_objPropertyName == null) ? null : _objPropertyName.getText();
	}

	public void setPropertyNameText(String value) {
		if (value == null) {
			_objPropertyName = null;
			return;
		}
		if (_objPropertyName == null) {
			_objPropertyName = new PropertyName();
		}

		_objPropertyName.setText(value);
		_objPropertyName._setParent(this);
	}

	public PropertyName getPropertyName() {
		return _objPropertyName;
	}

	public void setPropertyName(PropertyName value) {
		_objPropertyName = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	public String getValueTypeText() {
		return (_objValueType == null) ? null : _objValueType.getText();
	}

	public void setValueTypeText(String value) {
		if (value == null) {
			_objValueType = null;
			return;
		}
		if (_objValueType == null) {
			_objValueType = new ValueType();
		}

		_objValueType.setText(value);
		_objValueType._setParent(this);
	}

	public ValueType getValueType() {
		return _objValueType;
	}

	public void setValueType(ValueType value) {
		_objValueType = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	/**
	 * Returns a copy in list order, which is also the order marshal() writes MappingInfo elements.
	 */
	public MappingInfo[] getMappingInfo() {
		return (MappingInfo[]) _objMappingInfo.toArray(new MappingInfo[0]);
	}

	public void setMappingInfo(MappingInfo[] value) {
		if (value == null || value.length == 0) {
			_objMappingInfo.clear();
			return;
		}

		_objMappingInfo = new ArrayList(Arrays.asList(value));
		for (int ii = 0; ii < value.length; ii++) {
			if (value[ii] != null)
				value[ii]._setParent(this);
		}
	}

	public MappingInfo getMappingInfo(int index) {
		return (MappingInfo) _objMappingInfo.get(index);
	}

	public void setMappingInfo(int index, MappingInfo value) {
		if (value == null) {
			removeMappingInfo(index);
			return;
		}
		_objMappingInfo.set(index, value);
		value._setParent(this);
	}

	public int getMappingInfoCount() {
		return _objMappingInfo.size();
	}

	public boolean isNoMappingInfo() {
		return _objMappingInfo.size() == 0;
	}

	public List getMappingInfoList() {
		return Collections.unmodifiableList(_objMappingInfo);
	}

	public boolean addMappingInfo(MappingInfo value) {
		if (value == null)
			return false;

		value._setParent(this);
		return _objMappingInfo.add(value);
	}

	public boolean addMappingInfo(Collection value) {
		if (value == null)
			return false;

		Iterator iter = value.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}

		return _objMappingInfo.addAll(value);
	}

	public MappingInfo removeMappingInfo(int index) {
		return (MappingInfo) _objMappingInfo.remove(index);
	}

	public boolean removeMappingInfo(MappingInfo value) {
		return _objMappingInfo.remove(value);
	}

	public void clearMappingInfoList() {
		_objMappingInfo.clear();
	}

	public String getColumnNameText() {
		return (_objColumnName == null) ? null : _objColumnName.getText();
	}

	public void setColumnNameText(String value) {
		if (value == null) {
			_objColumnName = null;
			return;
		}
		if (_objColumnName == null) {
			_objColumnName = new ColumnName();
		}

		_objColumnName.setText(value);
		_objColumnName._setParent(this);
	}

	public ColumnName getColumnName() {
		return _objColumnName;
	}

	public void setColumnName(ColumnName value) {
		_objColumnName = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	/**
	 * ColumnType is exposed as an Integer rather than text; null means no ColumnType element
	 * exists.
	 */
	public Integer getColumnTypeInteger() {
		return (_objColumnType == null) ? null : _objColumnType.getValue();
	}

	/**
	 * A null value removes the element; otherwise the existing ColumnType is reused and only its
	 * value changes.
	 */
	public void setColumnTypeInteger(Integer value) {
		if (value == null) {
			_objColumnType = null;
			return;
		}
		if (_objColumnType == null) {
			_objColumnType = new ColumnType();
		}

		_objColumnType.setValue(value);
		_objColumnType._setParent(this);
	}

	public ColumnType getColumnType() {
		return _objColumnType;
	}

	public void setColumnType(ColumnType value) {
		_objColumnType = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	/**
	 * Reads IsNull as a Boolean through getValue(); null means the element is absent, which is
	 * distinct from a false value.
	 */
	public Boolean getIsNullBoolean() {
		return (_objIsNull == null) ? null : _objIsNull.getValue();
	}

	public void setIsNullBoolean(Boolean value) {
		if (value == null) {
			_objIsNull = null;
			return;
		}
		if (_objIsNull == null) {
			_objIsNull = new IsNull();
		}

		_objIsNull.setValue(value);
		_objIsNull._setParent(this);
	}

	public IsNull getIsNull() {
		return _objIsNull;
	}

	public void setIsNull(IsNull value) {
		_objIsNull = value;
		if (value == null)
			return;

		value._setParent(this);
	}

	public Child[] getChild() {
		return (Child[]) _objChild.toArray(new Child[0]);
	}

	/**
	 * Same replace-or-clear rule as the other array setters, here for Child entries.
	 */
	public void setChild(Child[] value) {
		if (value == null || value.length == 0) {
			_objChild.clear();
			return;
		}

		_objChild = new ArrayList(Arrays.asList(value));
		for (int ii = 0; ii < value.length; ii++) {
			if (value[ii] != null)
				value[ii]._setParent(this);
		}
	}

	public Child getChild(int index) {
		return (Child) _objChild.get(index);
	}

	public void setChild(int index, Child value) {
		if (value == null) {
			removeChild(index);
			return;
		}
		_objChild.set(index, value);
		value._setParent(this);
	}

	public int getChildCount() {
		return _objChild.size();
	}

	public boolean isNoChild() {
		return _objChild.size() == 0;
	}

	public List getChildList() {
		return Collections.unmodifiableList(_objChild);
	}

	public boolean addChild(Child value) {
		if (value == null)
			return false;

		value._setParent(this);
		return _objChild.add(value);
	}

	public boolean addChild(Collection value) {
		if (value == null)
			return false;

		Iterator iter = value.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}

		return _objChild.addAll(value);
	}

	public Child removeChild(int index) {
		return (Child) _objChild.remove(index);
	}

	public boolean removeChild(Child value) {
		return _objChild.remove(value);
	}

	public void clearChildList() {
		_objChild.clear();
	}

	public Either[] getEither() {
		return (Either[]) _objEither.toArray(new Either[0]);
	}

	/**
	 * Same replace-or-clear rule, for Either entries, which marshal() writes after all others.
	 */
	public void setEither(Either[] value) {
		if (value == null || value.length == 0) {
			_objEither.clear();
			return;
		}

		_objEither = new ArrayList(Arrays.asList(value));
		for (int ii = 0; ii < value.length; ii++) {
			if (value[ii] != null)
				value[ii]._setParent(this);
		}
	}

	public Either getEither(int index) {
		return (Either) _objEither.get(index);
	}

	public void setEither(int index, Either value) {
		if (value == null) {
			removeEither(index);
			return;
		}
		_objEither.set(index, value);
		value._setParent(this);
	}

	public int getEitherCount() {
		return _objEither.size();
	}

	public boolean isNoEither() {
		return _objEither.size() == 0;
	}

	public List getEitherList() {
		return Collections.unmodifiableList(_objEither);
	}

	public boolean addEither(Either value) {
		if (value == null)
			return false;

		value._setParent(this);
		return _objEither.add(value);
	}

	public boolean addEither(Collection value) {
		if (value == null)
			return false;

		Iterator iter = value.iterator();
		Object obj;
		while (iter.hasNext()) {
			obj = iter.next();
			if (obj != null && obj instanceof XmlObject)
				((XmlObject) obj)._setParent(this);
		}

		return _objEither.addAll(value);
	}

	public Either removeEither(int index) {
		return (Either) _objEither.remove(index);
	}

	public boolean removeEither(Either value) {
		return _objEither.remove(value);
	}

	public void clearEitherList() {
		_objEither.clear();
	}

	/**
	 * Builds the element by appending children in one fixed order, whatever order unmarshal() read
	 * them in. For each present child, its stored comment list is added just before its content,
	 * so comments stay attached to the element they preceded.
	 */
	public Element marshal() {
		Element elem = new Element(get_TagName());

		// -- marshal child elements and attributes
		if (_objName != null) {
			elem.addComment(_objName._marshalCommentList());
			elem.addContent(_objName.marshal());
		}

		if (_objTagName != null) {
			elem.addComment(_objTagName._marshalCommentList());
			elem.addContent(_objTagName.marshal());
		}

		if (_objContentModel != null) {
			elem.addComment(_objContentModel._marshalCommentList());
			elem.addContent(_objContentModel.marshal());
		}

		// Entries are written in list order; null entries, which the array setters and collection
		// adders can store, are skipped rather than failing.
		InterfaceName objInterfaceName;
		for (Iterator iter = _objInterfaceName.iterator(); iter.hasNext();) {
			objInterfaceName = (InterfaceName) iter.next();
			if (objInterfaceName != null) {
				elem.addComment(objInterfaceName._marshalCommentList());
				elem.addContent(objInterfaceName.marshal());
			}
		}

		if (_objEmpty != null) {
			elem.addComment(_objEmpty._marshalCommentList());
			elem.addContent(_objEmpty.marshal());
		}

		if (_objPackageRefName != null) {
			elem.addComment(_objPackageRefName._marshalCommentList());
			elem.addContent(_objPackageRefName.marshal());
		}

		Attribute objAttribute;
		for (Iterator iter = _objAttribute.iterator(); iter.hasNext();) {
			objAttribute = (Attribute) iter.next();
			if (objAttribute != null) {
				elem.addComment(objAttribute._marshalCommentList());
				elem.addContent(objAttribute.marshal());
			}
		}

		if (_objPropertyName != null) {
			elem.addComment(_objPropertyName._marshalCommentList());
			elem.addContent(_objPropertyName.marshal());
		}

		if (_objValueType != null) {
			elem.addComment(_objValueType._marshalCommentList());
			elem.addContent(_objValueType.marshal());
		}

		MappingInfo objMappingInfo;
		for (Iterator iter = _objMappingInfo.iterator(); iter.hasNext();) {
			objMappingInfo = (MappingInfo) iter.next();
			if (objMappingInfo != null) {
				elem.addComment(objMappingInfo._marshalCommentList());
				elem.addContent(objMappingInfo.marshal());
			}
		}

		if (_objColumnName != null) {
			elem.addComment(_objColumnName._marshalCommentList());
			elem.addContent(_objColumnName.marshal());
		}

		if (_objColumnType != null) {
			elem.addComment(_objColumnType._marshalCommentList());
			elem.addContent(_objColumnType.marshal());
		}

		if (_objIsNull != null) {
			elem.addComment(_objIsNull._marshalCommentList());
			elem.addContent(_objIsNull.marshal());
		}

		Child objChild;
		for (Iterator iter = _objChild.iterator(); iter.hasNext();) {
			objChild = (Child) iter.next();
			if (objChild != null) {
				elem.addComment(objChild._marshalCommentList());
				elem.addContent(objChild.marshal());
			}
		}

		Either objEither;
		for (Iterator iter = _objEither.iterator(); iter.hasNext();) {
			objEither = (Either) iter.next();
			if (objEither != null) {
				elem.addComment(objEither._marshalCommentList());
				elem.addContent(objEither.marshal());
			}
		}

		// Comments that followed the last child element are written last, after all content.
		elem.addComment(_marshalBottomCommentList());
		return elem;
	}

	/**
	 * Returns null for a null element. Each recognised child is parsed by its own class's
	 * unmarshal and stored through the normal setter or adder, so parents are set the same way as
	 * in hand-built objects.
	 */
	public static Classes unmarshal(Element elem) {
		if (elem == null)
			return null;

		Classes __objClasses = new Classes();
		Iterator iter;
		Object __obj;
		Element __e;
		String __name;
		// Collects comments seen since the last element; it stays null until the first comment
		// arrives, so a child with no preceding comments receives null.
		ArrayList __comments = null;

		// -- unmarshal child elements and/or attributes
		iter = elem.getChildObjects().iterator();
		while (iter.hasNext()) {
			__obj = iter.next();

			// Comments are buffered rather than attached at once because they belong to the next
			// element. For input such as comment, comment, name, both comments end up on the Name
			// child.
			if (__obj instanceof Comment) {
				if (__comments == null)
					__comments = new ArrayList(2);
				__comments.add(__obj);
			} else if (__obj instanceof Element) {
				__e = (Element) __obj;
				__name = __e.getName();

				// Each tag is tested by an independent if, not else-if. An element that matches
				// none of the known tags is ignored, yet the comments before it are still
				// discarded below.
				if (__name.equals(Name._tagName)) {
					Name __objName = Name.unmarshal(__e);
					// For single-valued children, a repeated tag replaces the earlier value, so
					// the last occurrence wins: two name elements leave only the second.
					__objClasses.setName(__objName);
					__objName._unmarshalCommentList(__comments);
				}

				if (__name.equals(TagName._tagName)) {
					TagName __objTagName = TagName.unmarshal(__e);
					__objClasses.setTagName(__objTagName);
					__objTagName._unmarshalCommentList(__comments);
				}

				if (__name.equals(ContentModel._tagName)) {
					ContentModel __objContentModel = ContentModel.unmarshal(__e);
					__objClasses.setContentModel(__objContentModel);
					__objContentModel._unmarshalCommentList(__comments);
				}

				if (__name.equals(InterfaceName._tagName)) {
					InterfaceName __objInterfaceName = InterfaceName.unmarshal(__e);
					// Repeating children are appended instead, preserving document order: three
					// interfaceName elements give a list of three.
					__objClasses.addInterfaceName(__objInterfaceName);
					__objInterfaceName._unmarshalCommentList(__comments);
				}

				if (__name.equals(Empty._tagName)) {
					Empty __objEmpty = Empty.unmarshal(__e);
					__objClasses.setEmpty(__objEmpty);
					__objEmpty._unmarshalCommentList(__comments);
				}

				if (__name.equals(PackageRefName._tagName)) {
					PackageRefName __objPackageRefName = PackageRefName.unmarshal(__e);
					__objClasses.setPackageRefName(__objPackageRefName);
					__objPackageRefName._unmarshalCommentList(__comments);
				}

				if (__name.equals(Attribute._tagName)) {
					Attribute __objAttribute = Attribute.unmarshal(__e);
					__objClasses.addAttribute(__objAttribute);
					__objAttribute._unmarshalCommentList(__comments);
				}

				if (__name.equals(PropertyName._tagName)) {
					PropertyName __objPropertyName = PropertyName.unmarshal(__e);
					__objClasses.setPropertyName(__objPropertyName);
					__objPropertyName._unmarshalCommentList(__comments);
				}

				if (__name.equals(ValueType._tagName)) {
					ValueType __objValueType = ValueType.unmarshal(__e);
					__objClasses.setValueType(__objValueType);
					__objValueType._unmarshalCommentList(__comments);
				}

				if (__name.equals(MappingInfo._tagName)) {
					MappingInfo __objMappingInfo = MappingInfo.unmarshal(__e);
					__objClasses.addMappingInfo(__objMappingInfo);
					__objMappingInfo._unmarshalCommentList(__comments);
				}

				if (__name.equals(ColumnName._tagName)) {
					ColumnName __objColumnName = ColumnName.unmarshal(__e);
					__objClasses.setColumnName(__objColumnName);
					__objColumnName._unmarshalCommentList(__comments);
				}

				if (__name.equals(ColumnType._tagName)) {
					ColumnType __objColumnType = ColumnType.unmarshal(__e);
					__objClasses.setColumnType(__objColumnType);
					__objColumnType._unmarshalCommentList(__comments);
				}

				if (__name.equals(IsNull._tagName)) {
					IsNull __objIsNull = IsNull.unmarshal(__e);
					__objClasses.setIsNull(__objIsNull);
					__objIsNull._unmarshalCommentList(__comments);
				}

				if (__name.equals(Child._tagName)) {
					Child __objChild = Child.unmarshal(__e);
					__objClasses.addChild(__objChild);
					__objChild._unmarshalCommentList(__comments);
				}

				if (__name.equals(Either._tagName)) {
					Either __objEither = Either.unmarshal(__e);
					__objClasses.addEither(__objEither);
					__objEither._unmarshalCommentList(__comments);
				}

				// The buffer resets after every element, matched or not, so comments attach only
				// to the element directly after them.
				__comments = null;
			}
		}

		// Comments left after the final element, or all comments when there are no child elements,
		// become bottom comments, which marshal() writes last.
		__objClasses._unmarshalBottomCommentList(__comments);
		return __objClasses;
	}

	/**
	 * With firstError true, checking stops and the list is returned as soon as it holds anything;
	 * with false, every child is checked and all results gathered.
	 */
	public ErrorList validate(boolean firstError) {
		ErrorList vec = new ErrorList();

		// Name is required: when absent, an ElementError naming the Name class is recorded instead
		// of a child result.
		if (_objName != null)
			vec.add(_objName.validate(firstError));
		else
			vec.add(new ElementError(this, nameClass == null ? (nameClass = loadClass("com.borland.xml.service.jdbc.model.Name"))
					: nameClass));
		if (firstError && vec.size() > 0)
			return vec;

		if (_objTagName != null)
			vec.add(_objTagName.validate(firstError));
		else
			vec.add(new ElementError(this, tagNameClass == null ? (tagNameClass = loadClass("com.borland.xml.service.jdbc.model.TagName"))
					: tagNameClass));
		if (firstError && vec.size() > 0)
			return vec;

		// Optional children are validated only when present; an absent one adds nothing.
		if (_objContentModel != null) {
			vec.add(_objContentModel.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		InterfaceName objInterfaceName;
		// Each non-null entry is validated in list order; null entries are skipped without being
		// reported.
		for (Iterator iter = _objInterfaceName.iterator(); iter.hasNext();) {
			objInterfaceName = (InterfaceName) iter.next();
			if (objInterfaceName != null) {
				vec.add(objInterfaceName.validate(firstError));
				if (firstError && vec.size() > 0)
					return vec;
			}

		}

		if (_objEmpty != null) {
			vec.add(_objEmpty.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		if (_objPackageRefName != null) {
			vec.add(_objPackageRefName.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		Attribute objAttribute;
		for (Iterator iter = _objAttribute.iterator(); iter.hasNext();) {
			objAttribute = (Attribute) iter.next();
			if (objAttribute != null) {
				vec.add(objAttribute.validate(firstError));
				if (firstError && vec.size() > 0)
					return vec;
			}

		}

		if (_objPropertyName != null) {
			vec.add(_objPropertyName.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		if (_objValueType != null) {
			vec.add(_objValueType.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		MappingInfo objMappingInfo;
		for (Iterator iter = _objMappingInfo.iterator(); iter.hasNext();) {
			objMappingInfo = (MappingInfo) iter.next();
			if (objMappingInfo != null) {
				vec.add(objMappingInfo.validate(firstError));
				if (firstError && vec.size() > 0)
					return vec;
			}

		}

		if (_objColumnName != null) {
			vec.add(_objColumnName.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		if (_objColumnType != null) {
			vec.add(_objColumnType.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		if (_objIsNull != null) {
			vec.add(_objIsNull.validate(firstError));
			if (firstError && vec.size() > 0)
				return vec;
		}

		Child objChild;
		// The size check only skips creating an iterator; an empty list adds nothing either way.
		if (_objChild.size() > 0) {
			for (Iterator iter = _objChild.iterator(); iter.hasNext();) {
				objChild = (Child) iter.next();
				if (objChild != null) {
					vec.add(objChild.validate(firstError));
					if (firstError && vec.size() > 0)
						return vec;
				}

			}
		}

		Either objEither;
		if (_objEither.size() > 0) {
			for (Iterator iter = _objEither.iterator(); iter.hasNext();) {
				objEither = (Either) iter.next();
				if (objEither != null) {
					vec.add(objEither.validate(firstError));
					if (firstError && vec.size() > 0)
						return vec;
				}

			}
		}

		// Returns null rather than an empty list when nothing was recorded, so callers must test
		// for null to detect success.
		return vec.size() == 0 ? null : vec;
	}

	/**
	 * Lists the present children in the same order as marshal(). A repeating child contributes its
	 * whole ArrayList as one entry, not its elements: three attributes give one entry, and empty
	 * lists give none.
	 */
	public List _getChildren() {
		List children = new ArrayList();

		if (_objName != null)
			children.add(_objName);
		if (_objTagName != null)
			children.add(_objTagName);
		if (_objContentModel != null)
			children.add(_objContentModel);
		// The null test cannot fail through the shown setters, which clear or replace the list but
		// never set it to null; the size test is what omits empty lists.
		if (_objInterfaceName != null && _objInterfaceName.size() > 0)
			children.add(_objInterfaceName);
		if (_objEmpty != null)
			children.add(_objEmpty);
		if (_objPackageRefName != null)
			children.add(_objPackageRefName);
		if (_objAttribute != null && _objAttribute.size() > 0)
			children.add(_objAttribute);
		if (_objPropertyName != null)
			children.add(_objPropertyName);
		if (_objValueType != null)
			children.add(_objValueType);
		if (_objMappingInfo != null && _objMappingInfo.size() > 0)
			children.add(_objMappingInfo);
		if (_objColumnName != null)
			children.add(_objColumnName);
		if (_objColumnType != null)
			children.add(_objColumnType);
		if (_objIsNull != null)
			children.add(_objIsNull);
		if (_objChild != null && _objChild.size() > 0)
			children.add(_objChild);
		if (_objEither != null && _objEither.size() > 0)
			children.add(_objEither);

		return children;
	}

	/**
	 * Instance access to the static tag name, used by marshal() to name the element it builds.
	 */
	public String get_TagName() {
		return _tagName;
	}

	/**
	 * Lazily filled caches for the Class objects that validate() passes to ElementError when Name
	 * or TagName is missing.
	 */
	static Class nameClass;
	static Class tagNameClass;

	/**
	 * Loads a class by its fully qualified name; a ClassNotFoundException becomes a
	 * NoClassDefFoundError, an unchecked Error, so validate() declares no checked exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
