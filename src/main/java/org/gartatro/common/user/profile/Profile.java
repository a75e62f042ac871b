/*
 * Holds a profile's name, rubric array and property array as public fields; two profiles are equal
 * when the names match and both arrays match element by element through each element's own equals.
 */
package org.gartatro.common.user.profile;

import java.util.Arrays;
import java.util.Objects;

/** A user's profile: its rubrics and properties. */
public class Profile
{
	public String profilName;
	public ProfileRubric[] profilRubric;
	public ProfileProperty[] profilProperties;

	public boolean equals(Object other)
	{
		if(!(other instanceof Profile))
		{
			return false;
		}
		Profile profil = (Profile)other;
		return Objects.equals(profilName, profil.profilName) && Arrays.equals(profilRubric, profil.profilRubric)
			&& Arrays.equals(profilProperties, profil.profilProperties);
	}
}
