package org.gartatro.synchro.client;

import java.util.Hashtable;

import org.gartatro.synchro.security.auth.Credential;

/** The way to the server: lays the server's files under the install path. */
public abstract class SynchroConduit
{
	protected String installPath;
	protected String userAgent;

	public SynchroConduit(String installPath, String userAgent)
	{
		this.installPath = installPath;
		this.userAgent = userAgent;
	}

	public String getInstallPath()
	{
		return installPath;
	}

	/** lastSynchros: the time of its last synchronization (Long) by listener name. */
	public abstract void synchronize(Credential credential, Hashtable lastSynchros) throws Exception;
}
