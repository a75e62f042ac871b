/*
 * A server target named module.<name>, matching ModuleJarSyncListener, whose module is parsed once
 * from its description file at construction; each synchronization copies the module's terminal jar
 * and its description into folder when either changed at or after the terminal's last
 * synchronization.
 */
package org.gartatro.module.server;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.gartatro.common.util.PropertiesManager;
import org.gartatro.common.util.file.FileUtilities;
import org.gartatro.module.core.ProfileModule;
import org.gartatro.module.core.XmlModuleParser;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTarget;

/** Sends a module's terminal jar and description when either changed. */
public class ModuleJarSynchroTarget implements SynchroTarget
{
	private File moduleXml;
	private ProfileModule profilModule;

	public ModuleJarSynchroTarget(File moduleXml) throws Exception
	{
		this.moduleXml = moduleXml;
		try(Reader reader = new FileReader(moduleXml))
		{
			XmlModuleParser parser = new XmlModuleParser(reader);
			parser.parse();
			profilModule = parser.getModuletoload();
		}
	}

	public ProfileModule getProfilModule()
	{
		return profilModule;
	}

	public String getTargetName()
	{
		return "module." + profilModule.getName();
	}

	public void synchronize(long lastSynchro, File folder) throws Exception
	{
		// The jar is found by the terminaljar attribute under the repository path; a terminal that
		// never synchronized passes 0, so both files are sent.
		File jar = new File(PropertiesManager.getManager().getProperty("org.gartatro.bundle.module.repositorypath"), profilModule.getTerminaljar());
		// >= : a file touched in the very millisecond the last synchronization began is sent again rather than missed
		if(moduleXml.lastModified() >= lastSynchro || jar.lastModified() >= lastSynchro)
		{
			FileUtilities.copyFile(jar.getPath(), new File(folder, jar.getName()).getPath());
			// The description goes out as the module name plus .xml, so module m arrives as m.xml
			// whatever its source file was called.
			FileUtilities.copyFile(moduleXml.getPath(), new File(folder, profilModule.getName() + ".xml").getPath());
		}
	}
}
