// Stand-in for the VDoc SDK: the base of the widgets that show a field of a document.
package com.axemble.vdp.ui.core.document.fields;

import com.axemble.vdp.ui.framework.components.events.ChangeEvent;
import com.axemble.vdp.ui.framework.components.listeners.ChangeListener;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractNavigation;
import com.axemble.vdp.ui.framework.document.AbstractField;
import com.axemble.vdp.ui.framework.document.fields.IAbstractField;
import com.axemble.vdp.ui.framework.foundation.Widget;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public abstract class FieldWidget extends Widget {

	private IAbstractField field;
	private boolean editable = true;
	private boolean throwEvents;
	private final List<ChangeListener> changeListeners = new ArrayList<>();

	public void init(IAbstractField field, Element config) {
		this.field = field;
	}

	public IAbstractField getField() {
		return field;
	}

	public AbstractField getAbstractField() {
		return (AbstractField) field;
	}

	public CtlAbstractNavigation getNavigator() {
		return getAbstractField().getDocument().getNavigator();
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setThrowEvents(boolean throwEvents) {
		this.throwEvents = throwEvents;
	}

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	/**
	 * Keeps the value a user posts, then tells the change listeners when the field throws events.
	 */
	public void post(Object value) {
		getAbstractField().setValue(value);
		if (throwEvents) {
			for (ChangeListener listener : changeListeners) {
				listener.onChange(new ChangeEvent(this));
			}
		}
	}

	protected String input(String type, String value) {
		return "<input type=\"" + type + "\" name=\"" + getAbstractField().getName() + "\" value=\""
				+ value.replace("&", "&amp;").replace("\"", "&quot;") + "\">";
	}
}
