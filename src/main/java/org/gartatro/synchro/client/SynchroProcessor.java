package org.gartatro.synchro.client;

import org.gartatro.synchro.security.auth.Credential;

/** One kind of synchronization that the terminal runs. */
public interface SynchroProcessor
{
	void doSynchro(Credential credential, SynchroDescriptor descriptor) throws Exception;
}
