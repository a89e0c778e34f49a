// Stand-in for the VDoc SDK: a named element of a page.
package com.axemble.vdoc.sdk.interfaces.ui;

import com.axemble.vdoc.sdk.exceptions.RenderException;

public interface IWidget {

	String getSysname();

	void setSysname(String sysname);

	/**
	 * @return what to write, or null when nothing is written
	 */
	IWritable render() throws RenderException;
}
