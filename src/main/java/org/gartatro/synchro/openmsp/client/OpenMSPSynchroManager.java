/*
 * Each doSynchro collects every registered listener's last synchronization time by name, has the
 * descriptor's conduit lay the changes under its install path, then hands each listener the folder
 * under that path named after it.
 */
package org.gartatro.synchro.openmsp.client;

import java.io.File;
import java.util.Hashtable;

import org.gartatro.common.util.collection.Array;
import org.gartatro.synchro.client.SynchroConduit;
import org.gartatro.synchro.client.SynchroDescriptor;
import org.gartatro.synchro.client.SynchroProcessor;
import org.gartatro.synchro.security.auth.Credential;

/** Synchronizes the registered terminal listeners through the descriptor's conduit. */
public class OpenMSPSynchroManager implements SynchroProcessor
{
	private static OpenMSPSynchroManager manager;
	private Array listeners = new Array();

	public static synchronized OpenMSPSynchroManager getManager()
	{
		if(manager == null)
		{
			manager = new OpenMSPSynchroManager();
		}
		return manager;
	}

	public void registerSynchroListener(OpenMSPSyncListener listener)
	{
		listeners.add(listener);
	}

	public String getSynchroUserAgent(SynchroDescriptor descriptor)
	{
		// For group g the agent is "OpenMSP/1.0;g"; the server takes the text after the first
		// semicolon as the group.
		return "OpenMSP/1.0;" + descriptor.getSynchroGroup();
	}

	public void doSynchro(Credential credential, SynchroDescriptor descriptor) throws Exception
	{
		// Taken before the request, so a file changed while the server answers is newer than the
		// stored time and goes out again next time.
		long synchroTime = System.currentTimeMillis();
		SynchroConduit conduit = descriptor.getSynchroConduit();
		Hashtable lastSynchros = new Hashtable();
		for(int i = 0; i < listeners.size(); i++)
		{
			OpenMSPSyncListener listener = (OpenMSPSyncListener)listeners.get(i);
			// Two listeners with one name share a key, and the later one's time is sent.
			lastSynchros.put(listener.getSynchroName(), Long.valueOf(listener.getLastSynchro()));
		}
		conduit.synchronize(credential, lastSynchros);
		for(int i = 0; i < listeners.size(); i++)
		{
			OpenMSPSyncListener listener = (OpenMSPSyncListener)listeners.get(i);
			listener.receiveSynchro(new File(conduit.getInstallPath(), listener.getSynchroName()), synchroTime);
		}
	}
}
