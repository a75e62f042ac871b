package org.gartatro.module.profiles.terminal;

/** A synchronization listener of a rubric, and the listeners it depends on (null: none). */
public class ProfileRubricSynchroListener
{
	public String name;
	public String[] dependsList;
}
