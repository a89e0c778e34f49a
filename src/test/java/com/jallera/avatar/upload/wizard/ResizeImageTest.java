/*
 * Calls the wizard's static resize methods on blank images and checks only the resulting sizes and
 * image types; assertSize is shared with ModifyAvatarWizardTest.
 */
package com.jallera.avatar.upload.wizard;

import static org.junit.Assert.assertEquals;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

import org.junit.Test;

/**
 * The public resize calls, with the cases their comments give.
 */
public class ResizeImageTest {

	private static BufferedImage resize(int width, int height, float maxWidth, float maxHeight, boolean minimizeOnly) {
		return ModifyAvatarWizard.resizeImageToBestSize(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB),
				maxWidth, maxHeight, minimizeOnly);
	}

	/**
	 * One "WxH" string, so a failure shows both sides at once.
	 */
	static void assertSize(int width, int height, BufferedImage image) {
		assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
	}

	@Test
	public void fitsTheLongerSideThenTheOther() {
		assertSize(300, 200, resize(600, 400, 300, 300, true));
		// 800x600 into 300x200: width 300 gives 300x225, too tall, so height 200 gives a width of
		// 266.67, cut to 266.
		assertSize(266, 200, resize(800, 600, 300, 200, true));
		assertSize(200, 300, resize(400, 600, 300, 300, true));
		assertSize(200, 266, resize(600, 800, 200, 300, true));
	}

	@Test
	public void keepsEachSizeAtLeastOnePixel() {
		// Fitted to width 300, 1000x2 would be 0.6 pixels tall; the height is kept at 1.
		assertSize(300, 1, resize(1000, 2, 300, 300, true));
	}

	@Test
	public void enlargesOnlyWithoutMinimizeOnly() {
		assertSize(100, 50, resize(100, 50, 300, 300, true));
		// Without minimizeOnly, 100x50 grows threefold to 300x150.
		assertSize(300, 150, resize(100, 50, 300, 300, false));
		assertSize(266, 200, resize(800, 600, 300, 200, false));
	}

	@Test
	public void resizeImageKeepsTheTypeOrUsesArgbForCustomImages() {
		// Factor 0.5 halves 10x4 to 5x2 and keeps the grey type.
		BufferedImage resized = ModifyAvatarWizard.resizeImage(new BufferedImage(10, 4, BufferedImage.TYPE_BYTE_GRAY), 0.5f);
		assertSize(5, 2, resized);
		assertEquals(BufferedImage.TYPE_BYTE_GRAY, resized.getType());

		ColorModel model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
				ColorModel.OPAQUE, DataBuffer.TYPE_BYTE);
		BufferedImage custom = new BufferedImage(model, model.createCompatibleWritableRaster(4, 2), false, null);
		assertEquals(BufferedImage.TYPE_CUSTOM, custom.getType());
		// A TYPE_CUSTOM source, scaled by 2, gives an ARGB image.
		assertEquals(BufferedImage.TYPE_INT_ARGB, ModifyAvatarWizard.resizeImage(custom, 2).getType());
	}
}
