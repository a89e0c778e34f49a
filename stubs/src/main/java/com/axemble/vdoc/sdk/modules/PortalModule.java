// Stand-in for the VDoc SDK: the portal module, which is its own configuration here.
package com.axemble.vdoc.sdk.modules;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class PortalModule {

	private final Properties labels = new Properties();

	public PortalModule() {
		try (InputStream in = PortalModule.class.getResourceAsStream("/strings.properties")) {
			labels.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @return the label of the key in strings.properties, or the key itself when it has none
	 */
	public String getStaticString(String key) {
		return labels.getProperty(key, key);
	}

	public PortalModule getConfiguration() {
		return this;
	}

	/**
	 * @return the Java system property of that name, or the default value
	 */
	public int getIntegerProperty(String name, int defaultValue) {
		return Integer.getInteger(name, defaultValue);
	}
}
