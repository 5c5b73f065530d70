package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.OrErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Right extends XmlObject {
    protected ArrayList _objChild = new ArrayList();
    protected ArrayList _objEither = new ArrayList();

    public static String _tagName = "right";

    /** Get the Child property of the Right class.
     *
     * @return Child[] Array
     */
    public Child [] getChild() {
        return (Child[]) _objChild.toArray(new Child[0]);
    }
    /** Set the Child property of the Right class to an Array of objects.
     *
     * @param objArray the objArray Value to set
     */
    public void setChild(Child [] objArray) {
        if (objArray == null || objArray.length == 0) {
            this._objChild.clear();
        } else {
            this._objChild = new ArrayList(Arrays.asList(objArray));
            for (int i = 0; i < objArray.length; i++) {
                if (objArray[i] != null) {
                    objArray[i]._setParent(this);
                }
            }
        }
    }
    /** Get a Child from the collection of Child.
     *
     * @param index the index
     * @return Child
     */
    public Child getChild(int index) {
        return (Child) _objChild.get(index);
    }
    /** Set a Child to the collection of Child.
     *
     * @param index the index
     * @param obj the Child Object to set
     */
    public void setChild(int index, Child obj) {
        if (obj == null) {
            removeChild(index);
        } else {
            _objChild.set(index, obj);
            obj._setParent(this);
        }
    }
    /** Get the Child count from the collection.
     *
     * @return int
     */
    public int getChildCount() {
        return _objChild.size();
    }
    /** Get the NoChild presence property of the Right class.
     *
     * @return boolean True if there are no Child objects in the Child collection
     * False there are Child objects in the collection.
     */
    public boolean isNoChild() {
        return (_objChild.size() == 0);
    }
    /** Get the Child collection as an unmodifiable List.
     *
     * @return List
     */
    public List getChildList() {
        return Collections.unmodifiableList(_objChild);
    }
    /** Add a Child to the collection.
     *
     * @param obj Child Object
     * @return boolean True if it is added to the List
     */
    public boolean addChild(Child obj) {
        if (obj == null) { return false; }
        obj._setParent(this);
        return _objChild.add(obj); 
    }
    /** Add an collection of Child objects to the
     * collection.
     *
     * @param coChild Collection of Child Objects
     * @return boolean True if they are added to the List
     */
    public boolean addChild(Collection coChild) {
        if (coChild == null) { return false; }
        Iterator iter = coChild.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj != null && obj instanceof XmlObject) {
                ((XmlObject) obj)._setParent(this);
            }
        }
        return _objChild.addAll(coChild);
    }
    /** Remove a Child from the List collection by index
     *
     * @param index the index to use for removal
     * @return Child
     */
    public Child removeChild(int index) {
        return (Child) _objChild.remove(index);
    }
    /** Remove a Child from the List collection
     *
     * @param obj the Child to use for removal
     * @return boolean True if the Child was removed
     */
    public boolean removeChild(Child obj) {
        return _objChild.remove(obj);
    }
    /** Clear the list of Child objects.
     */
    public void clearChildList() {
        _objChild.clear();
    }

    /** Get the Either property of the Right class.
     *
     * @return Either[] Array
     */
    public Either [] getEither() {
        return (Either[]) _objEither.toArray(new Either[0]);
    }
    /** Set the Either property of the Right class to an Array of objects.
     *
     * @param objArray the objArray Value to set
     */
    public void setEither(Either [] objArray) {
        if (objArray == null || objArray.length == 0) {
            this._objEither.clear();
        } else {
            this._objEither = new ArrayList(Arrays.asList(objArray));
            for (int i = 0; i < objArray.length; i++) {
                if (objArray[i] != null) {
                    objArray[i]._setParent(this);
                }
            }
        }
    }
    /** Get a Either from the collection of Either.
     *
     * @param index the index
     * @return Either
     */
    public Either getEither(int index) {
        return (Either) _objEither.get(index);
    }
    /** Set a Either to the collection of Either.
     *
     * @param index the index
     * @param obj the Either Object to set
     */
    public void setEither(int index, Either obj) {
        if (obj == null) {
            removeEither(index);
        } else {
            _objEither.set(index, obj);
            obj._setParent(this);
        }
    }
    /** Get the Either count from the collection.
     *
     * @return int
     */
    public int getEitherCount() {
        return _objEither.size();
    }
    /** Get the NoEither presence property of the Right class.
     *
     * @return boolean True if there are no Either objects in the Either collection
     * False there are Either objects in the collection.
     */
    public boolean isNoEither() {
        return (_objEither.size() == 0);
    }
    /** Get the Either collection as an unmodifiable List.
     *
     * @return List
     */
    public List getEitherList() {
        return Collections.unmodifiableList(_objEither);
    }
    /** Add a Either to the collection.
     *
     * @param obj Either Object
     * @return boolean True if it is added to the List
     */
    public boolean addEither(Either obj) {
        if (obj == null) { return false; }
        obj._setParent(this);
        return _objEither.add(obj); 
    }
    /** Add an collection of Either objects to the
     * collection.
     *
     * @param coEither Collection of Either Objects
     * @return boolean True if they are added to the List
     */
    public boolean addEither(Collection coEither) {
        if (coEither == null) { return false; }
        Iterator iter = coEither.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj != null && obj instanceof XmlObject) {
                ((XmlObject) obj)._setParent(this);
            }
        }
        return _objEither.addAll(coEither);
    }
    /** Remove a Either from the List collection by index
     *
     * @param index the index to use for removal
     * @return Either
     */
    public Either removeEither(int index) {
        return (Either) _objEither.remove(index);
    }
    /** Remove a Either from the List collection
     *
     * @param obj the Either to use for removal
     * @return boolean True if the Either was removed
     */
    public boolean removeEither(Either obj) {
        return _objEither.remove(obj);
    }
    /** Clear the list of Either objects.
     */
    public void clearEitherList() {
        _objEither.clear();
    }


    /** Builds the XML element for this object and its children.
     */
    public Element marshal() {
       Element elem = new Element(get_TagName());

       Object obj;
       Iterator iter;
        iter = _objChild.iterator();
        while (iter.hasNext()) {
            obj = iter.next();
            if (obj == null) {
                continue;
            }

           Child objChild = (Child) obj;

            elem.addComment(objChild._marshalCommentList());
            elem.addContent(objChild.marshal());

        }

        iter = _objEither.iterator();
        while (iter.hasNext()) {
            obj = iter.next();
            if (obj == null) {
                continue;
            }

           Either objEither = (Either) obj;

            elem.addComment(objEither._marshalCommentList());
            elem.addContent(objEither.marshal());

        }

       elem.addComment(_marshalBottomCommentList());

       return elem;
    }

    public static Right unmarshal(Element elem) {
       if (elem == null) { return null; }
       Right __objRight = new Right();
       ArrayList __comments = null;

       Iterator iter = elem.getChildObjects().iterator();
       while (iter.hasNext()) {
           Object __obj = iter.next();
           if (__obj instanceof Comment) {
               if (__comments == null) { __comments = new ArrayList(2); }
               __comments.add(__obj);
           continue;
           }

           if (__obj instanceof Element) {
              Element __e = (Element) __obj;
              String __name = __e.getName();

           if (__name.equals(Child._tagName)) {
                Child __objChild = Child.unmarshal(__e);
                __objRight.addChild(__objChild);
                __objChild._unmarshalCommentList(__comments);
           }

           if (__name.equals(Either._tagName)) {
                Either __objEither = Either.unmarshal(__e);
                __objRight.addEither(__objEither);
                __objEither._unmarshalCommentList(__comments);
           }
               __comments = null; 
           }
       }

      __objRight._unmarshalBottomCommentList(__comments);
      return __objRight;
    }

    /** This method validates the object and returns an errorList
     * containing any problems.
     * @param firstError True to stop after detecting the first error..
     * @return ErrorList Collection of errors encountered with object validation
     * or null if there were no errors or object is not set.
     */
    public ErrorList validate(boolean firstError) {
        ErrorList errors = new ErrorList();


        if (_objChild.size() > 0) {

            if (_objChild.size() == 0) {
                errors.add(new ElementError(this, (childClass == null ? childClass = classForName("com.borland.xml.service.jdbc.model.Child") : childClass)));

                if (firstError) { return errors; }               
            } else {
                Iterator iter = _objChild.iterator();
                while (iter.hasNext()) {
                    Child obj = (Child) iter.next();
                    if (obj == null) { continue; }

                    errors.add(obj.validate(firstError));
                    if (firstError && errors.size() > 0) { return errors; }
                }
            }
        }


        if (_objEither.size() > 0) {

            if (_objEither.size() == 0) {
                errors.add(new ElementError(this, (eitherClass == null ? eitherClass = classForName("com.borland.xml.service.jdbc.model.Either") : eitherClass)));

                if (firstError) { return errors; }               
            } else {
                Iterator iter = _objEither.iterator();
                while (iter.hasNext()) {
                    Either obj = (Either) iter.next();
                    if (obj == null) { continue; }

                    errors.add(obj.validate(firstError));
                    if (firstError && errors.size() > 0) { return errors; }
                }
            }
        }
        
        if (_objChild.size() <= 0  && _objEither.size() <= 0) {
        
            OrErrorList orErrors = new OrErrorList();
            orErrors.add(new ElementError(this, (childClass == null ? childClass = classForName("com.borland.xml.service.jdbc.model.Child") : childClass)));
            orErrors.add(new ElementError(this, (eitherClass == null ? eitherClass = classForName("com.borland.xml.service.jdbc.model.Either") : eitherClass)));
            errors.add(orErrors);
            if (firstError && errors.size() > 0) { return errors; }
        }        

        return (errors.size() == 0 ? null : errors);
    }
    /** This method returns the children as a list. 
     * @return List of XmlObject Children.
     */
    public List _getChildren() {
        List children = new ArrayList();
        if (_objChild != null && _objChild.size() > 0) {
            children.add(_objChild);
        }
        if (_objEither != null && _objEither.size() > 0) {
            children.add(_objEither);
        }
        return children;
    }
    public String get_TagName() {
        return _tagName;
    }

    static Class childClass;
    static Class eitherClass;


    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
