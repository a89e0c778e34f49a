/*
 * Renders a single-file upload field with a preview: a div with class "extended-upload" that holds
 * a thumbnail image of the current value and, when the field is editable, the parent class's
 * upload control. ContainerLayout wraps each child in a div named after its sysname and adds
 * "alert alert-info" to each child after the first. init turns on event throwing so that change
 * listeners such as ChangeAvatarListener are called.
 */
package com.jallera.avatar.upload.field;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.IAttachment;
import com.axemble.vdoc.sdk.interfaces.ui.IWidget;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.core.document.fields.SingleFileField;
import com.axemble.vdp.ui.framework.document.fields.IAbstractField;
import com.axemble.vdp.ui.framework.runtime.Container;
import com.axemble.vdp.ui.framework.widgets.CtlImage;
import com.jallera.avatar.upload.layout.ContainerLayout;
import com.jallera.avatar.upload.widget.WritableWidget;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class FileWithPreviewField extends SingleFileField {

	@Override
	public void init(IAbstractField field, Element config) {
		super.init(field, config);
		this.setThrowEvents(true);
	}

	@Override
	public IWritable render() throws RenderException {
		Map<String, String> containerMap = new HashMap<>();
		containerMap.put("class", "extended-upload");
		containerMap.put("not-first-class", "alert alert-info");
		Container container = new Container(new ContainerLayout("div", "div", containerMap));
		String imgUrl = "";
		Object value;
		// When getField returns null, the value is read from the abstract field instead.
		if (getField() == null) {
			value = getAbstractField().getValue();
		} else {
			value = getField().getValue();
		}
		if (value != null) {
			if (value instanceof IAttachment) {
				IAttachment img = (IAttachment) value;
				imgUrl = img.getURI();
			}
			// The first character of the URI is dropped, so "/x/y.png" becomes "x/y.png".
			imgUrl = imgUrl.substring(1);
			CtlImage image = new CtlImage(imgUrl);
			image.setSysname("thumbnail");
			container.add(image);
		}

		if (isEditable()) {
			IWidget widget = new WritableWidget(super.render());
			widget.setSysname("parent");
			container.add(widget);
		}

		return container;
	}

}
