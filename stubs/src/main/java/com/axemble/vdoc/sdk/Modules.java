// Stand-in for the VDoc SDK: access to the portal's modules.
package com.axemble.vdoc.sdk;

import com.axemble.vdoc.sdk.modules.DirectoryModule;
import com.axemble.vdoc.sdk.modules.PortalModule;

public class Modules {

	private static final PortalModule PORTAL_MODULE = new PortalModule();
	private static final DirectoryModule DIRECTORY_MODULE = new DirectoryModule();

	public static PortalModule getPortalModule() {
		return PORTAL_MODULE;
	}

	public static DirectoryModule getDirectoryModule() {
		return DIRECTORY_MODULE;
	}
}
