/*
 * Models the XML element tagged "package", which has three single children: a package ref name, a
 * package name and a write policy. It converts this element to and from the toolkit Element tree.
 * Setters store the child and mark this object as its parent, and text setters create or discard
 * the child. marshal writes the three children in that fixed order and unmarshal fills the fields
 * by tag name. validate requires the ref name and the write policy but treats the package name as
 * optional.
 */
package com.borland.xml.service.jdbc.model;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ElementError;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Packages extends XmlObject
{
    /**
     * The element name is "package", not the class name; marshal writes it through get_TagName.
     */
    public static String _tagName = "package";
    protected PackageRefName _objPackageRefName;
    protected PackageName _objPackageName;
    protected WritePolicy _objWritePolicy;

    public String getPackageRefNameText()
    {
        return _objPackageRefName == null ? null : _objPackageRefName.getText();
    }

    /**
     * Null deletes the child element. Otherwise the existing PackageRefName is kept and its text
     * replaced, or a new one is created and given this object as parent.
     */
    public void setPackageRefNameText(String text)
    {
        if(text == null)
        {
            _objPackageRefName = null;
        } else
        {
            if(_objPackageRefName == null)
                _objPackageRefName = new PackageRefName();
            _objPackageRefName.setText(text);
            _objPackageRefName._setParent(this);
        }
    }

    public PackageRefName getPackageRefName()
    {
        return _objPackageRefName;
    }

    /**
     * Accepts null, which leaves the field empty, so validate will then report the ref name as
     * missing.
     */
    public void setPackageRefName(PackageRefName obj)
    {
        _objPackageRefName = obj;
        if(obj == null)
        {
            return;
        } else
        {
            obj._setParent(this);
            return;
        }
    }

    public String getPackageNameText()
    {
        return _objPackageName == null ? null : _objPackageName.getText();
    }

    /**
     * Same create-or-reuse rule as setPackageRefNameText; null is harmless to validation because
     * the package name is optional.
     */
    public void setPackageNameText(String text)
    {
        if(text == null)
        {
            _objPackageName = null;
        } else
        {
            if(_objPackageName == null)
                _objPackageName = new PackageName();
            _objPackageName.setText(text);
            _objPackageName._setParent(this);
        }
    }

    public PackageName getPackageName()
    {
        return _objPackageName;
    }

    public void setPackageName(PackageName obj)
    {
        _objPackageName = obj;
        if(obj == null)
        {
            return;
        } else
        {
            obj._setParent(this);
            return;
        }
    }

    public String getWritePolicyText()
    {
        return _objWritePolicy == null ? null : _objWritePolicy.getText();
    }

    /**
     * Same create-or-reuse rule; null makes validate report the write policy as missing.
     */
    public void setWritePolicyText(String text)
    {
        if(text == null)
        {
            _objWritePolicy = null;
        } else
        {
            if(_objWritePolicy == null)
                _objWritePolicy = new WritePolicy();
            _objWritePolicy.setText(text);
            _objWritePolicy._setParent(this);
        }
    }

    public WritePolicy getWritePolicy()
    {
        return _objWritePolicy;
    }

    public void setWritePolicy(WritePolicy obj)
    {
        _objWritePolicy = obj;
        if(obj == null)
        {
            return;
        } else
        {
            obj._setParent(this);
            return;
        }
    }

    /**
     * Writes ref name, package name and write policy in that order, whatever order they were read
     * in. Each is preceded by its own comments, and unset children are omitted.
     */
    public Element marshal()
    {
        Element elem = new Element(get_TagName());
        if(_objPackageRefName != null)
        {
            elem.addComment(_objPackageRefName._marshalCommentList());
            elem.addContent(_objPackageRefName.marshal());
        }
        if(_objPackageName != null)
        {
            elem.addComment(_objPackageName._marshalCommentList());
            elem.addContent(_objPackageName.marshal());
        }
        if(_objWritePolicy != null)
        {
            elem.addComment(_objWritePolicy._marshalCommentList());
            elem.addContent(_objWritePolicy.marshal());
        }
        elem.addComment(_marshalBottomCommentList());
        return elem;
    }

    /**
     * Returns null for a null element. Comments collected since the previous element attach to the
     * next recognized child; they are discarded when the element name matches none of the three
     * tags. A repeated tag overwrites the earlier child, so only the last occurrence survives, and
     * trailing comments become bottom comments.
     */
    public static Packages unmarshal(Element elem)
    {
        if(elem == null)
            return null;
        Packages __objPackages = new Packages();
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
                if(__name.equals(PackageRefName._tagName))
                {
                    PackageRefName __objPackageRefName = PackageRefName.unmarshal(__e);
                    __objPackages.setPackageRefName(__objPackageRefName);
                    __objPackageRefName._unmarshalCommentList(__comments);
                }
                if(__name.equals(PackageName._tagName))
                {
                    PackageName __objPackageName = PackageName.unmarshal(__e);
                    __objPackages.setPackageName(__objPackageName);
                    __objPackageName._unmarshalCommentList(__comments);
                }
                if(__name.equals(WritePolicy._tagName))
                {
                    WritePolicy __objWritePolicy = WritePolicy.unmarshal(__e);
                    __objPackages.setWritePolicy(__objWritePolicy);
                    __objWritePolicy._unmarshalCommentList(__comments);
                }
                __comments = null;
            }
        } while(true);
        __objPackages._unmarshalBottomCommentList(__comments);
        return __objPackages;
    }

    /**
     * Returns null when valid. Checks run in the order ref name, package name, write policy. With
     * firstError the method returns at the first non-empty error list, so an object with neither
     * ref name nor write policy reports only the ref-name error; without firstError both
     * ElementErrors are collected.
     */
    public ErrorList validate(boolean firstError)
    {
        ErrorList errors;
        errors = new ErrorList();
        if(_objPackageRefName != null)
            errors.add(_objPackageRefName.validate(firstError));
        else
            errors.add(new ElementError(this, packageRefNameClass != null ? packageRefNameClass : (packageRefNameClass = classForName("com.borland.xml.service.jdbc.model.PackageRefName"))));
        if(firstError && errors.size() > 0)
            return errors;
        if(_objPackageName != null)
        {
            errors.add(_objPackageName.validate(firstError));
            if(firstError && errors.size() > 0)
                return errors;
        }
        if(_objWritePolicy != null)
            errors.add(_objWritePolicy.validate(firstError));
        else
            errors.add(new ElementError(this, writePolicyClass != null ? writePolicyClass : (writePolicyClass = classForName("com.borland.xml.service.jdbc.model.WritePolicy"))));
        if(firstError && errors.size() > 0)
            return errors;
        return errors.size() == 0 ? null : errors;
    }

    /**
     * Returns the set children in marshal order with unset ones left out, so the list has zero to
     * three entries.
     */
    public List _getChildren()
    {
        List children = new ArrayList();
        if(_objPackageRefName != null)
            children.add(_objPackageRefName);
        if(_objPackageName != null)
            children.add(_objPackageName);
        if(_objWritePolicy != null)
            children.add(_objWritePolicy);
        return children;
    }

    public String get_TagName()
    {
        return _tagName;
    }

    public Packages()
    {
    }

    /**
     * Maps ClassNotFoundException to NoClassDefFoundError; validate caches the results in the two
     * static fields below.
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
     * Class objects for the two required children, each null until validate first reports that
     * child missing.
     */
    static Class packageRefNameClass;
    static Class writePolicyClass;
}
