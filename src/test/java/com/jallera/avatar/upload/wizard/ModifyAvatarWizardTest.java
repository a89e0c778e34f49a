/*
 * Runs the wizard as the example joins it: each test opens the upload section, posts an image and
 * maybe a crop value, moves on, and reads the avatar stored on the user of its own login, which
 * must equal fldAvatar's value. The directory module is static and shared by all tests, so a
 * distinct login per instance keeps earlier avatars out, and a subclass counts afterUpdateAvatar
 * calls to show a save went through.
 */
package com.jallera.avatar.upload.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jallera.avatar.upload.wizard.ResizeImageTest.assertSize;

import com.axemble.vdoc.sdk.Modules;
import com.axemble.vdoc.sdk.interfaces.IAttachment;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractWizard;
import com.axemble.vdp.ui.framework.document.AbstractDocument;

import example.AvatarWizardExample;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

/**
 * The wizard's three sections, joined as the example joins them.
 */
public class ModifyAvatarWizardTest {

	private static int users;

	private final String login = "user" + ++users;
	private final AbstractDocument document = AvatarWizardExample.document();
	private final CtlAbstractWizard wizard = AvatarWizardExample.wizard(document);
	private int updates;

	@Before
	public void openWizard() {
		// Built only for its constructor, which registers it as the wizard's provider; goNext
		// needs that, since it activates each section through the provider.
		new ModifyAvatarWizard(() -> login, document, wizard) {
			@Override
			protected void afterUpdateAvatar() {
				updates++;
			}
		};
		wizard.goNext();
	}

	static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private void upload(byte[] bytes) {
		document.getDefaultWidget("fldFiles")
				.post(Modules.getDirectoryModule().createAttachment(null, "photo.png", bytes));
	}

	private String page() throws Exception {
		StringBuilder html = new StringBuilder();
		wizard.write(html);
		return html.toString();
	}

	private BufferedImage save(byte[] image, String crop) throws IOException {
		upload(image);
		document.getDefaultWidget("fldCropFile").post(crop);
		wizard.goNext();
		IAttachment avatar = Modules.getDirectoryModule().getContextByLogin(login).getUser().getAvatar();
		assertEquals(avatar, document.getAbstractFieldByName("fldAvatar").getValue());
		return avatar == null ? null : ImageIO.read(avatar.getInputStream());
	}

	@Test
	public void uploadMovesOnOnlyWithAReadableImage() throws Exception {
		// The next button is not written on the upload page; posting a readable image is what
		// moves on.
		assertFalse(page().contains("<button"));
		upload("plain text".getBytes("UTF-8"));
		// A PNG cut to its first 60 bytes; it and the plain text each leave one message on
		// fldFiles, in that order, and the section stays the same.
		upload(Arrays.copyOf(png(60, 40), 60));
		assertEquals("UploadPage", wizard.getCurrentSection().getName());
		assertEquals(Arrays.asList(
				"fldFiles: " + Modules.getPortalModule().getStaticString("LG_UPLOAD_AVATAR_IMG_FORMAT_NOT_VALID"),
				"fldFiles: " + Modules.getPortalModule().getStaticString("LG_UPLOAD_AVATAR_IMG_FORMAT_NOT_SUPPORTED")),
				wizard.getMessages());

		upload(png(60, 40));
		assertEquals("CropPage", wizard.getCurrentSection().getName());
	}

	@Test
	public void cropPageShowsTheUploadBeforeTheInputWithJcrop() throws Exception {
		upload(png(60, 40));
		String page = page();
		assertTrue(page, page.contains("<div class=\"crop\" ><img src=\"/photo.png\"><input type=\"text\" name=\"fldCropFile\""));
		for (String uri : new String[] { "js/jquery.Jcrop.js", "js/jquery.color.js", "js/avatarCrop.js",
				"css/jquery.Jcrop.min.css", "css/avatarCrop.css" }) {
			assertTrue(uri, page.contains("\"/resources/jcrop/" + uri + "\""));
		}
		// The last two arguments follow the maxwidth and maxheight properties, 300 each by
		// default, as the next test shows with 200 and 100.
		assertTrue(page, page.endsWith("initImageCropping(300,300, 300)};</script>\n"));
	}

	@Test
	public void saveCropsThenResizesTheUpload() throws Exception {
		// A 200x100 crop of a 600x400 image already fits 300x300, so it keeps that size.
		assertSize(200, 100, save(png(600, 400), "{\"pMarginLeft\":100,\"pMarginTop\":50,\"rWidth\":200,\"rHeight\":100}"));
		assertEquals(1, updates);
		assertTrue(page().contains("<img src=\"avatar.png\">"));
	}

	@Test
	public void maxWidthAndMaxHeightComeFromTheirOwnProperties() throws Exception {
		// System properties are global to the JVM, hence the clearing in finally.
		System.setProperty("com.jallera.upload.avatar.maxwidth", "200");
		System.setProperty("com.jallera.upload.avatar.maxheight", "100");
		try {
			upload(png(600, 400));
			assertTrue(page().contains("initImageCropping(300,200, 100)"));
			// 600x400 into 200x100: width 200 gives 200x133, still too tall, so height 100 gives
			// 150x100.
			assertSize(150, 100, save(png(600, 400), ""));
		} finally {
			System.clearProperty("com.jallera.upload.avatar.maxwidth");
			System.clearProperty("com.jallera.upload.avatar.maxheight");
		}
	}

	@Test
	public void saveUsesTheWholeImageWhenTheCropIsEmpty() throws Exception {
		assertSize(300, 200, save(png(600, 400), ""));
	}

	@Test
	public void saveClampsTheCropToTheImage() throws Exception {
		// A crop starting past the 200-pixel width, above the top and taller than the image ends
		// up a 1x150 strip of full height.
		assertSize(1, 150, save(png(200, 150), "{\"pMarginLeft\":250,\"pMarginTop\":-20,\"rWidth\":50,\"rHeight\":500}"));
	}

	@Test
	public void saveRollsBackOnBadCropJson() throws Exception {
		// Truncated JSON: nothing is stored, no transaction stays open and afterUpdateAvatar is
		// not called.
		assertNull(save(png(600, 400), "{\"pMarginLeft\":"));
		assertFalse(Modules.getDirectoryModule().isTransactionActive());
		assertEquals(0, updates);
	}
}
