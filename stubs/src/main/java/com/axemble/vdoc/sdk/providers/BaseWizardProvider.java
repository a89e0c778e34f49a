// Stand-in for the VDoc SDK: the base of the code behind a wizard, activated on each section.
package com.axemble.vdoc.sdk.providers;

import com.axemble.vdoc.sdk.Modules;
import com.axemble.vdoc.sdk.interfaces.IResourceController;
import com.axemble.vdoc.sdk.interfaces.runtime.INavigateContext;
import com.axemble.vdoc.sdk.modules.DirectoryModule;
import com.axemble.vdoc.sdk.modules.PortalModule;
import com.axemble.vdoc.sdk.modules.UserContext;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractNavigation;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractWizard;
import com.axemble.vdp.ui.framework.composites.base.ISection;
import com.axemble.vdp.ui.framework.document.AbstractDocument;

public class BaseWizardProvider {

	private final INavigateContext context;
	private final AbstractDocument document;
	private final CtlAbstractWizard wizard;

	public BaseWizardProvider(INavigateContext context, AbstractDocument document, CtlAbstractWizard wizard) {
		this.context = context;
		this.document = document;
		this.wizard = wizard;
		wizard.setProvider(this);
	}

	public void activate(ISection section) {
	}

	public AbstractDocument getDocument() {
		return document;
	}

	public CtlAbstractWizard getWizard() {
		return wizard;
	}

	public IResourceController getResourceController() {
		return wizard;
	}

	public CtlAbstractNavigation getRootNavigator() {
		return wizard;
	}

	public PortalModule getPortalModule() {
		return Modules.getPortalModule();
	}

	public DirectoryModule getDirectoryModule() {
		return Modules.getDirectoryModule();
	}

	public UserContext getLoggedOnContext() {
		return getDirectoryModule().getContextByLogin(context.getLogin());
	}
}
