/*
 * Reacts to a change of the avatar file field by trying to decode the chosen attachment as an
 * image and, on success, moving the wizard past the upload section. Failures are reported on the
 * "fldFiles" field through the resource controller with a localized message. Nothing happens when
 * the field holds no attachment.
 */
package com.jallera.avatar.upload.listeners;

import com.axemble.vdoc.sdk.Modules;
import com.axemble.vdoc.sdk.interfaces.IAttachment;
import com.axemble.vdoc.sdk.interfaces.IResourceController;
import com.axemble.vdoc.sdk.utils.Logger;
import com.axemble.vdp.ui.core.document.fields.SingleFileField;
import com.axemble.vdp.ui.framework.components.events.ChangeEvent;
import com.axemble.vdp.ui.framework.components.listeners.ChangeListener;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractWizard;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class ChangeAvatarListener implements ChangeListener {

	private static final Logger LOG = Logger.getLogger(ChangeAvatarListener.class);
	protected IResourceController resourceController;
	protected SingleFileField fileField;
	protected CtlAbstractWizard wizard;

	public ChangeAvatarListener(IResourceController resourceController, CtlAbstractWizard wizard,
			SingleFileField fileField) {
		this.resourceController = resourceController;
		this.wizard = wizard;
		this.fileField = fileField;
	}

	public void onChange(ChangeEvent changeEvent) {
		// The field is taken from the event source, not from the fileField passed to the
		// constructor.
		SingleFileField field = (SingleFileField) changeEvent.getSource();
		IAttachment attachment = (IAttachment) field.getAbstractField().getValue();

		if (attachment != null) {
			try (InputStream is = attachment.getInputStream()) {
				BufferedImage image = ImageIO.read(is);
				// ImageIO.read returns null when no installed reader recognises the data, and this
				// is reported as an invalid format.
				if (image == null) {
					resourceController.inform("fldFiles", Modules.getPortalModule()
							.getStaticString("LG_UPLOAD_AVATAR_IMG_FORMAT_NOT_VALID"));
				} else if ("UploadPage".equals(wizard.getCurrentSection().getName())) {
					wizard.goNext();
				}

			} catch (IOException e) {
				LOG.error(e);
				resourceController.inform("fldFiles", Modules.getPortalModule()
						.getStaticString("LG_UPLOAD_AVATAR_IMG_FORMAT_NOT_SUPPORTED"));
			}
		}
	}
}
