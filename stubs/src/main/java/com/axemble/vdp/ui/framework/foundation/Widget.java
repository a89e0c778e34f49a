// Stand-in for the VDoc SDK: the base of the widgets, with a sysname and a hidden state.
package com.axemble.vdp.ui.framework.foundation;

import com.axemble.vdoc.sdk.interfaces.ui.IWidget;

public abstract class Widget implements IWidget {

	private String sysname;
	private boolean hidden;

	public String getSysname() {
		return sysname;
	}

	public void setSysname(String sysname) {
		this.sysname = sysname;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
