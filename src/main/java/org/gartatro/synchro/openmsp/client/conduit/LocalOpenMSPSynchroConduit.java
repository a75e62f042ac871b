/*
 * Skips the network: passes the user agent, credential and time table straight to the in-process
 * SynchroTargerManager, which writes the files directly under the install path.
 */
package org.gartatro.synchro.openmsp.client.conduit;

import java.io.File;
import java.util.Hashtable;

import org.gartatro.synchro.client.SynchroConduit;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTargerManager;
import org.gartatro.synchro.security.auth.Credential;

/** A conduit to the server running in this JVM. */
public class LocalOpenMSPSynchroConduit extends SynchroConduit
{
	public LocalOpenMSPSynchroConduit(String installPath, String userAgent)
	{
		super(installPath, userAgent);
	}

	public void synchronize(Credential credential, Hashtable lastSynchros) throws Exception
	{
		SynchroTargerManager.getManager().synchronize(userAgent, credential, lastSynchros, new File(installPath));
	}
}
