/*
 * Represents the root "object-model" element of an XML document as a tree of child objects. Dtd,
 * RootClass, Database and ValidationPolicy are single children, and Packages, Interfaces, Classes
 * and Table are ordered lists. Every setter and adder that accepts a non-null child also calls
 * _setParent on it. unmarshal(Element) builds an instance by walking the element's children,
 * dispatching on tag name and carrying any pending comments to the next child. marshal() rebuilds
 * an Element in a fixed child order, and the stream, file and writer overloads pass that element,
 * with publicId and systemId, to XmlUtil.writeDocument. validate visits the children in the same
 * order and reports a missing Dtd, a missing RootClass or an empty Classes list.
 */
package com.borland.xml.service.jdbc.model;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ObjectModel extends com.borland.xml.toolkit.XmlObject  {

  /**
   * Element name that marshal writes through get_TagName. The field is static and not final, so
   * changing it renames the element for every instance at once.
   */
  public static String _tagName = "object-model" ;

  /**
   * Optional single child. marshal just omits it when null, but validate reports its absence as a
   * missing element.
   */
  protected Dtd _objDtd ;

  /**
   * Ordered Packages children, written by marshal in list order. The list can hold null entries
   * when filled through setPackages(Packages[]); marshal and validate skip those entries.
   */
  protected java.util.ArrayList _objPackages = new java.util.ArrayList();

  /**
   * Single RootClass child. validate requires it, and marshal writes it after all packages.
   */
  protected RootClass _objRootClass ;

  /**
   * Interfaces children, kept under the same rules as the packages list.
   */
  protected java.util.ArrayList _objInterfaces = new java.util.ArrayList();

  /**
   * Classes children. Unlike the other lists, validate requires at least one entry here.
   */
  protected java.util.ArrayList _objClasses = new java.util.ArrayList();

  /**
   * Table children. The list may stay empty without any validation error.
   */
  protected java.util.ArrayList _objTable = new java.util.ArrayList();

  /**
   * Optional child. Neither marshal nor validate treats a null Database as an error.
   */
  protected Database _objDatabase ;

  /**
   * Optional child, checked by validate only when present.
   */
  protected ValidationPolicy _objValidationPolicy ;

  /**
   * Public identifier passed to XmlUtil.writeDocument by every marshal overload that writes a
   * document. It starts as an empty string, not null.
   */
  protected String publicId = "" ;

  /**
   * System identifier, passed to writeDocument next to publicId on every document write. It starts
   * as an empty string.
   */
  protected String systemId = "" ;

  /**
   * Formatting settings used by the marshal overloads that take neither an indent nor an
   * Outputter. It stays null until _setOutputter or one of the _set formatting methods supplies
   * one.
   */
  protected com.borland.xml.toolkit.Outputter _outputter = null ;

  public Dtd getDtd( ) {
    return _objDtd ;
  }

  /**
   * A null argument only clears the field. A non-null Dtd is stored and also gets this model as
   * its parent.
   */
  public void setDtd( final Dtd obj ) {
    _objDtd = obj ;
    if ( obj == null ) {
      return ;
    }
    obj._setParent(this);
  }

  /**
   * Builds a new array from the list, so resizing or refilling the array leaves the model
   * unchanged. The Packages objects themselves are shared, not copied.
   */
  public Packages[] getPackages( ) {
    return (Packages[]) _objPackages.toArray( new Packages[0] ) ;
  }

  /**
   * A null or empty array empties the current list in place. Any other array replaces the list
   * object with a new ArrayList, so a view taken earlier from getPackagesList keeps showing the
   * old list. Null entries are copied in but get no parent.
   */
  public void setPackages(Packages[] objArray) {
    if ( objArray == null || objArray.length == 0 ) {
      _objPackages.clear();
      return;
    }
    _objPackages = new java.util.ArrayList(Arrays.asList(objArray)) ;
    for (int i=0; i<objArray.length; i++){
      if(objArray[i] != null ) {
        objArray[i]._setParent(this);
      }
    }
  }

  /**
   * Delegates to ArrayList.get, so any index outside 0 to getPackagesCount()-1 throws
   * IndexOutOfBoundsException.
   */
  public Packages getPackages(int idx) {
    return (Packages) _objPackages.get(idx);
  }

  /**
   * A null argument removes the entry instead of storing null, which shifts later entries down.
   * For example, with three packages, setPackages(1, null) leaves two, and the former index 2
   * becomes index 1.
   */
  public void setPackages(int idx , final Packages obj)  {
    if (obj == null) {
      removePackages(idx);
      return;
    }
    _objPackages.set(idx , obj);
    obj._setParent(this);
  }

  public int getPackagesCount( ) {
    return _objPackages.size();
  }

  public boolean isNoPackages( ) {
    return _objPackages.size()==0;
  }

  /**
   * Read-only view of the current list. It reflects later adds and removals on that same list, and
   * any attempt to modify it throws UnsupportedOperationException.
   */
  public java.util.List getPackagesList( ) {
    return Collections.unmodifiableList( _objPackages );
  }

  /**
   * Null is refused with false, so this path never stores a null. Otherwise the parent is set
   * before the append, and ArrayList.add always reports true.
   */
  public boolean addPackages( final Packages obj ) {
    if (obj == null) {
      return false;
    }
    obj._setParent(this)   ;
    return this._objPackages.add(obj);
  }

  /**
   * Each non-null element that is an XmlObject gets this model as parent first. The whole
   * collection is then appended in iteration order, including nulls and elements of other types.
   * Because ArrayList.addAll reports whether anything was added, an empty collection also returns
   * false.
   */
  public boolean addPackages( final java.util.Collection coPackages ) {
    if (coPackages == null) {
      return false;
    }
    Iterator  it = coPackages.iterator();
    while (it.hasNext() ) {
      final Object obj = it.next();
      if (obj == null) {
        continue;
      }
      if (obj instanceof com.borland.xml.toolkit.XmlObject) {
          final com.borland.xml.toolkit.XmlObject xobj = (com.borland.xml.toolkit.XmlObject)obj ;
          xobj._setParent(this);
      }
    }
    return this._objPackages.addAll(coPackages);
  }

  /**
   * Removes by position and returns the removed entry. Later entries each move down one place, and
   * a bad index throws IndexOutOfBoundsException.
   */
  public Packages removePackages(int idx)  {
    return (Packages)this._objPackages.remove(idx);
  }

  /**
   * Removes only the first entry equal to obj and reports whether one was found.
   */
  public boolean removePackages(final Packages obj)  {
    return _objPackages.remove(obj);
  }

  /**
   * Empties the list object in place, so views from getPackagesList stay attached to it.
   */
  public void clearPackagesList( ) {
    _objPackages.clear();
  }

  /**
   * Returns null when there is no RootClass child; otherwise it returns that child's text.
   */
  public String getRootClassText( ) {
      return _objRootClass == null ? null : _objRootClass.getText();
  }

  /**
   * A null text drops the RootClass child entirely. Any other text reuses the existing child, or
   * creates one if there is none, then sets its text and parent. After this call, getRootClass is
   * non-null.
   */
  public void setRootClassText( final String text ) {
    if ( text == null ) {
        _objRootClass = null ;
    } else {
        if ( _objRootClass == null ) {
          _objRootClass = new RootClass() ;
        }
        _objRootClass.setText( text ) ;
        _objRootClass._setParent( this ) ;
    }
  }

  public RootClass getRootClass( ) {
    return _objRootClass ;
  }

  /**
   * Same replace-or-clear rule as setDtd; a non-null RootClass gets this model as parent.
   */
  public void setRootClass( final RootClass obj ) {
    _objRootClass = obj ;
    if ( obj == null ) {
      return ;
    }
    obj._setParent(this);
  }

  /**
   * The Interfaces accessors mirror the packages methods: arrays are copied out, null arrays
   * clear, null at an index removes, and every stored non-null child gets this model as parent.
   */
  public Interfaces[] getInterfaces( ) {
    return (Interfaces[]) _objInterfaces.toArray( new Interfaces[0] ) ;
  }

  public void setInterfaces(Interfaces[] objArray) {
    if ( objArray == null || objArray.length == 0 ) {
      _objInterfaces.clear();
      return;
    }
    _objInterfaces = new java.util.ArrayList(Arrays.asList(objArray)) ;
    for (int i=0; i<objArray.length; i++){
      if(objArray[i] != null ) {
        objArray[i]._setParent(this);
      }
    }
  }

  public Interfaces getInterfaces(int idx) {
    return (Interfaces) _objInterfaces.get(idx);
  }

  /**
   * Passing null removes the entry at idx, so later interfaces shift down one index.
   */
  public void setInterfaces(int idx , final Interfaces obj)  {
    if (obj == null) {
      removeInterfaces(idx);
      return;
    }
    _objInterfaces.set(idx , obj);
    obj._setParent(this);
  }

  public int getInterfacesCount( ) {
    return _objInterfaces.size();
  }

  public boolean isNoInterfaces( ) {
    return _objInterfaces.size()==0;
  }

  public java.util.List getInterfacesList( ) {
    return Collections.unmodifiableList( _objInterfaces );
  }

  public boolean addInterfaces( final Interfaces obj ) {
    if (obj == null) {
      return false;
    }
    obj._setParent(this)   ;
    return this._objInterfaces.add(obj);
  }

  /**
   * Only XmlObject elements get a parent, but every element of the collection is appended.
   */
  public boolean addInterfaces( final java.util.Collection coInterfaces ) {
    if (coInterfaces == null) {
      return false;
    }
    Iterator  it = coInterfaces.iterator();
    while (it.hasNext() ) {
      final Object obj = it.next();
      if (obj == null) {
        continue;
      }
      if (obj instanceof com.borland.xml.toolkit.XmlObject) {
          final com.borland.xml.toolkit.XmlObject xobj = (com.borland.xml.toolkit.XmlObject)obj ;
          xobj._setParent(this);
      }
    }
    return this._objInterfaces.addAll(coInterfaces);
  }

  public Interfaces removeInterfaces(int idx)  {
    return (Interfaces)this._objInterfaces.remove(idx);
  }

  public boolean removeInterfaces(final Interfaces obj)  {
    return _objInterfaces.remove(obj);
  }

  public void clearInterfacesList( ) {
    _objInterfaces.clear();
  }

  /**
   * The Classes accessors follow the same rules as the packages methods. Emptying this list
   * through clearClassesList or an empty setClasses array makes validate report a missing Classes
   * element.
   */
  public Classes[] getClasses( ) {
    return (Classes[]) _objClasses.toArray( new Classes[0] ) ;
  }

  public void setClasses(Classes[] objArray) {
    if ( objArray == null || objArray.length == 0 ) {
      _objClasses.clear();
      return;
    }
    _objClasses = new java.util.ArrayList(Arrays.asList(objArray)) ;
    for (int i=0; i<objArray.length; i++){
      if(objArray[i] != null ) {
        objArray[i]._setParent(this);
      }
    }
  }

  public Classes getClasses(int idx) {
    return (Classes) _objClasses.get(idx);
  }

  /**
   * Passing null removes the entry; if it was the only entry, validate will then report a missing
   * Classes element.
   */
  public void setClasses(int idx , final Classes obj)  {
    if (obj == null) {
      removeClasses(idx);
      return;
    }
    _objClasses.set(idx , obj);
    obj._setParent(this);
  }

  public int getClassesCount( ) {
    return _objClasses.size();
  }

  public boolean isNoClasses( ) {
    return _objClasses.size()==0;
  }

  public java.util.List getClassesList( ) {
    return Collections.unmodifiableList( _objClasses );
  }

  public boolean addClasses( final Classes obj ) {
    if (obj == null) {
      return false;
    }
    obj._setParent(this)   ;
    return this._objClasses.add(obj);
  }

  public boolean addClasses( final java.util.Collection coClasses ) {
    if (coClasses == null) {
      return false;
    }
    Iterator  it = coClasses.iterator();
    while (it.hasNext() ) {
      final Object obj = it.next();
      if (obj == null) {
        continue;
      }
      if (obj instanceof com.borland.xml.toolkit.XmlObject) {
          final com.borland.xml.toolkit.XmlObject xobj = (com.borland.xml.toolkit.XmlObject)obj ;
          xobj._setParent(this);
      }
    }
    return this._objClasses.addAll(coClasses);
  }

  public Classes removeClasses(int idx)  {
    return (Classes)this._objClasses.remove(idx);
  }

  public boolean removeClasses(final Classes obj)  {
    return _objClasses.remove(obj);
  }

  public void clearClassesList( ) {
    _objClasses.clear();
  }

  /**
   * The Table accessors follow the same rules as the packages methods; an empty table list is
   * allowed by validate.
   */
  public Table[] getTable( ) {
    return (Table[]) _objTable.toArray( new Table[0] ) ;
  }

  public void setTable(Table[] objArray) {
    if ( objArray == null || objArray.length == 0 ) {
      _objTable.clear();
      return;
    }
    _objTable = new java.util.ArrayList(Arrays.asList(objArray)) ;
    for (int i=0; i<objArray.length; i++){
      if(objArray[i] != null ) {
        objArray[i]._setParent(this);
      }
    }
  }

  public Table getTable(int idx) {
    return (Table) _objTable.get(idx);
  }

  public void setTable(int idx , final Table obj)  {
    if (obj == null) {
      removeTable(idx);
      return;
    }
    _objTable.set(idx , obj);
    obj._setParent(this);
  }

  public int getTableCount( ) {
    return _objTable.size();
  }

  public boolean isNoTable( ) {
    return _objTable.size()==0;
  }

  public java.util.List getTableList( ) {
    return Collections.unmodifiableList( _objTable );
  }

  public boolean addTable( final Table obj ) {
    if (obj == null) {
      return false;
    }
    obj._setParent(this)   ;
    return this._objTable.add(obj);
  }

  /**
   * Non-XmlObject elements are appended without a parent link, exactly as in
   * addPackages(Collection).
   */
  public boolean addTable( final java.util.Collection coTable ) {
    if (coTable == null) {
      return false;
    }
    Iterator  it = coTable.iterator();
    while (it.hasNext() ) {
      final Object obj = it.next();
      if (obj == null) {
        continue;
      }
      if (obj instanceof com.borland.xml.toolkit.XmlObject) {
          final com.borland.xml.toolkit.XmlObject xobj = (com.borland.xml.toolkit.XmlObject)obj ;
          xobj._setParent(this);
      }
    }
    return this._objTable.addAll(coTable);
  }

  public Table removeTable(int idx)  {
    return (Table)this._objTable.remove(idx);
  }

  public boolean removeTable(final Table obj)  {
    return _objTable.remove(obj);
  }

  public void clearTableList( ) {
    _objTable.clear();
  }

  public Database getDatabase( ) {
    return _objDatabase ;
  }

  /**
   * A null Database clears the child with no other effect; a non-null one gets this model as
   * parent.
   */
  public void setDatabase( final Database obj ) {
    _objDatabase = obj ;
    if ( obj == null ) {
      return ;
    }
    obj._setParent(this);
  }

  public ValidationPolicy getValidationPolicy( ) {
    return _objValidationPolicy ;
  }

  /**
   * Same replace-or-clear rule as setDatabase.
   */
  public void setValidationPolicy( final ValidationPolicy obj ) {
    _objValidationPolicy = obj ;
    if ( obj == null ) {
      return ;
    }
    obj._setParent(this);
  }

  /**
   * Builds the element tree with marshal(), then writes it using the stored _outputter and the
   * current public and system ids. The overloads that follow differ only in destination, or in
   * building a fresh Outputter from their own arguments.
   */
  public void marshal( OutputStream out ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem , getPublicId() , getSystemId() , _outputter);
  }

  /**
   * Builds a new Outputter from indent alone, so settings stored in _outputter, such as encoding,
   * do not apply to this call.
   */
  public void marshal( OutputStream out, String indent ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent ) );
  }

  public void marshal( OutputStream out, String indent, String encoding ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, encoding ) );
  }

  /**
   * Every formatting choice comes from the arguments; _outputter is neither read nor changed.
   */
  public void marshal( OutputStream out, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, newlines, encoding, printEncoding, printXMLDeclaration ) );
  }

  /**
   * Uses the given outputter for this call only and does not store it in _outputter.
   */
  public void marshal( OutputStream out, com.borland.xml.toolkit.Outputter outputter ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(out, elem , getPublicId() , getSystemId() , outputter);
  }

  /**
   * Writes to the named file using the stored _outputter, which may be null if no formatting was
   * ever set.
   */
  public void marshal( String fileName ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem , getPublicId() , getSystemId() , _outputter);
  }

  public void marshal( String fileName, String indent ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent ) );
  }

  public void marshal( String fileName, String indent, String encoding ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, encoding ) );
  }

  public void marshal( String fileName, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, newlines, encoding, printEncoding, printXMLDeclaration ) );
  }

  public void marshal( String fileName, com.borland.xml.toolkit.Outputter outputter ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(fileName, elem , getPublicId() , getSystemId() , outputter);
  }

  /**
   * File destination, using the stored _outputter like the stream and file-name versions.
   */
  public void marshal( File file ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem , getPublicId() , getSystemId() , _outputter);
  }

  public void marshal( File file, String indent ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent ) );
  }

  public void marshal( File file, String indent, String encoding ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, encoding ) );
  }

  public void marshal( File file, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, newlines, encoding, printEncoding, printXMLDeclaration ) );
  }

  public void marshal( File file, com.borland.xml.toolkit.Outputter outputter ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(file, elem , getPublicId() , getSystemId() , outputter);
  }

  /**
   * Writer destination, using the stored _outputter.
   */
  public void marshal( java.io.Writer writer ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem , getPublicId() , getSystemId() , _outputter);
  }

  public void marshal( java.io.Writer writer, String indent ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent ) );
  }

  public void marshal( java.io.Writer writer, String indent, String encoding ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, encoding ) );
  }

  public void marshal( java.io.Writer writer, String indent, boolean newlines, String encoding, boolean printEncoding, boolean printXMLDeclaration ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem , getPublicId() , getSystemId() , new com.borland.xml.toolkit.Outputter( indent, newlines, encoding, printEncoding, printXMLDeclaration ) );
  }

  public void marshal( java.io.Writer writer, com.borland.xml.toolkit.Outputter outputter ) throws java.io.IOException {
    com.borland.xml.toolkit.Element elem = marshal();
    com.borland.xml.toolkit.XmlUtil.writeDocument(writer, elem , getPublicId() , getSystemId() , outputter);
  }

  /**
   * Parses with the named SAX parser class and the given handlers, then converts the root element.
   * If the parse step hands back null, the result is null, because unmarshal(Element) returns null
   * for null.
   */
  public static ObjectModel unmarshal( InputStream in, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(in, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
      return unmarshal(elem);
  }

  /**
   * DOM variant. DOMAdapterNotFoundException comes from XmlUtil.getDocRootElement and is passed
   * straight through.
   */
  public static ObjectModel unmarshal( InputStream in, String domParserClass, boolean validation ) throws com.borland.xml.toolkit.DOMAdapterNotFoundException {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(in, domParserClass, validation);
      return unmarshal(elem);
  }

  /**
   * Uses XmlUtil's default parser settings; no validation flag or handlers are given.
   */
  public static ObjectModel unmarshal( InputStream in ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(in);
      return unmarshal(elem);
  }

  /**
   * The File, file-name, URL and Reader overloads below repeat the same three parser choices for
   * other sources. Reader has no DOM variant.
   */
  public static ObjectModel unmarshal( File file, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(file, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( File file, String domParserClass, boolean validation ) throws com.borland.xml.toolkit.DOMAdapterNotFoundException {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(file, domParserClass, validation);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( File file ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(file);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( String fileName, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(fileName, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( String fileName, String domParserClass, boolean validation ) throws com.borland.xml.toolkit.DOMAdapterNotFoundException {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(fileName, domParserClass, validation);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( String fileName ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(fileName);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( java.net.URL url, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(url, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( java.net.URL url, String domParserClass, boolean validation ) throws com.borland.xml.toolkit.DOMAdapterNotFoundException {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(url, domParserClass, validation);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( java.net.URL url ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(url);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( java.io.Reader reader, String saxParserClass, boolean validation, org.xml.sax.EntityResolver entityResolver, org.xml.sax.DTDHandler dtdHandler, org.xml.sax.ErrorHandler errorHandler ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(reader, saxParserClass, validation, entityResolver, dtdHandler, errorHandler);
      return unmarshal(elem);
  }

  public static ObjectModel unmarshal( java.io.Reader reader ) {
      com.borland.xml.toolkit.Element elem = com.borland.xml.toolkit.XmlUtil.getDocRootElement(reader);
      return unmarshal(elem);
  }

  /**
   * Stores the outputter by reference, so later _set formatting calls change this same object.
   */
  public void _setOutputter(  com.borland.xml.toolkit.Outputter outputter ) {
      this._outputter = outputter ;
  }

  public com.borland.xml.toolkit.Outputter _getOutputter() {
      return this._outputter ;
  }

  /**
   * Creates a default Outputter on first use, so the formatting setters can be called in any
   * order. Each call changes one setting of the shared outputter.
   */
  public void _setIndent( String indent )  {
      if ( this._outputter == null ) {
        this._outputter = new com.borland.xml.toolkit.Outputter() ;
      }
      this._outputter.setIndent( indent ) ;
  }

  /**
   * Lazily creates the outputter like _setIndent, then changes only the indent size.
   */
  public void _setIndentSize( int indentSize )  {
      if ( this._outputter == null ) {
        this._outputter = new com.borland.xml.toolkit.Outputter() ;
      }
      this._outputter.setIndentSize( indentSize ) ;
  }

  public void _setNewlines( boolean newlines )  {
      if ( this._outputter == null ) {
        this._outputter = new com.borland.xml.toolkit.Outputter() ;
      }
      this._outputter.setNewlines( newlines ) ;
  }

  public void _setEncoding( String encoding )  {
      if ( this._outputter == null ) {
        this._outputter = new com.borland.xml.toolkit.Outputter() ;
      }
      this._outputter.setEncoding( encoding ) ;
  }

  public void _setPrintEncoding( boolean printEncoding )  {
      if ( this._outputter == null ) {
        this._outputter = new com.borland.xml.toolkit.Outputter() ;
      }
      this._outputter.setPrintEncoding( printEncoding ) ;
  }

  /**
   * Same lazy creation. This flag reaches writeDocument only through the overloads that use
   * _outputter.
   */
  public void _setPrintXMLDeclaration( boolean printXMLDeclaration )  {
      if ( this._outputter == null ) {
        this._outputter = new com.borland.xml.toolkit.Outputter() ;
      }
      this._outputter.setPrintXMLDeclaration( printXMLDeclaration ) ;
  }

  public String getPublicId( ){
      return this.publicId ;
  }

  /**
   * Null is accepted and passed on unchanged to writeDocument on the next marshal.
   */
  public void setPublicId( String publicId  ){
      this.publicId = publicId ;
  }

  public String getSystemId( ){
      return this.systemId ;
  }

  public void setSystemId( String systemId ){
      this.systemId = systemId ;
  }


  /**
   * Children are written in a fixed order: Dtd, packages, RootClass, interfaces, classes, tables,
   * Database, ValidationPolicy. Each child's own comment list goes just before it, and this
   * element's bottom comments go after all children. For example, a model with a Dtd and two
   * Classes yields Dtd, Classes, Classes.
   */
  public com.borland.xml.toolkit.Element marshal(  )  {

      com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(this.get_TagName());

      if ( _objDtd != null ) {
        elem.addComment( _objDtd._marshalCommentList() );
        elem.addContent( _objDtd.marshal() );
      }

      // Null entries, which setPackages(Packages[]) can store, are skipped rather than written.
      Iterator it1 = _objPackages.iterator();
      while( it1.hasNext() ) {
        Packages obj = (Packages)it1.next();
        if( obj != null ) {
          elem.addComment( obj._marshalCommentList() );
          elem.addContent( obj.marshal() );
        }
      }

      if ( _objRootClass != null ) {
        elem.addComment( _objRootClass._marshalCommentList() );
        elem.addContent( _objRootClass.marshal() );
      }

      Iterator it2 = _objInterfaces.iterator();
      while( it2.hasNext() ) {
        Interfaces obj = (Interfaces)it2.next();
        if( obj != null ) {
          elem.addComment( obj._marshalCommentList() );
          elem.addContent( obj.marshal() );
        }
      }

      Iterator it3 = _objClasses.iterator();
      while( it3.hasNext() ) {
        Classes obj = (Classes)it3.next();
        if( obj != null ) {
          elem.addComment( obj._marshalCommentList() );
          elem.addContent( obj.marshal() );
        }
      }

      Iterator it4 = _objTable.iterator();
      while( it4.hasNext() ) {
        Table obj = (Table)it4.next();
        if( obj != null ) {
          elem.addComment( obj._marshalCommentList() );
          elem.addContent( obj.marshal() );
        }
      }

      if ( _objDatabase != null ) {
        elem.addComment( _objDatabase._marshalCommentList() );
        elem.addContent( _objDatabase.marshal() );
      }

      if ( _objValidationPolicy != null ) {
        elem.addComment( _objValidationPolicy._marshalCommentList() );
        elem.addContent( _objValidationPolicy.marshal() );
      }

      // Comments that unmarshal kept after the last child element are written back here, after all
      // children.
      elem.addComment( this._marshalBottomCommentList() );
      return elem;

  }

  /**
   * Returns null for a null element. The element's own name is not compared with _tagName.
   */
  public static ObjectModel unmarshal( com.borland.xml.toolkit.Element elem )  {

      if ( elem == null ) {
        return null;
      }

      ObjectModel objectModel = new ObjectModel() ;

      // comments collected here are attached to the next child element;
      // any left over at the end belong to the bottom of this element
      ArrayList comments = null ;
      Object child = null ;
      String childName = null ;
      // Walks direct child objects in document order. Objects that are neither comments nor
      // elements, such as text, are ignored and leave any pending comments in place.
      for (Iterator it = elem.getChildObjects().iterator(); it.hasNext();) {
        child = it.next();
        if( child instanceof com.borland.xml.toolkit.Comment ) {
            if ( comments ==  null ) {
              comments = new  ArrayList( 2 );
            }
            // Gathers consecutive comments until the next element child claims them.
            comments.add( child );
            continue;
        }
        if ( child instanceof com.borland.xml.toolkit.Element ) {

        final com.borland.xml.toolkit.Element childElement = (com.borland.xml.toolkit.Element)child ;
        childName = childElement.getName();

        // Each tag is tested with a separate if. A repeated single-valued child such as Dtd goes
        // through setDtd again, so the last one wins, while list children are appended in document
        // order.
        if (childName.equals(Dtd._tagName)) {
          Dtd dtd = Dtd.unmarshal(childElement);

            objectModel.setDtd(dtd);

          // Hands the pending comments, which may be null, to the child they preceded.
          dtd._unmarshalCommentList(comments);
        }

        if (childName.equals(Packages._tagName)) {
          Packages packages = Packages.unmarshal(childElement);

            // addPackages also sets the parent, so the parsed child is linked to this model.
            objectModel.addPackages(packages);

          packages._unmarshalCommentList(comments);
        }

        if (childName.equals(RootClass._tagName)) {
          RootClass rootClass = RootClass.unmarshal(childElement);

            // setRootClass links the child to this model; a later root-class element would replace
            // it.
            objectModel.setRootClass(rootClass);

          rootClass._unmarshalCommentList(comments);
        }

        if (childName.equals(Interfaces._tagName)) {
          Interfaces interfaces = Interfaces.unmarshal(childElement);

            objectModel.addInterfaces(interfaces);

          interfaces._unmarshalCommentList(comments);
        }

        if (childName.equals(Classes._tagName)) {
          Classes classes = Classes.unmarshal(childElement);

            // Classes keep their document order here, and marshal writes them back in that order.
            objectModel.addClasses(classes);

          classes._unmarshalCommentList(comments);
        }

        if (childName.equals(Table._tagName)) {
          Table table = Table.unmarshal(childElement);

            objectModel.addTable(table);

          table._unmarshalCommentList(comments);
        }

        if (childName.equals(Database._tagName)) {
          Database database = Database.unmarshal(childElement);

            // As with Dtd, a second database element overwrites the first.
            objectModel.setDatabase(database);

          database._unmarshalCommentList(comments);
        }

        if (childName.equals(ValidationPolicy._tagName)) {
          ValidationPolicy validationPolicy = ValidationPolicy.unmarshal(childElement);

            objectModel.setValidationPolicy(validationPolicy);

          validationPolicy._unmarshalCommentList(comments);
        }

        // Cleared after every element child, recognised or not. Comments before an unknown element
        // are therefore dropped: with comment, unknown element, dtd, the Dtd receives no comments.
        comments =  null ;
        }
      }
      // Comments after the last element child become bottom comments, which marshal writes back
      // after all children.
      objectModel._unmarshalBottomCommentList( comments ) ;
      return objectModel;

  }

  /**
   * Checks the children in marshal order. With firstError true, it returns as soon as the error
   * list is non-empty. It returns null rather than an empty list when nothing is wrong.
   */
  public com.borland.xml.toolkit.ErrorList validate( boolean firstError )  {

      com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();

      if ( _objDtd != null ) {
        errors.add( _objDtd.validate(firstError) );
      } else {
        // A missing Dtd is recorded as an ElementError naming the Dtd class. The class is looked
        // up once and cached in dtdClass.
        errors.add( new com.borland.xml.toolkit.ElementError(this, (dtdClass == null) ? (dtdClass = loadClass("com.borland.xml.service.jdbc.model.Dtd")) : dtdClass ) );
      }
      // For example, with firstError true and no Dtd, validation stops here with one error, and no
      // packages are visited.
      if (firstError && errors.size() > 0) {
        return errors;
      }

      // An empty packages list is not an error; each non-null entry is validated in turn.
      Iterator it1 = _objPackages.iterator();
      while( it1.hasNext() ) {
        Packages obj = (Packages)it1.next();
        if( obj != null ) {
          errors.add( obj.validate(firstError) );
          if (firstError && errors.size() > 0) {
            return errors;
          }
        }
      }

      if ( _objRootClass != null ) {
        errors.add( _objRootClass.validate(firstError) );
      } else {
        // RootClass is required. A new, empty model validated with firstError false collects three
        // missing-element errors: Dtd, RootClass and Classes.
        errors.add( new com.borland.xml.toolkit.ElementError(this, (rootClassClass == null) ? (rootClassClass = loadClass("com.borland.xml.service.jdbc.model.RootClass")) : rootClassClass ) );
      }
      if (firstError && errors.size() > 0) {
        return errors;
      }

      Iterator it2 = _objInterfaces.iterator();
      while( it2.hasNext() ) {
        Interfaces obj = (Interfaces)it2.next();
        if( obj != null ) {
          errors.add( obj.validate(firstError) );
          if (firstError && errors.size() > 0) {
            return errors;
          }
        }
      }

      // Only the list size is checked here; at least one Classes entry is required.
      if ( _objClasses.size() == 0 ) {
        errors.add( new com.borland.xml.toolkit.ElementError(this, (classesClass == null) ? (classesClass = loadClass("com.borland.xml.service.jdbc.model.Classes")) : classesClass ) );
        if (firstError) {
          return errors;
        }

      } else {

        Iterator it3 = _objClasses.iterator();
        while( it3.hasNext() ) {
          Classes obj = (Classes)it3.next();
          if( obj != null ) {
            errors.add( obj.validate(firstError) );
            if (firstError && errors.size() > 0) {
              return errors;
            }
          }
        }
      }

      // Tables are optional, so only the existing entries are validated.
      Iterator it4 = _objTable.iterator();
      while( it4.hasNext() ) {
        Table obj = (Table)it4.next();
        if( obj != null ) {
          errors.add( obj.validate(firstError) );
          if (firstError && errors.size() > 0) {
            return errors;
          }
        }
      }

      // Database and ValidationPolicy are validated only when present; their absence adds nothing.
      if ( _objDatabase != null ) {
        errors.add( _objDatabase.validate(firstError) );
        if (firstError && errors.size() > 0) {
          return errors;
        }
      }

      if ( _objValidationPolicy != null ) {
        errors.add( _objValidationPolicy.validate(firstError) );
        if (firstError && errors.size() > 0) {
          return errors;
        }
      }

      // Callers must treat null as success.
      return errors.size() == 0 ? null : errors;

  }

  /**
   * Each list is added as a single entry, the ArrayList itself rather than its elements, and only
   * when non-empty. Single children are added when non-null, in marshal order. For example, a Dtd
   * plus two Classes gives two entries: the Dtd and the classes list.
   */
  public List _getChildren( ) {
      List children = new ArrayList();
      if ( _objDtd != null ) {
        children.add( _objDtd );
      }
      if ( _objPackages != null && _objPackages.size() != 0 ) {
        children.add( _objPackages );
      }
      if ( _objRootClass != null ) {
        children.add( _objRootClass );
      }
      if ( _objInterfaces != null && _objInterfaces.size() != 0 ) {
        children.add( _objInterfaces );
      }
      if ( _objClasses != null && _objClasses.size() != 0 ) {
        children.add( _objClasses );
      }
      if ( _objTable != null && _objTable.size() != 0 ) {
        children.add( _objTable );
      }
      if ( _objDatabase != null ) {
        children.add( _objDatabase );
      }
      if ( _objValidationPolicy != null ) {
        children.add( _objValidationPolicy );
      }
      return children;
  }

  /**
   * marshal uses this as the new element's name.
   */
  public String get_TagName(){
      return _tagName;
  }

  // lazily loaded class objects used for missing-element errors in validate()
  static Class classesClass;
  static Class dtdClass;
  static Class rootClassClass;

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, an unchecked error, so validate
   * needs no throws clause. A missing class only surfaces during the first validate call that
   * needs it.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
