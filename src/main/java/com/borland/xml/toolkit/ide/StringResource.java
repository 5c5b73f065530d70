/*
 * The IDE's user interface strings (window title, tool tips, tab titles), read once from
 * StringResource.properties beside this class. Its class also anchors the icon look-ups of
 * IconSource, which resolve "icon/..." next to it.
 */
package com.borland.xml.toolkit.ide;

import java.io.InputStream;
import java.util.Properties;

public class StringResource
{
  private static Properties properties;

  private StringResource()
  {
  }

  /**
   * Loads the resource on the first call. A missing or unreadable resource leaves the set empty,
   * so every key then reads as null.
   */
  public static synchronized Properties getProperties()
  {
    if (properties == null)
    {
      properties = new Properties();
      try
      {
        InputStream in = StringResource.class.getResourceAsStream("StringResource.properties");
        if (in != null)
        {
          try
          {
            properties.load(in);
          }
          finally
          {
            in.close();
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return properties;
  }

  /**
   * Returns null for an unknown key.
   */
  public static String getProperty(String key)
  {
    return getProperties().getProperty(key);
  }
}
