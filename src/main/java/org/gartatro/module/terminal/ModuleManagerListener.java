package org.gartatro.module.terminal;

import org.gartatro.module.core.ProfileModule;

/** Told of each module that the terminal loads. */
public interface ModuleManagerListener
{
	void notifyModuleLoaded(ProfileModule module);
}
