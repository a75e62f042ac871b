/*
 * Keeps session contexts by id in the shared manager and binds one per thread:
 * createSessionContext stores a new context, joinSessionContext binds the one under an id to the
 * calling thread, and getSessionContext reads that binding back.
 */
package org.gartatro.common.context;

import java.util.Hashtable;

/** Session contexts by id, one of them bound to each thread that joined it. */
public class SessionContextManager
{
	private static SessionContextManager manager;
	private Hashtable contexts = new Hashtable();
	private ThreadLocal current = new ThreadLocal();

	public static synchronized SessionContextManager getManager()
	{
		if(manager == null)
		{
			manager = new SessionContextManager();
		}
		return manager;
	}

	public SessionContext createSessionContext(String id)
	{
		SessionContext context = new SessionContext();
		// A duplicate id replaces the earlier context in the table.
		contexts.put(id, context);
		return context;
	}

	public void joinSessionContext(String id)
	{
		current.set(contexts.get(id));
	}

	public SessionContext getSessionContext()
	{
		return (SessionContext)current.get();
	}
}
