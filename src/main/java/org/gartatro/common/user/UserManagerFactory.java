package org.gartatro.common.user;

import org.gartatro.synchro.security.auth.Credential;

/** Knows the users of a group. */
public interface UserManagerFactory
{
	/** The id of the user of that group whom the credential names, or null. */
	String getUserId(String group, Credential credential);
}
