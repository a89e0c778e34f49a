// Stand-in for the VDoc SDK: a stored file.
package com.axemble.vdoc.sdk.interfaces;

import java.io.InputStream;

public interface IAttachment {

	InputStream getInputStream();

	String getURI();
}
