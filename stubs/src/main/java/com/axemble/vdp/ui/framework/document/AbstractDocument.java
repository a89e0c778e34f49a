// Stand-in for the VDoc SDK: a document binding each field widget to its value by name.
package com.axemble.vdp.ui.framework.document;

import com.axemble.vdp.ui.core.document.fields.FieldWidget;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractNavigation;

import java.util.HashMap;
import java.util.Map;

public class AbstractDocument {

	private final Map<String, FieldWidget> widgets = new HashMap<>();
	private CtlAbstractNavigation navigator;

	public void add(String name, FieldWidget widget) {
		widget.init(new AbstractField(this, name), null);
		widgets.put(name, widget);
	}

	public FieldWidget getDefaultWidget(String name) {
		return widgets.get(name);
	}

	public AbstractField getAbstractFieldByName(String name) {
		return widgets.get(name).getAbstractField();
	}

	public CtlAbstractNavigation getNavigator() {
		return navigator;
	}

	public void setNavigator(CtlAbstractNavigation navigator) {
		this.navigator = navigator;
	}
}
