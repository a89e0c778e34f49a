// Stand-in for the VDoc SDK: widgets written as their layout places them.
package com.axemble.vdp.ui.framework.runtime;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWidget;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.framework.foundation.layouts.AbstractLayout;

import java.util.ArrayList;
import java.util.List;

public class Container implements IWritable {

	private final AbstractLayout layout;
	private final List<IWidget> widgets = new ArrayList<>();

	public Container(AbstractLayout layout) {
		this.layout = layout;
	}

	public void add(IWidget widget) {
		widgets.add(widget);
	}

	public List<IWidget> getWidgets() {
		return widgets;
	}

	public void write(StringBuilder html) throws RenderException {
		IWritable writable = layout.render(this);
		if (writable != null) {
			writable.write(html);
		}
	}
}
