/*
 * Runs a whole synchronization in one call: after checking the user against the group, it pairs
 * each registered listener with every target of the same name. Those targets lay their files in
 * the listener's folder under the install path, and then that folder goes to the listener.
 * Listeners and targets are visited in registration order.
 */
package org.gartatro.test.mock.synchro;

import java.io.File;

import org.gartatro.common.user.UserManager;
import org.gartatro.common.util.collection.Array;
import org.gartatro.synchro.client.SynchroDescriptor;
import org.gartatro.synchro.openmsp.client.OpenMSPSyncListener;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTarget;
import org.gartatro.synchro.security.auth.Credential;

/** Synchronizes terminal listeners with server targets in one call, without a conduit. */
public class SimpleMockSynchroManager
{
	private String installPath;
	private Array listeners = new Array();
	private Array targets = new Array();

	public SimpleMockSynchroManager(String installPath)
	{
		this.installPath = installPath;
	}

	public void registerTerminalSynchroListener(OpenMSPSyncListener listener)
	{
		listeners.add(listener);
	}

	public void registerServerSynchroTarget(SynchroTarget target)
	{
		targets.add(target);
	}

	public void synchronize(String group, Credential credential, SynchroDescriptor descriptor) throws Exception
	{
		// The check runs first, so an unknown user throws before any target writes.
		if(UserManager.getManager().getUserId(group, credential) == null)
		{
			throw new SecurityException("Unknown user in group " + group);
		}
		// One timestamp is taken for the whole run, so every listener receives the same synchro
		// time.
		long synchroTime = System.currentTimeMillis();
		for(int i = 0; i < listeners.size(); i++)
		{
			OpenMSPSyncListener listener = (OpenMSPSyncListener)listeners.get(i);
			File folder = new File(installPath, listener.getSynchroName());
			for(int j = 0; j < targets.size(); j++)
			{
				SynchroTarget target = (SynchroTarget)targets.get(j);
				if(target.getTargetName().equals(listener.getSynchroName()))
				{
					target.synchronize(listener.getLastSynchro(), folder);
				}
			}
			// This runs for every listener, even one that no target name matched.
			listener.receiveSynchro(folder, synchroTime);
		}
	}
}
