// Stand-in for the VDoc SDK: a wizard of named sections, each showing some fields of a document.
package com.axemble.vdp.ui.framework.composites.base;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.IResourceController;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdoc.sdk.providers.BaseWizardProvider;
import com.axemble.vdp.ui.framework.document.AbstractDocument;
import com.axemble.vdp.ui.framework.foundation.Widget;
import com.axemble.vdp.ui.framework.template.SingleEntryWriter;
import com.axemble.vdp.ui.framework.widgets.CtlHtml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CtlAbstractWizard extends CtlAbstractNavigation implements IResourceController, IWritable {

	private final AbstractDocument document;
	private final Map<String, String[]> sections = new LinkedHashMap<>();
	private final Map<String, Widget> bottomButtons = new LinkedHashMap<>();
	private final List<String> messages = new ArrayList<>();
	private BaseWizardProvider provider;
	private ISection currentSection;

	public CtlAbstractWizard(AbstractDocument document) {
		this.document = document;
		document.setNavigator(this);
		bottomButtons.put("next", new CtlHtml("<button name=\"next\">next</button>"));
	}

	public void addSection(String name, String... fieldNames) {
		sections.put(name, fieldNames);
	}

	public void setProvider(BaseWizardProvider provider) {
		this.provider = provider;
	}

	public ISection getCurrentSection() {
		return currentSection;
	}

	/**
	 * Opens the next section (the first one at the first call) and activates it.
	 */
	public void goNext() {
		List<String> names = new ArrayList<>(sections.keySet());
		String name = names.get(currentSection == null ? 0 : names.indexOf(currentSection.getName()) + 1);
		currentSection = () -> name;
		scriptsOnLoad.clear();
		provider.activate(currentSection);
	}

	public Widget getBottomButton(String name) {
		return bottomButtons.get(name);
	}

	public void inform(String fieldName, String message) {
		messages.add(fieldName + ": " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	/**
	 * Writes the page of the current section: its style sheets, its scripts, its fields, the bottom
	 * buttons that are not hidden, then the scripts to run on load.
	 */
	public void write(StringBuilder html) throws RenderException {
		SingleEntryWriter body = new SingleEntryWriter();
		for (String fieldName : sections.get(currentSection.getName())) {
			body.add(document.getDefaultWidget(fieldName));
		}
		for (Widget button : bottomButtons.values()) {
			if (!button.isHidden()) {
				body.add(button);
			}
		}
		StringBuilder bodyHtml = new StringBuilder();
		body.write(bodyHtml);
		for (String uri : cssDependencies) {
			html.append("<link rel=\"stylesheet\" href=\"").append(uri).append("\">\n");
		}
		for (String uri : scriptDependencies) {
			html.append("<script src=\"").append(uri).append("\"></script>\n");
		}
		html.append(bodyHtml).append("\n<script>window.onload = function() {")
				.append(String.join(";", scriptsOnLoad)).append("};</script>\n");
	}
}
