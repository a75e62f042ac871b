/*
 * Finds profiles by delegating to the ProfilDataFactory registered for a group in the shared
 * manager; a later registration for the same group replaces the earlier one.
 */
package org.gartatro.common.user.profile;

import java.util.Hashtable;

/** Finds profiles through the factory registered for their group. */
public class ProfileDataManager
{
	private static ProfileDataManager manager;
	private Hashtable factories = new Hashtable();

	public static synchronized ProfileDataManager getManager()
	{
		if(manager == null)
		{
			manager = new ProfileDataManager();
		}
		return manager;
	}

	public void registerProfilDataFactoryForGroup(String group, ProfilDataFactory factory)
	{
		factories.put(group, factory);
	}

	public Profile getProfil(String group, String userId) throws Exception
	{
		// The group must already have a factory registered, since the lookup result is used
		// without a check.
		return ((ProfilDataFactory)factories.get(group)).getProfil(userId);
	}
}
