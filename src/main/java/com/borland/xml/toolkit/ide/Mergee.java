/*
 * Converts a generator object model into a JDBC service object model, carrying over the DTD ids,
 * packages, root class, interfaces, classes, JDBC tables and validation actions. Each class also
 * gets mapping info drawn from one of two lookups, tried in order. The first groups the JDBC
 * mapping list by tag name. The second maps each child tag to its parent tags and is built by
 * traverseOM walking every class's child/either tree. Class, root, child and parent names are
 * renamed through the property helper's mapping map when it has an entry. processChildEitherList
 * rebuilds nested child/either trees, and className turns a tag into a capitalised identifier.
 */
package com.borland.xml.toolkit.ide;

import com.borland.xml.service.jdbc.model.Attribute;
import com.borland.xml.service.jdbc.model.Child;
import com.borland.xml.service.jdbc.model.Classes;
import com.borland.xml.service.jdbc.model.Database;
import com.borland.xml.service.jdbc.model.Dtd;
import com.borland.xml.service.jdbc.model.Either;
import com.borland.xml.service.jdbc.model.Empty;
import com.borland.xml.service.jdbc.model.Interfaces;
import com.borland.xml.service.jdbc.model.Key;
import com.borland.xml.service.jdbc.model.MappingInfo;
import com.borland.xml.service.jdbc.model.ObjectModel;
import com.borland.xml.service.jdbc.model.Packages;
import com.borland.xml.service.jdbc.model.Table;
import com.borland.xml.toolkit.generator.BxPropertyHelper;
import com.borland.xml.toolkit.generator.DataModel;
import com.borland.xml.toolkit.generator.model.Action;
import com.borland.xml.toolkit.generator.model.InterfaceName;
import com.borland.xml.toolkit.generator.model.Left;
import com.borland.xml.toolkit.generator.model.Right;
import com.borland.xml.toolkit.generator.model.ValidationPolicy;
import com.borland.xml.toolkit.generator.model._Class;
import com.borland.xml.toolkit.generator.model._Interface;
import com.borland.xml.toolkit.generator.model._Package;
import com.borland.xml.toolkit.ide.jdbcmodel.DbInfo;
import com.borland.xml.toolkit.ide.jdbcmodel.JdbcMapping;
import com.borland.xml.toolkit.ide.jdbcmodel.Mapping;
import com.borland.xml.toolkit.ide.jdbcmodel.XmlInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Mergee {
    /**
     * Requires om with a DTD and non-null package and class lists; jdbcOM may be null, which
     * leaves the result with no tables and takes mapping info only from the parent table or the
     * class's own tag. Every exception, including NullPointerException from a missing part, comes
     * out wrapped in a RuntimeException.
     */
    public static ObjectModel constructJDBCObjectModel(com.borland.xml.toolkit.generator.model.ObjectModel om, JdbcMapping jdbcOM) {
        try {
            // The child-to-parent table is built before anything else; a checked failure from
            // traverseOM is wrapped by the catch at the end.
            Hashtable pcMappings = new Hashtable();
            pcMappings = traverseOM(om);
            
			List tableList = new ArrayList();
			List mappingList = new ArrayList();
			Hashtable allMappings = new Hashtable();
			
			// Without jdbcOM both lists stay empty, so no table is copied and allMappings stays
			// empty.
			if (jdbcOM != null) {
				tableList = jdbcOM.getTableList();
				mappingList = jdbcOM.getMappingList();
	            
				if (mappingList != null) {
					for (Iterator it = mappingList.iterator(); it.hasNext(); ) {
						Object obj;
						Mapping mapping;
						obj = it.next();
						mapping = (Mapping) obj;
						XmlInfo xmlInfo = mapping.getXmlInfo();
						DbInfo dbInfo = mapping.getDbInfo();
						
						String tagName = xmlInfo.getTagNameText();
						String parentTagName = xmlInfo.getParentTagNameText();
						String tableName = dbInfo.getTableNameText();
						String columnName = dbInfo.getColumnNameText();
						String columnType = dbInfo.getColumnTypeText();
						String isNull = dbInfo.getIsNullText();
						
						// The six slots are positional: tag, parent tag, table, column, column
						// type, null flag. The class loop reads slots 1 to 5 by index, so this
						// order must not change.
						Vector aMapping = new Vector();
						aMapping.add(tagName);
						aMapping.add(parentTagName);
						aMapping.add(tableName);
						aMapping.add(columnName);
						aMapping.add(columnType);
						aMapping.add(isNull);
					
						// Mappings are grouped by tag, so two mappings for tag "price" produce one
						// Vector holding two six-slot Vectors. Hashtable rejects a null tag with a
						// NullPointerException, which the catch wraps.
						if (allMappings.get(tagName) != null) {
							Vector newVector = (Vector) allMappings.get(tagName);
							newVector.add(aMapping);
							allMappings.put(tagName, newVector);
						} else {
							Vector newVector = new Vector();
							newVector.add(aMapping);
							allMappings.put(tagName, newVector);
						}					
					}
				}			
			}
	
			// mapping configuration between schema component/class name and java name
			BxPropertyHelper bph = BxModelManager.getInstance().getBxPropertyHelper();
			// Keys are schema or class names and values are Java names; each lookup below uses the
			// mapped name if present and otherwise keeps the original.
			Map classMap = bph.getMappingMap();
            
            // construct JDBC object model
            ObjectModel newObjectModel = new ObjectModel();
            Dtd newDtd = new Dtd();
            
            // dtd
            com.borland.xml.toolkit.generator.model.Dtd oldDtd = om.getDtd();
            // om.getDtd() is dereferenced without a check, so a model without a DTD fails here.
            newDtd.setPublicIdText(oldDtd.getPublicIdText());
            newDtd.setSystemIdText(oldDtd.getSystemIdText());
            newObjectModel.setDtd(newDtd);
            

            // Packages
            List oldPackageList = om.get_PackageList();
            List newPackageList = new ArrayList();
            // Packages are copied field by field in list order; only the ref name, name and write
            // policy carry over.
            for (Iterator it = oldPackageList.iterator(); it.hasNext(); ) {
                Object obj;
                _Package oldPackage;
                Packages newPackage;
                obj = it.next();
                oldPackage = (_Package) obj;
                newPackage = new Packages();
                newPackage.setPackageRefNameText(oldPackage.getPackageRefNameText());
                newPackage.setPackageNameText(oldPackage.getPackageNameText());
                newPackage.setWritePolicyText(oldPackage.getWritePolicyText());
                newPackageList.add(newPackage);
            }
            newObjectModel.addPackages(newPackageList);

            // rootClass

            if (classMap.containsKey(om.getRootClassText())) {
				// The root class is renamed the same way as the classes, so it stays equal to the
				// renamed class name.
				newObjectModel.setRootClassText((String) classMap.get(om.getRootClassText()));            	
            } else {
            	newObjectModel.setRootClassText(om.getRootClassText());
            }

			// Interfaces
            List oldInterfaceList = om.get_InterfaceList();
            // When the source has no interface list, addInterfaces is never called.
            if (oldInterfaceList != null) {
  	          List newInterfaceList = new ArrayList();            
  	          for (Iterator it = oldInterfaceList.iterator(); it.hasNext(); ) {
                Object obj;
                _Interface oldInterface;
                Interfaces newInterface;
                obj = it.next();
                oldInterface = (_Interface) obj;
                newInterface = new Interfaces();
                newInterface.setNameText(oldInterface.getNameText());
                newInterface.setPackageRefNameText(oldInterface.getPackageRefNameText());
                newInterfaceList.add(newInterface);
	            }
	            newObjectModel.addInterfaces(newInterfaceList);
            }
            List oldClassList = om.get_ClassList();
            List newClassList = new ArrayList();
            // Each source class yields exactly one Classes entry, in source order.
            for (Iterator it = oldClassList.iterator(); it.hasNext(); ) {
                _Class oldClass;
                Classes newClass;
                
                oldClass = (_Class) it.next();
                newClass = new Classes();
				
				// Classes modification - class name
				if (classMap.containsKey(oldClass.getNameText())) {
					// The renamed name must match the keys used for root and children, which all
					// go through the same classMap.
					newClass.setNameText((String) classMap.get(oldClass.getNameText()));
				} else {
					newClass.setNameText(oldClass.getNameText());
				}
                
                newClass.setTagNameText(oldClass.getTagNameText());
                newClass.setContentModelText(oldClass.getContentModelText());

                List oldInterfaceNameList = oldClass.getInterfaceNameList();
                List newInterfaceNameList = new ArrayList();
                
                
                // The interface name list is iterated without a null check, so each class must
                // supply one, even if empty.
                for (Iterator it1 = oldInterfaceNameList.iterator(); it1.hasNext(); ) {
                    InterfaceName oldInterfaceName;
                    com.borland.xml.service.jdbc.model.InterfaceName newInterfaceName;
                    oldInterfaceName = (InterfaceName) it1.next();
                    newInterfaceName = new com.borland.xml.service.jdbc.model.InterfaceName();
                    newInterfaceName.setText(oldInterfaceName.getText());
                    newInterfaceNameList.add(newInterfaceName);
                }
                newClass.addInterfaceName(newInterfaceNameList);
                
                Empty newEmpty = new Empty();
                com.borland.xml.toolkit.generator.model.Empty oldEmpty = oldClass.getEmpty();
                // A fresh Empty is built every time, but it is attached only when the source class
                // has one; its state copies isOn().
                if (oldEmpty != null) {
 	            	newEmpty.setState(oldEmpty.isOn());
	                newClass.setEmpty(newEmpty);
	            }
                
                newClass.setPackageRefNameText(oldClass.getPackageRefNameText());
            
                List oldAttributeList = oldClass.getAttributeList();
                List newAttributeList = new ArrayList();
                // A null attribute list skips addAttribute entirely, while an empty one adds an
                // empty list.
                if (oldAttributeList != null)  {
                    for (Iterator it1 = oldAttributeList.iterator(); it1.hasNext();) {
                        Attribute newAttribute = new Attribute();
                        com.borland.xml.toolkit.generator.model.Attribute oldAttribute =
                            (com.borland.xml.toolkit.generator.model.Attribute) it1.next();
                        newAttribute.setNameText(oldAttribute.getNameText());
                        newAttribute.setTypeText(oldAttribute.getTypeText());
                        newAttribute.setDefaultTypeText(oldAttribute.getDefaultTypeText());
                        newAttribute.setDefaultValueText(oldAttribute.getDefaultValueText());
                        // Attributes get no property name or value type in the JDBC model; only
                        // the class-level values set below carry over.
                        newAttribute.setPropertyNameText(null);
                        newAttribute.setValueTypeText(null);
                        newAttributeList.add(newAttribute);
                    }
                    newClass.addAttribute(newAttributeList);
                }
                newClass.setPropertyNameText(oldClass.getPropertyNameText());
                newClass.setValueTypeText(oldClass.getValueTypeText());
                
                // Mapping info source, by priority: explicit JDBC mappings for this tag, then the
                // parents found by traverseOM, then the class's own tag as its parent name.
                String classTagName = oldClass.getTagNameText();
                // Each JDBC mapping for the tag adds one MappingInfo with its table. The column
                // name, type and null flag are set on the class each time, so with two mappings
                // the second one's values remain.
                if (allMappings.get(classTagName) != null) {
					Vector vector = (Vector) allMappings.get(classTagName);
					Enumeration e = vector.elements();
					while (e.hasMoreElements()) {
						Vector aMapping = (Vector) e.nextElement();
						String parentTagName = (String) aMapping.elementAt(1);
						String tableName = (String) aMapping.elementAt(2);
						String columnName = (String) aMapping.elementAt(3);
						String columnType = (String) aMapping.elementAt(4);
						String isNull = (String) aMapping.elementAt(5);
						
                        newClass.setColumnNameText(columnName);
                        // new Integer throws NumberFormatException for a non-numeric column type,
                        // which the catch wraps. new Boolean is true only for "true" in any case,
                        // and false for anything else, including null.
                        newClass.setColumnTypeInteger(new Integer(columnType));
                        newClass.setIsNullBoolean(new Boolean(isNull));
                        
                        MappingInfo mappingInfo = new MappingInfo();
                        
						// Classes modification - parent name
						if (classMap.containsKey(className(parentTagName))) {
							// Parent tags become class names before the lookup: for example,
							// "order-item" becomes "OrderItem", which is then replaced if classMap
							// has it.
							mappingInfo.setElementParentNameText((String) classMap.get(className(parentTagName)));
						} else {
							mappingInfo.setElementParentNameText(className(parentTagName));
						}
                        
                        mappingInfo.setTableNameText(tableName);
                        newClass.addMappingInfo(mappingInfo);
					}
				} else if (pcMappings.get(classTagName) != null) {
					// One MappingInfo per recorded parent, with no table name. A parent that
					// contains this child twice was recorded twice, so it yields two entries.
					Vector vector = (Vector) pcMappings.get(classTagName);
					Enumeration e = vector.elements();
					while (e.hasMoreElements()) {
						String parentTagName = (String) e.nextElement();
						MappingInfo mappingInfo = new MappingInfo();
						
						// Classes modification - parent name
						if (classMap.containsKey(className(parentTagName))) {
							mappingInfo.setElementParentNameText((String) classMap.get(className(parentTagName)));
						} else {
							mappingInfo.setElementParentNameText(className(parentTagName));
						}
						
						newClass.addMappingInfo(mappingInfo);
					}
				} else {
					// A tag that is neither mapped nor referenced by any parent, such as the root,
					// names itself as the parent.
					MappingInfo mappingInfo = new MappingInfo();
	            			            	
	            	// Classes modification - parent name
					if (classMap.containsKey(className(classTagName))) {
						mappingInfo.setElementParentNameText((String) classMap.get(className(classTagName)));
					} else {
						mappingInfo.setElementParentNameText(className(classTagName));
					}
					newClass.addMappingInfo(mappingInfo);
				}

                List oldChildEitherList = oldClass.getChildEitherList();
                // The rebuilt list mixes Child and Either objects; they are split by type onto the
                // class, and anything else is dropped.
                List newChildEitherList = processChildEitherList(oldChildEitherList);
        		
        		for (Iterator it1 = newChildEitherList.iterator(); it1.hasNext(); ) {
        			Object obj = it1.next();
        			if (obj instanceof Child) {
        				newClass.addChild((Child) obj);
        			} else if (obj instanceof Either) {
        				newClass.addEither((Either)obj);
        			}
        		}
			    newClassList.add(newClass);
            }
            newObjectModel.addClasses(newClassList);        											

            // Tables
			List newTableList = new ArrayList();
			// Only the table name and its keys are copied; the key list is iterated without a null
			// check.
			if (tableList != null) {
				for (Iterator it = tableList.iterator(); it.hasNext(); ) {
					Table newTable = new Table();
					Object obj = it.next();
					com.borland.xml.toolkit.ide.jdbcmodel.Table jTable = 
						(com.borland.xml.toolkit.ide.jdbcmodel.Table) obj;
					newTable.setTableNameText(jTable.getTableNameText());
	
					List newKeyList = new ArrayList();
					List oldKeyList = jTable.getKeyList();
					for (Iterator it1 = oldKeyList.iterator(); it1.hasNext(); ) {
						Key newKey = new Key();
						com.borland.xml.toolkit.ide.jdbcmodel.Key oldKey = 
							(com.borland.xml.toolkit.ide.jdbcmodel.Key) it1.next();
						newKey.setText(oldKey.getText());
						newKeyList.add(newKey);
					}
					newTable.addKey(newKeyList);
					newTableList.add(newTable);
				}
			}
            // addTable is called even when the list is empty, unlike interfaces.
            newObjectModel.addTable(newTableList);
            // Database
            Database newDatabase = new Database();
            // The case flag is always false here, whatever the source.
            newDatabase.setCaseBoolean(new Boolean(false));
            newObjectModel.setDatabase(newDatabase);
            // validationPolicy
            ValidationPolicy oldValidationPolicy = om.getValidationPolicy();
            com.borland.xml.service.jdbc.model.ValidationPolicy newValidationPolicy = 
            		new com.borland.xml.service.jdbc.model.ValidationPolicy();
            // A ValidationPolicy is always attached, left empty when the source has none or has no
            // action list.
            if (oldValidationPolicy != null) {
	            List oldActionList = oldValidationPolicy.getActionList();
    	        List newActionList = new ArrayList();
    	        if (oldActionList != null) {
	        	    for (Iterator it1 = oldActionList.iterator(); it1.hasNext(); ) {
	                    Action oldAction;
	                    com.borland.xml.service.jdbc.model.Action newAction;
	                    oldAction = (Action) it1.next();
	                    newAction = new com.borland.xml.service.jdbc.model.Action();
	                    newAction.setText(oldAction.getText());
	                    newActionList.add(newAction);
	                }
	                newValidationPolicy.addAction(newActionList);
	            }
            }
            newObjectModel.setValidationPolicy(newValidationPolicy);
            
            return newObjectModel;
        } catch (Exception e) {
        	throw new RuntimeException(e);
        }
    }

	/**
	 * Builds a table from child tag to a Vector of parent tags, one entry per reference. The
	 * DataModel over the same model resolves child class names to classes so that keys are tag
	 * names, which is what constructJDBCObjectModel looks up.
	 */
	private static Hashtable traverseOM(com.borland.xml.toolkit.generator.model.ObjectModel om)
															throws DataModel.MissingRootClassException {
		
		Hashtable pcMappings = new Hashtable();
		
        DataModel dm = new DataModel(om);

		// traverse all non-leaf nodes to find all their associated leaf nodes
		List classList = om.get_ClassList();
		
		for (Iterator it = classList.iterator(); it.hasNext(); ) {
			
            _Class oldClass = (_Class) it.next();
            String parentTagName = oldClass.getTagNameText();
            List childEitherList = oldClass.getChildEitherList();
            
            // Classes with a null or empty child/either list contribute no entries.
            if (childEitherList != null && childEitherList.size() > 0) {
            	traverseChildEitherList(dm, pcMappings, parentTagName, childEitherList);
            }	            			            	
            			
		}
		
		return pcMappings;
	}
    
    /**
     * Either branches are flattened, so children anywhere under left or right count as children of
     * the enclosing class. For example, class A with either(left: B, right: C) records B→[A] and
     * C→[A].
     */
    private static void traverseChildEitherList(DataModel dm, Hashtable pcMappings,
													String parentTagName, List childEitherList) {
													
        for (Iterator it = childEitherList.iterator(); it.hasNext(); ) {

        	Object obj = it.next();
        	
        	if (obj instanceof com.borland.xml.toolkit.generator.model.Child) {
        	
        		com.borland.xml.toolkit.generator.model.Child child = 
        			(com.borland.xml.toolkit.generator.model.Child) obj;
        			
            	String childName = child.getNameText();
            	// The key is the child class's tag rather than the child's name, because the
            	// caller matches on tag names.
            	_Class childClass = dm.findClass(childName);
            	String childTagName = childClass.getTagNameText();
            	
            	// A Vector is appended per reference, so duplicate parents are kept in order.
            	if (pcMappings.get(childTagName) != null) {
            		Vector vector = (Vector) pcMappings.get(childTagName);
            		vector.add(parentTagName);
            		pcMappings.put(childTagName, vector);
            	} else {
            		Vector newVector = new Vector();
            		newVector.add(parentTagName);
            		pcMappings.put(childTagName, newVector);
            	}
        	} else {
        		// Every element that is not a Child is cast to Either; any other type would throw
        		// ClassCastException, wrapped by the caller.
        		com.borland.xml.toolkit.generator.model.Either either = (com.borland.xml.toolkit.generator.model.Either)obj;
        		Left left = either.getLeft();
        		Right right = either.getRight();
        		
        		// Each side is walked only when present, and its children recurse with the same
        		// outer parent tag.
        		if (left != null && left.getChildEitherList() != null) {
        			traverseChildEitherList(dm, pcMappings, parentTagName, left.getChildEitherList()); 
        		}
        		if (right != null && right.getChildEitherList() != null) {
        			traverseChildEitherList(dm, pcMappings, parentTagName, right.getChildEitherList()); 
        		}
        	}
        }				
	}	            			            			
    
    /**
     * Rebuilds a child/either tree in the JDBC model types, renaming children through classMap and
     * copying operators. A null or empty input yields an empty list, and elements of other types
     * are skipped.
     */
    private static List processChildEitherList(List oldChildEitherList) {
    
		List resultList = new ArrayList();
		// The helper's map is fetched again on each call, including each recursive one.
		BxPropertyHelper bph = BxModelManager.getInstance().getBxPropertyHelper();
		Map classMap = bph.getMappingMap();
		
		if (oldChildEitherList != null && oldChildEitherList.size() > 0) {
	    	for (Iterator it = oldChildEitherList.iterator(); it.hasNext(); ) {
	            
        		Object obj = it.next();
	        	if (obj instanceof com.borland.xml.toolkit.generator.model.Child) {
	        	
	        		com.borland.xml.toolkit.generator.model.Child oldChild = 
	        			(com.borland.xml.toolkit.generator.model.Child) obj;
	        			
	                // Only the name, possibly renamed, and the operator are copied for a child.
	                Child newChild = new Child();
					if (classMap.containsKey(oldChild.getNameText())) {
						newChild.setNameText((String) classMap.get(oldChild.getNameText()));
					} else {
						newChild.setNameText(oldChild.getNameText());
					}
                	newChild.setOperatorText(oldChild.getOperatorText());
	                resultList.add(newChild);
                	
	        	} else if (obj instanceof com.borland.xml.toolkit.generator.model.Either) {
	        	
	        		com.borland.xml.toolkit.generator.model.Either oldEither = 
	        			(com.borland.xml.toolkit.generator.model.Either) obj;
	                
	                // Every rebuilt Either gets both a Left and a Right, left empty when the
	                // source side is missing or has no list.
	                Either newEither = new Either();
	                newEither.setOperatorText(oldEither.getOperatorText());
	                
	                Left oldLeft = oldEither.getLeft();
	                Right oldRight = oldEither.getRight();
	                
	                com.borland.xml.service.jdbc.model.Left newLeft = new com.borland.xml.service.jdbc.model.Left();
	                com.borland.xml.service.jdbc.model.Right newRight = new com.borland.xml.service.jdbc.model.Right();
	                
	                if (oldLeft != null && oldLeft.getChildEitherList() != null) {
	                	// Recursion returns the same mixed list, which is split by type onto the
	                	// new Left.
	                	List newLeftChildEitherList	= processChildEitherList(oldLeft.getChildEitherList());
	                	for (Iterator it1 = newLeftChildEitherList.iterator(); it1.hasNext(); ) {
	                		Object obj1 = it1.next();
		        			if (obj1 instanceof Child) {
		        				newLeft.addChild((Child) obj1);
		        			} else if (obj1 instanceof Either) {
		        				newLeft.addEither((Either)obj1);
		        			}
		        		}
	                }
	                
	                if (oldRight != null && oldRight.getChildEitherList() != null) {
	                	// The right side is split by type the same way as the left.
	                	List newRightChildEitherList	= processChildEitherList(oldRight.getChildEitherList());
	                	for (Iterator it1 = newRightChildEitherList.iterator(); it1.hasNext(); ) {
	                		Object obj1 = it1.next();
		        			if (obj1 instanceof Child) {
		        				newRight.addChild((Child) obj1);
		        			} else if (obj1 instanceof Either) {
		        				newRight.addEither((Either)obj1);
		        			}
		        		}
	                }
	                
					newEither.setLeft(newLeft);
	                newEither.setRight(newRight);
	                
	                resultList.add(newEither);
	        	}
			}
		}
		return resultList;
	}			
	
	/**
	 * Turns a tag into a capitalised identifier: for example, "purchase-order" becomes
	 * "purchaseOrder", then "PurchaseOrder".
	 */
	private static String className(String s) {
		String cn = varName(s);
		return initCaps(cn);
	}	
	
	private static String initCaps(String s) {
		// An empty input, or a tag made only of separators that varName reduces to "", makes
		// charAt(0) throw StringIndexOutOfBoundsException.
		char c = s.charAt(0);
		c = Character.toUpperCase(c);
		StringBuffer stringbuffer = new StringBuffer(s);
		stringbuffer.setCharAt(0, c);
		return stringbuffer.toString();
	}		
	

	/**
	 * Removes each character that is not a letter or digit and uppercases the one after it. For
	 * example, "a_b.c" becomes "aBC", and a trailing separator is simply dropped.
	 */
	private static String varName(String s) {
		StringBuffer stringbuffer = new StringBuffer(s);
		for (int i = 0; i < stringbuffer.length(); i++) {
			// The next character is uppercased before the deletion, because after the deletion it
			// moves into index i.
			if (!Character.isLetterOrDigit(stringbuffer.charAt(i)))	{
				if (i + 1 < stringbuffer.length())
					stringbuffer.setCharAt(i + 1, Character.toUpperCase(stringbuffer.charAt(i + 1)));
				// The i-- means the character that shifted into i is checked again, so with "a__b"
				// the second '_' is removed too and 'b' is uppercased, giving "aB".
				stringbuffer.deleteCharAt(i--);
			} 
		}
		return new String(stringbuffer);
	}	
}
