/*
 * Root of a project (.bxp) file and of the global property file: the output directory, the models of the project and
 * the DOM adapters that XmlUtil looks up by parser class; also the working and template directories, the default pcdata
 * property, the variable-naming rows and the class-name mappings that BxPropertyHelper reads and writes.
 */
package com.borland.xml.toolkit.generator.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mirrors the bx-property element: single optional children sit in plain fields, while naming and
 * class-mapping rows sit in ordered lists. Each setter and add method links the child back to this
 * object through _setParent. marshal and unmarshal turn the object into an element tree and back,
 * carrying along the XML comments that sit before each child.
 */
public class BxProperty extends com.borland.xml.toolkit.XmlObject {

  public static String _tagName = "bx-property";

  protected OutputDirectory _objOutputDirectory;

  public OutputDirectory getOutputDirectory() {
    return _objOutputDirectory;
  }

  public void setOutputDirectory(OutputDirectory obj) {
    _objOutputDirectory = obj;
    if (obj != null)
      obj._setParent(this);
  }

  public String getOutputDirectoryText() {
    return _objOutputDirectory == null ? null : _objOutputDirectory.getText();
  }

  /**
   * A null text drops the whole output-directory child, so marshal no longer writes it. Otherwise
   * the child is created on first use and parented through setOutputDirectory before its text is
   * set.
   */
  public void setOutputDirectoryText(String text) {
    if (text == null) {
      _objOutputDirectory = null;
      return;
    }
    if (_objOutputDirectory == null)
      setOutputDirectory(new OutputDirectory());
    _objOutputDirectory.setText(text);
  }

  protected WorkingDirectory _objWorkingDirectory;

  public WorkingDirectory getWorkingDirectory() {
    return _objWorkingDirectory;
  }

  public void setWorkingDirectory(WorkingDirectory obj) {
    _objWorkingDirectory = obj;
    if (obj != null)
      obj._setParent(this);
  }

  protected Templates _objTemplates;

  public Templates getTemplates() {
    return _objTemplates;
  }

  public void setTemplates(Templates obj) {
    _objTemplates = obj;
    if (obj != null)
      obj._setParent(this);
  }

  protected CustomTemplates _objCustomTemplates;

  public CustomTemplates getCustomTemplates() {
    return _objCustomTemplates;
  }

  public void setCustomTemplates(CustomTemplates obj) {
    _objCustomTemplates = obj;
    if (obj != null)
      obj._setParent(this);
  }

  protected DefaultPcdataProperty _objDefaultPcdataProperty;

  public DefaultPcdataProperty getDefaultPcdataProperty() {
    return _objDefaultPcdataProperty;
  }

  public void setDefaultPcdataProperty(DefaultPcdataProperty obj) {
    _objDefaultPcdataProperty = obj;
    if (obj != null)
      obj._setParent(this);
  }

  /**
   * Holds Naming rows in the order addNaming received them, which is also the order marshal writes
   * them.
   */
  protected ArrayList _objNaming = new ArrayList();

  /**
   * Read-only view of the live list, so it reflects later addNaming calls. The only way to change
   * it is addNaming, and this class has no method to remove a naming row.
   */
  public List getNamingList() {
    return java.util.Collections.unmodifiableList(_objNaming);
  }

  public void addNaming(Naming obj) {
    _objNaming.add(obj);
    obj._setParent(this);
  }

  protected ArrayList _objClassMapping = new ArrayList();

  public List getClassMappingList() {
    return java.util.Collections.unmodifiableList(_objClassMapping);
  }

  public void addClassMapping(ClassMapping obj) {
    _objClassMapping.add(obj);
    obj._setParent(this);
  }

  /**
   * Matches by equals through ArrayList.remove and returns false when the mapping is not in the
   * list. The removed object's parent link is left as it was.
   */
  public boolean removeClassMapping(ClassMapping obj) {
    return _objClassMapping.remove(obj);
  }

  protected Models _objModels;

  public Models getModels() {
    return _objModels;
  }

  public void setModels(Models obj) {
    _objModels = obj;
    if (obj != null)
      obj._setParent(this);
  }

  protected DomMappings _objDomMappings;

  public DomMappings getDomMappings() {
    return _objDomMappings;
  }

  public void setDomMappings(DomMappings obj) {
    _objDomMappings = obj;
    if (obj != null)
      obj._setParent(this);
  }

  /**
   * Both ids start as empty strings and no setter is shown. marshal(File) passes them to
   * XmlUtil.writeDocument unchanged.
   */
  protected String publicId = "";

  protected String systemId = "";

  public String getPublicId() {
    return publicId;
  }

  public String getSystemId() {
    return systemId;
  }

  /**
   * Builds the element tree first, then writes it with the public and system ids; the last
   * argument to writeDocument is null.
   */
  public void marshal(java.io.File file) throws java.io.IOException {
    com.borland.xml.toolkit.XmlUtil.writeDocument(file, marshal(), getPublicId(), getSystemId(), null);
  }

  /**
   * Yields null when the file's root element is not named bx-property, because the element
   * overload rejects it.
   */
  public static BxProperty unmarshal(java.io.File file) {
    return unmarshal(com.borland.xml.toolkit.XmlUtil.getDocRootElement(file));
  }

  /**
   * Children are written in a fixed order whatever order they were read in: output, working and
   * template directories, custom templates, pcdata property, namings, class mappings, models, then
   * DOM mappings. Each child's stored comments go out just before it, and this object's bottom
   * comments come last.
   */
  public com.borland.xml.toolkit.Element marshal() {
    com.borland.xml.toolkit.Element elem = new com.borland.xml.toolkit.Element(get_TagName());
    if (_objOutputDirectory != null) {
      elem.addComment(_objOutputDirectory._marshalCommentList());
      elem.addContent(_objOutputDirectory.marshal());
    }
    if (_objWorkingDirectory != null) {
      elem.addComment(_objWorkingDirectory._marshalCommentList());
      elem.addContent(_objWorkingDirectory.marshal());
    }
    if (_objTemplates != null) {
      elem.addComment(_objTemplates._marshalCommentList());
      elem.addContent(_objTemplates.marshal());
    }
    if (_objCustomTemplates != null) {
      elem.addComment(_objCustomTemplates._marshalCommentList());
      elem.addContent(_objCustomTemplates.marshal());
    }
    if (_objDefaultPcdataProperty != null) {
      elem.addComment(_objDefaultPcdataProperty._marshalCommentList());
      elem.addContent(_objDefaultPcdataProperty.marshal());
    }
    for (Iterator it = _objNaming.iterator(); it.hasNext();) {
      Naming o = (Naming) it.next();
      elem.addComment(o._marshalCommentList());
      elem.addContent(o.marshal());
    }
    for (Iterator it = _objClassMapping.iterator(); it.hasNext();) {
      ClassMapping o = (ClassMapping) it.next();
      elem.addComment(o._marshalCommentList());
      elem.addContent(o.marshal());
    }
    if (_objModels != null) {
      elem.addComment(_objModels._marshalCommentList());
      elem.addContent(_objModels.marshal());
    }
    if (_objDomMappings != null) {
      elem.addComment(_objDomMappings._marshalCommentList());
      elem.addContent(_objDomMappings.marshal());
    }
    elem.addComment(_marshalBottomCommentList());
    return elem;
  }

  /**
   * Comments build up in a buffer until the next element and are then attached to that element.
   * For example, <!--a--><output-directory/><!--b--> gives "a" to the output directory and leaves
   * "b" as the bottom comment. When a single-valued child appears twice, the later copy replaces
   * the earlier one, while namings and class mappings gather into their lists.
   */
  public static BxProperty unmarshal(com.borland.xml.toolkit.Element elem) {
    if (elem == null || !elem.getName().equals(_tagName))
      return null;
    BxProperty obj = new BxProperty();
    ArrayList comments = null;
    for (Iterator it = elem.getChildObjects().iterator(); it.hasNext();) {
      Object child = it.next();
      if (child instanceof com.borland.xml.toolkit.Comment) {
        if (comments == null)
          comments = new ArrayList(2);
        comments.add(child);
        continue;
      }
      // Every non-comment child is assumed to be an Element, so a child of any other type throws
      // ClassCastException here.
      com.borland.xml.toolkit.Element e = (com.borland.xml.toolkit.Element) child;
      if (e.getName().equals(OutputDirectory._tagName)) {
        OutputDirectory o = OutputDirectory.unmarshal(e);
        obj.setOutputDirectory(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(WorkingDirectory._tagName)) {
        WorkingDirectory o = WorkingDirectory.unmarshal(e);
        obj.setWorkingDirectory(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(Templates._tagName)) {
        Templates o = Templates.unmarshal(e);
        obj.setTemplates(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(CustomTemplates._tagName)) {
        CustomTemplates o = CustomTemplates.unmarshal(e);
        obj.setCustomTemplates(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(DefaultPcdataProperty._tagName)) {
        DefaultPcdataProperty o = DefaultPcdataProperty.unmarshal(e);
        obj.setDefaultPcdataProperty(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(Naming._tagName)) {
        Naming o = Naming.unmarshal(e);
        obj.addNaming(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(ClassMapping._tagName)) {
        ClassMapping o = ClassMapping.unmarshal(e);
        obj.addClassMapping(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(Models._tagName)) {
        Models o = Models.unmarshal(e);
        obj.setModels(o);
        o._unmarshalCommentList(comments);
      }
      else if (e.getName().equals(DomMappings._tagName)) {
        DomMappings o = DomMappings.unmarshal(e);
        obj.setDomMappings(o);
        o._unmarshalCommentList(comments);
      }
      // Clears the buffer after every element, including ones with unknown names, so comments in
      // front of an unrecognised element are dropped rather than passed on to the next one.
      comments = null;
    }
    obj._unmarshalBottomCommentList(comments);
    return obj;
  }

  /**
   * Only the output directory, models and DOM mappings are validated, in that order. With
   * firstError set, it returns as soon as one of them has added errors, and it returns null when
   * nothing was found.
   */
  public com.borland.xml.toolkit.ErrorList validate(boolean firstError) {
    com.borland.xml.toolkit.ErrorList errors = new com.borland.xml.toolkit.ErrorList();
    if (_objOutputDirectory != null)
      errors.add(_objOutputDirectory.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objModels != null)
      errors.add(_objModels.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    if (_objDomMappings != null)
      errors.add(_objDomMappings.validate(firstError));
    if (firstError && errors.size() > 0)
      return errors;
    return errors.size() == 0 ? null : errors;
  }

  /**
   * Adds the naming and class-mapping lists as single list entries, not their items one by one,
   * unlike DomMappings and Models, which add their items one by one.
   */
  public List _getChildren() {
    List children = new ArrayList();
    if (_objOutputDirectory != null)
      children.add(_objOutputDirectory);
    if (_objWorkingDirectory != null)
      children.add(_objWorkingDirectory);
    if (_objTemplates != null)
      children.add(_objTemplates);
    if (_objCustomTemplates != null)
      children.add(_objCustomTemplates);
    if (_objDefaultPcdataProperty != null)
      children.add(_objDefaultPcdataProperty);
    if (_objNaming.size() > 0)
      children.add(_objNaming);
    if (_objClassMapping.size() > 0)
      children.add(_objClassMapping);
    if (_objModels != null)
      children.add(_objModels);
    if (_objDomMappings != null)
      children.add(_objDomMappings);
    return children;
  }

  public String get_TagName() {
    return _tagName;
  }
}
