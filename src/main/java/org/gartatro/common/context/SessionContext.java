package org.gartatro.common.context;

/** The user group and user id of a session. */
public class SessionContext
{
	private String userGroup;
	private String userId;

	public String getUserGroup()
	{
		return userGroup;
	}

	public void setUserGroup(String userGroup)
	{
		this.userGroup = userGroup;
	}

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}
}
