/*
 * Checks that the target manager refuses a synchronization with the wrong password and lays
 * nothing, then accepts the right one. It registers a one-user mock group, a generic proxy and an
 * anonymous target under one user agent, then calls synchronize twice with the same table and
 * temporary folder.
 */
package org.gartatro.test.bundle.profil;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import junit.framework.TestCase;

import org.gartatro.common.user.UserManager;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTarget;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTargerManager;
import org.gartatro.synchro.openmsp.server.synctarget.proxy.GenericProxySynchroTarget;
import org.gartatro.synchro.security.auth.Credential;
import org.gartatro.test.mock.common.MockUserManagerFactory;

public class TestSynchroTargerManager extends TestCase
{
	/** A wrong password is refused and lays nothing; the right one lays the target's folder. */
	public void testWrongPasswordIsRefused() throws Exception
	{
		String userAgent = "OpenMSP/1.0;securegroup";
		// The same group name appears after the semicolon in the user agent; the mock knows only
		// principal user with password secret.
		UserManager.getManager().registerUserManagerFactoryForGroup("securegroup", new MockUserManagerFactory("securegroup", "user", new Credential("user", "secret")));
		SynchroTargerManager.getManager().registerProxyTargetForTerminal(new GenericProxySynchroTarget(), userAgent);
		SynchroTargerManager.getManager().addSynchroTargetListener(new SynchroTarget()
		{
			public String getTargetName()
			{
				return "secured";
			}

			public void synchronize(long lastSynchro, File folder)
			{
				folder.mkdirs();
			}
		}, null, userAgent);
		Hashtable lastSynchros = new Hashtable();
		// The key must equal the target name for the proxy to pick it; zero means changes since
		// time zero.
		lastSynchros.put("secured", Long.valueOf(0));
		File folder = Files.createTempDirectory("synchro").toFile();
		try
		{
			SynchroTargerManager.getManager().synchronize(userAgent, new Credential("user", "wrong"), lastSynchros, folder);
			fail("a wrong password must be refused");
		}
		catch(SecurityException expected)
		{
		}
		// The target itself creates the secured subfolder, so its absence shows the refused call
		// never reached the target.
		assertFalse(new File(folder, "secured").exists());
		SynchroTargerManager.getManager().synchronize(userAgent, new Credential("user", "secret"), lastSynchros, folder);
		assertTrue(new File(folder, "secured").exists());
	}
}
