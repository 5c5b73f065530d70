package com.borland.xml.toolkit;

import com.borland.xml.toolkit.generator.DTDtoDOM;
import com.borland.xml.toolkit.generator.Generator;
import com.borland.xml.toolkit.generator.property.Adapter;
import com.borland.xml.toolkit.generator.property.BxProperty;
import com.borland.xml.toolkit.generator.property.DomMappings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URL;
import java.util.Iterator;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;

/**
 * XmlUtil is a static utility class for common XML & DTD operations.
 */
public class XmlUtil
{

  /*  XML Input  */

  private static final String DEFAULT_SAX_PARSER = "org.apache.xerces.parsers.SAXParser";
  private static String saxClass = null;
  private static SAXBuilder sax = null;
  private static boolean saxValidation = false;

  private static final String DEFAULT_DOM_PARSER = "org.apache.xerces.parsers.DOMParser#xerces";
  private static String domClass = null;
  private static DOMBuilder dom = null;
  private static boolean domValidation = false;

  private static boolean useSAX = true; // default

  /**
   * Default EntityResolver: external entities resolve to empty content.
   */
  private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver()
  {
    public InputSource resolveEntity(String publicId, String systemId)
    {
      return new InputSource(new StringReader(""));
    }
  };

  private static SAXBuilder getSAX()
  {
    if (sax == null)
    {
      setSAXParserClass(DEFAULT_SAX_PARSER);
    }
    return sax;
  }

  private static DOMBuilder getDOM()
  {
    if (dom == null)
    {
      setDOMParserClass(DEFAULT_DOM_PARSER);
    }
    return dom;
  }
  
  /**
   * Builds {@link Element}s from a specified input source using a custom SAX parser.
   */
  public static Element getDocRootElement(InputStream in
                                    , String saxParserClass
                                    , boolean validation
                                    , EntityResolver er
                                    , DTDHandler dth
                                    , ErrorHandler eh)
  {
    try
    {
      try
      {
        SAXBuilder localSax = getSAXBuilder(saxParserClass, validation, er, dth, eh);
        Document doc = localSax.build(in);
        return new com.borland.xml.toolkit.Element( doc.getRootElement() );
      }
      catch(JDOMException ex)
      {
      }
    }
    finally
    {
      if (in != null  &&  !in.equals(System.in))
      try { in.close(); } catch( IOException ioEx2 ){}
    }
    return null;
  }
   
  /**
   * Builds {@link Element}s from a specified input source using a custom DOM adapter.
   */
  public static Element getDocRootElement(InputStream in
                                    , String domAdapterClass
                                    , boolean validation)
    throws DOMAdapterNotFoundException
  {
    try
    {
      try
      {
        DOMBuilder localDom = getDOMBuilder(domAdapterClass, validation);
        if (localDom == null)
        {
          throw new DOMAdapterNotFoundException((domAdapterClass == null) ? "" : domAdapterClass);
        }
        org.jdom.Document doc = localDom.build(in);
        return new com.borland.xml.toolkit.Element( doc.getRootElement() );
      }
      catch(JDOMException ex)
      {
      }
    }
    finally
    {
      if (in != null  &&  !in.equals(System.in))
      try { in.close(); } catch( IOException ioEx2 ){}
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified InputStream using the default
   * SAX or DOM parser class.
   */
  public static Element getDocRootElement(InputStream in)
  {
    try
    {
      try
      {
        org.jdom.Document doc = isSAXUsed() ?
                              getSAX().build(in) :
                              getDOM().build(in);
        return new com.borland.xml.toolkit.Element( doc.getRootElement() );
      }
      catch(JDOMException ex)
      {
      }
    }
    finally
    {
      if (in != null  &&  !in.equals(System.in))
      try { in.close(); } catch( IOException ioEx2 ){}
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified file reference using a custom SAX parser.
   */
  public static Element getDocRootElement(File file
                                    , String saxParserClass
                                    , boolean validation
                                    , EntityResolver er
                                    , DTDHandler dth
                                    , ErrorHandler eh)
  {
    try
    {
      return getDocRootElement(new FileInputStream(file), saxParserClass, validation, er, dth, eh);
    }
    catch(FileNotFoundException exc)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified file reference using a custom DOM adapter.
   */
  public static Element getDocRootElement(File file
                                    , String domAdapterClass
                                    , boolean validation)
    throws DOMAdapterNotFoundException
  {
    try
    {
      return getDocRootElement(new FileInputStream(file), domAdapterClass, validation);
    }
    catch(FileNotFoundException exc)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified file reference using the default
   * SAX or DOM parser class.
   */
  public static Element getDocRootElement(File file)
  {
    try
    {
      return getDocRootElement(new FileInputStream(file));
    }
    catch(FileNotFoundException exc)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified pathname using a custom SAX parser.
   */
  public static Element getDocRootElement(String filename
                                    , String saxParserClass
                                    , boolean validation
                                    , EntityResolver er
                                    , DTDHandler dth
                                    , ErrorHandler eh)
  {
    try
    {
      return getDocRootElement(new FileInputStream(filename), saxParserClass, validation, er, dth, eh);
    }
    catch(FileNotFoundException exc)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified pathname using a custom DOM adapter.
   */
  public static Element getDocRootElement(String filename
                                    , String domAdapterClass
                                    , boolean validation)
    throws DOMAdapterNotFoundException
  {
    try
    {
      return getDocRootElement(new FileInputStream(filename), domAdapterClass, validation);
    }
    catch(FileNotFoundException exc)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified pathname using the default
   * SAX or DOM parser class.
   */
  public static Element getDocRootElement(String filename)
  {
    try
    {
      return getDocRootElement(new FileInputStream(filename));
    }
    catch(FileNotFoundException exc)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified URL using a custom SAX parser.
   */
  public static Element getDocRootElement(URL url
                                    , String saxParserClass
                                    , boolean validation
                                    , EntityResolver er
                                    , DTDHandler dth
                                    , ErrorHandler eh)
  {
    try
    {
      SAXBuilder localSax = getSAXBuilder(saxParserClass, validation, er, dth, eh);
      org.jdom.Document doc = localSax.build(url);
      return new com.borland.xml.toolkit.Element( doc.getRootElement() );
    }
    catch(JDOMException ex)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified URL using a custom DOM adapter.
   */
  public static Element getDocRootElement(URL url
                                    , String domAdapterClass
                                    , boolean validation)
    throws DOMAdapterNotFoundException
  {
    try
    {
      DOMBuilder localDom = getDOMBuilder(domAdapterClass, validation);
      if (localDom == null)
      {
        throw new DOMAdapterNotFoundException((domAdapterClass == null) ? "" : domAdapterClass);
      }
      org.jdom.Document doc = localDom.build(url);
      return new com.borland.xml.toolkit.Element( doc.getRootElement() );
    }
    catch(JDOMException ex)
    {
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified URL using the default
   * SAX or DOM parser class.
   */
  public static Element getDocRootElement(URL url)
  {
    try
    {
      org.jdom.Document doc = (isSAXUsed()) ?
                            getSAX().build(url) :
                            getDOM().build(url);
      return new com.borland.xml.toolkit.Element( doc.getRootElement() );
    }
    catch(JDOMException ex)
    {
    }
    return null;
  }

  /**
   * Builds {@link Element}s from a specified Reader.
   */
  public static Element getDocRootElement(Reader reader
                                        , String saxParserClass
                                        , boolean validation
                                        , EntityResolver er
                                        , DTDHandler dth
                                        , ErrorHandler eh)
  {
    try
    {
      try
      {
        SAXBuilder localSax = getSAXBuilder(saxParserClass, validation, er, dth, eh);
        org.jdom.Document doc = localSax.build(reader);
        return new com.borland.xml.toolkit.Element( doc.getRootElement() );
      }
      catch(JDOMException ex)
      {
      }
    }
    finally
    {
      if (reader != null)
      try { reader.close(); } catch( IOException ioEx2 ){}
    }
    return null;
  }
  
  /**
   * Builds {@link Element}s from a specified Reader using the default SAX parser
   */
  public static Element getDocRootElement(Reader reader)
  {
    try
    {
      try
      {
        org.jdom.Document doc = getSAX().build(reader);
        return new com.borland.xml.toolkit.Element( doc.getRootElement() );
      }
      catch(JDOMException ex)
      {
      }
    }
    finally
    {
      if (reader != null)
      try { reader.close(); } catch( IOException ioEx2 ){}
    }
    return null;
  }
  
  /*  XML Output  */

  /**
   * Writes a specified document to a stream.
   */
  private static void writeDocument(OutputStream out
                                  , org.jdom.Document doc
                                  , DocType docType
                                  , Outputter outputter)
    throws IOException
  {
    if (docType != null)
    {
      doc.setDocType(docType);
    }
    try
    {
      if (outputter == null)
      {
        outputter = XmlUtil.outputter;
      }
      outputter.getObject().output(doc, out);
    }
    catch(IOException ioEx)
    {
      throw ioEx;
    }
    finally
    {
      if (out != null  &&  !out.equals(System.out))
      {
        try { out.close(); } catch( IOException ioEx2 ){}
      }
    }
  }
    
  /**
   * Writes a specified root element to an output stream.
   */
  public static void writeDocument(OutputStream out
                                 , com.borland.xml.toolkit.Element root
                                 , String publicId
                                 , String systemId
                                 , Outputter outputter)
    throws IOException
  {
    DocType docType = null;
    if ((publicId != null  &&  publicId.length() != 0)
      ||
      (systemId != null  &&  systemId.length() != 0))
    {
      docType = new DocType(root.getName(), publicId, systemId);
    }
    writeDocument(out, new org.jdom.Document( root.getObject() ), docType, outputter);
  }

  /**
   * Writes a specified root element to an output stream.
   */
  public static void writeDocument(OutputStream out, com.borland.xml.toolkit.Element root, String publicId, String systemId)
    throws IOException
  {
    writeDocument(out, root, publicId, systemId, outputter);
  }

  /**
   * Writes a specified root element to a file.
   */
  public static void writeDocument(File file, com.borland.xml.toolkit.Element root, String publicId, String systemId, Outputter outputter)
    throws IOException
  {
    writeDocument(new FileOutputStream(file), root, publicId, systemId, outputter);
  }
  /**
   * Writes a specified root element to a file.
   */
  public static void writeDocument(File file, com.borland.xml.toolkit.Element root, String publicId, String systemId)
    throws IOException
  {
    writeDocument(new FileOutputStream(file), root, publicId, systemId, outputter);
  }

  /**
   * Writes a specified root element to a path.
   */
  public static void writeDocument(String filename, com.borland.xml.toolkit.Element root, String publicId, String systemId, Outputter outputter)
    throws IOException
  {
    writeDocument(new FileOutputStream(filename), root, publicId, systemId, outputter);
  }

  /**
   * Writes a specified root element to a path.
   */
  public static void writeDocument(String filename, com.borland.xml.toolkit.Element root, String publicId, String systemId)
    throws IOException
  {
    writeDocument(new FileOutputStream(filename), root, publicId, systemId, outputter);
  }

  /**
   * Writes a specified document to a writer.
   */
  private static void writeDocument(Writer writer
                                  , org.jdom.Document doc
                                  , DocType docType
                                  , Outputter outputter)
    throws IOException
  {
    if (docType != null)
    {
      doc.setDocType(docType);
    }
    try
    {
      if (outputter == null)
      {
        outputter = XmlUtil.outputter;
      }
      outputter.getObject().output(doc, writer);
    }
    catch(IOException ioEx)
    {
      throw ioEx;
    }
    finally
    {
      if (writer != null)
      {
        try { writer.close(); } catch( IOException ioEx2 ){}
      }
    }
  }
    
  /**
   * Writes a specified root element to a writer.
   */
  public static void writeDocument(Writer writer, com.borland.xml.toolkit.Element root, String publicId, String systemId, Outputter outputter)
    throws IOException
  {
    DocType docType = null;
    if ((publicId != null  &&  publicId.length() != 0)
      ||
      (systemId != null  &&  systemId.length() != 0))
    {
      docType = new DocType(root.getName(), publicId, systemId);
    }
    writeDocument(writer, new org.jdom.Document( root.getObject() ), docType, outputter);
  }

  /**
   * Writes a specified root element to a writer.
   */
  public static void writeDocument(Writer writer, com.borland.xml.toolkit.Element root, String publicId, String systemId)
    throws IOException
  {
    writeDocument(writer, root, publicId, systemId, outputter);
  }

  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(OutputStream xmlOutputStream, 
                                        InputStream dtdInputStream, 
                                        String rootElement,
                                        Outputter outputter)
    throws IOException, Exception
  {
    generateXmlFromDtd(xmlOutputStream, dtdInputStream, rootElement, null, null, outputter);
  }
  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(OutputStream xmlOutputStream, 
                                        InputStream dtdInputStream, 
                                        String rootElement)
    throws IOException, Exception
  {
    generateXmlFromDtd(xmlOutputStream, dtdInputStream, rootElement, outputter);
  }

  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(OutputStream xmlOutputStream, 
                                        InputStream dtdInputStream, 
                                        String rootElement,
                                        String publicId, String systemId,
                                        Outputter outputter)
    throws IOException, Exception
  {
    try
    {
      DTDtoDOM dtd2dom = new DTDtoDOM();
      org.w3c.dom.Document domDoc = dtd2dom.buildDom(dtdInputStream, rootElement);
      org.jdom.Document jdomDoc = getDOM().build(domDoc);    
      DocType docType = null;
      if ((publicId != null  &&  publicId.length() != 0)
        ||
        (systemId != null  &&  systemId.length() != 0))
      {
        docType = new DocType(rootElement, publicId, systemId);    
      }
      writeDocument(xmlOutputStream, jdomDoc, docType, outputter);
    }
    finally
    {
      if (xmlOutputStream != null  &&  !xmlOutputStream.equals(System.out))
      try { xmlOutputStream.close(); } catch( IOException ioEx2 ){}
    }
  }
  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(OutputStream xmlOutputStream, 
                                        InputStream dtdInputStream, 
                                        String rootElement,
                                        String publicId, String systemId)
    throws IOException, Exception
  {
    generateXmlFromDtd(xmlOutputStream, dtdInputStream, rootElement, publicId, systemId, outputter);
  }

  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(File xmlOutputFile, 
                                        File dtdInputFile, 
                                        String rootElement,
                                        Outputter outputter)
    throws IOException, Exception
  {
    try (InputStream dtdInputStream = new FileInputStream(dtdInputFile))
    {
      generateXmlFromDtd(new FileOutputStream(xmlOutputFile), dtdInputStream,
                         rootElement, outputter);
    }
  }
  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(File xmlOutputFile, 
                                        File dtdInputFile, 
                                        String rootElement)
    throws IOException, Exception
  {
    try (InputStream dtdInputStream = new FileInputStream(dtdInputFile))
    {
      generateXmlFromDtd(new FileOutputStream(xmlOutputFile), dtdInputStream,
                         rootElement, outputter);
    }
  }

  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(File xmlOutputFile, 
                                        File dtdInputFile, 
                                        String rootElement,
                                        String publicId, String systemId,
                                        Outputter outputter)
    throws IOException, Exception
  {
    try (InputStream dtdInputStream = new FileInputStream(dtdInputFile))
    {
      generateXmlFromDtd(new FileOutputStream(xmlOutputFile), dtdInputStream,
                         rootElement, publicId, systemId, outputter);
    }
  }
  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(File xmlOutputFile, 
                                        File dtdInputFile, 
                                        String rootElement,
                                        String publicId, String systemId)
    throws IOException, Exception
  {
    try (InputStream dtdInputStream = new FileInputStream(dtdInputFile))
    {
      generateXmlFromDtd(new FileOutputStream(xmlOutputFile), dtdInputStream,
                         rootElement, publicId, systemId, outputter);
    }
  }

  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(Writer xmlOutputWriter, 
                                        Reader dtdInputReader, 
                                        String rootElement,
                                        Outputter outputter)
    throws IOException, Exception
  {
    generateXmlFromDtd(xmlOutputWriter, dtdInputReader, rootElement, null, null, outputter);
  }
  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(Writer xmlOutputWriter, 
                                        Reader dtdInputReader, 
                                        String rootElement)
    throws IOException, Exception
  {
    generateXmlFromDtd(xmlOutputWriter, dtdInputReader, rootElement, outputter);
  }

  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(Writer xmlOutputWriter, 
                                        Reader dtdInputReader, 
                                        String rootElement,
                                        String publicId, String systemId,
                                        Outputter outputter)
    throws IOException, Exception
  {
    try
    {
      DTDtoDOM dtd2dom = new DTDtoDOM();
      org.w3c.dom.Document domDoc = dtd2dom.buildDom(dtdInputReader, rootElement);
      org.jdom.Document jdomDoc = getDOM().build(domDoc);    
      DocType docType = null;
      if ((publicId != null  &&  publicId.length() != 0)
        ||
        (systemId != null  &&  systemId.length() != 0))
      {
        docType = new DocType(rootElement, publicId, systemId);    
      }
      writeDocument(xmlOutputWriter, jdomDoc, docType, outputter);
    }
    finally
    {
      if (xmlOutputWriter != null)
      try { xmlOutputWriter.close(); } catch( IOException ioEx2 ){}
    }
  }
  /**
   * Generates an XML document using a DTD as a model.
   */
  public static void generateXmlFromDtd(Writer xmlOutputWriter, 
                                        Reader dtdInputReader, 
                                        String rootElement,
                                        String publicId, String systemId)
    throws IOException, Exception
  {
    generateXmlFromDtd(xmlOutputWriter, dtdInputReader, rootElement, publicId, systemId, outputter);
  }



   
  /*  XMLDECL  */
  
  /**
   * Returns true if there is a DOCTYPE declaration present 
   * in the specified input source, false otherwise.
   */
  public static boolean isDocTypePresent(InputStream in)
    throws Exception
  {
    Document doc = getSAX().build(in);
    return (doc == null) ? false : (doc.getDocType() == null) ? false : true;
  }

  /**
   * Returns true if there is a DOCTYPE declaration present 
   * in the specified input source, false otherwise.
   */
  public static boolean isDocTypePresent(Reader reader)
    throws Exception
  {
    Document doc = getSAX().build(reader);
    return (doc == null) ? false : (doc.getDocType() == null) ? false : true;
  }
    
  /**
   * Returns true if there is a DOCTYPE declaration present 
   * in the specified file pathname, false otherwise.
   */
  public static boolean isDocTypePresent(String filename)
    throws Exception
  {
    return isDocTypePresent(new FileInputStream(filename));
  }
    
  /**
   * Returns true if there is a DOCTYPE declaration present 
   * in the specified file, false otherwise.
   */
  public static boolean isDocTypePresent(File file)
    throws Exception
  {
    return isDocTypePresent(new FileInputStream(file));
  }
  

  /*  XMLOUTPUTTER & SERIALIZATION  */
  
  private static String defaultIndent = "    ";

  private static Outputter outputter = new Outputter();
  
  /**
   * Sets the default indentation value to use for serializing XML nodes.
   */
  public static void setIndent(String indent)
  {
    outputter.setIndent(indent);
  }
  
  /**
   * Sets the default number of spaces per indentation level to use for serializing XML nodes.
   */
  public static void setIndentSize(int size)
  {
    outputter.setIndentSize(size);
  }
  
  /**
   * Returns the default indentation value.
   */
  static String getDefaultIndent()
  {
    return defaultIndent;
  }
  
  /**
   * Sets the default newlines property used for XML serialization.
   */
  public static void setNewlines(boolean newlines)
  {
    outputter.setNewlines(newlines);
  }

  /*  PARSER EVENT HANDLING  */
  
  /**
   * Sets the default EntityResolver to use for resolving entity references 
   * during XML input.
   */
  public static void setEntityResolver(EntityResolver er)
  {
    getSAX().setEntityResolver(er);
  }

  /**
   * Sets the default DTDHandler to use for handling DTD events 
   * during XML input.
   */
  public static void setDTDHandler(DTDHandler dth)
  {
    getSAX().setDTDHandler(dth);
  }

   /**
   * Sets the default ErrorHandler to use for handling parser errors 
   * during XML input.
   */
  public static void setErrorHandler(ErrorHandler eh)
  {
    getSAX().setErrorHandler(eh);
  }
  
  
  
  /*  XML ENCODING  */
  
  private static String defaultEncoding = "ISO8859_1";
  
  /**
   * Sets the default output character encoding to use during XML output.
   */
  public static void setEncoding(String encoding)
  {
    outputter.setEncoding(encoding);
  }
  
  /**
   * Sets the output encoding back to the default encoding value.
   */
  public static void useDefaultEncoding()
  {
    outputter.setEncoding(defaultEncoding);
  }
  
  /**
   * Returns the default encoding value.
   */
  static String getDefaultEncoding()
  {
    return defaultEncoding;
  }

  /**
   * Enables the suppression of the default character encoding in the serialization output.
   */
  public static void setOmitEncoding(boolean omitEncoding)
  {
    outputter.setPrintEncoding(!omitEncoding);
  }
  
  /**
   * Sets whether the character encoding is printed in the serialization output.
   */
  public static void setPrintEncoding(boolean printEncoding)
  {
    outputter.setPrintEncoding(printEncoding);
  }
  
  /**
   * Sets whether the XML declaration is printed in the serialization output.
   */
  public static void setPrintXMLDeclaration(boolean printXMLDeclaration)
  {
    outputter.setPrintXMLDeclaration(printXMLDeclaration);
  }
  
  
  
  /*  SAX  */

  /**
   * Returns an instance of SAXBuilder using a custom SAX parser class & property settings.
   */
  private static SAXBuilder getSAXBuilder(String saxParserClass
                                     , boolean validation
                                     , EntityResolver er
                                     , DTDHandler dth
                                     , ErrorHandler eh)
  {
    if (saxParserClass == null  ||  saxParserClass.length() == 0)
    {
      saxParserClass = DEFAULT_SAX_PARSER;
    }
    
    SAXBuilder localSax = new SAXBuilder(saxParserClass, validation);
    
    localSax.setEntityResolver((er != null) ? er : NO_EXTERNAL_ENTITIES);
    if (dth != null)
    {
      localSax.setDTDHandler(dth);
    }
    if (eh != null)
    {
      localSax.setErrorHandler(eh);
    }
    return localSax;
  }
  
  /**
   * Sets the default SAX parser class to use for XML input. If successful, a SAXBuilder is initialized.
   */
  public static void setSAXParserClass(String saxParserClass)
  {
    setSAXParserClass(saxParserClass, saxValidation);
  }
  
  /**
   * Sets the default SAX parser class to use for XML input. If successful, a SAXBuilder is initialized.
   */
  public static void setSAXParserClass(String saxParserClass, boolean validation)
  {
    if (saxParserClass == null  ||  saxParserClass.length() == 0)
    {
      saxParserClass = DEFAULT_SAX_PARSER;
    }
    
    if (saxClass == null  ||  !saxClass.equals(saxParserClass))
    {
      saxClass = saxParserClass;
      sax = new SAXBuilder(saxClass);
      sax.setEntityResolver(NO_EXTERNAL_ENTITIES);
    }
    setSAXValidation(validation);
  }

  /**
   * Returns the default SAX parser class used for XML input.
   */
  public static String getSAXParserClass()
  {
    return saxClass;
  }

  /**
   * Sets validation for the default SAX parser used for XML input.
   */
  public static void setSAXValidation(boolean validation)
  {
    saxValidation = validation;
    
    if (sax != null)
    {
      sax.setValidation(saxValidation);
    }
  }

  /**
   * Returns false if SAX parser validation is disabled for all XML input, true otherwise.
   */
  public static boolean getSAXValidation()
  {
    return saxValidation;
  }
 
  /**
   * Sets SAXBuilder as the global XML input parser.
   */
  public static void useSAX()
  {
    useSAX = true;
  }
  
  /**
   * Returns true if SAXBuilder is set as the global XML input parser, false otherwise.
   */
  public static boolean isSAXUsed()
  {
    return useSAX;
  }
 
 
  
  /*  DOM  */

  /**
   * Looks up the registry in a BxProperty instance for a specified parser,
   * returning the corresponding DOM adapter class
   */
  public static String lookupDOMAdapter(BxProperty bxProperty, String domParserClass)
  {
    if (domParserClass == null)
    {
      return null;
    }
    
    int index = domParserClass.lastIndexOf('#');
    String parserClassname = (index == -1) ? domParserClass : domParserClass.substring(0, index);
    String domId =  (index == -1) ? null : domParserClass.substring(index + 1);
    
    DomMappings dom = bxProperty.getDomMappings();
    if (dom == null)
    {
      return null;
    }
    
    Adapter adapter;
    String parserClassTextTmp;
    String parserClassIdTmp;
    for (Iterator iter = dom.getAdapterList().iterator(); iter.hasNext();)
    {
      adapter = (Adapter)iter.next();
      parserClassTextTmp = adapter.getParserClassText();
      parserClassIdTmp = adapter.getParserClass().getId();
      
      if (parserClassTextTmp != null  &&  parserClassTextTmp.equals(parserClassname))
      {
        if ((parserClassIdTmp == null  ||  parserClassIdTmp.length() == 0)
               && (domId == null  ||  domId.length() == 0))
        {
          return adapter.getAdapterClassText();
        }
        else if (parserClassIdTmp != null  &&  domId != null  &&  parserClassIdTmp.equals(domId))
        {
          return adapter.getAdapterClassText();
        }
      }
    }
    return null;
  }
  
  /**
   * Looks up the registry in the default BxProperty instance for a specified parser,
   * returning the corresponding DOM adapter class
   */
  public static String lookupDOMAdapter(String domParserClass)
  {
    return lookupDOMAdapter(getBxProperty(), domParserClass);
  }
  
  /**
   * Returns an instance of DOMBuilder using a custom 
   * third party adapter for a DOM parser & property settings.
   */
  private static DOMBuilder getDOMBuilder(String domClass 
                                   , boolean validation)
  {
    if (domClass == null  ||  domClass.length() == 0)
    {
      domClass = DEFAULT_DOM_PARSER;
    }
    
    String adapterClass = lookupDOMAdapter(domClass);
    
    return (adapterClass == null) ? null : new DOMBuilder(adapterClass, validation);
  }
  

  /**
   * Sets the default DOM parser class to use for XML input. If successful, a DOMBuilder is initialized.
   */
  public static void setDOMParserClass(String domParserClass)
  {
    setDOMParserClass(domParserClass, domValidation);
  }

  /**
   * Sets the default DOM parser class to use for XML input. If successful, a DOMBuilder is initialized.
   */
  public static void setDOMParserClass(String domParserClass, boolean validation)
  {
    if (domParserClass == null  ||  domParserClass.length() == 0)
    {
      domParserClass = DEFAULT_DOM_PARSER;
    }
    
    // Only reset DOM parser class if a change has occurred
    if (domClass == null  ||  !domClass.equals(domParserClass)  ||  validation != domValidation)
    {
      domClass = domParserClass;
      String domAdapterClass = lookupDOMAdapter(domClass);
      
      domValidation = validation;
      dom = new DOMBuilder(domAdapterClass, validation);
    }
  }

  /**
   * Returns the default DOM parser class set by the application for XML input.
   */
  public static String getDOMParserClass()
  {
    return domClass;
  }

 
  /**
   * Sets validation enabled for the default DOM parser class set by the application for XML input.
   */
  public static void setDOMValidation(boolean validation)
  {
    if (domClass == null)
    {
      domValidation = validation;
    }
    else
    {
      setDOMParserClass(domClass, validation);
    }
  }

  /**
   * Returns false if DOMBuilder validation is disabled for all XML input, true otherwise
   */
  public static boolean getDOMValidation()
  {
    return domValidation;
  }
  
  /**
   * Sets DOMBuilder as the global XML input parser.
   */
  public static void useDOM()
  {
    useSAX = false;
  }
  
  /**
   * Returns true if DOMBuilder is set as the global XML input parser, false otherwise.
   */
  public static boolean isDOMUsed()
  {
    return useSAX == false;
  }
  
  
   
  /*  PARSER VALIDATION  */

  /**
   * Determines if the default parser used for XML input is SAX or DOM, and then enables
   * or disables validation accordingly.
   */
  public static void setValidation(boolean tf)
  {
    if (useSAX)
    {
      setSAXValidation(tf);
    }
    else
    {
      setDOMValidation(tf);
    }
  }

  /**
   * Returns true if the default parser is SAX and SAX validation is enabled 
   * or if the default parser is DOM and DOM validation is enabled; returns false otherwise.
   */
  public static boolean getValidation()
  {
    return (useSAX) ? getSAXValidation() : getDOMValidation();
  }
  
  
  /*  BXPROPERTY  */
  
  private static BxProperty bxPro = null;

  /**
   * Gets an instance of the default BxProperty object. If the property file does not exist
   * or cannot be read, a default BxProperty object is created and returned.
   */
  public static BxProperty getBxProperty()
  {
    if (bxPro != null)
    {
      return bxPro;
    }
    
    File file = Generator.getBxProFile();
    if (file.exists())
    {
      bxPro = BxProperty.unmarshal(file);
    }
    if (bxPro == null)
    {
      bxPro = Generator.createDefaultBxProperty();
    }
    
    return bxPro;
  }
  
  /*  SYSTEM PROPERTIES  */
  
  static
  {
    getBxProperty();

    String property = System.getProperty("SAX_PARSER");
    if (property != null  &&  property.length() > 0)
    {
      setSAXParserClass(property);
    }
    setSAXValidation(Boolean.getBoolean("SAX_VALIDATION"));

    property = System.getProperty("DOM_PARSER");
    if (property != null  &&  property.length() > 0)
    {
      setDOMParserClass(property, Boolean.getBoolean("DOM_VALIDATION"));
    }
    else
    {
      setDOMValidation(Boolean.getBoolean("DOM_VALIDATION"));
    }
    
    property = System.getProperty("USE");
    useSAX = (property == null  ||  !property.equalsIgnoreCase("dom"));
  }
}
