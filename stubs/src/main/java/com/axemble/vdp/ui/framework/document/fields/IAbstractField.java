// Stand-in for the VDoc SDK: a field of a document.
package com.axemble.vdp.ui.framework.document.fields;

public interface IAbstractField {

	Object getValue();
}
