/*
 * Runs every registered processor in registration order with the same credential and descriptor;
 * the first one that throws ends the run, so later processors do not run.
 */
package org.gartatro.synchro.client;

import org.gartatro.common.util.collection.Array;
import org.gartatro.synchro.security.auth.Credential;

/** Runs each registered synchronization processor in turn. */
public class SynchroManager
{
	private static SynchroManager manager;
	private Array processors = new Array();

	public static synchronized SynchroManager getManager()
	{
		if(manager == null)
		{
			manager = new SynchroManager();
		}
		return manager;
	}

	/**
	 * A processor registered twice runs twice.
	 */
	public void registerSynchroProcessor(SynchroProcessor processor)
	{
		processors.add(processor);
	}

	public void doSynchro(Credential credential, SynchroDescriptor descriptor) throws Exception
	{
		for(int i = 0; i < processors.size(); i++)
		{
			((SynchroProcessor)processors.get(i)).doSynchro(credential, descriptor);
		}
	}
}
