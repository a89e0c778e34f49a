/*
 * Renders a text box inside a div with class "crop", placed after an image whose URI comes from
 * the attachment passed to setImage, so setImage must be called before render. While rendering, it
 * registers the Jcrop scripts and style sheets on the current navigation. ModifyAvatarWizard sets
 * the image when the crop section activates, and later reads this field's text as JSON crop
 * values.
 */
package com.jallera.avatar.upload.field;

import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.IAttachment;
import com.axemble.vdoc.sdk.interfaces.ui.IWritable;
import com.axemble.vdp.ui.core.document.fields.TextBoxField;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractNavigation;
import com.axemble.vdp.ui.framework.runtime.Container;
import com.axemble.vdp.ui.framework.widgets.CtlImage;
import com.jallera.avatar.upload.layout.ContainerLayout;
import com.jallera.avatar.upload.widget.WritableWidget;

import java.util.HashMap;
import java.util.Map;

public class CropField extends TextBoxField {

	/**
	 * Attachment shown above the text box; render reads only its URI.
	 */
	protected IAttachment image;
	protected String descriptionKey;

	
	public void setImage(IAttachment image) {
		this.image = image;
	}

	@Override
	public IWritable render() throws RenderException {
		Map<String, String> containerMap = new HashMap<>();
		containerMap.put("class", "crop");
		Container container = new Container(new ContainerLayout("div", containerMap));
		CtlImage imageControl = new CtlImage(image.getURI());

		((CtlAbstractNavigation) getNavigator().getCurrentNavigation())
				.addScriptDependency("/resources/jcrop/js/jquery.Jcrop.js");
		((CtlAbstractNavigation) getNavigator().getCurrentNavigation())
				.addScriptDependency("/resources/jcrop/js/jquery.color.js");
		((CtlAbstractNavigation) getNavigator().getCurrentNavigation())
				.addScriptDependency("/resources/jcrop/js/avatarCrop.js");

		((CtlAbstractNavigation) getNavigator().getCurrentNavigation())
				.addCssDependency("/resources/jcrop/css/jquery.Jcrop.min.css");
		((CtlAbstractNavigation) getNavigator().getCurrentNavigation())
				.addCssDependency("/resources/jcrop/css/avatarCrop.css");
		container.add(imageControl);
		
		// The parent class's text box output is wrapped as a widget so the layout places it after
		// the image.
		WritableWidget widget = new WritableWidget(super.render());
		container.add(widget);

		return container;
	}

}
