/*
 * Lays out a container's widgets as raw HTML in a SingleEntryWriter: an opening tag with the given
 * attributes, each widget in order, then the closing tag. With an inside tag, each widget is also
 * wrapped in that tag, with its id and class set to the widget's sysname. Widgets after the first
 * also get the extra classes stored under the "not-first-class" key, and that key is never written
 * out as an attribute.
 */
package com.jallera.avatar.upload.layout;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.ui.IWidget;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.framework.foundation.layouts.AbstractLayout;
import com.axemble.vdp.ui.framework.runtime.Container;
import com.axemble.vdp.ui.framework.template.SingleEntryWriter;
import com.axemble.vdp.ui.framework.widgets.CtlHtml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <b>Description:</b> Layout to place widgets inside a container
 */
public class ContainerLayout extends AbstractLayout {

	protected String containerName = "";
	protected String insideTag = "";

	protected Map<String, String> containerAttributes;

	public ContainerLayout(String containerName, Map<String, String> containerAttributes) {
		this.containerName = containerName;
		this.containerAttributes = containerAttributes;
		// A null map is replaced by an empty one, so later lookups need no null check.
		if (this.containerAttributes == null) {
			this.containerAttributes = new HashMap<>();
		}
	}

	public ContainerLayout(String containerName, String insideTag, Map<String, String> containerAttributes) {
		this(containerName, containerAttributes);
		this.insideTag = insideTag;
	}

	public IWritable render(Container container) throws RenderException {
		SingleEntryWriter tw = null;

		List<IWidget> widgets = container.getWidgets();
		// An empty container produces no output, and render returns null.
		if (!widgets.isEmpty()) {
			tw = new SingleEntryWriter();
			tw.add(new CtlHtml("<" + containerName + serializeAttributes() + ">"));
			for (IWidget widget : widgets) {
				if (StringUtils.isNotEmpty(insideTag)) {
					String notFirstClass = "";
					// Position comes from indexOf. For FileWithPreviewField, the thumbnail at
					// index 0 gets class "thumbnail " and the upload control after it gets "parent
					// alert alert-info". Without a thumbnail, the control is first and gets no
					// extra classes.
					if (widgets.indexOf(widget) > 0) {
						notFirstClass = containerAttributes.get("not-first-class") == null ? ""
								: containerAttributes.get("not-first-class");
					}
					tw.add(new CtlHtml("<" + insideTag + " id=\"" + widget.getSysname() + "\" class=\""
							+ widget.getSysname() + " " + notFirstClass + "\">"));
				}
				tw.add(widget);
				if (StringUtils.isNotEmpty(insideTag)) {
					tw.add(new CtlHtml("</" + insideTag + ">"));
				}
			}
			tw.add(new CtlHtml("</" + containerName + ">"));
		}
		return tw;
	}

	public Map<String, String> getContainerAttributes() {
		return containerAttributes;
	}

	private String serializeAttributes() {
		StringBuilder sb = new StringBuilder();
		if (containerAttributes != null) {
			for (Map.Entry<String, String> entry : containerAttributes.entrySet()) {
				// Each attribute but the "not-first-class" option is written as key="value" with a
				// leading and trailing space. For example {class=crop} gives ' class="crop" '.
				if (!"not-first-class".equals(entry.getKey())) {
					sb.append(' ').append(entry.getKey()).append("=\"").append(entry.getValue()).append("\" ");
				}
			}
		}
		return sb.toString();
	}
}
