/*
 * Keys targets as user agent, slash, target name, and proxies by user agent, a null agent
 * registering under "*"; lookups try the exact agent, then "*". synchronize checks the credential
 * against the group taken from the agent, then hands the work to the matching proxy.
 */
package org.gartatro.synchro.openmsp.server.synctarget;

import java.io.File;
import java.util.Hashtable;

import org.gartatro.common.user.UserManager;
import org.gartatro.synchro.openmsp.server.synctarget.proxy.GenericProxySynchroTarget;
import org.gartatro.synchro.security.auth.Credential;

/** On the server, the targets and proxies by terminal user agent, "*" standing for every terminal. */
public class SynchroTargerManager
{
	private static SynchroTargerManager manager;
	private Hashtable targets = new Hashtable();
	private Hashtable proxies = new Hashtable();

	public static synchronized SynchroTargerManager getManager()
	{
		if(manager == null)
		{
			manager = new SynchroTargerManager();
		}
		return manager;
	}

	public void addSynchroTargetListener(SynchroTarget target, String name, String userAgent)
	{
		targets.put(terminal(userAgent) + "/" + (name == null ? target.getTargetName() : name), target);
	}

	public void registerProxyTargetForTerminal(GenericProxySynchroTarget proxy, String userAgent)
	{
		proxies.put(terminal(userAgent), proxy);
	}

	public SynchroTarget getTarget(String userAgent, String name)
	{
		Object target = targets.get(userAgent + "/" + name);
		return (SynchroTarget)(target != null ? target : targets.get("*/" + name));
	}

	/** Lays the files for lastSynchros under folder, when the credential is known in the user agent's group. */
	public void synchronize(String userAgent, Credential credential, Hashtable lastSynchros, File folder) throws Exception
	{
		// Takes the text after the first semicolon: "OpenMSP/1.0;g" gives g, and an agent without
		// a semicolon is taken whole, since indexOf gives -1.
		String group = userAgent.substring(userAgent.indexOf(';') + 1);
		if(UserManager.getManager().getUserId(group, credential) == null)
		{
			throw new SecurityException("Unknown user in group " + group);
		}
		// A proxy must be registered for this agent or for "*".
		Object proxy = proxies.get(userAgent);
		((GenericProxySynchroTarget)(proxy != null ? proxy : proxies.get("*"))).synchronize(userAgent, lastSynchros, folder);
	}

	private static String terminal(String userAgent)
	{
		return userAgent == null ? "*" : userAgent;
	}
}
