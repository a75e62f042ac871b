/*
 * Holds the conduit a synchronization goes through and the group that OpenMSPSynchroManager puts
 * into the user agent, from which the server reads the group to check the credential.
 */
package org.gartatro.synchro.client;

/** How a terminal synchronizes: its conduit and its group. */
public class SynchroDescriptor
{
	private SynchroConduit synchroConduit;
	private String synchroGroup;

	public SynchroConduit getSynchroConduit()
	{
		return synchroConduit;
	}

	public void setSynchroConduit(SynchroConduit synchroConduit)
	{
		this.synchroConduit = synchroConduit;
	}

	public String getSynchroGroup()
	{
		return synchroGroup;
	}

	public void setSynchroGroup(String synchroGroup)
	{
		this.synchroGroup = synchroGroup;
	}
}
