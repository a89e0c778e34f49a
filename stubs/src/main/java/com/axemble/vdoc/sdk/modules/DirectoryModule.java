// Stand-in for the VDoc SDK: the directory module, with its users in memory.
package com.axemble.vdoc.sdk.modules;

import com.axemble.vdoc.sdk.interfaces.IAttachment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DirectoryModule {

	private final Map<String, UserContext> contexts = new HashMap<>();
	private boolean transactionActive;

	/**
	 * @return the context of the user of that login, who is created on first use
	 */
	public UserContext getContextByLogin(String login) {
		return contexts.computeIfAbsent(login, key -> new UserContext(new User()));
	}

	public IAttachment createAttachment(UserContext context, String name, byte[] bytes) {
		return new IAttachment() {
			public InputStream getInputStream() {
				return new ByteArrayInputStream(bytes);
			}

			public String getURI() {
				return "/" + name;
			}
		};
	}

	public void beginTransaction() {
		transactionActive = true;
	}

	public void commitTransaction() {
		transactionActive = false;
	}

	public void rollbackTransaction() {
		transactionActive = false;
	}

	public boolean isTransactionActive() {
		return transactionActive;
	}
}
