/*
 * Reads and writes the project settings of a .bxp (BxProperty) as plain strings: the working,
 * output and template directories, the default pcdata property, the variable-naming table (rows
 * Single, Multiple and Attribute, each with prefix, suffix and description) and the class-name
 * mappings. Values missing from the file read as the defaults the generator uses.
 */
package com.borland.xml.toolkit.generator;

import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.generator.property.ClassMapping;
import com.borland.xml.toolkit.generator.property.CustomTemplates;
import com.borland.xml.toolkit.generator.property.DefaultPcdataProperty;
import com.borland.xml.toolkit.generator.property.Naming;
import com.borland.xml.toolkit.generator.property.Templates;
import com.borland.xml.toolkit.generator.property.WorkingDirectory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BxPropertyHelper
{
	/**
	 * Fallback prefix for the fields of single and repeated children, used when there is no naming
	 * row or its prefix is null. An empty prefix is kept as empty.
	 */
	public static final String DEFAULT_PREFIX = "_obj";
	public static final String DEFAULT_ATTRIBUTE_PREFIX = "_att";
	public static final String DEFAULT_PCDATA_PROPERTY = "Text";

	/**
	 * The kind strings are matched against Naming.getKind with equals, so the case must match
	 * exactly.
	 */
	private static final String SINGLE = "single";
	private static final String MORE = "more";
	private static final String ATTRIBUTE = "attribute";

	private final BxProperty bxp;

	public BxPropertyHelper(BxProperty bxp)
	{
		this.bxp = bxp;
	}

	public BxProperty getBxProperty()
	{
		return bxp;
	}

	/*
	 * directories
	 */

	public String getWorkingDirectory()
	{
		// Returns null when the file has no workingDirectory element, not an empty string.
		return (bxp.getWorkingDirectory() == null ? null : bxp.getWorkingDirectory().getText());
	}

	public void setWorkingDirectory(String dir)
	{
		bxp.setWorkingDirectory(dir == null ? null : new WorkingDirectory(dir));
	}

	public String getOutputDirectory()
	{
		return bxp.getOutputDirectoryText();
	}

	public void setOutputDirectory(String dir)
	{
		bxp.setOutputDirectoryText(dir);
	}

	public String getTemplates()
	{
		return (bxp.getTemplates() == null ? null : bxp.getTemplates().getText());
	}

	public void setTemplates(String dir)
	{
		// A null value removes the element, and the getter then returns null.
		bxp.setTemplates(dir == null ? null : new Templates(dir));
	}

	public String getCustomTemplates()
	{
		return (bxp.getCustomTemplates() == null ? null : bxp.getCustomTemplates().getText());
	}

	public void setCustomTemplates(String dir)
	{
		bxp.setCustomTemplates(dir == null ? null : new CustomTemplates(dir));
	}

	public String getDefaultPcdataProperty()
	{
		String s = (bxp.getDefaultPcdataProperty() == null ? null : bxp.getDefaultPcdataProperty().getText());
		// Both a missing value and an empty one read as "Text". A setter call with "" therefore
		// stores "", but the getter still returns "Text".
		return (s == null || s.length() == 0 ? DEFAULT_PCDATA_PROPERTY : s);
	}

	public void setDefaultPcdataProperty(String property)
	{
		bxp.setDefaultPcdataProperty(property == null ? null : new DefaultPcdataProperty(property));
	}

	/*
	 * variable naming: prefix and suffix of the fields of single children, of repeated children
	 * and of attributes
	 */

	public String getSinglePrefix()
	{
		return getPrefix(SINGLE, DEFAULT_PREFIX);
	}

	public void setSinglePrefix(String s)
	{
		getNaming(SINGLE).setPrefix(s);
	}

	public String getSingleSuffix()
	{
		return getSuffix(SINGLE);
	}

	public void setSingleSuffix(String s)
	{
		getNaming(SINGLE).setSuffix(s);
	}

	public String getSingleDescription()
	{
		return getDescription(SINGLE, "Field of a child that occurs once");
	}

	public void setSingleDescription(String s)
	{
		getNaming(SINGLE).setText(s);
	}

	public String getMorePrefix()
	{
		return getPrefix(MORE, DEFAULT_PREFIX);
	}

	public void setMorePrefix(String s)
	{
		getNaming(MORE).setPrefix(s);
	}

	public String getMoreSuffix()
	{
		return getSuffix(MORE);
	}

	public void setMoreSuffix(String s)
	{
		getNaming(MORE).setSuffix(s);
	}

	public String getMoreDescription()
	{
		return getDescription(MORE, "List of a child that occurs more than once");
	}

	public void setMoreDescription(String s)
	{
		getNaming(MORE).setText(s);
	}

	public String getAttributePrefix()
	{
		return getPrefix(ATTRIBUTE, DEFAULT_ATTRIBUTE_PREFIX);
	}

	public void setAttributePrefix(String s)
	{
		getNaming(ATTRIBUTE).setPrefix(s);
	}

	public String getAttributeSuffix()
	{
		return getSuffix(ATTRIBUTE);
	}

	public void setAttributeSuffix(String s)
	{
		getNaming(ATTRIBUTE).setSuffix(s);
	}

	public String getAttributeDescription()
	{
		return getDescription(ATTRIBUTE, "Field of an attribute");
	}

	public void setAttributeDescription(String s)
	{
		getNaming(ATTRIBUTE).setText(s);
	}

	/**
	 * Takes the first row of the given kind. Any later rows of the same kind are ignored by both
	 * getters and setters.
	 */
	private Naming findNaming(String kind)
	{
		for (Iterator it = bxp.getNamingList().iterator(); it.hasNext();)
		{
			Naming n = (Naming) it.next();
			if (kind.equals(n.getKind()))
				return n;
		}
		return null;
	}

	/**
	 * Setters create the row when it is missing, so even setting null adds a row of that kind. The
	 * getters go through findNaming and never add one.
	 */
	private Naming getNaming(String kind)
	{
		Naming n = findNaming(kind);
		if (n == null)
			bxp.addNaming(n = new Naming(kind));
		return n;
	}

	private String getPrefix(String kind, String def)
	{
		Naming n = findNaming(kind);
		// Only a null prefix falls back to the default. For example, an empty prefix for the
		// single kind stays "" rather than "_obj".
		return (n == null || n.getPrefix() == null ? def : n.getPrefix());
	}

	private String getSuffix(String kind)
	{
		Naming n = findNaming(kind);
		// A missing suffix reads as the empty string.
		return (n == null || n.getSuffix() == null ? "" : n.getSuffix());
	}

	private String getDescription(String kind, String def)
	{
		Naming n = findNaming(kind);
		// Unlike the prefix, an empty description also falls back to the default text.
		return (n == null || n.getText() == null || n.getText().length() == 0 ? def : n.getText());
	}

	/*
	 * class-name mappings: a schema class (or element) name and the Java class name it becomes
	 */

	public int getMappingCount()
	{
		return bxp.getClassMappingList().size();
	}

	public String getMappingSource(int row)
	{
		return getMapping(row).getSource();
	}

	public String getMappingTarget(int row)
	{
		return getMapping(row).getTarget();
	}

	public String getMappingDescription(int row)
	{
		return getMapping(row).getText();
	}

	private ClassMapping getMapping(int row)
	{
		return (ClassMapping) bxp.getClassMappingList().get(row);
	}

	/** overwrites the row, or adds one when the row is past the end */
	public void setMapping(int row, String source, String target, String description)
	{
		ClassMapping m;
		// Any row at or past the count appends exactly one row at the end. With 3 rows,
		// setMapping(10, ...) adds row 3, not row 10.
		if (row < getMappingCount())
			m = getMapping(row);
		else
			bxp.addClassMapping(m = new ClassMapping());
		m.setSource(source);
		m.setTarget(target);
		m.setText(description);
	}

	/** removes the rows from "from" up to "to" (excluded); a negative "to" means to the end */
	public void removeMapping(int from, int to)
	{
		// A "to" past the count is clamped to the count. Rows are removed from the last one
		// backwards, so the indexes still to be removed do not shift. For example, with 5 rows,
		// removeMapping(1, -1) removes rows 4, 3, 2 and 1 and keeps row 0. The i >= 0 check stops
		// a negative "from" at row 0.
		int end = (to < 0 || to > getMappingCount()) ? getMappingCount() : to;
		for (int i = end - 1; i >= from && i >= 0; i--)
			bxp.removeClassMapping(getMapping(i));
	}

	/** source name -> target name, in the order of the rows */
	public Map getMappingMap()
	{
		Map map = new LinkedHashMap();
		List list = bxp.getClassMappingList();
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			ClassMapping m = (ClassMapping) it.next();
			// Rows whose source or target is null or empty are skipped. When a source repeats, the
			// later target wins, but the key keeps its first position in the map.
			if (m.getSource() != null && m.getSource().length() > 0 && m.getTarget() != null && m.getTarget().length() > 0)
				map.put(m.getSource(), m.getTarget());
		}
		return map;
	}
}
