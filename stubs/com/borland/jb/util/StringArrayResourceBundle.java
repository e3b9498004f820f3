// Stand-in for Borland's StringArrayResourceBundle (no registry serves it):
// a ResourceBundle over the strings a subclass fills, keyed by position ("0", "1", ...).
package com.borland.jb.util;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class StringArrayResourceBundle extends ResourceBundle
{
    protected String[] strings;

    protected Object handleGetObject(String key)
    {
        try
        {
            return strings[Integer.parseInt(key)];
        }
        catch(RuntimeException e)
        {
            return null;
        }
    }

    public Enumeration getKeys()
    {
        Vector keys = new Vector();
        for(int i = 0; i < strings.length; i++)
        {
            keys.addElement(String.valueOf(i));
        }
        return keys.elements();
    }
}
