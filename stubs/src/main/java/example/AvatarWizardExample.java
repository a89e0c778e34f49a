// Example that plays the portal's part: builds the avatar wizard and its document, opens it, posts
// an image and an optional crop value, and writes each page into target/webapp.
package example;

import com.axemble.vdoc.sdk.Modules;
import com.axemble.vdoc.sdk.exceptions.RenderException;
import com.axemble.vdoc.sdk.interfaces.IAttachment;
import com.axemble.vdp.ui.framework.composites.base.CtlAbstractWizard;
import com.axemble.vdp.ui.framework.document.AbstractDocument;
import com.jallera.avatar.upload.field.CropField;
import com.jallera.avatar.upload.field.FileWithPreviewField;
import com.jallera.avatar.upload.wizard.ModifyAvatarWizard;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class AvatarWizardExample {

	private static final Path WEBAPP = Paths.get("target", "webapp");

	/**
	 * @return the document of the wizard: fldFiles, fldCropFile and a read-only fldAvatar
	 */
	public static AbstractDocument document() {
		AbstractDocument document = new AbstractDocument();
		document.add("fldFiles", new FileWithPreviewField());
		document.add("fldCropFile", new CropField());
		FileWithPreviewField avatarField = new FileWithPreviewField();
		avatarField.setEditable(false);
		document.add("fldAvatar", avatarField);
		return document;
	}

	/**
	 * @return the wizard's three sections, on the document, with the portal's jQuery
	 */
	public static CtlAbstractWizard wizard(AbstractDocument document) {
		CtlAbstractWizard wizard = new CtlAbstractWizard(document);
		wizard.addSection("UploadPage", "fldFiles");
		wizard.addSection("CropPage", "fldCropFile");
		wizard.addSection("ValidationPage", "fldAvatar");
		wizard.addScriptDependency("/resources/jcrop/js/jquery.min.js");
		return wizard;
	}

	public static void main(String[] args) throws IOException, RenderException {
		AbstractDocument document = document();
		CtlAbstractWizard wizard = wizard(document);
		new ModifyAvatarWizard(() -> "user", document, wizard);
		Files.createDirectories(WEBAPP);

		wizard.goNext();
		writePage(wizard, "upload.html");
		Path image = Paths.get(args[0]);
		String fileName = image.getFileName().toString();
		byte[] bytes = Files.readAllBytes(image);
		document.getDefaultWidget("fldFiles").post(Modules.getDirectoryModule().createAttachment(null, fileName, bytes));
		wizard.getMessages().forEach(System.out::println);
		if (!"CropPage".equals(wizard.getCurrentSection().getName())) {
			return;
		}
		write(new ByteArrayInputStream(bytes), fileName);
		writePage(wizard, "crop.html");

		document.getDefaultWidget("fldCropFile").post(args.length > 1 ? args[1] : "");
		wizard.goNext();
		IAttachment avatar = (IAttachment) document.getAbstractFieldByName("fldAvatar").getValue();
		if (avatar != null) {
			write(avatar.getInputStream(), "avatar.png");
		}
		writePage(wizard, "validation.html");
	}

	private static void writePage(CtlAbstractWizard wizard, String fileName) throws IOException, RenderException {
		StringBuilder html = new StringBuilder();
		wizard.write(html);
		write(new ByteArrayInputStream(html.toString().getBytes(StandardCharsets.UTF_8)), fileName);
	}

	private static void write(InputStream in, String fileName) throws IOException {
		Path file = WEBAPP.resolve(fileName);
		Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
		System.out.println("Wrote " + file);
	}
}
