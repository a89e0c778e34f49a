// Stand-in for the VDoc SDK: the context a user acts in.
package com.axemble.vdoc.sdk.modules;

public class UserContext {

	private final User user;

	UserContext(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}
}
