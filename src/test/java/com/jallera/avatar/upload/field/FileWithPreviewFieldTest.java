/*
 * Renders the example document's file fields and checks their HTML: editable fldFiles writes a
 * file input in a parent div, and once a file is posted it gains a thumbnail ahead of that div and
 * alert classes on it; read-only fldAvatar writes only the thumbnail, or nothing.
 */
package com.jallera.avatar.upload.field;

import static org.junit.Assert.assertEquals;

import com.axemble.vdoc.sdk.Modules;
import com.axemble.vdp.ui.core.document.fields.FieldWidget;
import com.axemble.vdp.ui.framework.document.AbstractDocument;

import example.AvatarWizardExample;

import org.junit.Test;

/**
 * The thumbnail ahead of the upload control, through ContainerLayout and WritableWidget.
 */
public class FileWithPreviewFieldTest {

	private static final String THUMBNAIL = "<div id=\"thumbnail\" class=\"thumbnail \"><img src=\"photo.png\"></div>";

	/**
	 * JUnit builds one instance per test, so each test gets a fresh document with nothing posted.
	 */
	private final AbstractDocument document = AvatarWizardExample.document();

	private String render(String fieldName, boolean withFile) throws Exception {
		FieldWidget field = document.getDefaultWidget(fieldName);
		if (withFile) {
			field.post(Modules.getDirectoryModule().createAttachment(null, "photo.png", new byte[0]));
		}
		StringBuilder html = new StringBuilder();
		field.render().write(html);
		// Unwraps a div whose tag opens with class, keeping its content up to the last </div>;
		// divs opening with id, like the thumbnail, stay.
		return html.toString().replaceAll("<div class[^>]*>(.*)</div>", "$1");
	}

	@Test
	public void showsTheThumbnailAheadOfTheUploadControl() throws Exception {
		assertEquals("<div id=\"parent\" class=\"parent \"><input type=\"file\" name=\"fldFiles\" value=\"\"></div>",
				render("fldFiles", false));
		assertEquals(THUMBNAIL + "<div id=\"parent\" class=\"parent alert alert-info\">"
				+ "<input type=\"file\" name=\"fldFiles\" value=\"\"></div>", render("fldFiles", true));
	}

	@Test
	public void readOnlyShowsTheThumbnailAloneOrNothing() throws Exception {
		assertEquals("", render("fldAvatar", false));
		assertEquals(THUMBNAIL, render("fldAvatar", true));
	}
}
