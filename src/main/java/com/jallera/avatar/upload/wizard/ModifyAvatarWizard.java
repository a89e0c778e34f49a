/*
 * Drives an avatar wizard whose named sections are prepared as activate is called for each one.
 * The upload section hides Next and attaches ChangeAvatarListener, which advances once the file
 * decodes as an image. The crop section starts the cropping script with the configured sizes and
 * hands the upload to CropField. The validation section crops the upload using the JSON in
 * fldCropFile, shrinks it to the configured maximum, saves it as the logged-on user's PNG avatar
 * inside a directory transaction, and refreshes fldAvatar.
 */
package com.jallera.avatar.upload.wizard;

import com.axemble.vdoc.sdk.interfaces.IAttachment;
import com.axemble.vdoc.sdk.interfaces.runtime.INavigateContext;
import com.axemble.vdoc.sdk.providers.BaseWizardProvider;
import com.axemble.vdoc.sdk.utils.Logger;
import com.axemble.vdp.ui.core.document.fields.SingleFileField;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractWizard;
import com.axemble.vdp.ui.framework.composites.base.ISection;
import com.axemble.vdp.ui.framework.document.AbstractDocument;
import com.axemble.vdp.ui.framework.document.AbstractField;
import com.jallera.avatar.upload.field.CropField;
import com.jallera.avatar.upload.listeners.ChangeAvatarListener;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * 
 * <b>Description:</b> Wizard to change current user's avatar
 */
@SuppressWarnings("restriction")
public class ModifyAvatarWizard extends BaseWizardProvider {

	private static final Logger LOG = Logger.getLogger(ModifyAvatarWizard.class);

	/**
	 * Portal configuration keys for the stored avatar's maximum size and the crop display width,
	 * each read with a default of 300.
	 */
	private static final String MAXWIDTH_PROPERTY_NAME = "com.jallera.upload.avatar.maxwidth";
	private static final String MAXHEIGHT_PROPERTY_NAME = "com.jallera.upload.avatar.maxheight";
	private static final String DISPLAYWIDTH_PROPERTY_NAME = "com.jallera.upload.avatar.displayWidth";

	private static final int MAXWIDTH_DEFAULT_VALUE = 300;
	private static final int MAXHEIGHT_DEFAULT_VALUE = 300;
	private static final int DISPLAYWIDTH_DEFAULT_VALUE = 300;

	/**
	 * Name of the upload field; ChangeAvatarListener reports its errors against the same name.
	 */
	private static final String FILE_FIELD = "fldFiles";

	public ModifyAvatarWizard(INavigateContext context, AbstractDocument document, CtlAbstractWizard abstractWizard) {
		super(context, document, abstractWizard);
	}

	/**
	 * BestSize resize function
	 * 
	 * @param originalImage
	 *            Image to resize
	 * @param targetMaxWidth
	 *            max width target
	 * @param targetMaxHeight
	 *            max height target
	 * @param minimizeOnly
	 *            only resize if image is bigger than target max size
	 * @return resized image
	 */
	public static BufferedImage resizeImageToBestSize(BufferedImage originalImage, float targetMaxWidth,
			float targetMaxHeight, boolean minimizeOnly) {
		// The ratio stays 1, keeping the size, when minimizeOnly is set and the image already
		// fits.
		float resizeRatio = 1;
		if (minimizeOnly) {
			if (originalImage.getWidth() > targetMaxWidth || originalImage.getHeight() > targetMaxHeight) {
				// The longer side is scaled to its limit first, then the ratio shrinks if the
				// other side still exceeds its limit. For 800x600 within 300x300, 300/800 = 0.375
				// and the height of 225 fits, giving 300x225; 400x1000 gives 0.3 and 120x300.
				// Square images take the height branch.
				if (originalImage.getWidth() > originalImage.getHeight()) {
					resizeRatio = targetMaxWidth / originalImage.getWidth();
					if (targetMaxHeight < resizeRatio * originalImage.getHeight()) {
						resizeRatio = targetMaxHeight / originalImage.getHeight();
					}
				} else {
					resizeRatio = targetMaxHeight / originalImage.getHeight();
					if (targetMaxWidth < resizeRatio * originalImage.getWidth()) {
						resizeRatio = targetMaxWidth / originalImage.getWidth();
					}
				}
			}
		} else {
			// Without minimizeOnly the same rule also enlarges: 100x50 within 300x300 gives a
			// ratio of 3 and a size of 300x150.
			if (originalImage.getWidth() > originalImage.getHeight()) {
				resizeRatio = targetMaxWidth / originalImage.getWidth();
				if (targetMaxHeight < resizeRatio * originalImage.getHeight()) {
					resizeRatio = targetMaxHeight / originalImage.getHeight();
				}
			} else {
				resizeRatio = targetMaxHeight / originalImage.getHeight();
				if (targetMaxWidth < resizeRatio * originalImage.getWidth()) {
					resizeRatio = targetMaxWidth / originalImage.getWidth();
				}
			}
		}
		return resizeImage(originalImage, resizeRatio);
	}

	/**
	 * Resize function using a resize ratio
	 * 
	 * @param originalImage
	 *            image to resize
	 * @param resizeRatio
	 *            resize ratio
	 * @return resized image
	 */
	public static BufferedImage resizeImage(BufferedImage originalImage, float resizeRatio) {
		// Sizes are truncated to int and kept at least 1, or the BufferedImage constructor
		// throws. TYPE_CUSTOM cannot create an image, so ARGB is used instead.
		int width = Math.max(1, (int) (originalImage.getWidth() * resizeRatio));
		int height = Math.max(1, (int) (originalImage.getHeight() * resizeRatio));
		BufferedImage resizedImage = new BufferedImage(width, height,
				originalImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : originalImage.getType());
		Graphics2D g = resizedImage.createGraphics();
		// The scaled copy is drawn with bicubic interpolation, and disposing in finally releases
		// the graphics context even if drawing throws.
		try {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g.drawImage(originalImage, 0, 0, width, height, null);
		} finally {
			g.dispose();
		}
		return resizedImage;
	}

	/**
	 * Triggers on the activation event of a section
	 * It allows us to do processing automatically when a section is activated.
	 */
	@Override
	public void activate(ISection section) {
		switch (section.getName()) {
		case "CropPage":
			activateCropPage();
			break;
		case "ValidationPage":
			activateValidationPage();
			break;
		case "UploadPage":
			activateUploadPage();
			break;
		// Sections with any other name are ignored.
		default:
			break;
		}
	}

	/**
	 * Override this method to trigger any events after user's avatar is updated
	 */
	protected void afterUpdateAvatar() {
	}

	/**
	 * Behaviour for upload page section
	 */
	private void activateUploadPage() {
		SingleFileField fileField = (SingleFileField) getDocument().getDefaultWidget(FILE_FIELD);
		// Next is hidden so the user leaves this section only through ChangeAvatarListener, which
		// calls goNext once the file decodes as an image.
		getResourceController().getBottomButton("next").setHidden(true);
		fileField.addChangeListener(new ChangeAvatarListener(getResourceController(), getWizard(), fileField));
	}

	/**
	 * Behaviour for validation page section
	 */
	private void activateValidationPage() {
		AbstractField cropField = getDocument().getAbstractFieldByName("fldCropFile");
		// The crop field holds JSON text; an empty value skips cropping and uses the whole upload.
		String value = (String) cropField.getValue();
		IAttachment attachment = (IAttachment) getDocument().getAbstractFieldByName(FILE_FIELD).getValue();

		try {
			// All steps up to the commit run in one directory transaction; any exception before
			// commitTransaction leaves it active, and the finally block rolls it back.
			getDirectoryModule().beginTransaction();

			InputStream inputStream;

			if (StringUtils.isNotEmpty(value)) {
				JSONObject jsonObject = new JSONObject(value);

				// The crop rectangle in source pixels: the left and top offsets, then the width
				// and height.
				int marginLeft = jsonObject.getInt("pMarginLeft");
				int marginTop = jsonObject.getInt("pMarginTop");
				int width = jsonObject.getInt("rWidth");
				int height = jsonObject.getInt("rHeight");

				BufferedImage src;
				try (InputStream attachmentStream = attachment.getInputStream()) {
					src = ImageIO.read(attachmentStream);
				}

				// Clamping keeps the rectangle inside the image, because getSubimage throws when
				// it overflows. For a 500x400 image, a left of 480 with a width of 100 gives a
				// width of 500 - 480 = 20; a negative left becomes 0, and the width is at least 1.
				marginLeft = Math.max(0, Math.min(marginLeft, src.getWidth() - 1));
				marginTop = Math.max(0, Math.min(marginTop, src.getHeight() - 1));
				width = Math.max(1, Math.min(width, src.getWidth() - marginLeft));
				height = Math.max(1, Math.min(height, src.getHeight() - marginTop));

				BufferedImage dest = src.getSubimage(marginLeft, marginTop, width, height);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The crop is encoded as PNG bytes so both branches feed a single stream into the
				// decode and resize steps below.
				ImageIO.write(dest, "png", baos);
				baos.flush();
				byte[] newImageInByte = baos.toByteArray();
				baos.close();

				inputStream = new ByteArrayInputStream(newImageInByte);
			} else {
				inputStream = attachment.getInputStream();
			}

			BufferedImage src;
			try (InputStream imageStream = inputStream) {
				src = ImageIO.read(imageStream);
			}
			
			int targetMaxWidth = getPortalModule().getConfiguration().getIntegerProperty(MAXWIDTH_PROPERTY_NAME,
					MAXWIDTH_DEFAULT_VALUE);
			int targetMaxHeight = getPortalModule().getConfiguration().getIntegerProperty(MAXHEIGHT_PROPERTY_NAME,
					MAXHEIGHT_DEFAULT_VALUE);
			
			// minimizeOnly is true, so only images larger than the configured maximum are scaled
			// down.
			BufferedImage dest = resizeImageToBestSize(src, targetMaxWidth, targetMaxHeight, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(dest, "png", baos);
			baos.flush();
			byte[] newImageInByte = baos.toByteArray();
			baos.close();

			// The attachment is created and the user is saved under the sysadmin context, not the
			// logged-on user's.
			IAttachment newAttachment = getDirectoryModule().createAttachment(
					getDirectoryModule().getContextByLogin("sysadmin"), "avatar.png", newImageInByte);

			getLoggedOnContext().getUser().setAvatar(newAttachment);
			getLoggedOnContext().getUser().save(getDirectoryModule().getContextByLogin("sysadmin"));

			getDirectoryModule().commitTransaction();
			// fldAvatar is refreshed only after the commit, from the user's saved avatar.
			getDocument().getAbstractFieldByName("fldAvatar").setValue(getLoggedOnContext().getUser().getAvatar());
			afterUpdateAvatar();

		} catch (JSONException | IOException e) {
			LOG.error(e);
		} finally {
			if (getDirectoryModule().isTransactionActive()) {
				getDirectoryModule().rollbackTransaction();
			}
		}

	}

	/**
	 * Behaviour for crop page section
	 */
	private void activateCropPage() {
		IAttachment attachment = (IAttachment) getDocument().getAbstractFieldByName(FILE_FIELD).getValue();
		int displayWidth = getPortalModule().getConfiguration().getIntegerProperty(DISPLAYWIDTH_PROPERTY_NAME,
				DISPLAYWIDTH_DEFAULT_VALUE);
		int targetMaxWidth = getPortalModule().getConfiguration().getIntegerProperty(MAXWIDTH_PROPERTY_NAME,
				MAXWIDTH_DEFAULT_VALUE);
		int targetMaxHeight = getPortalModule().getConfiguration().getIntegerProperty(MAXHEIGHT_PROPERTY_NAME,
				MAXHEIGHT_DEFAULT_VALUE);
		// With default settings this runs initImageCropping(300,300, 300): the display width, then
		// the maximum width and height.
		getRootNavigator().addRenderScriptOnLoad(
				"initImageCropping(" + displayWidth + "," + targetMaxWidth + ", " + targetMaxHeight + ")");
		CropField cropField = (CropField) getDocument().getDefaultWidget("fldCropFile");
		// CropField reads this attachment's URI when it renders, so it must be set before that
		// happens.
		cropField.setImage(attachment);
	}
}
