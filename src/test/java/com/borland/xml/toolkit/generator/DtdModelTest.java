/*
 * From a DTD to an object model (DTD2XML), a sample document (XmlUtil.generateXmlFromDtd) and DTD
 * text again (OM2Dtd), on a small DTD written to a temporary file.
 */
package com.borland.xml.toolkit.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import com.borland.xml.toolkit.WrongRootElementException;
import com.borland.xml.toolkit.XmlUtil;
import com.borland.xml.toolkit.generator.model.Attribute;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Either;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model._Class;

/**
 * Each test makes its own DTD2XML and temporary files from the DTD constant, so no parsed state
 * carries from one test to the next.
 */
public class DtdModelTest
{
    /**
     * Covers a sequence with optional, starred-choice and one-or-more parts; enumerated,
     * defaulted, FIXED, NMTOKENS and ID attributes; an EMPTY element; mixed content; and
     * recursion, since note may hold b and b may hold note.
     */
    static final String DTD =
        "<!ELEMENT shop (name, owner?, (book | cd)*, note+)>\n"
      + "<!ATTLIST shop id ID #REQUIRED kind (big|small) \"small\" v CDATA #FIXED \"1\" tags NMTOKENS #REQUIRED code NMTOKEN #REQUIRED>\n"
      + "<!ELEMENT name (#PCDATA)>\n"
      + "<!ELEMENT owner (#PCDATA)>\n"
      + "<!ELEMENT book (name, (isbn | (shelf, row)))>\n"
      + "<!ELEMENT cd EMPTY>\n"
      + "<!ELEMENT isbn (#PCDATA)>\n"
      + "<!ELEMENT shelf (#PCDATA)>\n"
      + "<!ELEMENT row (#PCDATA)>\n"
      + "<!ELEMENT note (#PCDATA | b)*>\n"
      + "<!ELEMENT b (note?)>\n";

    /**
     * Writes text to a new temporary file with the given suffix, removed when the JVM exits; calls
     * with empty text only reserve a path that later code overwrites.
     */
    static File file(String text, String suffix) throws Exception
    {
        File f = File.createTempFile("dtdmodel", suffix);
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(text);
        // Closing flushes the writer, so the parser that opens the file next sees all of its
        // content.
        w.close();
        return f;
    }

    /**
     * Parses the DTD through a temporary file and fails at once if parseDtd returns false; an
     * undeclared root makes generateModel throw WrongRootElementException.
     */
    static ObjectModel model(String dtd, String root) throws Exception
    {
        DTD2XML dx = new DTD2XML();
        assertTrue(dx.parseDtd(file(dtd, ".dtd")));
        return dx.generateModel(root);
    }

    /**
     * Serializes a model to a string, so two models can be compared by their text.
     */
    static String xml(ObjectModel om) throws Exception
    {
        StringWriter w = new StringWriter();
        om.marshal(w);
        return w.toString();
    }

    @Test
    public void dtdBecomesModelAndBom() throws Exception
    {
        DTD2XML dx = new DTD2XML();
        assertTrue(dx.parseDtd(file(DTD, ".dtd")));
        // Element names come back in declaration order, ten in all.
        assertEquals(Arrays.asList("shop", "name", "owner", "book", "cd", "isbn", "shelf", "row", "note", "b"),
                     dx.getElements());
        ObjectModel om = dx.generateModel("shop");

        // The root class name is the element name with its first letter upper-cased, so shop gives
        // Shop.
        assertEquals("Shop", om.getRootClassText());
        // One class per declared element; index 0 is shop, as it is declared first.
        assertEquals(10, om.get_ClassCount());
        _Class shop = om.get_Class(0);
        // The stored content model drops the DTD's spaces: "(name, owner?, (book | cd)*, note+)"
        // becomes "(name,owner?,(book|cd)*,note+)".
        assertEquals("(name,owner?,(book|cd)*,note+)", shop.getContentModelText());
        // The list holds Child and Either items in content order: [0] name, [1] owner, [2] the
        // book-or-cd choice, [3] note.
        Object[] content = shop.getChildEitherList().toArray();
        assertEquals("Owner", ((Child) content[1]).getNameText());
        assertEquals("optional", ((Child) content[1]).getOperatorText());
        Either either = (Either) content[2];
        assertEquals("zero-or-more", either.getOperatorText());
        // The second alternative of the choice, cd, is held on the Either's right side.
        assertEquals("Cd", ((Child) either.getRight().getChildEitherList().get(0)).getNameText());
        assertEquals("one-or-more", ((Child) content[3]).getOperatorText());
        // Index 1 is kind, since id is 0; the enumerated type text puts spaces around the bar.
        Attribute kind = shop.getAttribute(1);
        assertEquals("(big | small)", kind.getTypeText());
        assertEquals("small", kind.getDefaultValueText());
        // Index 2 is v, which the DTD declares #FIXED "1".
        assertEquals("FIXED", shop.getAttribute(2).getDefaultTypeText());
        // Class 4 is cd, declared EMPTY.
        assertTrue(om.get_Class(4).isEmpty());
        // mixed content: no #PCDATA in the tree, one child b
        assertEquals(1, om.get_Class(8).getChildEitherList().size());

        // Marshalling to a .bom file and reading it back must give a model that serializes to the
        // same text.
        File bom = file("", ".bom");
        om.marshal(bom);
        assertEquals(xml(om), xml(ObjectModel.unmarshal(bom)));
    }

    @Test
    public void sampleXmlFromDtd() throws Exception
    {
        File out = file("", ".xml");
        File dtd = file(DTD, ".dtd");
        // The last argument is written as the DOCTYPE's SYSTEM id; both temporary files share the
        // default temporary folder, so the bare file name resolves for the validating parse below.
        XmlUtil.generateXmlFromDtd(out, dtd, "shop", null, dtd.getName());
        String xml = new String(java.nio.file.Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<!DOCTYPE shop SYSTEM \"" + dtd.getName() + "\">"));
        // Required attributes are filled and written in alphabetical order: the ID gets "id1", the
        // FIXED v its value "1", and the others their own names; kind, which has a default, is
        // left out.
        assertTrue(xml, xml.contains("<shop code=\"code\" id=\"id1\" tags=\"tags\" v=\"1\">"));
        assertTrue(xml, xml.contains("<name />") && xml.contains("<note />"));
        // Optional owner and the starred book-or-cd choice produce no element at all.
        assertFalse(xml, xml.contains("owner") || xml.contains("book"));
        // the sample is valid against its DTD
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setValidating(true);
        DocumentBuilder builder = f.newDocumentBuilder();
        // DefaultHandler ignores validity errors, so error is overridden to rethrow and make any
        // invalid sample fail the parse.
        builder.setErrorHandler(new DefaultHandler()
        {
            public void error(SAXParseException e) throws SAXParseException
            {
                throw e;
            }
        });
        builder.parse(out);

        // a recursive model stops: b holds an optional note that holds b again
        StringWriter w = new StringWriter();
        // With b as root, its optional note is skipped, so generation ends at an empty b.
        XmlUtil.generateXmlFromDtd(w, new StringReader(DTD), "b");
        assertTrue(w.toString(), w.toString().contains("<b />"));
    }

    @Test
    public void dtdTextReadsBackToSameModel() throws Exception
    {
        ObjectModel om = model(DTD, "shop");
        // Turns the model back into DTD text; the nested choice in book keeps its inner
        // parentheses.
        String text = OM2Dtd.traverseOM(om, 70).toString();
        assertTrue(text, text.contains("<!ELEMENT book (name,(isbn|(shelf,row)))>"));
        // Parsing the produced text again must yield a model that serializes identically.
        assertEquals(xml(om), xml(model(text, "shop")));
    }

    @Test
    public void secondRootOnSameDtd() throws Exception
    {
        DTD2XML dx = new DTD2XML();
        assertTrue(dx.parseDtd(file(DTD, ".dtd")));
        // The first model is built and discarded, showing that an earlier generateModel call adds
        // no classes to the next one.
        dx.generateModel("shop");
        ObjectModel om = dx.generateModel("book");
        assertEquals("Book", om.getRootClassText());
        // book, name, isbn, shelf, row: none of shop's other elements
        assertEquals(5, om.get_ClassCount());
    }

    @Test(expected = WrongRootElementException.class)
    public void undeclaredRoot() throws Exception
    {
        model(DTD, "shelves");
    }

    @Test
    public void dtdThatDoesNotParse() throws Exception
    {
        // The unclosed group makes parseDtd return false rather than throw, while the reader
        // overload below reports the same text with an IOException.
        File bad = file("<!ELEMENT shop (name,>", ".dtd");
        assertFalse(new DTD2XML().parseDtd(bad));
        try
        {
            XmlUtil.generateXmlFromDtd(new StringWriter(), new StringReader("<!ELEMENT shop (name,>"), "shop");
            fail("no exception");
        }
        catch (java.io.IOException e)
        {
        }
    }
}
