package org.gartatro.module.core;

import org.gartatro.common.util.collection.Array;

/** A module: its jars, the modules it depends on and its rubrics. */
public class ProfileModule
{
	private String name;
	private String version;
	String serverjar;
	String terminaljar;
	Array dependModuleList = new Array();
	Array moduleRubrics = new Array();

	public ProfileModule(String name, String version)
	{
		this.name = name;
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	public String getServerjar()
	{
		return serverjar;
	}

	public String getTerminaljar()
	{
		return terminaljar;
	}

	/** The DependProfileModule of each module this one depends on. */
	public Array getDependModuleList()
	{
		return dependModuleList;
	}

	/** The module's ProfileModuleRubric, in file order. */
	public Array getModuleRubrics()
	{
		return moduleRubrics;
	}
}
