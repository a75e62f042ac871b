package org.gartatro.synchro.openmsp.server.synctarget;

import java.io.File;

/** Lays on the server the files for the terminal listener of the same name. */
public interface SynchroTarget
{
	String getTargetName();

	/** Lays in folder the files that changed since lastSynchro. */
	void synchronize(long lastSynchro, File folder) throws Exception;
}
