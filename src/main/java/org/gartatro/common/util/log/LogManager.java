package org.gartatro.common.util.log;

/** Traces errors through the registered manager; this default prints them on System.err. */
public class LogManager
{
	private static LogManager manager = new LogManager();

	public static void registerLogManager(LogManager logManager)
	{
		manager = logManager == null ? new LogManager() : logManager;
	}

	public static void traceError(int module, Throwable error)
	{
		manager.logError(module, error);
	}

	protected void logError(int module, Throwable error)
	{
		System.err.println("Error in module " + module);
		error.printStackTrace();
	}
}
