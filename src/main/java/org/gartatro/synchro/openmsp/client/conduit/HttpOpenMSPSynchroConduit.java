/*
 * Sends the principal, password and time table as three serialized Java objects in a POST body to
 * the URL in property org.gartatro.synchro.openmsp.url, then unpacks the zip that answers under
 * the install path.
 */
package org.gartatro.synchro.openmsp.client.conduit;

import java.io.File;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.gartatro.common.util.PropertiesManager;
import org.gartatro.synchro.client.SynchroConduit;
import org.gartatro.synchro.security.auth.Credential;

/** A conduit to a server over HTTP, at the URL of property org.gartatro.synchro.openmsp.url. */
public class HttpOpenMSPSynchroConduit extends SynchroConduit
{
	public HttpOpenMSPSynchroConduit(String installPath, String userAgent)
	{
		super(installPath, userAgent);
	}

	/** Posts the credential and lastSynchros; unpacks the zip that answers, entries named name/file. */
	public void synchronize(Credential credential, Hashtable lastSynchros) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection)new URL(PropertiesManager.getManager().getProperty("org.gartatro.synchro.openmsp.url")).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", userAgent);
		// Required before getOutputStream, which otherwise throws.
		connection.setDoOutput(true);
		// Closing the stream finishes the body before the response is read; the server must read
		// the three objects in this order.
		try(ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream()))
		{
			out.writeObject(credential.getPrincipal());
			out.writeObject(credential.getPassword());
			out.writeObject(lastSynchros);
		}
		try(ZipInputStream zip = new ZipInputStream(connection.getInputStream()))
		{
			for(ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
			{
				// An entry named profile/profil.xml lands in installPath/profile, the folder
				// handed to the profile listener.
				File file = new File(installPath, entry.getName());
				file.getParentFile().mkdirs();
				// Copies only the current entry's bytes, since ZipInputStream reports end of
				// stream at each entry's end.
				Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
