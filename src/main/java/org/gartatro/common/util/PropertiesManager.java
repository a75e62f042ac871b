/*
 * Holds string properties in the shared manager's table, a later addProperty for a key replacing
 * its value and an unknown key giving null.
 */
package org.gartatro.common.util;

import java.io.InputStream;
import java.util.Hashtable;

/** Properties held in memory, and resources read from the class path. */
public class PropertiesManager
{
	private static PropertiesManager manager;
	private Hashtable properties = new Hashtable();

	public static synchronized PropertiesManager getManager()
	{
		if(manager == null)
		{
			manager = new PropertiesManager();
		}
		return manager;
	}

	public void addProperty(String key, String value)
	{
		properties.put(key, value);
	}

	public String getProperty(String key)
	{
		return (String)properties.get(key);
	}

	public InputStream getRessourceAsStream(String path)
	{
		// Class.getResourceAsStream resolves a path without a leading slash against this class's
		// package and returns null when nothing is found.
		return getClass().getResourceAsStream(path);
	}
}
