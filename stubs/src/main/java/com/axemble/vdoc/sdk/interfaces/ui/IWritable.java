// Stand-in for the VDoc SDK: what a widget's rendering gives, written as HTML.
package com.axemble.vdoc.sdk.interfaces.ui;

import com.axemble.vdoc.sdk.exceptions.RenderException;

public interface IWritable {

	void write(StringBuilder html) throws RenderException;
}
