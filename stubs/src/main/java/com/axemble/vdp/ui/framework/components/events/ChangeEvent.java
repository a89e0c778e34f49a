// Stand-in for the VDoc SDK: the change of a field's value, whose source is the field.
package com.axemble.vdp.ui.framework.components.events;

import java.util.EventObject;

public class ChangeEvent extends EventObject {

	public ChangeEvent(Object source) {
		super(source);
	}
}
