/*
 * Turns a parsed DTD into an ObjectModel that describes one class for each element reachable from
 * a chosen root element, with its attributes, its child references with their repetition
 * operators, and its either/or groups. A DTD is read with the com.ibm.xml.parser Parser into the
 * static m_dtd, which every instance shares. generate(String) then walks the root's content model
 * to collect the reachable element names, and builds each _Class with createClass and AddNode.
 * Package, interface, validation-policy, property-name and value-type settings live in this
 * instance's Vectors and Hashtables. They are filled through the add/set/delete methods or
 * setParameter from a properties file, and must be in place before generate runs, since it only
 * reads them. The built model is kept in x_om1 and returned by getRoot.
 */
package com.borland.xml.toolkit.generator;

import com.borland.xml.toolkit.WrongRootElementException;
import com.borland.xml.toolkit.generator.model.Action;
import com.borland.xml.toolkit.generator.model.Attribute;
import com.borland.xml.toolkit.generator.model.Child;
import com.borland.xml.toolkit.generator.model.Dtd;
import com.borland.xml.toolkit.generator.model.Either;
import com.borland.xml.toolkit.generator.model.InterfaceName;
import com.borland.xml.toolkit.generator.model.Left;
import com.borland.xml.toolkit.generator.model.Node;
import com.borland.xml.toolkit.generator.model.ObjectModel;
import com.borland.xml.toolkit.generator.model.Right;
import com.borland.xml.toolkit.generator.model.ValidationPolicy;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.model._Package;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.CM1op;
import com.ibm.xml.parser.CM2op;
import com.ibm.xml.parser.CMLeaf;
import com.ibm.xml.parser.CMNode;
import com.ibm.xml.parser.ContentModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;
import com.ibm.xml.parser.ErrorListener;
import com.ibm.xml.parser.Parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class DTD2XML
{ 

    /**
     * Created anew for each DTD read; it reports to an ErrorIgnorer unless a listener was set with
     * setErrorListener.
     */
    private Parser m_parser;
    /**
     * Output stream opened by openFile, relative to m_dirName when that is set, and closed by
     * closeFile.
     */
    private FileOutputStream m_pw;
    private String    m_doctype;
    private String    m_dirName = null;
    private String    dtd_fn;
    String    m_root;
    String    m_public_id;
    String    m_system_id;

    /**
     * Validation policy names as Strings; generate turns each one into an Action of a single
     * ValidationPolicy.
     */
    Vector    m_validation_policy;
    /**
     * Interface definitions, each a Hashtable with the key "Name" and an optional
     * "package-ref-name".
     */
    Vector    m_interface;
    /**
     * Package definitions, each a Hashtable with the keys "package-ref-name", "package-name" and
     * "write-policy"; generate throws if the first or the last key is missing.
     */
    Vector    m_package;
    /**
     * Per-element settings keyed by the element name as written in the DTD, because createClass
     * looks them up with that name and not with the generated class name.
     */
    Hashtable c_package_ref_name;
    Hashtable c_property_name;
    Hashtable c_value_type;
    /**
     * Per-attribute settings keyed by attribute name alone, so one entry applies to every
     * attribute of that name on any element.
     */
    Hashtable a_property_name;
    Hashtable a_property_value;
    /**
     * Maps an element name to a Vector of interface names that the element's class lists as
     * implemented.
     */
    Hashtable c_interface;

    /**
     * Model built by the last generate call; each call replaces it with a new one.
     */
    private ObjectModel x_om1 = null;
    private String    m_className;
    /**
     * Names of elements reachable from the root, filled by collectNestedElements and cleared at
     * the start of each generate.
     */
    private ArrayList m_cal;
    /**
     * Static, so a DTD parsed through any instance is the one every instance generates from; the
     * same holds for the listener el.
     */
    static DTD        m_dtd;
    static ErrorListener el = null;

    public DTD2XML() {
        m_public_id       = null;
        m_system_id       = null;
        m_package         = null;
        c_package_ref_name = new Hashtable();
        c_property_name = new Hashtable();
        c_value_type    = new Hashtable();
        a_property_name = new Hashtable();
        a_property_value= new Hashtable();
        c_interface     = new Hashtable();
        m_validation_policy = null;
        m_interface       = null;
        m_cal             = new ArrayList();
	m_parser      = null;
    }


    /**
     * Works on a fresh instance, so packages, interfaces and mappings configured on this one are
     * not applied, although the parsed DTD still lands in the shared static m_dtd. Any failure,
     * including a wrong root, is printed and reported as null.
     */
    public ObjectModel generateModel(File dtdFile, String rootName){
        try{
            DTD2XML gen = new DTD2XML();
            gen.generate(dtdFile, rootName);
            return gen.getRoot();
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses whatever DTD was last parsed by parseDtd or generate on any instance, together with
     * this instance's settings.
     */
    public ObjectModel generateModel(String rootName) throws Exception{
	if(m_dtd != null){
	    generate(rootName);
	    return getRoot();
	} else {
	    throw new Exception("DTD object does not exist");
	}
    }


    
    /**
     * Returns whether the parser produced a DTD; the stream is closed even when reading throws.
     */
    public boolean parseDtd(File dtdFile) throws Exception {
        FileInputStream in = new FileInputStream(dtdFile);
	if(el == null) {
	    m_parser = new Parser(dtdFile.getName(), new ErrorIgnorer(), null);
	} else {
	    m_parser = new Parser(dtdFile.getName(), el, null);
	}
	try {
	    m_dtd = m_parser.readDTDStream(in);
	} finally {
	    in.close();
	}
	dtd_fn = dtdFile.getName();
	return (m_dtd != null);
    }  

    public boolean parseDtd(String dtdFileName) throws Exception {
	return(parseDtd(new File(dtdFileName)));
    }  


    public static void setErrorListener(ErrorListener anEL) {
	el = anEL;
    }

    /**
     * Lists the declared element names in the order the DTD enumerates them, for example to offer
     * choices for the root.
     */
    public ArrayList getElements() throws Exception {
	ArrayList rval = new ArrayList();

	if (m_dtd == null) {
	    throw new Exception("DTD object does not exist");
	}
	Enumeration en = m_dtd.getElementDeclarations();
	while(en.hasMoreElements()) {
	    ElementDecl ed = (ElementDecl)(en.nextElement());
	    rval.add(ed.getName());
	}
	return(rval);
    }
     
    public void generate(String dtdFileName, String rootName) throws Exception {
	m_root = rootName;
        generate(new File(dtdFileName), rootName);
    }  

    /**
     * Parses the file the same way parseDtd does, then builds the model for rootName.
     */
    public void generate(File dtdFile, String rootName) throws Exception {
        FileInputStream in = new FileInputStream(dtdFile);
	if(el == null) {
	    m_parser = new Parser(dtdFile.getName(), new ErrorIgnorer(), null);
	} else {
	    m_parser = new Parser(dtdFile.getName(), el, null);
	}
	try {
	    m_dtd = m_parser.readDTDStream(in);
	} finally {
	    in.close();
	}
        m_root = rootName;
	dtd_fn = dtdFile.getName();
	generate(rootName);
    }  

    /**
     * Package and interface entries are copied into the model before any class, and the validation
     * policy last. A root with no content model surfaces as WrongRootElementException, while any
     * other failure during class building becomes a generic Exception.
     */
    void generate(String rootName) throws Exception 
    {
        m_doctype = className(rootName);
	m_root = rootName;

        x_om1 = new ObjectModel();

        Dtd  x_dtd = new Dtd();

        if(m_public_id != null)
         x_dtd.setPublicIdText(m_public_id);
   
        if(m_system_id != null)
         x_dtd.setSystemIdText(m_system_id);
        x_om1.setDtd(x_dtd);

	// Each package entry needs package-ref-name and write-policy, and package-name is optional; an
	// entry added through addPackage without a write policy makes generation fail here.
	if(m_package != null){
	    Enumeration pkgs = m_package.elements();
	    while( pkgs.hasMoreElements() ){
	     _Package x_pkg1 = new _Package();
             Hashtable pkg = (Hashtable)pkgs.nextElement();
             if(pkg.get("package-ref-name") != null)
              x_pkg1.setPackageRefNameText((String)pkg.get("package-ref-name"));
             else
              throw new Exception("can not find pacakage-ref-name in your package defination.");
             
             if(pkg.get("package-name") != null)
              x_pkg1.setPackageNameText((String)pkg.get("package-name"));
              
             if(pkg.get("write-policy") != null)
              x_pkg1.setWritePolicyText((String)pkg.get("write-policy"));
             else
              throw new Exception("can not find write-policy in your package defination.");
	   
             x_om1.add_Package(x_pkg1);
           }
        }
        
        // The root class name is derived like every class name, e.g. "purchase-order" becomes
        // "PurchaseOrder".
        x_om1.setRootClassText(initCaps(varName(m_root)));
        if(m_interface != null){
	 Enumeration interfaces = m_interface.elements();
	 while( interfaces.hasMoreElements() ){
          Hashtable interf = (Hashtable)interfaces.nextElement();
          _Interface x_int = new _Interface();
          x_int.setNameText((String)interf.get("Name"));
          if(interf.containsKey("package-ref-name"))
           x_int.setPackageRefNameText((String)interf.get("package-ref-name"));
          x_om1.add_Interface(x_int);
         }
        }
 
 
        // Names reached in an earlier run must be cleared, or isInRoot would admit elements
        // reachable only from a previous root.
        m_cal.clear();
        try {
            _Class x_cls1 = createClass(rootName);
            x_om1.add_Class(x_cls1); 
            // Must follow createClass for the root, which throws WrongRootElementException when
            // the root has no content model; otherwise that null would reach toString here.
            collectNestedElements(m_dtd.getContentModel(rootName).toString());
	    
	    Enumeration en = m_dtd.getElementDeclarations();
            while(en.hasMoreElements()) {
		ElementDecl ed = (ElementDecl)(en.nextElement());
                m_className = ed.getName();
                // The root is skipped because it was added above, even when it also occurs in its
                // own content model. Declared elements that the root cannot reach get no class.
                if( !rootName.equals(ed.getName()) && isInRoot(ed.getName()) ) {
	            x_cls1 = createClass(ed.getName());
                    x_om1.add_Class(x_cls1);
		}
	    }
 	}catch (WrongRootElementException e) {
            throw e;
	}catch (Exception e) {
            throw new Exception("Fail to create object model");
	}


        if(m_validation_policy != null){
          Enumeration policies = m_validation_policy.elements();
          // All policy names go into one ValidationPolicy, one Action each, in insertion order.
          ValidationPolicy v_policy = new ValidationPolicy();
          while( policies.hasMoreElements() ){
           
           Action x_act = new Action((String)policies.nextElement());
           v_policy.addAction(x_act);
          }
        x_om1.setValidationPolicy(v_policy);
       }
       
		
      
    }



    /**
     * Linear search of m_cal, which collectNestedElements also uses as its set of visited names.
     */
    boolean isInRoot(String elementName){
	if( m_cal.size()==0)  
	    return false;
	for( int i=0; i<m_cal.size(); i++) { 
	    String st = (String)m_cal.get(i);
	    if(elementName.equals(st))  
		return true;  
	}
	return false;
    }

    //get all the nested element list by this method
    void collectNestedElements(String contentModel) 
    {
        // EMPTY and ANY name no child elements, so there is nothing to collect.
        if( (contentModel.equals("EMPTY"))  || (contentModel.equals("ANY")) ) 
            return;
		    
        // Removing all items which is apart of element names
        contentModel = contentModel.replace('|', ',');
        contentModel = contentModel.replace('?', ',');
        contentModel = contentModel.replace('(', ',');
        contentModel = contentModel.replace('*', ',');
        contentModel = contentModel.replace(')', ',');
        contentModel = contentModel.replace('+', ',');
		
	// Every grouping and operator character is now a comma, so dropping the first and last
	// characters and splitting on commas leaves only names. E.g. "(a,(b|c)*)" becomes "a,,b,c,,"
	// and yields a, b and c.
	StringTokenizer st = new StringTokenizer(
	contentModel.substring(1,contentModel.length()-1) ,",");
		
	while(st.hasMoreTokens())
        {
	    String tmp = st.nextToken().trim();
	    // Names already in m_cal are skipped before recursing, which stops the walk on recursive
	    // content models such as an element that contains itself.
	    if((tmp.length()<1) || isInRoot(tmp) || (tmp.equals("#PCDATA")) ) 
		continue;
		// Each name is recorded before its own content model is walked, so a cycle leading back to
		// it is seen as already visited.
		m_cal.add(tmp);
	    collectNestedElements(m_dtd.getContentModel(tmp).toString());
	}
    }


    /**
     * Builds the class description for one element; throws WrongRootElementException when the
     * element has no content model, which is how an undeclared root is reported.
     */
    private _Class createClass(String anElementName) throws Exception
    {
	String            str;
	Enumeration       ents;

	str = initCaps(varName(anElementName));
        _Class elemClass = new _Class();
        elemClass.setNameText(str);
        elemClass.setTagNameText(anElementName);
	ContentModel cm = m_dtd.getContentModel(anElementName);
	if (cm == null) {
	    throw new WrongRootElementException("wrong root:\t" + anElementName);
	}
        elemClass.setContentModelText(cm.toString());
        
        // Elements without a mapping go into the default package reference.
        if(c_package_ref_name.containsKey(anElementName)) 
         elemClass.setPackageRefNameText((String)c_package_ref_name.get(anElementName));
        else
         elemClass.setPackageRefNameText(ModelConstants.DEFAULT_PACKAGE_REF);
        if(c_interface.containsKey(anElementName)) {
         Enumeration implementslist = ((Vector)c_interface.get(anElementName)).elements();
         while(implementslist.hasMoreElements()){
          InterfaceName interfacename = new InterfaceName((String)implementslist.nextElement());
          elemClass.addInterfaceName(interfacename);
         }
        }

	// Adds one Attribute for each declared attribute of the element, carrying its type, default
	// kind, default value and any property-name or value-type override keyed by attribute name.
	ents = m_dtd.getAttributeDeclarations(anElementName);
	while(ents.hasMoreElements())
        {
            Attribute attr = new Attribute();

            AttDef adf = (AttDef)ents.nextElement();
            attr.setNameText(adf.getName());

	    // declared type 10 is an enumerated value list
	    if (adf.getDeclaredType() != 10) 
            {

		// Non-enumerated types map through toType(int); a code it does not know leaves the type
		// null.
		attr.setTypeText(toType(adf.getDeclaredType()));
            }
            else 
            {
		// Enumerated values are written as a list, e.g. red and green give "(red | green)".
		attr.setTypeText(toType(adf.elements()));
            }

	    // A default type of -1 leaves the default kind unset; the codes 1 to 3 map through
	    // toDefType.
	    if (adf.getDefaultType() != -1) 
            {
		attr.setDefaultTypeText(toDefType(adf.getDefaultType()));
	    }

	    if (adf.getDefaultStringValue() != null) 
            {
                attr.setDefaultValueText(adf.getDefaultStringValue());
	    }
            // property name
            if(a_property_name.containsKey(adf.getName()))
             attr.setPropertyNameText((String)a_property_name.get(adf.getName()));
            // value type
            if(a_property_value.containsKey(adf.getName()))
             attr.setValueTypeText((String)a_property_value.get(adf.getName()));
            elemClass.addAttribute(attr);
	}

        if(c_property_name.containsKey(anElementName))
         elemClass.setPropertyNameText((String)c_property_name.get(anElementName));
        if(c_value_type.containsKey(anElementName))
         elemClass.setValueTypeText((String)c_value_type.get(anElementName));


	// An EMPTY element only gets the empty flag; every other content type is walked from the
	// content model's root node with no inherited operator.
	int contentType = m_dtd.getContentType(anElementName);
	// content type 1 is EMPTY
	if (contentType == 1) {
            elemClass.setEmpty(true);
	} else {
            cm = m_dtd.getContentModel(anElementName);
	    CMNode node = cm.getContentModelNode();
            AddNode(node,elemClass,0);

	}

        return elemClass;
    }

    /**
     * Walks one content-model node and adds Child and Either entries to anode; before carries the
     * repetition operator inherited from enclosing nodes, with 0 meaning none.
     */
    private void AddNode(CMNode node,Node anode,int before) 
    {

        int type = before;
        if(node instanceof CM1op) {
           CM1op csinglevalue = (CM1op) node;
           // The node's own operator is merged with the inherited one and passed down to its
           // operand.
           type = this.Type_Match(csinglevalue.getType(),before);
           AddNode(csinglevalue.getNode(),anode,type);
        }
        if(node instanceof CM2op){
          // Type 44 adds both operands straight into the same parent with the same inherited
          // operator, so that kind of node is flattened into the parent's child list.
          if(((CM2op)node).getType() == 44) {
           AddNode((((CM2op)node).getLeft()),anode,type);
           AddNode((((CM2op)node).getRight()),anode,type);
  
          }
          // Type 124 becomes an Either that holds a Left and a Right. The inherited operator is
          // set on the Either itself, and each side is walked from 0, so the operator is not
          // applied again to the children inside.
          if(((CM2op)node).getType() == 124){
            Either e = new Either();
            Left  lleft  = new Left();
            Right rright = new Right();

            if( type !=0 ) 
             e.setOperatorText(""+toOperator(type));
            AddNode((((CM2op)node).getLeft()),lleft,0);
            AddNode((((CM2op)node).getRight()),rright,0);
            try{
             e.setLeft(lleft);
             e.setRight(rright);
             anode.addEither(e);
            }catch(Exception ex){
             // A failure to attach the Either is printed, and the alternative is then missing from
             // the parent.
             System.out.println( "error" + ex );
            }
          }

        }


        if(node instanceof CMLeaf) {
           // Text content is not a child element, so #PCDATA is skipped in any letter case.
           if(((CMLeaf)node).getName().toUpperCase().equals("#PCDATA"))
            return;
           Child child_tmp = new Child();
           // A Child refers to the element by its generated class name, not by its tag.
           child_tmp.setNameText(initCaps(varName(((CMLeaf)node).getName()))); 
           if( type != 0 ) 
            child_tmp.setOperatorText(""+toOperator(type));
           anode.addChild(child_tmp);

        }
        

    }


    // operator codes are the characters '*' (42), '+' (43) and '?' (63)
    private int Type_Match(int prefix, int behind){
        // Equal codes keep that code, any two different codes among the three give '*', and a node
        // code paired with 0 (nothing inherited) stays as the node's own. E.g. prefix 63 with
        // behind 43 gives 42, so the leaf becomes zero-or-more.
        int result=0;
        if(prefix == behind)
         result = prefix;
        else if((prefix == 42)&&(behind == 43))
         result = 42;
        else if((prefix == 43)&&(behind == 42))
         result = 42; 
        else if((prefix == 42)&&(behind == 63))
         result = 42;
        else if((prefix == 43)&&(behind == 63))
         result = 42;
        else if((prefix == 63)&&(behind == 42))
         result = 42;
        else if((prefix == 63)&&(behind == 43))
         result = 42;
        else 
         result=prefix;
        return result;
    }
        

    private void openFile(String fileName) throws Exception
    {
        // The path is relative to m_dirName when that is set, otherwise to the working directory;
        // an IOException becomes an Exception naming the file.
        String fullname = fileName;
        try
        {
            File file;
            if (m_dirName != null) 
            {
                file = new File(m_dirName, fullname);
            } 
            else 
            {
                file = new File(fullname);
            }
	    m_pw = new FileOutputStream(file);
        } 
        catch (IOException exc) 
        {
            throw new Exception("Cannot create " + fullname);
        }
    }

    private void closeFile()
    {
        try
        {
           // Errors on close are printed, not thrown.
           m_pw.close();
        }
        catch (Exception e)
        {
           System.out.println(e);
        }
    }

    static String className(String uName) 
    {
	return initCaps(varName(uName));
    }

    private static String	getVersion()  
    {
	return "1.0.0";
    }  


    void setOutputDirectory(String pathName) 
    {
	m_dirName = pathName;
    }

    
    /**
     * uName must be non-empty, since charAt(0) is read; only the first character changes.
     */
    static String initCaps(String uName) 
    {
	char   uc = Character.toUpperCase(uName.charAt(0));
	StringBuffer sb = new StringBuffer(uName);
	sb.setCharAt(0, uc);
	return sb.toString();
    }


    /**
     * Drops every character that is not a letter or digit and upper-cases the one after it; i--
     * revisits the index that now holds the next character. E.g. "ship_to.addr" gives
     * "shipToAddr", and "a--b" gives "aB".
     */
    static String varName(String uName)
    {
        StringBuffer sb = new StringBuffer(uName);

        for(int i=0; i < sb.length(); i++) 
        {
            if(Character.isLetterOrDigit(sb.charAt(i)) == false) 
            {
                if (i+1 < sb.length()) 
                {
                    sb.setCharAt(i+1, Character.toUpperCase(sb.charAt(i+1)));
                }
                sb.deleteCharAt(i--);
            }
        }
        return new String(sb);
    }


    private String variableName(String anElementName) 
    {
     return  new String("var" + initCaps(varName(anElementName)));
    }

    /**
     * Maps the parser's declared attribute types 1 to 8 to their DTD keywords; any other code
     * gives null.
     */
    static String toType(int adfType) 
    {
	switch (adfType) 
        {
        case 1:
            return "CDATA";
	case 2:
	    return "ID";
	case 3:
	    return "IDREF";
	case 4:
	    return "IDREFS";
	case 5:
	    return "ENTITY";
	case 6:
	    return "ENTITIES";
	case 7:
	    return "NMTOKEN";
	case 8:
	    return "NMTOKENS";
        }
	return null;
    }

    /**
     * Returns the argument that follows "-optionName", searching from index 1, so args[0] is never
     * matched and the last element is never read as an option with a value. It returns "help"
     * whenever args[0] is "-help", and args must not be empty.
     */
    public static String getArgs(String optionName, String[]args) 
    {
        String option = "-" + optionName;
	if (args[0].equals("-help")) 
        {
            return("help");
        }

	String rval; 
	int i;
	for (i = 1; i < args.length - 1; i++) 
        {
            if (option.equals(args[i])) 
            {
                rval = args[i+1];
                return(rval);
	    }
	}
        return null;
    }

    /**
     * Also starts at index 1, so an option given as args[0] is not found.
     */
    public static boolean hasArgs(String optionName, String[]args) {
        String option = "-" + optionName;

	int i;
	for (i = 1; i < args.length; i++) {
            if (option.equals(args[i])) {
		return(true);
	    }
	}
        return false;
    }

    /**
     * Joins enumerated values as "(a | b)". The trailing " | " is cut by removing three
     * characters, so the enumeration must hold at least one value.
     */
    private String toType(Enumeration anEnum) 
    {
	String typeVal = "(";
	    Object obj = null;
	    while (anEnum.hasMoreElements())
            {
		obj = anEnum.nextElement();
                typeVal = typeVal+((String)obj+" | ");
	    }
	    typeVal = typeVal.substring(0,typeVal.length()-3);
	typeVal = typeVal+")";
	return(typeVal);
    }

    /**
     * Default kinds 1 to 3 map to FIXED, REQUIRED and IMPLIED; any other code gives null.
     */
    private String toDefType(int adfDefType) {
        switch (adfDefType) {
            case 1:
                return "FIXED";
            case 2:
                return "REQUIRED";
            case 3:
                return "IMPLIED";
        }
        return null;
    }

    /**
     * 0, the value used when no operator applies, falls to the default REQUIRED.
     */
    private String toOperator(int cmopType)
    {
        switch(cmopType)
        {
            case 42:
                return  Operator.ZERO_OR_MORE;
            case 43:
                return   Operator.ONE_OR_MORE;
            case 63:
                return   Operator.OPTIONAL;
            default:
                return Operator.REQUIRED;
        }

    }

   void setRootElement(String root){
    m_root=root;
   }

public String getRootElement(){
 return m_root;
}

public void SetPublicId(String pid){
 m_public_id=pid;
}

public String getPublicId(){
 return m_public_id;
}

public void SetSystemId(String sid){
 m_system_id = sid;
}

public String getSystemId(){
 return m_system_id;
}
  void setPackage(Vector pkg){
   m_package=pkg;
} 
  void addPackage(Hashtable pkg){
   if(m_package==null)
    m_package = new Vector();
    
   m_package.addElement(pkg);

  }
  /**
   * Rejects a null or already used reference name. The package name and write policy are stored
   * only when non-null, although generate later requires the write policy.
   */
  void addPackage(String ref_name, String pkg_name,String w_policy) throws Exception{
         if(ref_name == null)
          throw new Exception("Reference name missing");
         
	 if(m_package !=null ) {
          
	    for(int i=0; i < m_package.size();i++){
             Hashtable h = (Hashtable)m_package.elementAt(i);
             if(ref_name.equals(h.get("package-ref-name")))
              throw new Exception("reference name has been exist");
            }
          } else {
           m_package=new Vector();
          }
        
        try {
          Hashtable pkg = new Hashtable();
          pkg.put("package-ref-name",ref_name);
          if(pkg_name != null)
           pkg.put("package-name",pkg_name);
          if(w_policy != null) 
           pkg.put("write-policy",w_policy);
          m_package.addElement(pkg);

        } catch (Exception ex){
         throw ex;
        }
  }
  /**
   * Removes the first entry with that reference name and does nothing if none matches; it throws
   * only when no package list exists.
   */
  void deletePackageByRef(String ref_name) throws Exception{
   if(m_package != null){
    for(int i=0; i < m_package.size();i++){
     Hashtable h = (Hashtable)m_package.elementAt(i);
     if(h.get("package-ref-name")!=null){
      if(((String)h.get("package-ref-name")).equals(ref_name)){
       m_package.removeElementAt(i);
        return;
       } 
     }
    }   
  } else throw new Exception("There is not pakage defined");
  }
  /**
   * Changes the package name of the matching entry in place; throws when the list is absent or no
   * entry matches.
   */
  void setPackagebyRef(String ref_name, String pkg_name) throws Exception{
   if(m_package != null){
    for(int i=0; i < m_package.size();i++){
     Hashtable h = (Hashtable)m_package.elementAt(i);
     if(h.get("package-ref-name")!=null){
      if(((String)h.get("package-ref-name")).equals(ref_name)){
       try {
        h.put("package-name",pkg_name);
        m_package.setElementAt(h,i);
        return;
       } catch (Exception ex) {
         throw ex;
       }
      } 
     }
    }   
   } else throw new Exception("There is not such pakage defined");
   throw new Exception("There is not such package.");
  }
  /**
   * Same lookup as setPackagebyRef, but it changes the write policy instead.
   */
  void setWritePolicybyRef(String ref_name, String write_policy) throws Exception{
   if(m_package != null){
    for(int i=0; i < m_package.size();i++){
     Hashtable h = (Hashtable)m_package.elementAt(i);
     if(h.get("package-ref-name")!=null){
      if(((String)h.get("package-ref-name")).equals(ref_name)){
       try {
        h.put("write-policy",write_policy);
        m_package.setElementAt(h,i);
        return;
       } catch (Exception ex) {
         throw ex;
       }
      } 
     }
    }   
   } else throw new Exception("There is not such pakage defined");
   throw new Exception("There is not such package.");
  }
  void setInterface(Vector intf){
    m_interface=intf;
  }
  void addInterface(Hashtable intf){
   if(m_interface==null)
    m_interface=new Vector();
   m_interface.addElement(intf);
  }
  /**
   * Rejects a null or duplicate interface name; the package reference is optional.
   */
  void addInterface(String intf_name, String ref_name) throws Exception{
   if(intf_name==null)
    throw new Exception("Interface name missing");
   if(m_interface != null) {
    for(int i=0; i < m_interface.size(); i++){
     Hashtable h = (Hashtable)m_interface.elementAt(i);
     if(intf_name.equals(h.get("Name")))
       throw new Exception("Interface has been exist");
    }
   }else 
    m_interface=new Vector();
           
   try{
     Hashtable h = new Hashtable();
     h.put("Name",intf_name);
     if(ref_name!=null)
      h.put("package-ref-name",ref_name);
     m_interface.addElement(h);
   }catch(Exception ex){
    throw ex;
   }
  }
  /**
   * Like deletePackageByRef: removes the first match, stays silent when nothing matches, and
   * throws only when there is no list.
   */
  void deleteInterfaceByName(String intf_name) throws Exception{
   if(m_interface != null) {
    for(int i=0; i < m_interface.size(); i++){
     Hashtable h = (Hashtable)m_interface.elementAt(i);
     if(h.get("Name")!= null){
      if(((String)h.get("Name")).equals(intf_name)){
       m_interface.removeElementAt(i);
        return;
      }
     }
    }
   } else throw new Exception("There is no such interface defined");
  }  
  /**
   * Same lookup as setPackagebyRef over the interface list, changing the package reference; throws
   * when the list is absent or the name is unknown.
   */
  void setInterfaceRefbyName(String name,String ref_name) throws Exception{
   if(m_interface != null) {
    for(int i=0; i < m_interface.size(); i++){
     Hashtable h = (Hashtable)m_interface.elementAt(i);
     if(h.get("Name")!= null){
      if(((String)h.get("Name")).equals(name)){
       try{
        h.put("package-ref-name",ref_name);
        m_interface.setElementAt(h,i);
        return;
       }catch(Exception ex){
        throw ex;
       }
      }
     }
    }
   } else throw new Exception("There is no such interface defined");
   throw new Exception("There is no such interface defined.");
  }
  void setValidationPolicy(Vector vp){
    m_validation_policy = vp;
  }
  /**
   * Rejects null and duplicate names; the list is created on first use.
   */
  void addValidationPolicy(String policy) throws Exception{
   if(policy ==null)
    throw new Exception("Validation policy name missing");
   if(m_validation_policy==null)
    m_validation_policy=new Vector();
   else{
    for(int i=0; i < m_validation_policy.size(); i++){
     String v_policy=(String)m_validation_policy.elementAt(i);
     if( v_policy.equals(policy))
      throw new Exception("Interface has been exist");
    }
   }
   m_validation_policy.addElement(policy);
   
  }
  /**
   * Removes the first equal entry; a missing list or no match is ignored.
   */
  void deleteValidationPolicy(String policy) throws Exception{
   if(policy ==null)
    throw new Exception("Validation policy name missing");
   if(m_validation_policy==null)
    return;
  
   for(int i=0; i <m_validation_policy.size();i++){
     String p=(String)m_validation_policy.elementAt(i);
     if(p.equals(policy)){
      m_validation_policy.removeElementAt(i);
      return;
     }
   }
  }
  void setPackageRefName(Hashtable ref){
   c_package_ref_name=ref;
  }
  /**
   * The key must be the element name from the DTD, since createClass looks it up that way.
   */
  void setPackageRefNamebyClassName(String classname,String refname) throws Exception{
   c_package_ref_name.put(classname,refname);  
  }  
  String getPackageRefNamebyClassName(String classname) throws Exception{
   return (String)c_package_ref_name.get(classname);
  }  
  void setPropertyName(Hashtable pname){
   c_property_name=pname;
  }
  void setPropertyNamebyClassName(String classname,String pname)throws Exception{
   c_property_name.put(classname,pname);  
  }  
  String getPropertyNamebyClassName(String classname)throws Exception{
   return (String)c_property_name.get(classname);
  }
  void setValueType(Hashtable vtype){
   c_value_type=vtype;
  }
  void setValueTypebyClassName(String classname,String vtype)throws Exception{
   c_value_type.put(classname,vtype);
  }
  String getValueTypebyClassName(String classname)throws Exception{
   return (String)c_value_type.get(classname);
  }
  void setAttributeName(Hashtable aname){
   a_property_name=aname;
  }
  /**
   * Applies to every attribute with this name, whatever element declares it.
   */
  void setAttributeProertyNamebyName(String aname,String pname)throws Exception{
    a_property_name.put(aname,pname);
  }
  String getAttributePropertyNamebyName(String aname)throws Exception{
    return (String)a_property_name.get(aname);
  }
  void setAttributeValueType(Hashtable atype){
    a_property_value=atype;
  }
  void setAttributeValueTypebyName(String aname,String atype)throws Exception{
    a_property_value.put(aname,atype);
  }
  String getAttributeValueTypebyName(String aname)throws Exception{
    return (String)a_property_value.get(aname);
  }
  void setDirName(String dir){
    m_dirName=dir;
  }
  String getDirName(){
    return m_dirName;
  }
  public ObjectModel getRoot(){
   return x_om1;
  }
  
  /**
   * Loads settings from a properties file: root is required, while pkg, sid, pid, int
   * (comma-separated interface names) and val (one validation policy) are optional. A default
   * package entry with the OVERWRITE write policy is appended to any packages already present,
   * while a non-empty int and a val replace the existing interface and policy lists.
   */
  static void setParameter(DTD2XML obj,String prop_file) throws Exception{

   Properties prop= new Properties();
   
   FileInputStream in = new FileInputStream(new File(prop_file));
   try {
    prop.load(in);
   } finally {
    in.close();
   }
  
   // set root element
   if( prop.get("root") == null ){  
    System.out.println( " you must specify the root element name in the def file");
    // A missing root ends the JVM with status 0 instead of throwing.
    System.exit(0);
   }else{
    obj.m_root=(String)prop.get("root");
   }
   
   //set packages
   Hashtable pkg = new Hashtable();

   pkg.put("package-ref-name",ModelConstants.DEFAULT_PACKAGE_REF);

   if(prop.get("pkg") != null)
    pkg.put("package-name",prop.get("pkg"));

   pkg.put("write-policy",ModelConstants.OVERWRITE);
   
   if(obj.m_package == null)
    obj.m_package = new Vector();
   obj.m_package.addElement(pkg);

   if(prop.get("sid") != null)
    obj.m_system_id = (String)prop.get("sid");
   if(prop.get("pid") != null)
    obj.m_public_id = (String)prop.get("pid");
    
   if(prop.get("int") != null) {
    String interf_name = ( (String)prop.get("int") ).trim(); 
    StringTokenizer st = new StringTokenizer(interf_name,",");
    if(st.hasMoreElements()){
     obj.m_interface=new Vector();
    }
    
     while(st.hasMoreElements()) {
      Hashtable interf = new Hashtable();
      interf.put("Name",st.nextToken());
      obj.m_interface.addElement(interf);
     }
   }

   if( prop.get("val") != null) {
    obj.m_validation_policy = new Vector();
    obj.m_validation_policy.addElement(prop.get("val"));
  }
 }
 
 /**
  * Appends to the element's interface list without checking for duplicates; the key is the element
  * name that createClass uses.
  */
 void addInterfaceName(String class_name, String interf_name) throws Exception{
  if(interf_name==null)
   throw new Exception("Interface name missing");
  if(class_name==null)
   throw new Exception("class name missing.");
  if(!c_interface.containsKey(class_name)){
   Vector interfaces = new Vector();
   interfaces.addElement(interf_name);
   c_interface.put(class_name,interfaces);
  }else {
   Vector interfaces=(Vector)c_interface.get(class_name);
   interfaces.addElement(interf_name);
   c_interface.put(class_name,interfaces);
  }
 }
 /**
  * Removes the first matching name and drops the element's entry once its list is empty, so
  * createClass then adds no interfaces for it.
  */
 void deleteInterfaceName(String class_name, String interf_name) throws Exception{  
  if(interf_name==null)
   throw new Exception("Interface name missing");
  if(class_name==null)
   throw new Exception("class name missing.");
  if(!c_interface.containsKey(class_name)){
   throw new Exception("no such class founded");
  }else {
   Vector interfaces=(Vector)c_interface.get(class_name);
   for( int i=0; i < interfaces.size(); i++){
    if( interf_name.equals(interfaces.elementAt(i))){
     interfaces.removeElementAt(i);
     if(interfaces.size()!=0)
      c_interface.put(class_name,interfaces);
     else 
      c_interface.remove(class_name);
      return;
    }
   }
   throw new Exception("no such interface implemented.");
  }
 }
 /**
  * Replaces the first matching name in place; throws when the element or the name is unknown.
  */
 void setInterfaceName(String class_name,String old_name,String new_name) throws Exception{
  if(old_name==null||new_name==null)
   throw new Exception("Interface name missing");
  if(class_name==null)
   throw new Exception("class name missing.");
  if(!c_interface.containsKey(class_name)){
   throw new Exception("no such class founded");
  }else {
   Vector interfaces=(Vector)c_interface.get(class_name);
   for( int i=0; i < interfaces.size(); i++){
    if( old_name.equals(interfaces.elementAt(i))){
     interfaces.setElementAt(new_name,i);
     return;
    }
   }
   throw new Exception("no such interface implemented.");
  }
 }

 DTD getDtd(){
  return m_dtd;
 }

 /**
  * Returns the empty string when no DTD has been parsed yet.
  */
 public String getContentModel(String str){
     String ret="";

     if(m_dtd != null) {
	 ret = m_dtd.getContentModel(str).toString();
     } 
     return(ret);
 }

}
