// Stand-in for the VDoc SDK: a user of the directory.
package com.axemble.vdoc.sdk.modules;

import com.axemble.vdoc.sdk.interfaces.IAttachment;

public class User {

	private IAttachment avatar;

	public IAttachment getAvatar() {
		return avatar;
	}

	public void setAvatar(IAttachment avatar) {
		this.avatar = avatar;
	}

	/**
	 * Users live in memory, so what is set is already kept.
	 */
	public void save(UserContext context) {
	}
}
