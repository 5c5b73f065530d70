/*
 * Names of the java.sql.Types codes and, for each code, the value types a column of that type can
 * take in the object model (the value types offered by the properties pane, or "String" for plain
 * text). Types that cannot be imported give "NOT_SUPPORTED".
 */
package com.borland.xml.toolkit.ide;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Types;
import java.util.HashMap;

public class SQLTypes
{
  private static final String[] NOT_SUPPORTED = { "NOT_SUPPORTED" };

  private static HashMap names;

  private SQLTypes()
  {
  }

  /**
   * The name of the java.sql.Types constant, e.g. "LONGVARBINARY" for -4, or "UNKNOWN".
   */
  public static synchronized String getType(int sqlType)
  {
    if (names == null)
    {
      names = new HashMap();
      Field[] fields = Types.class.getFields();
      for (int i = 0; i < fields.length; i++)
      {
        try
        {
          if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == Integer.TYPE)
            names.put(new Integer(fields[i].getInt(null)), fields[i].getName());
        }
        catch (IllegalAccessException e)
        {
        }
      }
    }
    String name = (String) names.get(new Integer(sqlType));
    return name == null ? "UNKNOWN" : name;
  }

  /**
   * The value types for a column of the given type, the default first. A new array on every call.
   */
  public static String[] getXMLType(int sqlType)
  {
    String[] types;
    switch (sqlType)
    {
      case Types.BIT:
      case Types.BOOLEAN:
        types = new String[] { "Boolean", "String" };
        break;
      case Types.TINYINT:
      case Types.SMALLINT:
        types = new String[] { "Short", "Integer", "Long", "String" };
        break;
      case Types.INTEGER:
        types = new String[] { "Integer", "Long", "String" };
        break;
      case Types.BIGINT:
        types = new String[] { "Long", "BigInteger", "String" };
        break;
      case Types.REAL:
        types = new String[] { "Float", "Double", "String" };
        break;
      case Types.FLOAT:
      case Types.DOUBLE:
        types = new String[] { "Double", "String" };
        break;
      case Types.NUMERIC:
      case Types.DECIMAL:
        types = new String[] { "BigDecimal", "Double", "Long", "String" };
        break;
      case Types.CHAR:
      case Types.NCHAR:
        types = new String[] { "String", "Character" };
        break;
      case Types.VARCHAR:
      case Types.LONGVARCHAR:
      case Types.NVARCHAR:
      case Types.LONGNVARCHAR:
      case Types.CLOB:
      case Types.NCLOB:
      case Types.DATE:
      case Types.TIME:
      case Types.TIMESTAMP:
      case Types.TIME_WITH_TIMEZONE:
      case Types.TIMESTAMP_WITH_TIMEZONE:
        types = new String[] { "String" };
        break;
      default:
        types = (String[]) NOT_SUPPORTED.clone();
    }
    return types;
  }
}
