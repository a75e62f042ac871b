/*
 * A server target named profile that, whatever lastSynchro is, writes the profile of the user
 * bound to the calling thread's session as profil.xml in folder, in the XML form the terminal
 * reads back. The thread must have joined a session context whose group has a profile factory
 * registered.
 */
package org.gartatro.module.profiles.server;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.gartatro.common.context.SessionContext;
import org.gartatro.common.context.SessionContextManager;
import org.gartatro.common.user.profile.ProfileDataManager;
import org.gartatro.common.user.profile.impl.TerminalXmlFileProfilDataFactory;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTarget;

/** Sends the profile of the session's user as profil.xml. */
public class ProfilManagerSyncTarget implements SynchroTarget
{
	public String getTargetName()
	{
		return "profile";
	}

	public void synchronize(long lastSynchro, File folder) throws Exception
	{
		SessionContext context = SessionContextManager.getManager().getSessionContext();
		// Creates the folder first so the FileWriter can open the file.
		folder.mkdirs();
		try(Writer writer = new FileWriter(new File(folder, "profil.xml")))
		{
			TerminalXmlFileProfilDataFactory.writeProfil(ProfileDataManager.getManager().getProfil(context.getUserGroup(), context.getUserId()), writer);
		}
	}
}
