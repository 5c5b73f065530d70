/*
 * Round-trip tests of the XML binding runtime. Object models and JDBC mappings are read from
 * temporary files, changed, written out and read back, and validation errors, DOM and SAX parsing
 * and declared encodings are checked. Parser choice and SAX validation are static XmlUtil
 * settings, so the tests that change them put the defaults back in finally blocks.
 */
package com.borland.xml.toolkit;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

import com.borland.xml.service.jdbc.model.Classes;
import com.borland.xml.service.jdbc.model.Either;
import com.borland.xml.service.jdbc.model.Left;
import com.borland.xml.service.jdbc.model.ObjectModel;
import com.borland.xml.service.jdbc.model.Right;
import com.borland.xml.toolkit.ide.jdbcmodel.JdbcMapping;

public class RuntimeTest
{
    /**
     * Book holds a Title child and an either of A or B, and the XML comment is there to check that
     * marshal writes comments back out.
     */
    static final String OM = "<object-model>\n"
        + "<dtd><public-id>-//Demo//EN</public-id><system-id>book.dtd</system-id></dtd>\n"
        + "<package><package-ref-name>default</package-ref-name><package-name>demo</package-name><write-policy>overwrite</write-policy></package>\n"
        + "<root-class>Book</root-class>\n"
        + "<class><name>Book</name><tag-name>book</tag-name>\n"
        + "<!-- the title comes first -->\n"
        + "<child><name>Title</name></child>\n"
        + "<either><left><child><name>A</name></child></left><right><child><name>B</name></child></right></either>\n"
        + "</class>\n"
        + "</object-model>\n";

    /**
     * One table, BOOK, keyed by ID, and one mapping of title under book to column TITLE with type
     * code 12.
     */
    static final String MAPPING = "<jdbc-mapping><table><table-name>BOOK</table-name><key>ID</key></table>"
        + "<mapping><xml-info><tag-name>title</tag-name><parent-tag-name>book</parent-tag-name></xml-info>"
        + "<db-info><table-name>BOOK</table-name><column-name>TITLE</column-name><column-type>12</column-type>"
        + "<is-null>false</is-null></db-info></mapping></jdbc-mapping>";

    /**
     * FileWriter uses the platform charset, so the encoding test writes its bytes with Files.write
     * instead of passing text here.
     */
    static File write(String text) throws Exception
    {
        File f = File.createTempFile("runtime", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    @Test
    public void objectModelAndMappingRoundTrip() throws Exception
    {
        ObjectModel om = ObjectModel.unmarshal(write(OM));
        assertEquals("Book", om.getRootClassText());
        // The tag name is changed so the read-back can show that edits survive marshalling.
        om.getClasses(0).setTagNameText("novel");
        // Setting the public and system id makes marshal write the DOCTYPE line checked below.
        om.setPublicId("-//Demo//EN");
        om.setSystemId("book.dtd");
        File out = write("");
        om.marshal(out, new Outputter("  ", true, "UTF-8", true, true));
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        assertTrue(text, text.contains("<!DOCTYPE object-model PUBLIC \"-//Demo//EN\" \"book.dtd\">"));
        assertTrue(text, text.contains("\n  <root-class>Book</root-class>"));
        assertTrue(text, text.contains("<!-- the title comes first -->"));

        ObjectModel back = ObjectModel.unmarshal(out);
        assertEquals("novel", back.getClasses(0).getTagNameText());
        assertEquals("book.dtd", back.getDtd().getSystemIdText());
        assertEquals("A", back.getClasses(0).getEither(0).getLeft().getChild(0).getNameText());

        JdbcMapping jm = JdbcMapping.unmarshal(write(MAPPING));
        jm.getMapping(0).getDbInfo().setColumnNameText("NAME");
        // Without the XML declaration, the output starts directly with the root tag.
        jm._setPrintXMLDeclaration(false);
        File out2 = write("");
        jm.marshal(out2);
        String text2 = new String(Files.readAllBytes(out2.toPath()), "UTF-8");
        assertTrue(text2, text2.startsWith("<jdbc-mapping>"));
        JdbcMapping jm2 = JdbcMapping.unmarshal(out2);
        assertEquals("NAME", jm2.getMapping(0).getDbInfo().getColumnNameText());
        assertEquals("ID", jm2.getTable(0).getKey(0).getText());
        assertEquals("12", jm2.getMapping(0).getDbInfo().getColumnTypeText());
    }

    @Test
    public void validateNamesMissingChildren() throws Exception
    {
        ObjectModel om = ObjectModel.unmarshal(write(OM));
        // A valid model gives null from validate, not an empty list.
        assertNull(om.validate(false));

        Classes c = om.getClasses(0);
        // The missing class name and the empty Left give two errors, and the second is an
        // OrErrorList because left needs either a child or an either.
        c.setNameText(null);
        Either either = c.getEither(0);
        either.setLeft(new Left());
        ErrorList errors = om.validate(false);
        assertEquals(2, errors.size());
        assertTrue(errors.get(1) instanceof OrErrorList);
        assertEquals("class/name\nleft/child or left/either\n", errors.toString());
        // With all three flags set, an entry joins class names with slashes and adds the tag path
        // in parentheses.
        assertEquals("ObjectModel/Classes/Name(object-model/class/name)",
                     errors.getStrings(true, true, true).get(0));
        // Validating with true reports only one of the two errors.
        assertEquals(1, om.validate(true).size());
    }

    @Test
    public void saxAndDomReadTheSameDocument() throws Exception
    {
        File f = write(OM);
        try
        {
            // Switches to DOM with a Xerces parser, and useSAX in finally restores SAX for the
            // tests that follow.
            XmlUtil.useDOM();
            XmlUtil.setDOMParserClass("org.apache.xerces.parsers.DOMParser#xerces", false);
            ObjectModel dom = ObjectModel.unmarshal(f);
            assertEquals("Title", dom.getClasses(0).getChild(0).getNameText());
        }
        finally
        {
            XmlUtil.useSAX();
        }
        ObjectModel sax = ObjectModel.unmarshal(f);
        assertEquals("Title", sax.getClasses(0).getChild(0).getNameText());
        // A file with a different root type, a truncated document and an unknown parser name each
        // give null.
        assertNull(com.borland.xml.toolkit.generator.property.BxProperty.unmarshal(f));
        assertNull(ObjectModel.unmarshal(write("<object-model><class>")));
        assertNull(XmlUtil.lookupDOMAdapter("no.such.Parser#x"));
    }

    @Test
    public void filesAreReadAndWrittenInTheirDeclaredEncoding() throws Exception
    {
        File in = write("");
        // The bytes are written in ISO-8859-1 to match the declaration, so é is a single byte that
        // only the declared encoding reads back as é.
        Files.write(in.toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
            + "<object-model><root-class>Caf\u00e9</root-class></object-model>").getBytes("ISO-8859-1"));
        ObjectModel om = ObjectModel.unmarshal(in);
        assertEquals("Caf\u00e9", om.getRootClassText());

        File out = write("");
        // Marshalling with ISO-8859-1 writes that name into the declaration and é as a Latin-1
        // byte.
        om.marshal(out, new Outputter("", false, "ISO-8859-1", true, true));
        String text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        assertTrue(text, text.contains("encoding=\"ISO-8859-1\"") && text.contains("Caf\u00e9"));

        File dtd = write("");
        // The DTD bytes are UTF-8, and the sample generated from it must carry the fixed value
        // café in its ISO-8859-1 output.
        Files.write(dtd.toPath(), "<!ELEMENT shop EMPTY><!ATTLIST shop v CDATA #FIXED \"caf\u00e9\">".getBytes("UTF-8"));
        XmlUtil.generateXmlFromDtd(out, dtd, "shop", new Outputter("", false, "ISO-8859-1", true, true));
        text = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        assertTrue(text, text.contains("v=\"caf\u00e9\""));
    }

    @Test
    public void saxValidationOutlivesTheDefaultParserSetup() throws Exception
    {
        File invalid = write("<!DOCTYPE object-model [<!ELEMENT object-model EMPTY>]><object-model><x/></object-model>");
        XmlUtil.setSAXValidation(true);
        try
        {
            // the parser class getSAX sets up when it first builds the default parser
            XmlUtil.setSAXParserClass("org.apache.xerces.parsers.SAXParser");
            // object-model is declared EMPTY but holds an x element, so the validating parse gives
            // null.
            assertNull(ObjectModel.unmarshal(invalid));
        }
        finally
        {
            XmlUtil.setSAXValidation(false);
        }
        // With validation off, the same invalid file is read without complaint.
        assertNotNull(ObjectModel.unmarshal(invalid));
    }
}
