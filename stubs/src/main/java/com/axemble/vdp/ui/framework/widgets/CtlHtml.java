// Stand-in for the VDoc SDK: a widget that writes its markup as it is.
package com.axemble.vdp.ui.framework.widgets;

import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.framework.foundation.Widget;

public class CtlHtml extends Widget {

	private final String html;

	public CtlHtml(String html) {
		this.html = html;
	}

	@Override
	public IWritable render() {
		return out -> out.append(html);
	}
}
