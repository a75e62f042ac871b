/*
 * On the first getManager call, scans the folder named by
 * org.gartatro.bundle.module.repositorypath and registers a ModuleJarSynchroTarget for every .xml
 * file there; later calls return the same manager without rescanning.
 */
package org.gartatro.module.server;

import java.io.File;

import org.gartatro.common.util.PropertiesManager;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTargerManager;

/** On the server, registers a target for each module description of the repository. */
public class ModuleServerManager
{
	private static ModuleServerManager manager;

	public static synchronized ModuleServerManager getManager() throws Exception
	{
		if(manager == null)
		{
			manager = new ModuleServerManager();
			File[] files = new File(PropertiesManager.getManager().getProperty("org.gartatro.bundle.module.repositorypath")).listFiles();
			for(int i = 0; i < files.length; i++)
			{
				if(files[i].getName().endsWith(".xml"))
				{
					SynchroTargerManager.getManager().addSynchroTargetListener(new ModuleJarSynchroTarget(files[i]), null, null);
				}
			}
		}
		return manager;
	}
}
