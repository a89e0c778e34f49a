// Stand-in for the VDoc SDK: a section of a wizard.
package com.axemble.vdp.ui.framework.composites.base;

public interface ISection {

	String getName();
}
