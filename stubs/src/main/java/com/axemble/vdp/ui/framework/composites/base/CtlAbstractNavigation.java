// Stand-in for the VDoc SDK: a page's navigation and its own navigator, with the page's scripts.
package com.axemble.vdp.ui.framework.composites.base;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CtlAbstractNavigation {

	protected final Set<String> cssDependencies = new LinkedHashSet<>();
	protected final Set<String> scriptDependencies = new LinkedHashSet<>();
	protected final List<String> scriptsOnLoad = new ArrayList<>();

	public CtlAbstractNavigation getCurrentNavigation() {
		return this;
	}

	public void addCssDependency(String uri) {
		cssDependencies.add(uri);
	}

	public void addScriptDependency(String uri) {
		scriptDependencies.add(uri);
	}

	public void addRenderScriptOnLoad(String script) {
		scriptsOnLoad.add(script);
	}
}
