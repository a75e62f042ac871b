/*
 * Names a module and version that another module depends on; two are equal when both name and
 * version match, a null matching only a null.
 */
package org.gartatro.module.core;

import java.util.Objects;

/** A module that another depends on. */
public class DependProfileModule
{
	private String name;
	private String version;

	public DependProfileModule(String name, String version)
	{
		this.name = name;
		this.version = version;
	}

	public boolean equals(Object other)
	{
		if(!(other instanceof DependProfileModule))
		{
			return false;
		}
		DependProfileModule module = (DependProfileModule)other;
		return Objects.equals(name, module.name) && Objects.equals(version, module.version);
	}
}
