// Stand-in for the VDoc SDK: the controller of the page a user is on.
package com.axemble.vdoc.sdk.interfaces;

import com.axemble.vdp.ui.framework.foundation.Widget;

public interface IResourceController {

	Widget getBottomButton(String name);

	/**
	 * Shows a message on the named field.
	 */
	void inform(String fieldName, String message);
}
