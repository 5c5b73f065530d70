/*
 * Builds a sample XML document from a DTD: the root element with its required attributes and
 * children, each child in turn filled from its own content model. Optional parts are left out,
 * a choice takes its first alternative that does not lead back into an element being built, and
 * an element already being built is not entered again, so recursive models stop.
 */
package com.borland.xml.toolkit.generator;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.borland.xml.toolkit.WrongRootElementException;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDChoice;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDDecl;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEnumeration;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDNotationList;
import com.wutka.dtd.DTDParser;

public class DTDtoDOM
{
    private DTD dtd;
    private Document doc;
    private Set building;
    private int idCount;

    public DTDtoDOM()
    {
    }

    /** the DTD is read as UTF-8 */
    public Document buildDom(InputStream dtdStream, String root) throws Exception
    {
        return buildDom(new InputStreamReader(dtdStream, "UTF-8"), root);
    }

    public Document buildDom(Reader dtdReader, String root) throws Exception
    {
        // An undeclared root is rejected before any document is created, so the fields keep their
        // previous values on that failure.
        dtd = new DTDParser(dtdReader).parse();
        if (getContent(root) == null)
            throw new WrongRootElementException("wrong root:\t" + root);

        // doc must be set and building cleared before buildElement runs, since element creation
        // and the recursion check both read them; resetting idCount makes each call number IDs
        // from id1 again.
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        building = new HashSet();
        idCount = 0;
        doc.appendChild(buildElement(root));
        return doc;
    }

    private Element buildElement(String name)
    {
        Element element = doc.createElement(name);
        // The name is marked before the content is expanded, so a content model that names this
        // element again is skipped; it is unmarked afterwards so siblings elsewhere can still use
        // it.
        building.add(name);
        addAttributes(element, name);
        DTDItem content = getContent(name);
        // Only element content is expanded; mixed content and models that are not containers get
        // no child elements.
        if (content instanceof DTDContainer && !(content instanceof DTDMixed))
            addContent(element, content);
        building.remove(name);
        return element;
    }

    /** required and fixed attributes */
    private void addAttributes(Element element, String name)
    {
        // Every ATTLIST is scanned because several may declare attributes for the same element;
        // hasAttribute keeps the first declaration of a name.
        Vector attlists = dtd.getItemsByType(DTDAttlist.class);
        for (int i = 0; i < attlists.size(); i++)
        {
            DTDAttlist attlist = (DTDAttlist) attlists.elementAt(i);
            if (!name.equals(attlist.getName()))
                continue;
            DTDAttribute[] attributes = attlist.getAttribute();
            for (int j = 0; j < attributes.length; j++)
            {
                DTDAttribute att = attributes[j];
                if (element.hasAttribute(att.getName()))
                    continue;
                // Implied attributes and those with a plain default are left out.
                if (DTDDecl.REQUIRED.equals(att.getDecl()) || DTDDecl.FIXED.equals(att.getDecl()))
                    element.setAttribute(att.getName(), sampleValue(att));
            }
        }
    }

    /**
     * Returns the declared default if any, else the first enumerated or notation value, else a
     * value shaped by the type, else an empty string.
     */
    private String sampleValue(DTDAttribute att)
    {
        if (att.getDefaultValue() != null)
            return att.getDefaultValue();
        Object type = att.getType();
        if (type instanceof DTDEnumeration)
            return ((DTDEnumeration) type).getItem(0);
        if (type instanceof DTDNotationList)
            return ((DTDNotationList) type).getItem(0);
        // Each generated ID attribute gets the next number: id1, id2 and so on within one
        // document.
        if ("ID".equals(type))
            return "id" + (++idCount);
        // References always point at the first generated ID value.
        if ("IDREF".equals(type) || "IDREFS".equals(type))
            return "id1";
        if ("NMTOKEN".equals(type) || "NMTOKENS".equals(type))
            return att.getName();
        return "";
    }

    /** adds the required particles of item; the caller has checked that item is required */
    private void addContent(Element parent, DTDItem item)
    {
        if (item instanceof DTDName)
        {
            String name = ((DTDName) item).getValue();
            if (!building.contains(name))
                parent.appendChild(buildElement(name));
        }
        else if (item instanceof DTDChoice)
        {
            DTDItem[] items = ((DTDChoice) item).getItems();
            for (int i = 0; i < items.length; i++)
            {
                // Takes the first alternative that is optional or does not lead back into an
                // element being built; an optional one adds nothing. For (a|b) inside an a
                // element, a is recursive, so b is built. If every alternative is required and
                // recursive, nothing is added.
                if (!isRequired(items[i]) || !isRecursive(items[i]))
                {
                    if (isRequired(items[i]))
                        addContent(parent, items[i]);
                    return;
                }
            }
        }
        else if (item instanceof DTDContainer)
        {
            // A sequence adds each of its required particles in order.
            DTDItem[] items = ((DTDContainer) item).getItems();
            for (int i = 0; i < items.length; i++)
                if (isRequired(items[i]))
                    addContent(parent, items[i]);
        }
    }

    private static boolean isRequired(DTDItem item)
    {
        // Only ? and * make a particle optional; + and no cardinality each yield one instance.
        DTDCardinal cardinal = item.getCardinal();
        return !DTDCardinal.OPTIONAL.equals(cardinal) && !DTDCardinal.ZEROMANY.equals(cardinal);
    }

    /** true if the required particles of item name an element being built */
    private boolean isRecursive(DTDItem item)
    {
        if (item instanceof DTDName)
            return building.contains(((DTDName) item).getValue());
        if (item instanceof DTDContainer)
        {
            DTDItem[] items = ((DTDContainer) item).getItems();
            // A choice is recursive only when every alternative is required and recursive, while a
            // sequence is recursive as soon as one required particle is; an empty choice thus
            // counts as recursive and an empty sequence does not.
            boolean choice = item instanceof DTDChoice;
            for (int i = 0; i < items.length; i++)
            {
                boolean recursive = isRequired(items[i]) && isRecursive(items[i]);
                if (choice && !recursive)
                    return false;
                if (!choice && recursive)
                    return true;
            }
            return choice;
        }
        return false;
    }

    private DTDItem getContent(String name)
    {
        // Returns null for an element not declared in the DTD, which buildDom uses to reject a
        // wrong root.
        DTDElement element = (DTDElement) dtd.elements.get(name);
        return element == null ? null : element.getContent();
    }
}
