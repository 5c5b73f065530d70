/*
 * Writes the DTD of an object model: an ELEMENT declaration for each class, in the order of the
 * model, followed by one ATTLIST declaration for each of its attributes. Declarations longer than
 * the line length are broken at separators. Also recomputes the content-model text of the classes
 * from their children and eithers.
 */
package com.borland.xml.toolkit.generator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.borland.xml.toolkit.generator.model.Attribute;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Either;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model._Class;

public class OM2Dtd
{
    private static final String INDENT = "          ";

    /** the DTD text; lineLength is the width lines are broken at */
    public static StringBuffer traverseOM(ObjectModel om, int lineLength)
    {
        StringBuffer dtd = new StringBuffer();
        Map classes = classMap(om);
        Iterator it = om.get_ClassList().iterator();
        while (it.hasNext())
        {
            _Class cls = (_Class) it.next();
            String tag = cls.getTagNameText();
            appendLine(dtd, "<!ELEMENT " + tag + " " + dtdContent(cls, classes) + ">", lineLength);

            Iterator attrs = cls.getAttributeList().iterator();
            while (attrs.hasNext())
            {
                Attribute attr = (Attribute) attrs.next();
                appendLine(dtd, "<!ATTLIST " + tag + " " + attr.getNameText() + " "
                    + (attr.getTypeText() == null ? "CDATA" : attr.getTypeText()) + " "
                    + defaultDecl(attr) + ">", lineLength);
            }
        }
        return dtd;
    }

    /** sets each class's content-model text from its children and eithers */
    public static void updateContentModel(ObjectModel om)
    {
        Map classes = classMap(om);
        Iterator it = om.get_ClassList().iterator();
        while (it.hasNext())
        {
            _Class cls = (_Class) it.next();
            List list = cls.getChildEitherList();
            if (cls.isEmpty() || list.size() == 0 || isMixed(cls))
                cls.setContentModelText(dtdContent(cls, classes));
            else
                cls.setContentModelText(appendList(list, new StringBuffer("("), classes).append(')').toString());
        }
    }

    // content model as declared in the DTD
    private static String dtdContent(_Class cls, Map classes)
    {
        List list = cls.getChildEitherList();
        if (cls.isEmpty())
            return "EMPTY";
        if (list.size() == 0)
            return "ANY".equals(cls.getContentModelText()) ? "ANY" : "(#PCDATA)";
        if (isMixed(cls))
        {
            // mixed content: #PCDATA and every element named below, any number of times
            List tags = new ArrayList();
            collectTags(list, tags, classes);
            StringBuffer sb = new StringBuffer("(#PCDATA");
            for (int i = 0; i < tags.size(); i++)
                sb.append('|').append(tags.get(i));
            return sb.append(")*").toString();
        }
        if (list.size() == 1 && list.get(0) instanceof Either)
            return appendList(list, new StringBuffer(), classes).toString();
        return appendList(list, new StringBuffer("("), classes).append(')').toString();
    }

    private static boolean isMixed(_Class cls)
    {
        String text = cls.getContentModelText();
        return text != null && text.indexOf("#PCDATA") >= 0 && cls.getChildEitherList().size() > 0;
    }

    // tags joined by ',' as in ClassTree.constructContentModel; a side of an either with more
    // than one entry is put in parentheses, so that the text stays a valid content model
    private static StringBuffer appendList(List list, StringBuffer sb, Map classes)
    {
        boolean first = true;
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            if (obj instanceof Child)
            {
                Child child = (Child) obj;
                _Class cls = (_Class) classes.get(child.getNameText());
                if (cls == null)
                    continue;
                if (!first)
                    sb.append(',');
                first = false;
                sb.append(cls.getTagNameText()).append(opChar(child.getOperatorText()));
            }
            else
            {
                Either either = (Either) obj;
                if (!first)
                    sb.append(',');
                first = false;
                appendChoice(either, sb.append('('), classes).append(')').append(opChar(either.getOperatorText()));
            }
        }
        return sb;
    }

    // the alternatives of an either, joined by '|'; an either without operator that is a whole
    // side is one choice with this one, so it goes in without parentheses
    private static StringBuffer appendChoice(Either either, StringBuffer sb, Map classes)
    {
        List left = either.getLeft() == null ? new ArrayList() : either.getLeft().getChildEitherList();
        List right = either.getRight() == null ? new ArrayList() : either.getRight().getChildEitherList();
        appendSide(left, sb, classes);
        if (left.size() > 0 && right.size() > 0)
            sb.append('|');
        appendSide(right, sb, classes);
        return sb;
    }

    private static void appendSide(List list, StringBuffer sb, Map classes)
    {
        if (list.size() == 1 && list.get(0) instanceof Either
            && opChar(((Either) list.get(0)).getOperatorText()).length() == 0)
            appendChoice((Either) list.get(0), sb, classes);
        else if (list.size() > 1)
            appendList(list, sb.append('('), classes).append(')');
        else
            appendList(list, sb, classes);
    }

    private static void collectTags(List list, List tags, Map classes)
    {
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            if (obj instanceof Child)
            {
                _Class cls = (_Class) classes.get(((Child) obj).getNameText());
                if (cls != null && !tags.contains(cls.getTagNameText()))
                    tags.add(cls.getTagNameText());
            }
            else
            {
                Either either = (Either) obj;
                if (either.getLeft() != null)
                    collectTags(either.getLeft().getChildEitherList(), tags, classes);
                if (either.getRight() != null)
                    collectTags(either.getRight().getChildEitherList(), tags, classes);
            }
        }
    }

    private static String opChar(String op)
    {
        return Operator.isOptional(op) ? "?" : (Operator.isOneOrMore(op) ? "+" : (Operator.isZeroOrMore(op) ? "*" : ""));
    }

    private static String defaultDecl(Attribute attr)
    {
        String type = attr.getDefaultTypeText();
        String value = attr.getDefaultValueText();
        if ("REQUIRED".equals(type))
            return "#REQUIRED";
        if ("IMPLIED".equals(type) || value == null)
            return "#IMPLIED";
        String quoted = value.indexOf('"') < 0 ? '"' + value + '"' : '\'' + value + '\'';
        return "FIXED".equals(type) ? "#FIXED " + quoted : quoted;
    }

    // class name -> class, as children name their classes
    private static Map classMap(ObjectModel om)
    {
        Map classes = new HashMap();
        Iterator it = om.get_ClassList().iterator();
        while (it.hasNext())
        {
            _Class cls = (_Class) it.next();
            classes.put(cls.getNameText(), cls);
        }
        return classes;
    }

    // appends a declaration, broken after ',' or '|' or at a blank (outside quotes) so that its
    // lines fit in lineLength where they can; later lines are indented
    private static void appendLine(StringBuffer dtd, String decl, int lineLength)
    {
        String line = decl;
        while (line.length() > lineLength)
        {
            int cut = -1;
            char quote = 0;
            for (int i = INDENT.length() + 1; i < line.length() - 1; i++)
            {
                char c = line.charAt(i - 1);
                if (quote != 0)
                {
                    if (c == quote)
                        quote = 0;
                    continue;
                }
                if (c == '"' || c == '\'')
                    quote = c;
                else if (c == ',' || c == '|' || c == ' ')
                {
                    if (i > lineLength && cut > 0)
                        break;
                    cut = i;
                }
            }
            if (cut < 0)
                break;
            dtd.append(line.substring(0, line.charAt(cut - 1) == ' ' ? cut - 1 : cut)).append('\n');
            line = INDENT + line.substring(cut).trim();
        }
        dtd.append(line).append('\n');
    }
}
