// Stand-in for the VDoc SDK: an image widget.
package com.axemble.vdp.ui.framework.widgets;

import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.framework.foundation.Widget;

public class CtlImage extends Widget {

	private final String uri;

	public CtlImage(String uri) {
		this.uri = uri;
	}

	@Override
	public IWritable render() {
		return out -> out.append("<img src=\"").append(uri).append("\">");
	}
}
