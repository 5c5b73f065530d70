/*
 * Models the "jdbc-mapping" XML element as two ordered child lists, one of Table objects and one
 * of Mapping objects, and converts between that object tree and a toolkit Element. Each marshal
 * overload builds the element with marshal() and hands it, with the public and system ids, to
 * XmlUtil.writeDocument, using either the stored _outputter or a new Outputter built from its
 * arguments. Each unmarshal overload turns its source into a root Element through
 * XmlUtil.getDocRootElement and passes it to unmarshal(Element), which rebuilds the children and
 * attaches the comments that precede them. Adding or setting a non-null child sets that child's
 * parent to this object, and validate checks tables before mappings.
 */
package com.borland.xml.toolkit.ide.jdbcmodel;

import com.borland.xml.toolkit.Comment;
import com.borland.xml.toolkit.DOMAdapterNotFoundException;
import com.borland.xml.toolkit.Element;
import com.borland.xml.toolkit.ErrorList;
import com.borland.xml.toolkit.Outputter;
import com.borland.xml.toolkit.XmlObject;
import com.borland.xml.toolkit.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

public class JdbcMapping extends XmlObject {

  /**
   * Tables in document order. setTable(Table[]) replaces this list object instead of clearing it,
   * so a view taken earlier from getTableList keeps showing the old contents. The clear methods
   * and the empty-array case keep the same object.
   */
  protected ArrayList _objTable;

  /**
   * Mappings in document order. The same replace-versus-clear rule as _objTable applies through
   * setMapping(Mapping[]).
   */
  protected ArrayList _objMapping;

  /**
   * publicId and systemId start as empty strings and are passed unchanged to every
   * XmlUtil.writeDocument call.
   */
  protected String publicId = "";

  protected String systemId = "";

  /**
   * Stays null until _setOutputter or one of the formatting setters below assigns it. Only the
   * marshal overloads that take no formatting arguments use it.
   */
  protected Outputter _outputter = null;

  public JdbcMapping() {
    _objTable = new ArrayList();
    _objMapping = new ArrayList();
  }

  /**
   * Passing a zero-length array makes toArray allocate a new array of the exact size. Reordering
   * that array does not change the list, but the Table objects in it are the same ones the list
   * holds.
   */
  public Table[] getTable() {
    return (Table[])_objTable.toArray(new Table[0]);
  }

  public Table getTable( int index) {
    return (Table)_objTable.get(index);
  }

  public int getTableCount() {
    return _objTable.size();
  }

  public boolean isNoTable() {
    return _objTable.size()==0;
  }

  /**
   * This is a read-only view over the current list, so writes through it throw
   * UnsupportedOperationException. Later add and remove calls show through the view.
   */
  public List getTableList() {
    return Collections.unmodifiableList(_objTable);
  }

  /**
   * A null or empty array empties the list. Any other array becomes the whole list, null slots
   * included, and those slots are only skipped when parents are set. For example, {t1, null} gives
   * a count of 2 with null at index 1, and marshal and validate skip that null.
   */
  public void setTable( Table[] objArray) {
    if ((objArray == null) || (objArray.length == 0))
      _objTable.clear();
    else {
      // Copying through new ArrayList means later writes into the caller's array do not reach the
      // list.
      _objTable = new ArrayList( Arrays.asList( objArray));
      for (int i = 0; i < objArray.length; i++) {
        if (objArray[i] != null) {
          objArray[i]._setParent(this);
        }
      }
    }

  }

  /**
   * A null obj removes the entry, shifting later tables down by one instead of leaving a null
   * slot. The index must already exist, or the list throws IndexOutOfBoundsException.
   */
  public void setTable( int index, Table obj) {
    if (obj == null)
      removeTable( index);
    else {
      _objTable.set( index, obj);
      obj._setParent(this);
    }
  }

  /**
   * Null is refused with false. Otherwise the parent is set before the append, and ArrayList.add
   * returns true.
   */
  public boolean addTable( Table obj) {
    if (obj == null)
      return false;
    obj._setParent(this);
    return _objTable.add( obj);
  }

  /**
   * Only elements that are XmlObject instances get their parent set, but addAll appends every
   * element, nulls included. The result is true when the collection had at least one element, and
   * false for a null collection.
   */
  public boolean addTable( Collection coTable) {
    if (coTable == null)
      return false;

    for (Iterator it = coTable.iterator(); it.hasNext();) {
      Object obj = it.next();
      if (obj != null && obj instanceof XmlObject)
        ((XmlObject)obj)._setParent(this);
    }
    return _objTable.addAll( coTable);
  }

  /**
   * Later tables shift down by one. An index out of range throws.
   */
  public Table removeTable( int index) {
    return (Table)_objTable.remove( index);
  }

  /**
   * Removes the first entry equal to obj, going by equals, and returns whether one was found. The
   * removed table's parent is not reset.
   */
  public boolean removeTable( Table obj) {
    return _objTable.remove( obj);
  }

  /**
   * Clears the list in place, so views from getTableList also become empty.
   */
  public void clearTableList() {
    _objTable.clear();
  }

  public Mapping[] getMapping() {
    return (Mapping[])_objMapping.toArray(new Mapping[0]);
  }

  public Mapping getMapping( int index) {
    return (Mapping)_objMapping.get(index);
  }

  public int getMappingCount() {
    return _objMapping.size();
  }

  public boolean isNoMapping() {
    return _objMapping.size()==0;
  }

  public List getMappingList() {
    return Collections.unmodifiableList(_objMapping);
  }

  /**
   * The mapping list follows the same rules as the table accessors above: an empty array clears,
   * and any other array replaces the list wholesale, keeping null slots.
   */
  public void setMapping( Mapping[] objArray) {
    if ((objArray == null) || (objArray.length == 0))
      _objMapping.clear();
    else {
      _objMapping = new ArrayList( Arrays.asList( objArray));
      for (int i = 0; i < objArray.length; i++) {
        if (objArray[i] != null) {
          objArray[i]._setParent(this);
        }
      }
    }

  }

  /**
   * A null obj removes the entry at index rather than storing null.
   */
  public void setMapping( int index, Mapping obj) {
    if (obj == null)
      removeMapping( index);
    else {
      _objMapping.set( index, obj);
      obj._setParent(this);
    }
  }

  public boolean addMapping( Mapping obj) {
    if (obj == null)
      return false;
    obj._setParent(this);
    return _objMapping.add( obj);
  }

  /**
   * Only XmlObject elements get their parent set, but every element is appended.
   */
  public boolean addMapping( Collection coMapping) {
    if (coMapping == null)
      return false;

    for (Iterator it = coMapping.iterator(); it.hasNext();) {
      Object obj = it.next();
      if (obj != null && obj instanceof XmlObject)
        ((XmlObject)obj)._setParent(this);
    }
    return _objMapping.addAll( coMapping);
  }

  public Mapping removeMapping( int index) {
    return (Mapping)_objMapping.remove( index);
  }

  public boolean removeMapping( Mapping obj) {
    return _objMapping.remove( obj);
  }

  public void clearMappingList() {
    _objMapping.clear();
  }

  /**
   * Passes the stored _outputter in whatever state it is. Overloads that take formatting arguments
   * build a new Outputter for the single call and leave _outputter unchanged.
   */
  public void marshal( OutputStream out) throws IOException {
    Element elem = marshal();
    XmlUtil.writeDocument( out, elem, getPublicId(), getSystemId(), _outputter);
  }

  /**
   * The new Outputter carries only the indent, so settings made earlier through _setEncoding and
   * the other setters are not used here.
   */
  public void marshal( OutputStream out, String indent)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( out, elem, getPublicId(), getSystemId(), new Outputter( indent));
  }

  public void marshal( OutputStream out, String indent, String encoding)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( out, elem, getPublicId(), getSystemId(), new Outputter( indent, encoding));
  }

  /**
   * Each formatting choice is given explicitly, and none is taken from _outputter.
   */
  public void marshal( OutputStream out, String indent, boolean newlines,
                       String encoding, boolean printEncoding, boolean printDeclaration) throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( out, elem, getPublicId(), getSystemId(), new Outputter( indent, newlines, encoding, printEncoding, printDeclaration));
  }

  /**
   * The caller's outputter is used for this call only and is not stored.
   */
  public void marshal( OutputStream out, Outputter outputter)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( out, elem, getPublicId(), getSystemId(), outputter);
  }

  /**
   * The file-name overloads repeat the OutputStream group: the stored outputter, indent only,
   * indent with encoding, every option, or an explicit Outputter.
   */
  public void marshal( String fileName) throws IOException {
    Element elem = marshal();
    XmlUtil.writeDocument( fileName, elem, getPublicId(), getSystemId(), _outputter);
  }

  public void marshal( String fileName, String indent)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( fileName, elem, getPublicId(), getSystemId(), new Outputter( indent));
  }

  public void marshal( String fileName, String indent, String encoding)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( fileName, elem, getPublicId(), getSystemId(), new Outputter( indent, encoding));
  }

  public void marshal( String fileName, String indent, boolean newlines,
                       String encoding, boolean printEncoding, boolean printDeclaration) throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( fileName, elem, getPublicId(), getSystemId(), new Outputter( indent, newlines, encoding, printEncoding, printDeclaration));
  }

  public void marshal( String fileName, Outputter outputter)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( fileName, elem, getPublicId(), getSystemId(), outputter);
  }

  /**
   * The File overloads follow the same pattern as the file-name overloads.
   */
  public void marshal( File file) throws IOException {
    Element elem = marshal();
    XmlUtil.writeDocument( file, elem, getPublicId(), getSystemId(), _outputter);
  }

  public void marshal( File file, String indent)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( file, elem, getPublicId(), getSystemId(), new Outputter( indent));
  }

  public void marshal( File file, String indent, String encoding)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( file, elem, getPublicId(), getSystemId(), new Outputter( indent, encoding));
  }

  public void marshal( File file, String indent, boolean newlines,
                       String encoding, boolean printEncoding, boolean printDeclaration) throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( file, elem, getPublicId(), getSystemId(), new Outputter( indent, newlines, encoding, printEncoding, printDeclaration));
  }

  public void marshal( File file, Outputter outputter)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( file, elem, getPublicId(), getSystemId(), outputter);
  }

  /**
   * The Writer overloads follow the same pattern. The encoding arguments are passed to the
   * Outputter even though the Writer already holds characters.
   */
  public void marshal( Writer writer) throws IOException {
    Element elem = marshal();
    XmlUtil.writeDocument( writer, elem, getPublicId(), getSystemId(), _outputter);
  }

  public void marshal( Writer writer, String indent)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( writer, elem, getPublicId(), getSystemId(), new Outputter( indent));
  }

  public void marshal( Writer writer, String indent, String encoding)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( writer, elem, getPublicId(), getSystemId(), new Outputter( indent, encoding));
  }

  public void marshal( Writer writer, String indent, boolean newlines,
                       String encoding, boolean printEncoding, boolean printDeclaration) throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( writer, elem, getPublicId(), getSystemId(), new Outputter( indent, newlines, encoding, printEncoding, printDeclaration));
  }

  public void marshal( Writer writer, Outputter outputter)
    throws IOException
  {
    Element elem = marshal();
    XmlUtil.writeDocument( writer, elem, getPublicId(), getSystemId(), outputter);
  }

  /**
   * Parses with the named SAX parser class and the given validation flag and handlers. The root
   * element goes to unmarshal(Element), which returns null when it gets null.
   */
  public static JdbcMapping unmarshal( InputStream in,
                                       String saxParserClass, boolean validation,
                                       EntityResolver entityResolver,
                                       DTDHandler dtdHandler,
                                       ErrorHandler errorHandler) {
    Element elem = XmlUtil.getDocRootElement( in, saxParserClass,
                                              validation, entityResolver,
                                              dtdHandler, errorHandler);
    return unmarshal( elem);
  }

  /**
   * DOM variant. It can throw DOMAdapterNotFoundException from XmlUtil.getDocRootElement for the
   * named parser class.
   */
  public static JdbcMapping unmarshal( InputStream in,
                                       String domParserClass, boolean validation)
    throws DOMAdapterNotFoundException
  {
    Element elem = XmlUtil.getDocRootElement( in, domParserClass, validation);
    return unmarshal( elem);
  }

  /**
   * Uses XmlUtil's default parsing with no parser class or handlers.
   */
  public static JdbcMapping unmarshal( InputStream in) {
    return unmarshal( XmlUtil.getDocRootElement( in));
  }

  /**
   * The File, file-name and URL forms below mirror the InputStream forms: SAX with handlers, DOM
   * by class name, and the default.
   */
  public static JdbcMapping unmarshal( File file,
                                       String saxParserClass, boolean validation,
                                       EntityResolver entityResolver,
                                       DTDHandler dtdHandler,
                                       ErrorHandler errorHandler) {
    Element elem = XmlUtil.getDocRootElement( file, saxParserClass,
                                              validation, entityResolver,
                                              dtdHandler, errorHandler);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( File file,
                                       String domParserClass, boolean validation)
    throws DOMAdapterNotFoundException
  {
    Element elem = XmlUtil.getDocRootElement( file, domParserClass, validation);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( File file) {
    return unmarshal( XmlUtil.getDocRootElement( file));
  }

  public static JdbcMapping unmarshal( String fileName,
                                       String saxParserClass, boolean validation,
                                       EntityResolver entityResolver,
                                       DTDHandler dtdHandler,
                                       ErrorHandler errorHandler) {
    Element elem = XmlUtil.getDocRootElement( fileName, saxParserClass,
                                              validation, entityResolver,
                                              dtdHandler, errorHandler);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( String fileName,
                                       String domParserClass, boolean validation)
    throws DOMAdapterNotFoundException
  {
    Element elem = XmlUtil.getDocRootElement( fileName, domParserClass, validation);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( String fileName) {
    return unmarshal( XmlUtil.getDocRootElement( fileName));
  }

  public static JdbcMapping unmarshal( URL url,
                                       String saxParserClass, boolean validation,
                                       EntityResolver entityResolver,
                                       DTDHandler dtdHandler,
                                       ErrorHandler errorHandler) {
    Element elem = XmlUtil.getDocRootElement( url, saxParserClass,
                                              validation, entityResolver,
                                              dtdHandler, errorHandler);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( URL url,
                                       String domParserClass, boolean validation)
    throws DOMAdapterNotFoundException
  {
    Element elem = XmlUtil.getDocRootElement( url, domParserClass, validation);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( URL url) {
    return unmarshal( XmlUtil.getDocRootElement( url));
  }

  /**
   * The Reader source has only the SAX and default forms, with no DOM overload.
   */
  public static JdbcMapping unmarshal( Reader reader,
                                       String saxParserClass, boolean validation,
                                       EntityResolver entityResolver,
                                       DTDHandler dtdHandler,
                                       ErrorHandler errorHandler) {
    Element elem = XmlUtil.getDocRootElement( reader, saxParserClass,
                                              validation, entityResolver,
                                              dtdHandler, errorHandler);
    return unmarshal( elem);
  }

  public static JdbcMapping unmarshal( Reader reader) {
    return unmarshal( XmlUtil.getDocRootElement( reader));
  }

  /**
   * Stores the given object itself. Setting null makes the next formatting setter start again from
   * a default Outputter.
   */
  public void _setOutputter( Outputter outputter) {
    _outputter = outputter;
  }

  public Outputter _getOutputter() {
    return _outputter;
  }

  /**
   * Each formatting setter creates a default Outputter only if none exists and then changes one
   * setting, so calls add up on the same object. For example, _setIndent("  ") followed by
   * _setEncoding("UTF-8") leaves both set for the next marshal(OutputStream).
   */
  public void _setIndent( String indent) {
    if (_outputter == null)
      _outputter = new Outputter();
    _outputter.setIndent( indent);
  }

  public void _setIndentSize( int indentSize) {
    if (_outputter == null)
      _outputter = new Outputter();
    _outputter.setIndentSize( indentSize);
  }

  public void _setNewlines( boolean newlines) {
    if (_outputter == null)
      _outputter = new Outputter();
    _outputter.setNewlines( newlines);
  }

  public void _setEncoding( String encoding) {
    if (_outputter == null)
      _outputter = new Outputter();
    _outputter.setEncoding( encoding);
  }

  public void _setPrintEncoding( boolean printEncoding) {
    if (_outputter == null)
      _outputter = new Outputter();
    _outputter.setPrintEncoding( printEncoding);
  }

  public void _setPrintXMLDeclaration( boolean printXMLDeclaration) {
    if (_outputter == null)
      _outputter = new Outputter();
    _outputter.setPrintXMLDeclaration( printXMLDeclaration);
  }

  public String getPublicId() {
    return publicId;
  }

  /**
   * The value is stored as given, null included, and used by every later marshal call.
   */
  public void setPublicId( String publicId) {
    this.publicId = publicId;
  }

  public String getSystemId() {
    return systemId;
  }

  public void setSystemId( String systemId) {
    this.systemId = systemId;
  }

  /**
   * Writes all tables first and then all mappings, whatever their order in a parsed source. For
   * example, mapping, table, mapping comes out as table, mapping, mapping. Each child's own
   * comments go just before its element, null entries are skipped, and this object's bottom
   * comments come last.
   */
  public Element marshal() {
    Element elem = new Element( get_TagName());
    for (Iterator it = _objTable.iterator(); it.hasNext();) {
      Table obj = (Table)it.next();
      if (obj != null) {
        elem.addComment( obj._marshalCommentList());
        elem.addContent( obj.marshal());
      }
    }
    for (Iterator it = _objMapping.iterator(); it.hasNext();) {
      Mapping obj = (Mapping)it.next();
      if (obj != null) {
        elem.addComment( obj._marshalCommentList());
        elem.addContent( obj.marshal());
      }
    }
    elem.addComment( _marshalBottomCommentList());
    return elem;
  }

  /**
   * Comments pile up in __comments until the next child element. If that element is a table or
   * mapping, it receives them. For example, <!--a--><table/><!--b--><!--c--><mapping/><!--d-->
   * gives the table [a], the mapping [b, c] and the bottom [d]. Child objects that are neither
   * Comment nor Element do not reset the list.
   */
  public static JdbcMapping unmarshal( Element elem) {
    if (elem == null)
      return null;
    JdbcMapping __objJdbcMapping = new JdbcMapping();
    ArrayList __comments = null;
    for (Iterator it = elem.getChildObjects().iterator(); it.hasNext();) {
      Object __obj = it.next();
      if (__obj instanceof Comment) {
        // The list is created lazily, so a child with no preceding comments is given null.
        if (__comments == null)
          __comments = new ArrayList(2);
        __comments.add( __obj);
      }
      else if (__obj instanceof Element) {
        Element __e = (Element)__obj;
        String __name = __e.getName();
        if (__name.equals( Table._tagName)) {
          Table __objTable = Table.unmarshal( __e);
          __objJdbcMapping.addTable( __objTable);
          __objTable._unmarshalCommentList( __comments);
        }
        if (__name.equals( Mapping._tagName)) {
          Mapping __objMapping = Mapping.unmarshal( __e);
          __objJdbcMapping.addMapping( __objMapping);
          __objMapping._unmarshalCommentList( __comments);
        }
        // The list resets after every element, including ones with other names, so comments just
        // before an unrecognised element are dropped.
        __comments = null;
      }
    }
    // Comments after the last element, or all comments if there is no element, become bottom
    // comments. The value is null when there are none.
    __objJdbcMapping._unmarshalBottomCommentList( __comments);
    return __objJdbcMapping;
  }

  /**
   * Validates tables and then mappings, skipping null entries. With firstError true it returns as
   * soon as any error has been collected. Having no tables or no mappings adds no error at this
   * level, and the result is null rather than an empty list when nothing is wrong.
   */
  public ErrorList validate( boolean firstError) {
    ErrorList errors = new ErrorList();
    for (Iterator it = _objTable.iterator(); it.hasNext();) {
      Table obj = (Table)it.next();
      if (obj != null) {
        errors.add( obj.validate( firstError));
        if (firstError && errors.size() > 0)
          return errors;
      }
    }
    for (Iterator it = _objMapping.iterator(); it.hasNext();) {
      Mapping obj = (Mapping)it.next();
      if (obj != null) {
        errors.add( obj.validate( firstError));
        if (firstError && errors.size() > 0)
          return errors;
      }
    }
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Each entry is one of the two child lists itself, not the objects in it, and only non-empty
   * lists are added. For example, two tables and no mappings give a one-entry list holding
   * _objTable.
   */
  public List _getChildren() {
    List children = new ArrayList();
    if (_objTable != null && _objTable.size() > 0)
      children.add( _objTable);
    if (_objMapping != null && _objMapping.size() > 0)
      children.add( _objMapping);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }

  /**
   * This is a mutable static, read by get_TagName and by the parent's unmarshal name check, so
   * changing it alters the element name for every instance.
   */
  public static String _tagName = "jdbc-mapping";

}
