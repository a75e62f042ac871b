package org.gartatro.common.user.profile;

/** Gives the profiles of a group's users. */
public interface ProfilDataFactory
{
	Profile getProfil(String userId) throws Exception;
}
