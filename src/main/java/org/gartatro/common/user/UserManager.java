/*
 * Resolves a credential to a user id by finding the factory registered for the group and
 * delegating to it; registering a group again replaces its factory.
 */
package org.gartatro.common.user;

import java.util.Hashtable;

import org.gartatro.synchro.security.auth.Credential;

/** Finds users through the factory registered for their group. */
public class UserManager
{
	private static UserManager manager;
	private Hashtable factories = new Hashtable();

	public static synchronized UserManager getManager()
	{
		if(manager == null)
		{
			manager = new UserManager();
		}
		return manager;
	}

	public void registerUserManagerFactoryForGroup(String group, UserManagerFactory factory)
	{
		factories.put(group, factory);
	}

	public String getUserId(String group, Credential credential)
	{
		UserManagerFactory factory = (UserManagerFactory)factories.get(group);
		// An unregistered group gives null, the same answer as an unknown user.
		return factory == null ? null : factory.getUserId(group, credential);
	}
}
