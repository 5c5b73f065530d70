/*
 * The object model as the IDE and the generator see it: lookups of classes, interfaces and
 * packages, the kind of each class (EMPTY, text or element), the edits that add packages, classes
 * and interfaces or rename a class, and the file-name helpers for the generated sources.
 */
package com.borland.xml.toolkit.generator;

import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Either;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.model._Package;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DataModel implements ModelConstants
{
	/** the root-class of the model names no class of it */
	public static class MissingRootClassException extends Exception
	{
		public MissingRootClassException()
		{
			super();
		}

		public MissingRootClassException(String msg)
		{
			super(msg);
		}
	}

	protected ObjectModel objectModel;
	protected _Class rootClass;

	public DataModel(ObjectModel om) throws MissingRootClassException
	{
		if (om == null)
			throw new MissingRootClassException("no object model");
		objectModel = om;
		refresh();
		if (rootClass == null)
			throw new MissingRootClassException("no class \"" + om.getRootClassText() + "\" for the root class");
	}

	public ObjectModel getObjectModel()
	{
		return objectModel;
	}

	public _Class getRootClass()
	{
		return rootClass;
	}

	/**
	 * Finds the root class again (after a rename or a removal) and makes sure that the default
	 * package, where classes without a package go, exists.
	 */
	public void refresh()
	{
		_Class root = findClass(objectModel.getRootClassText());
		if (root != null)
			rootClass = root;
		if (findPackage(DEFAULT_PACKAGE_REF) == null)
		{
			_Package pk = new _Package();
			pk.setPackageRefNameText(DEFAULT_PACKAGE_REF);
			pk.setPackageNameText(DEFAULT_PACKAGE_NAME);
			pk.setWritePolicyText(OVERWRITE);
			objectModel.add_Package(pk);
		}
	}

	/** the class of that name, or null */
	public _Class findClass(String className)
	{
		if (className == null)
			return null;
		for (Iterator it = objectModel.get_ClassList().iterator(); it.hasNext();)
		{
			_Class cls = (_Class) it.next();
			if (className.equals(cls.getNameText()))
				return cls;
		}
		return null;
	}

	/** the interface of that name, or null */
	public _Interface findInterface(String name)
	{
		if (name == null)
			return null;
		for (Iterator it = objectModel.get_InterfaceList().iterator(); it.hasNext();)
		{
			_Interface intf = (_Interface) it.next();
			if (name.equals(intf.getNameText()))
				return intf;
		}
		return null;
	}

	/** the package with that reference name, or null */
	public _Package findPackage(String refName)
	{
		if (refName == null)
			return null;
		for (Iterator it = objectModel.get_PackageList().iterator(); it.hasNext();)
		{
			_Package pk = (_Package) it.next();
			if (refName.equals(pk.getPackageRefNameText()))
				return pk;
		}
		return null;
	}

	public _Class[] getClasses()
	{
		return (_Class[]) objectModel.get_ClassList().toArray(new _Class[0]);
	}

	public _Interface[] getInterfaces()
	{
		return (_Interface[]) objectModel.get_InterfaceList().toArray(new _Interface[0]);
	}

	public _Package[] getPackages()
	{
		return (_Package[]) objectModel.get_PackageList().toArray(new _Package[0]);
	}

	public _Package getDefaultPackage()
	{
		return findPackage(DEFAULT_PACKAGE_REF);
	}

	/** the Java package of the class; null or "." is the default (unnamed) package */
	public String getPackageName(_Class cls)
	{
		return getPackageNameByRef(cls.getPackageRefNameText());
	}

	public String getPackageName(_Interface intf)
	{
		return getPackageNameByRef(intf.getPackageRefNameText());
	}

	private String getPackageNameByRef(String ref)
	{
		_Package pk = packageOf(ref);
		return (pk == null ? null : pk.getPackageNameText());
	}

	/** the write policy of the package the class or interface is in */
	String getWritePolicy(String ref)
	{
		_Package pk = packageOf(ref);
		return (pk == null ? null : pk.getWritePolicyText());
	}

	// the package of that reference; an unknown reference means the default package
	private _Package packageOf(String ref)
	{
		_Package pk = findPackage(ref);
		return (pk == null ? getDefaultPackage() : pk);
	}

	/** null, "" and "." name the default (unnamed) package */
	public static boolean isDefaultPackage(String packageName)
	{
		return packageName == null || packageName.length() == 0 || packageName.equals(DEFAULT_PACKAGE_NAME);
	}

	public static boolean samePackage(String p1, String p2)
	{
		return (isDefaultPackage(p1) ? isDefaultPackage(p2) : p1.equals(p2));
	}

	public boolean isEmptyClass(_Class cls)
	{
		return cls.isEmpty();
	}

	/** #PCDATA only: neither EMPTY nor with children */
	public boolean isTextClass(_Class cls)
	{
		return !cls.isEmpty() && cls.getChildEitherList().size() == 0;
	}

	public boolean isElementClass(_Class cls)
	{
		return !cls.isEmpty() && cls.getChildEitherList().size() > 0;
	}

	public _Package add_Package(String ref, String packageName, String writePolicy) throws ExistingException
	{
		if (findPackage(ref) != null)
			throw new ExistingException(ref);
		_Package pk = new _Package();
		pk.setPackageRefNameText(ref);
		pk.setPackageNameText(packageName);
		pk.setWritePolicyText(writePolicy == null ? OVERWRITE : writePolicy);
		objectModel.add_Package(pk);
		return pk;
	}

	/** a new class for a text-only (#PCDATA) element */
	public _Class addPCDATAClass(String packageRef, String className, String tagName) throws ExistingException
	{
		_Class cls = newClass(packageRef, className, tagName);
		cls.setContentModelText("(#PCDATA)");
		objectModel.add_Class(cls);
		return cls;
	}

	/** a new class for an EMPTY element */
	public _Class addEMPTYClass(String packageRef, String className, String tagName) throws ExistingException
	{
		_Class cls = newClass(packageRef, className, tagName);
		cls.setContentModelText("EMPTY");
		cls.setEmpty(true);
		objectModel.add_Class(cls);
		return cls;
	}

	private _Class newClass(String packageRef, String className, String tagName) throws ExistingException
	{
		if (findClass(className) != null || findInterface(className) != null)
			throw new ExistingException(className);
		_Class cls = new _Class();
		cls.setNameText(className);
		cls.setTagNameText(tagName == null ? className : tagName);
		cls.setPackageRefNameText(packageRef == null ? DEFAULT_PACKAGE_REF : packageRef);
		return cls;
	}

	public _Interface add_Interface(String packageRef, String name) throws ExistingException
	{
		if (findInterface(name) != null || findClass(name) != null)
			throw new ExistingException(name);
		_Interface intf = new _Interface();
		intf.setNameText(name);
		intf.setPackageRefNameText(packageRef == null ? DEFAULT_PACKAGE_REF : packageRef);
		objectModel.add_Interface(intf);
		return intf;
	}

	/**
	 * Renames the class and every child that refers to it (and the root class entry). False when
	 * the new name is empty or already taken.
	 */
	public boolean renameClass(_Class cls, String newName)
	{
		if (cls == null || newName == null || newName.length() == 0 || findClass(newName) != null)
			return false;
		String oldName = cls.getNameText();
		for (Iterator it = objectModel.get_ClassList().iterator(); it.hasNext();)
			renameChildren(((_Class) it.next()).getChildEitherList(), oldName, newName);
		if (oldName != null && oldName.equals(objectModel.getRootClassText()))
			objectModel.setRootClassText(newName);
		cls.setNameText(newName);
		return true;
	}

	private static void renameChildren(List childEitherList, String oldName, String newName)
	{
		for (Iterator it = childEitherList.iterator(); it.hasNext();)
		{
			Object obj = it.next();
			if (obj instanceof Child)
			{
				Child child = (Child) obj;
				if (oldName != null && oldName.equals(child.getNameText()))
					child.setNameText(newName);
			}
			else
			{
				Either either = (Either) obj;
				if (either.getLeft() != null)
					renameChildren(either.getLeft().getChildEitherList(), oldName, newName);
				if (either.getRight() != null)
					renameChildren(either.getRight().getChildEitherList(), oldName, newName);
			}
		}
	}

	/*
	 * file helpers
	 */

	/** the last component of a path, used as a title */
	public static String getFileName(File file)
	{
		return (file == null ? null : file.getName());
	}

	public static String getFileName(String path)
	{
		if (path == null)
			return null;
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(i + 1);
	}

	/** the extension without the dot, or null */
	public static String getExtension(File file)
	{
		if (file == null)
			return null;
		String name = file.getName();
		int i = name.lastIndexOf('.');
		return (i <= 0 || i == name.length() - 1 ? null : name.substring(i + 1));
	}

	/** the path of a source file relative to the output directory: "pkg/dirs/Cls.java" */
	public static StringBuffer getFilePath(StringBuffer sb, String packageName, String className)
	{
		sb.setLength(0);
		if (!isDefaultPackage(packageName))
			sb.append(packageName.replace('.', '/')).append('/');
		return sb.append(className).append(".java");
	}

	public static String getFilePath(String packageName, String className)
	{
		return getFilePath(new StringBuffer(), packageName, className).toString();
	}

	/** the name with its extension swapped: ("a.bom", "dtd") gives "a.dtd" */
	public static String makeFile(String name, String ext)
	{
		int i = name.lastIndexOf('.');
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		String base = (i > sep ? name.substring(0, i) : name);
		return base + "." + ext;
	}

	/** makes the folders of the package under the output directory */
	public boolean makeDirs(File outDir, String packageName)
	{
		File dir = outDir;
		if (!isDefaultPackage(packageName))
			dir = new File(outDir, packageName.replace('.', File.separatorChar));
		if (dir == null)
			return true;
		return dir.isDirectory() || dir.mkdirs();
	}
}
