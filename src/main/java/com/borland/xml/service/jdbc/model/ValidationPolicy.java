package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ValidationPolicy extends XmlObject {
    protected ArrayList _objAction = new ArrayList();

    public static String _tagName = "validation-policy";

    /** Get the Action property of the ValidationPolicy class.
     *
     * @return Action[] Array
     */
    public Action [] getAction() {
        return (Action[]) _objAction.toArray(new Action[0]);
    }
    /** Set the Action property of the ValidationPolicy class to an Array of objects.
     *
     * @param objArray the objArray Value to set
     */
    public void setAction(Action [] objArray) {
        if (objArray == null || objArray.length == 0) {
            this._objAction.clear();
        } else {
            this._objAction = new ArrayList(Arrays.asList(objArray));
            for (int i = 0; i < objArray.length; i++) {
                if (objArray[i] != null) {
                    objArray[i]._setParent(this);
                }
            }
        }
    }
    /** Get a Action from the collection of Action.
     *
     * @param index the index
     * @return Action
     */
    public Action getAction(int index) {
        return (Action) _objAction.get(index);
    }
    /** Set a Action to the collection of Action.
     *
     * @param index the index
     * @param obj the Action Object to set
     */
    public void setAction(int index, Action obj) {
        if (obj == null) {
            removeAction(index);
        } else {
            _objAction.set(index, obj);
            obj._setParent(this);
        }
    }
    /** Get the Action count from the collection.
     *
     * @return int
     */
    public int getActionCount() {
        return _objAction.size();
    }
    /** Get the NoAction presence property of the ValidationPolicy class.
     *
     * @return boolean True if there are no Action objects in the Action collection
     * False there are Action objects in the collection.
     */
    public boolean isNoAction() {
        return (_objAction.size() == 0);
    }
    /** Get the Action collection as an unmodifiable List.
     *
     * @return List
     */
    public List getActionList() {
        return Collections.unmodifiableList(_objAction);
    }
    /** Add a Action to the collection.
     *
     * @param obj Action Object
     * @return boolean True if it is added to the List
     */
    public boolean addAction(Action obj) {
        if (obj == null) { return false; }
        obj._setParent(this);
        return _objAction.add(obj); 
    }
    /** Add an collection of Action objects to the
     * collection.
     *
     * @param coAction Collection of Action Objects
     * @return boolean True if they are added to the List
     */
    public boolean addAction(Collection coAction) {
        if (coAction == null) { return false; }
        Iterator iter = coAction.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj != null && obj instanceof XmlObject) {
                ((XmlObject) obj)._setParent(this);
            }
        }
        return _objAction.addAll(coAction);
    }
    /** Remove a Action from the List collection by index
     *
     * @param index the index to use for removal
     * @return Action
     */
    public Action removeAction(int index) {
        return (Action) _objAction.remove(index);
    }
    /** Remove a Action from the List collection
     *
     * @param obj the Action to use for removal
     * @return boolean True if the Action was removed
     */
    public boolean removeAction(Action obj) {
        return _objAction.remove(obj);
    }
    /** Clear the list of Action objects.
     */
    public void clearActionList() {
        _objAction.clear();
    }


    /** Builds the XML element for this object and its children.
     */
    public Element marshal() {
       Element elem = new Element(get_TagName());

       Object obj;
       Iterator iter;
        iter = _objAction.iterator();
        while (iter.hasNext()) {
            obj = iter.next();
            if (obj == null) {
                continue;
            }

           Action objAction = (Action) obj;

            elem.addComment(objAction._marshalCommentList());
            elem.addContent(objAction.marshal());

        }

       elem.addComment(_marshalBottomCommentList());

       return elem;
    }

    public static ValidationPolicy unmarshal(Element elem) {
       if (elem == null) { return null; }
       ValidationPolicy __objValidationPolicy = new ValidationPolicy();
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

           if (__name.equals(Action._tagName)) {
                Action __objAction = Action.unmarshal(__e);
                __objValidationPolicy.addAction(__objAction);
                __objAction._unmarshalCommentList(__comments);
           }
               __comments = null; 
           }
       }

      __objValidationPolicy._unmarshalBottomCommentList(__comments);
      return __objValidationPolicy;
    }

    /** This method validates the object and returns an errorList
     * containing any problems.
     * @param firstError True to stop after detecting the first error..
     * @return ErrorList Collection of errors encountered with object validation
     * or null if there were no errors or object is not set.
     */
    public ErrorList validate(boolean firstError) {
        ErrorList errors = new ErrorList();

         
        if (_objAction.size() > 0) {

            Iterator iter = _objAction.iterator();
            while (iter.hasNext()) {
                Action obj = (Action) iter.next();
                if (obj == null) { continue; }

                errors.add(obj.validate(firstError));
                if (firstError && errors.size() > 0) { return errors; }
            }
        }


        return (errors.size() == 0 ? null : errors);
    }
    /** This method returns the children as a list. 
     * @return List of XmlObject Children.
     */
    public List _getChildren() {
        List children = new ArrayList();
        if (_objAction != null && _objAction.size() > 0) {
            children.add(_objAction);
        }
        return children;
    }
    public String get_TagName() {
        return _tagName;
    }

}
