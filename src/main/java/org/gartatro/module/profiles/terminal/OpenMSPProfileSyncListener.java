/*
 * A terminal listener named profile that moves a received profil.xml to the path in property
 * org.gartatro.profil.file and records the synchronization time.
 */
package org.gartatro.module.profiles.terminal;

import java.io.File;

import org.gartatro.common.util.PropertiesManager;
import org.gartatro.common.util.file.FileUtilities;
import org.gartatro.synchro.openmsp.client.OpenMSPSyncListener;

/** Installs the received profil.xml as the terminal's profile file. */
public class OpenMSPProfileSyncListener implements OpenMSPSyncListener
{
	private long lastSynchro;

	public String getSynchroName()
	{
		return "profile";
	}

	public long getLastSynchro()
	{
		return lastSynchro;
	}

	public void receiveSynchro(File folder, long synchroTime) throws Exception
	{
		File file = new File(folder, "profil.xml");
		// When nothing was sent the time is still recorded, so the next request asks only for
		// later changes.
		if(file.exists())
		{
			FileUtilities.copyFile(file.getPath(), PropertiesManager.getManager().getProperty("org.gartatro.profil.file"));
			file.delete();
		}
		lastSynchro = synchroTime;
	}
}
