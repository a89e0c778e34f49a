// Stand-in for the VDoc SDK: the context of a user's navigation, naming the logged-on user.
package com.axemble.vdoc.sdk.interfaces.runtime;

public interface INavigateContext {

	String getLogin();
}
