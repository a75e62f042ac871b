package org.gartatro.synchro.openmsp.server.synctarget.proxy;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import org.gartatro.synchro.openmsp.server.synctarget.SynchroTarget;
import org.gartatro.synchro.openmsp.server.synctarget.SynchroTargerManager;

/** Has the target of each requested name lay its files in the folder of that name. */
public class GenericProxySynchroTarget
{
	public void synchronize(String userAgent, Hashtable lastSynchros, File folder) throws Exception
	{
		for(Enumeration names = lastSynchros.keys(); names.hasMoreElements();)
		{
			String name = (String)names.nextElement();
			SynchroTarget target = SynchroTargerManager.getManager().getTarget(userAgent, name);
			if(target != null)
			{
				target.synchronize(((Long)lastSynchros.get(name)).longValue(), new File(folder, name));
			}
		}
	}
}
