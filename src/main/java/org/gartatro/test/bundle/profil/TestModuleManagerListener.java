/*
 * Records each module the terminal reports as loaded, and points jar and XML installs at folders
 * beneath the working directory.
 */
package org.gartatro.test.bundle.profil;

import java.util.Arrays;

import org.gartatro.module.core.ProfileModule;
import org.gartatro.module.terminal.ModuleManagerListener;

/** Keeps the modules loaded on the terminal, in load order. */
public class TestModuleManagerListener implements ModuleManagerListener
{
	public ProfileModule[] loadedModuleNames = new ProfileModule[0];

	public void notifyModuleLoaded(ProfileModule module)
	{
		// Grows the array by one on each load, so the newest module sits last; after two loads,
		// index 0 holds the first.
		loadedModuleNames = Arrays.copyOf(loadedModuleNames, loadedModuleNames.length + 1);
		loadedModuleNames[loadedModuleNames.length - 1] = module;
	}

	public String getJarInstallPath()
	{
		return System.getProperty("user.dir") + "/WEB-INF/module/lib";
	}

	public String getXMLInstallPath()
	{
		return System.getProperty("user.dir") + "/WEB-INF/module/xml";
	}
}
