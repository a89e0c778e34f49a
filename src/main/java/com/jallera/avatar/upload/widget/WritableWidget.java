/*
 * Adapts an already rendered IWritable to the widget interface so it can be added to a Container.
 * Hiding the widget makes render return null instead of the wrapped output.
 */
package com.jallera.avatar.upload.widget;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.framework.foundation.Widget;

/**
 * 
 * <b>Description:</b> Very basic Widget implementation that wraps an IWritable object and is hideable
 */
public class WritableWidget extends Widget {

	private static final long serialVersionUID = 1L;

	private IWritable writable;

	public WritableWidget(IWritable writable) {
		this.writable = writable;
	}

	@Override
	public IWritable render() throws RenderException {
		return isHidden() ? null : writable;
	}

	public IWritable getWritable() {
		return writable;
	}

	public void setWritable(IWritable writable) {
		this.writable = writable;
	}
}
