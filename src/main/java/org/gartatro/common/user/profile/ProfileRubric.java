/*
 * Names a rubric within a module, with its version and description, all as public fields that may
 * be null; two rubrics are equal when all four fields match, Objects.equals letting two nulls
 * count as equal.
 */
package org.gartatro.common.user.profile;

import java.util.Objects;

/** A rubric of a module in a profile. */
public class ProfileRubric
{
	public String moduleName;
	public String rubricName;
	public String version;
	public String description;

	public ProfileRubric(String moduleName, String rubricName, String version, String description)
	{
		this.moduleName = moduleName;
		this.rubricName = rubricName;
		this.version = version;
		this.description = description;
	}

	public boolean equals(Object other)
	{
		if(!(other instanceof ProfileRubric))
		{
			return false;
		}
		ProfileRubric rubric = (ProfileRubric)other;
		return Objects.equals(moduleName, rubric.moduleName) && Objects.equals(rubricName, rubric.rubricName)
			&& Objects.equals(version, rubric.version) && Objects.equals(description, rubric.description);
	}
}
