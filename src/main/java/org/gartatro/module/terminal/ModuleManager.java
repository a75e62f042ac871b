/*
 * On the terminal, initModule reads the profile file, registers the profile listener, then for
 * each distinct module named by the profile's rubrics registers a ModuleJarSyncListener and tells
 * every registered ModuleManagerListener. Listeners must be registered before initModule to hear
 * of modules. readModuleXmlFiles parses one module's description from the xml repository.
 */
package org.gartatro.module.terminal;

import java.io.FileReader;
import java.io.Reader;

import org.gartatro.common.user.profile.Profile;
import org.gartatro.common.user.profile.impl.TerminalXmlFileProfilDataFactory;
import org.gartatro.common.util.PropertiesManager;
import org.gartatro.common.util.collection.Array;
import org.gartatro.module.core.ProfileModule;
import org.gartatro.module.core.XmlModuleParser;
import org.gartatro.module.profiles.terminal.OpenMSPProfileSyncListener;
import org.gartatro.synchro.openmsp.client.OpenMSPSynchroManager;

/** On the terminal, loads the modules that its profile names and registers their synchronization. */
public class ModuleManager
{
	private static ModuleManager manager;
	private Array listeners = new Array();

	public static synchronized ModuleManager getManager()
	{
		if(manager == null)
		{
			manager = new ModuleManager();
		}
		return manager;
	}

	public ProfileModule readModuleXmlFiles(String moduleName) throws Exception
	{
		// The path is the xml repository folder, a slash and the module name plus .xml, the name
		// under which the description is installed.
		try(Reader reader = new FileReader(PropertiesManager.getManager().getProperty("org.gartatro.module.repository.xml") + "/" + moduleName + ".xml"))
		{
			XmlModuleParser parser = new XmlModuleParser(reader);
			parser.parse();
			return parser.getModuletoload();
		}
	}

	public void registerModuleManagerListener(ModuleManagerListener listener)
	{
		listeners.add(listener);
	}

	public void initModule() throws Exception
	{
		Profile profil;
		try(Reader reader = new FileReader(PropertiesManager.getManager().getProperty("org.gartatro.profil.file")))
		{
			profil = new TerminalXmlFileProfilDataFactory(reader).getParsedProfil();
		}
		// Registered first, so each synchronization hands the profile to its listener before any
		// module.
		OpenMSPSynchroManager.getManager().registerSynchroListener(new OpenMSPProfileSyncListener());
		Array loaded = new Array();
		for(int i = 0; i < profil.profilRubric.length; i++)
		{
			String moduleName = profil.profilRubric[i].moduleName;
			// Several rubrics of one module give one listener: rubrics of modules a, a, b register
			// a then b, and a's version comes from its first rubric.
			if(!loaded.contains(moduleName))
			{
				loaded.add(moduleName);
				ProfileModule module = new ProfileModule(moduleName, profil.profilRubric[i].version);
				ModuleJarSyncListener listener = new ModuleJarSyncListener();
				listener.setModule(module);
				OpenMSPSynchroManager.getManager().registerSynchroListener(listener);
				for(int j = 0; j < listeners.size(); j++)
				{
					((ModuleManagerListener)listeners.get(j)).notifyModuleLoaded(module);
				}
			}
		}
	}
}
