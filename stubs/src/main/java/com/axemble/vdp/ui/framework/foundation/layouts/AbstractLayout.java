// Stand-in for the VDoc SDK: what places a container's widgets.
package com.axemble.vdp.ui.framework.foundation.layouts;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.framework.runtime.Container;

public abstract class AbstractLayout {

	public abstract IWritable render(Container container) throws RenderException;
}
