// Stand-in for the VDoc SDK: a text input named after its field, holding its value.
package com.axemble.vdp.ui.core.document.fields;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;

public class TextBoxField extends FieldWidget {

	@Override
	public IWritable render() throws RenderException {
		Object value = getAbstractField().getValue();
		return out -> out.append(input("text", value == null ? "" : value.toString()));
	}
}
