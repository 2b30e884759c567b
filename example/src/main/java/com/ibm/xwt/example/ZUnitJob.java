package com.ibm.xwt.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.ftt.ui.rse.utils.RSESaveAsDialog;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

/**
 * DDE's part for the zUnit editor's hyperlinks: opens each result file in its editor, creates the
 * hyperlink class the user clicked (by name, from the zUnit bundle, as DDE does), calls it on the
 * element clicked, answers the save-as dialog with the folder and file name given, and prints
 * the file that was opened. Any other dialog is printed and closed, as a user would close it.
 *
 *   zunit [--remote DIR] RESULT CLASS [--click PATH] --to FOLDER --name NAME [RESULT CLASS ...]
 *
 * CLASS is a class name (short names are taken from the zUnit hyperlinks package). PATH picks the
 * element, e.g. testCase[TCALC]/test[SUB] (local names, [name or moduleName]); without it the
 * root. FOLDER is a local folder, made a workspace folder, or a remote one as the dialog lists it
 * (zos:/ is DIR, which --remote sets through the system property xwt.remote).
 */
public class ZUnitJob implements ExampleApplication.WorkbenchJob {

	private static final String BUNDLE = "com.ibm.rdz.dde.zunit";

	private static class Save {
		String result, className, click, to, name;
	}

	private final ValidateJob workspace = new ValidateJob();

	public void run(String[] args) throws Exception {
		List<Save> saves = new ArrayList<Save>();
		Save save = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--remote":
				File remote = new File(args[++i]).getAbsoluteFile();
				remote.mkdirs();
				System.setProperty("xwt.remote", remote.getPath());
				break;
			case "--click":
				save.click = args[++i];
				break;
			case "--to":
				save.to = args[++i];
				break;
			case "--name":
				save.name = args[++i];
				break;
			default:
				save = new Save();
				save.result = args[i];
				save.className = args[++i];
				saves.add(save);
			}
		}
		Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			public void run() {
				closeOtherDialogs(display);
				display.timerExec(200, this);
			}
		});
		for (Save s : saves)
			save(s);
	}

	private void save(Save s) throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		File result = new File(s.result).getAbsoluteFile();
		IFile file = workspace.container(result.getParentFile()).getFile(new Path(result.getName()));
		IEditorPart editor = IDE.openEditor(page, file);
		System.out.println("opened " + file.getFullPath() + " in " + editor.getClass().getSimpleName());
		IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getExistingModelForRead(file);
		Element element;
		try {
			element = find(model.getDocument().getDocumentElement(), s.click);
		} finally {
			model.releaseFromRead();
		}
		if (element == null) {
			System.out.println("no element " + s.click);
			return;
		}
		String folder = s.to.contains(":") ? s.to : folder(new File(s.to));
		RSESaveAsDialog.whenOpen = dialog -> {
			String folders = Arrays.toString(dialog.getFolders());
			if (!dialog.choose(folder, s.name))
				System.out.println("no folder " + folder + " in the save-as dialog: " + folders);
		};
		String className = s.className.contains(".") ? s.className : BUNDLE + ".ui.actions.hyperlinks." + s.className;
		ICustomHyperlinkObject hyperlink = (ICustomHyperlinkObject) Platform.getBundle(BUNDLE).loadClass(className)
				.getDeclaredConstructor().newInstance();
		System.out.println("clicked " + (s.click != null ? s.click : element.getLocalName()) + ": " + s.className + ", saving to "
				+ folder + " as " + s.name);
		hyperlink.hyperlink(element, editor);
		IEditorPart opened = page.getActiveEditor();
		if (opened != null && opened != editor && opened.getEditorInput() instanceof IFileEditorInput) {
			IFile out = ((IFileEditorInput) opened.getEditorInput()).getFile();
			System.out.println("wrote " + out.getFullPath() + " (" + out.getLocation() + ")");
			System.out.println("opened " + out.getFullPath() + " in " + opened.getClass().getSimpleName());
			System.out.println(new String(Files.readAllBytes(out.getLocation().toFile().toPath()), StandardCharsets.UTF_8));
		} else {
			System.out.println("nothing opened");
		}
		page.closeAllEditors(false);
	}

	/** The local folder as a workspace folder, by the full path the save-as dialog lists it under. */
	private String folder(File folder) throws Exception {
		folder.mkdirs();
		return workspace.container(folder.getAbsoluteFile()).getFullPath().toString();
	}

	/** The element at the path below the root: steps of local name and [name or moduleName]. */
	private static Element find(Element root, String path) {
		Element current = root;
		for (String step : path == null ? new String[0] : path.split("/")) {
			int bracket = step.indexOf('[');
			current = descendant(current, bracket < 0 ? step : step.substring(0, bracket),
					bracket < 0 ? null : step.substring(bracket + 1, step.length() - 1));
			if (current == null)
				return null;
		}
		return current;
	}

	private static Element descendant(Element parent, String localName, String value) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element e = (Element) n;
				if (e.getLocalName().equals(localName) && (value == null || value.equals(e.getAttribute("name"))
						|| value.equals(e.getAttribute("moduleName"))))
					return e;
				Element d = descendant(e, localName, value);
				if (d != null)
					return d;
			}
		}
		return null;
	}

	/** Prints and closes any open dialog but the save-as one. */
	private static void closeOtherDialogs(Display display) {
		for (Shell shell : display.getShells()) {
			if (shell.isVisible() && shell.getData() instanceof Dialog && !(shell.getData() instanceof RSESaveAsDialog)) {
				StringBuilder text = new StringBuilder(shell.getText());
				labels(shell, text);
				System.out.println("dialog: " + text);
				shell.close();
			}
		}
	}

	private static void labels(Control control, StringBuilder text) {
		if (control instanceof Label && !((Label) control).getText().isEmpty())
			text.append(": ").append(((Label) control).getText());
		if (control instanceof org.eclipse.swt.widgets.Composite) {
			for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren())
				labels(child, text);
		}
	}
}
