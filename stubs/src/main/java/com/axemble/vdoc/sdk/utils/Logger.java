// Stand-in for the VDoc SDK: a logger writing through java.util.logging.
package com.axemble.vdoc.sdk.utils;

import java.util.logging.Level;

public class Logger {

	private final java.util.logging.Logger logger;

	private Logger(Class<?> type) {
		logger = java.util.logging.Logger.getLogger(type.getName());
	}

	public static Logger getLogger(Class<?> type) {
		return new Logger(type);
	}

	public void error(Object message) {
		logger.log(Level.SEVERE, String.valueOf(message), message instanceof Throwable ? (Throwable) message : null);
	}
}
