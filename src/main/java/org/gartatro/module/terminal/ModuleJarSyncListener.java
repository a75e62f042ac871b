/*
 * A terminal listener named after its module that installs every file received for it: jars go to
 * the folder in property org.gartatro.module.repository.jar, any other file to
 * org.gartatro.module.repository.xml, and each file is deleted once copied. setModule must be
 * called before getSynchroName.
 */
package org.gartatro.module.terminal;

import java.io.File;

import org.gartatro.common.util.PropertiesManager;
import org.gartatro.common.util.file.FileUtilities;
import org.gartatro.module.core.ProfileModule;
import org.gartatro.synchro.openmsp.client.OpenMSPSyncListener;

/** Installs a module's received jar and description in the terminal's repository. */
public class ModuleJarSyncListener implements OpenMSPSyncListener
{
	private ProfileModule module;
	private long lastSynchro;

	public void setModule(ProfileModule module)
	{
		this.module = module;
	}

	public String getSynchroName()
	{
		return "module." + module.getName();
	}

	public long getLastSynchro()
	{
		return lastSynchro;
	}

	public void receiveSynchro(File folder, long synchroTime) throws Exception
	{
		File[] files = folder.listFiles();
		// listFiles gives null when the folder does not exist, for example when nothing was sent
		// for the module, and then nothing is copied.
		for(int i = 0; files != null && i < files.length; i++)
		{
			String repository = files[i].getName().endsWith(".jar") ? "org.gartatro.module.repository.jar" : "org.gartatro.module.repository.xml";
			FileUtilities.copyFile(files[i].getPath(), new File(PropertiesManager.getManager().getProperty(repository), files[i].getName()).getPath());
			files[i].delete();
		}
		lastSynchro = synchroTime;
	}
}
