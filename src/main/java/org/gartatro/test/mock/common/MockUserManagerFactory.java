/*
 * Stands in for a store of one user: it returns the stored user id only when group, principal and
 * password all equal the stored ones, and null otherwise.
 */
package org.gartatro.test.mock.common;

import java.util.Objects;

import org.gartatro.common.user.UserManagerFactory;
import org.gartatro.synchro.security.auth.Credential;

/** A group of one user. */
public class MockUserManagerFactory implements UserManagerFactory
{
	private String group;
	private String userId;
	private Credential credential;

	public MockUserManagerFactory(String group, String userId, Credential credential)
	{
		this.group = group;
		this.userId = userId;
		this.credential = credential;
	}

	public String getUserId(String group, Credential credential)
	{
		// Objects.equals lets null fields match null, but the credential argument must be
		// non-null; principal user with password wrong returns null.
		boolean known = Objects.equals(this.group, group) && Objects.equals(this.credential.getPrincipal(), credential.getPrincipal())
			&& Objects.equals(this.credential.getPassword(), credential.getPassword());
		return known ? userId : null;
	}
}
