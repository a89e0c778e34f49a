// Stand-in for the VDoc SDK: a named value of a document.
package com.axemble.vdp.ui.framework.document;

import com.axemble.vdp.ui.framework.document.fields.IAbstractField;

public class AbstractField implements IAbstractField {

	private final AbstractDocument document;
	private final String name;
	private Object value;

	AbstractField(AbstractDocument document, String name) {
		this.document = document;
		this.name = name;
	}

	public AbstractDocument getDocument() {
		return document;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
