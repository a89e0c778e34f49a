// Stand-in for the VDoc SDK: a file input named after its field.
package com.axemble.vdp.ui.core.document.fields;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;

public class SingleFileField extends FieldWidget {

	@Override
	public IWritable render() throws RenderException {
		return out -> out.append(input("file", ""));
	}
}
