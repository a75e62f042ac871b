/*
 * A key/value pair tagged with a module name, each field public and possibly null; two properties
 * are equal only when key, value and module name all match, a null matching only a null.
 */
package org.gartatro.common.user.profile;

import java.util.Objects;

/** A property of a profile, for one module or for all. */
public class ProfileProperty
{
	public String key;
	public String value;
	public String moduleName;

	public ProfileProperty(String key, String value, String moduleName)
	{
		this.key = key;
		this.value = value;
		this.moduleName = moduleName;
	}

	public boolean equals(Object other)
	{
		if(!(other instanceof ProfileProperty))
		{
			return false;
		}
		ProfileProperty property = (ProfileProperty)other;
		return Objects.equals(key, property.key) && Objects.equals(value, property.value) && Objects.equals(moduleName, property.moduleName);
	}
}
