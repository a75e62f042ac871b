package org.gartatro.synchro.openmsp.client;

import java.io.File;

/** Receives on the terminal the files that the server target of the same name lays. */
public interface OpenMSPSyncListener
{
	String getSynchroName();

	/** The time at which its last synchronization began, 0 when never. */
	long getLastSynchro();

	/** Takes its files out of folder; synchroTime is the time at which this synchronization began. */
	void receiveSynchro(File folder, long synchroTime) throws Exception;
}
