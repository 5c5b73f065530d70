/*
 * Detects once whether an optional JDBC-to-XML service class can be loaded and caches the answer
 * for later calls.
 */
package com.borland.xml.toolkit.ide;

class Checker
{
    static Boolean jdbcxmlClass = null;
    private Checker() {}
        
    static boolean checkJdbcXml() 
    {
        // Null means the class has not been looked up yet; a failed lookup is cached as false, so
        // it is not retried.
        if (jdbcxmlClass == null) {
            try {
                Class cls = Class.forName("com.borland.xml.service.jdbc.JDBC4XML");
                jdbcxmlClass = (cls == null)? Boolean.FALSE: Boolean.TRUE;
            } catch (Exception e) {
                // no jdbc.xml
                jdbcxmlClass = Boolean.FALSE;
            }
        }
        return jdbcxmlClass.booleanValue();
    }
}
