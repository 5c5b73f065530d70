/*
 * Holds an XML element tagged "left" whose content is two ordered lists, Child entries and Either
 * entries, and converts it to and from the toolkit's Element tree. Each single-item add or set
 * method records this object as the parent of the new item, so the list accessors are the way to
 * build the tree. marshal writes every Child and then every Either. unmarshal rebuilds both lists
 * from element names and carries any preceding comments onto each item. validate delegates to each
 * item and then requires that at least one of the two lists is non-empty.
 */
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

public class Left extends XmlObject
{
    /**
     * Element name that marshal writes through get_TagName; unmarshal in enclosing types matches
     * incoming names against such static fields.
     */
    public static String _tagName = "left";
    /**
     * Child entries in document order. The constructor creates the list empty, and
     * setChild(Child[]) replaces it with a new list rather than mutating it; nulls can enter
     * through the array or collection setters, and marshal and validate skip them.
     */
    protected ArrayList _objChild;
    protected ArrayList _objEither;

    /**
     * Returns a new array snapshot; an empty list yields a zero-length array, not null.
     */
    public Child[] getChild()
    {
        return (Child[])_objChild.toArray(new Child[0]);
    }

    /**
     * Null or empty input clears the current list. Otherwise the list is replaced by a copy of the
     * array, so later writes to the array do not reach this object; null entries are kept but get
     * no parent.
     */
    public void setChild(Child[] objArray)
    {
        if(objArray == null || objArray.length == 0)
        {
            _objChild.clear();
            return;
        }
        _objChild = new ArrayList(Arrays.asList(objArray));
        for(int i = 0; i < objArray.length; i++)
            if(objArray[i] != null)
                objArray[i]._setParent(this);

    }

    public Child getChild(int index)
    {
        return (Child)_objChild.get(index);
    }

    /**
     * A null value removes the entry at index instead of storing null, so the later entries shift
     * down by one.
     */
    public void setChild(int index, Child obj)
    {
        if(obj == null)
        {
            removeChild(index);
        } else
        {
            _objChild.set(index, obj);
            obj._setParent(this);
        }
    }

    public int getChildCount()
    {
        return _objChild.size();
    }

    public boolean isNoChild()
    {
        return _objChild.size() == 0;
    }

    /**
     * Read-only view backed by the live list: it reflects later adds and removes, and calling its
     * mutators throws UnsupportedOperationException.
     */
    public List getChildList()
    {
        return Collections.unmodifiableList(_objChild);
    }

    /**
     * Returns false for null, so this path never puts a null into the list.
     */
    public boolean addChild(Child obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            obj._setParent(this);
            return _objChild.add(obj);
        }
    }

    /**
     * Appends every element of the collection, including nulls and non-Child objects, but only
     * XmlObject instances get this object as parent. Returns false for a null collection, or when
     * addAll reports no change, as for an empty one.
     */
    public boolean addChild(Collection coChild)
    {
        if(coChild == null)
        {
            return false;
        } else
        {
            Iterator iter = coChild.iterator();
            while(iter.hasNext())
            {
                Object obj = iter.next();
                if(obj != null && (obj instanceof XmlObject))
                    ((XmlObject)obj)._setParent(this);
            }

            return _objChild.addAll(coChild);
        }
    }

    /**
     * Removing an entry does not clear that item's parent link.
     */
    public Child removeChild(int index)
    {
        return (Child)_objChild.remove(index);
    }

    /**
     * Matches with equals and removes only the first occurrence; returns false when the item is
     * absent.
     */
    public boolean removeChild(Child obj)
    {
        return _objChild.remove(obj);
    }

    public void clearChildList()
    {
        _objChild.clear();
    }

    public Either[] getEither()
    {
        return (Either[])_objEither.toArray(new Either[0]);
    }

    /**
     * Same replace-by-copy rule as setChild(Child[]), applied to the Either list.
     */
    public void setEither(Either[] objArray)
    {
        if(objArray == null || objArray.length == 0)
        {
            _objEither.clear();
            return;
        }
        _objEither = new ArrayList(Arrays.asList(objArray));
        for(int i = 0; i < objArray.length; i++)
            if(objArray[i] != null)
                objArray[i]._setParent(this);

    }

    public Either getEither(int index)
    {
        return (Either)_objEither.get(index);
    }

    /**
     * A null value removes the Either at index, as in setChild(int, Child).
     */
    public void setEither(int index, Either obj)
    {
        if(obj == null)
        {
            removeEither(index);
        } else
        {
            _objEither.set(index, obj);
            obj._setParent(this);
        }
    }

    public int getEitherCount()
    {
        return _objEither.size();
    }

    public boolean isNoEither()
    {
        return _objEither.size() == 0;
    }

    public List getEitherList()
    {
        return Collections.unmodifiableList(_objEither);
    }

    public boolean addEither(Either obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            obj._setParent(this);
            return _objEither.add(obj);
        }
    }

    /**
     * Same rules as addChild(Collection): all elements are appended, and only XmlObject instances
     * are parented.
     */
    public boolean addEither(Collection coEither)
    {
        if(coEither == null)
        {
            return false;
        } else
        {
            Iterator iter = coEither.iterator();
            while(iter.hasNext())
            {
                Object obj = iter.next();
                if(obj != null && (obj instanceof XmlObject))
                    ((XmlObject)obj)._setParent(this);
            }

            return _objEither.addAll(coEither);
        }
    }

    public Either removeEither(int index)
    {
        return (Either)_objEither.remove(index);
    }

    public boolean removeEither(Either obj)
    {
        return _objEither.remove(obj);
    }

    public void clearEitherList()
    {
        _objEither.clear();
    }

    /**
     * Writes all Child entries before all Either entries. For input child, either, child the
     * output order is child, child, either. Each item's own comments precede its element, and this
     * object's bottom comments come last.
     */
    public Element marshal()
    {
        Element elem = new Element(get_TagName());
        Iterator it1 = _objChild.iterator();
        do
        {
            if(!it1.hasNext())
                break;
            Child obj = (Child)it1.next();
            if(obj != null)
            {
                elem.addComment(obj._marshalCommentList());
                elem.addContent(obj.marshal());
            }
        } while(true);
        Iterator it2 = _objEither.iterator();
        do
        {
            if(!it2.hasNext())
                break;
            Either obj = (Either)it2.next();
            if(obj != null)
            {
                elem.addComment(obj._marshalCommentList());
                elem.addContent(obj.marshal());
            }
        } while(true);
        elem.addComment(_marshalBottomCommentList());
        return elem;
    }

    /**
     * Returns null for a null element. Comments seen since the last element are buffered and
     * handed to the next recognized item. The buffer resets after every element, so comments
     * before an unrecognized element are dropped, and comments after the last element become this
     * object's bottom comments.
     */
    public static Left unmarshal(Element elem)
    {
        if(elem == null)
            return null;
        Left __objLeft = new Left();
        ArrayList __comments = null;
        Iterator it = elem.getChildObjects().iterator();
        do
        {
            if(!it.hasNext())
                break;
            Object __obj = it.next();
            if(__obj instanceof Comment)
            {
                if(__comments == null)
                    __comments = new ArrayList(2);
                __comments.add(__obj);
            } else
            if(__obj instanceof Element)
            {
                Element __e = (Element)__obj;
                String __name = __e.getName();
                if(__name.equals(Child._tagName))
                {
                    Child __objChild = Child.unmarshal(__e);
                    __objLeft.addChild(__objChild);
                    __objChild._unmarshalCommentList(__comments);
                }
                if(__name.equals(Either._tagName))
                {
                    Either __objEither = Either.unmarshal(__e);
                    __objLeft.addEither(__objEither);
                    __objEither._unmarshalCommentList(__comments);
                }
                __comments = null;
            }
        } while(true);
        __objLeft._unmarshalBottomCommentList(__comments);
        return __objLeft;
    }

    /**
     * Returns null when nothing is wrong, otherwise the collected errors. With firstError true it
     * returns as soon as the list becomes non-empty, so a failing Child ends validation before any
     * Either is checked. Null entries are not checked.
     */
    public ErrorList validate(boolean firstError)
    {
        ErrorList errors;
        errors = new ErrorList();
        if(_objChild.size() > 0)
        {
            if(_objChild.size() == 0)
            {
                errors.add(new ElementError(this, childClass != null ? childClass : (childClass = classForName("com.borland.xml.service.jdbc.model.Child"))));
                if(firstError)
                    return errors;
            } else
            {
                Iterator it2 = _objChild.iterator();
                while(it2.hasNext()) 
                {
                    Child obj = (Child)it2.next();
                    if(obj != null)
                    {
                        errors.add(obj.validate(firstError));
                        if(firstError && errors.size() > 0)
                            return errors;
                    }
                }
            }
        }
        if(_objEither.size() > 0)
        {
            if(_objEither.size() == 0)
            {
                errors.add(new ElementError(this, eitherClass != null ? eitherClass : (eitherClass = classForName("com.borland.xml.service.jdbc.model.Either"))));
                if(firstError)
                    return errors;
            } else
            {
                Iterator it2 = _objEither.iterator();
                while(it2.hasNext()) 
                {
                    Either obj = (Either)it2.next();
                    if(obj != null)
                    {
                        errors.add(obj.validate(firstError));
                        if(firstError && errors.size() > 0)
                            return errors;
                    }
                }
            }
        }
        // at least one child or either element is required
        if(_objChild.size() <= 0 && _objEither.size() <= 0)
        {
            // Both ElementErrors are grouped in one OrErrorList and added as a single entry, so
            // they are reported as alternatives.
            OrErrorList orErrors;
            orErrors = new OrErrorList();
            orErrors.add(new ElementError(this, childClass != null ? childClass : (childClass = classForName("com.borland.xml.service.jdbc.model.Child"))));
            orErrors.add(new ElementError(this, eitherClass != null ? eitherClass : (eitherClass = classForName("com.borland.xml.service.jdbc.model.Either"))));
            errors.add(orErrors);
            if(firstError && errors.size() > 0)
                return errors;
        }
        return errors.size() == 0 ? null : errors;
    }

    /**
     * Adds each non-empty list itself, not its members, so the result holds zero, one or two List
     * entries.
     */
    public List _getChildren()
    {
        List children = new ArrayList();
        if(_objChild != null && _objChild.size() > 0)
            children.add(_objChild);
        if(_objEither != null && _objEither.size() > 0)
            children.add(_objEither);
        return children;
    }

    public String get_TagName()
    {
        return _tagName;
    }

    public Left()
    {
        _objChild = new ArrayList();
        _objEither = new ArrayList();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled caches of the Class objects used in validate's ElementErrors; both start null
     * and are set on first use.
     */
    static Class childClass;
    static Class eitherClass;
}
