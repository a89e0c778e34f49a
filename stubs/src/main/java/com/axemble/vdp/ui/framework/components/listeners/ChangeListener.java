// Stand-in for the VDoc SDK: what a field tells of its changes.
package com.axemble.vdp.ui.framework.components.listeners;

import com.axemble.vdp.ui.framework.components.events.ChangeEvent;

public interface ChangeListener {

	void onChange(ChangeEvent changeEvent);
}
