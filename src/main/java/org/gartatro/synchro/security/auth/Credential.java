/*
 * Pairs a principal with its password; both are fixed at construction and returned unchanged by
 * the getters.
 */
package org.gartatro.synchro.security.auth;

/** A principal and its password. */
public class Credential
{
	private String principal;
	private String password;

	public Credential(String principal, String password)
	{
		this.principal = principal;
		this.password = password;
	}

	public String getPrincipal()
	{
		return principal;
	}

	public String getPassword()
	{
		return password;
	}
}
