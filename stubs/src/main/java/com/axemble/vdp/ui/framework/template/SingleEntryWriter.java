// Stand-in for the VDoc SDK: writes its widgets one after the other.
package com.axemble.vdp.ui.framework.template;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWidget;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;

import java.util.ArrayList;
import java.util.List;

public class SingleEntryWriter implements IWritable {

	private final List<IWidget> widgets = new ArrayList<>();

	public void add(IWidget widget) {
		widgets.add(widget);
	}

	public void write(StringBuilder html) throws RenderException {
		for (IWidget widget : widgets) {
			IWritable writable = widget.render();
			if (writable != null) {
				writable.write(html);
			}
		}
	}
}
