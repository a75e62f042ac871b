package org.gartatro.module.core;

import java.util.Hashtable;

import org.gartatro.common.util.collection.Array;

/** A rubric of a module: its loader, the rubrics it depends on, its listeners and properties. */
public class ProfileModuleRubric
{
	String name;
	String loaderClass;
	String[] dependsList;
	Array synchroListenerList = new Array();
	Hashtable properties = new Hashtable();

	public String getName()
	{
		return name;
	}

	public String getLoaderClass()
	{
		return loaderClass;
	}

	public String[] getDependsList()
	{
		return dependsList;
	}

	/** The rubric's ProfileRubricSynchroListener, in file order. */
	public Array getSynchroListenerList()
	{
		return synchroListenerList;
	}

	public String getProperty(String name)
	{
		return (String)properties.get(name);
	}
}
