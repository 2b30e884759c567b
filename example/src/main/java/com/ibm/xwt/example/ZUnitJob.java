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
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.ftt.ui.rse.utils.RSEBrowseDialog;
import com.ibm.ftt.ui.rse.utils.RSESaveAsDialog;
import com.ibm.xwt.dde.customization.ICustomControlObject;
import com.ibm.xwt.dde.customization.ICustomCreationObject;
import com.ibm.xwt.dde.customization.ICustomElementListSelectionDialog;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ICustomLabelObject;
import com.ibm.xwt.dde.customization.ICustomizationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

/**
 * DDE's part for the zUnit editor's customizations: opens each result or configuration file in its
 * editor, creates the customization class (by name, from the zUnit bundle, as DDE does) and uses
 * it on the element clicked as DDE uses its kind: clicks a hyperlink; presses the button beside the
 * field ITEM and sets the field to what it returns; makes the control of ITEM on a form in a shell
 * and prints its text (red when red); asks for a tree label or for the validation of ITEM; runs a
 * tree's add button or creation object. CLASS saveAs is the editor's Save As, which --save-as also
 * runs after the class, on the edited document. The save-as dialog
 * is answered with FOLDER and NAME, the (GTK) file dialog with the file of --file once, the browse
 * dialog with the file given, a question by pressing BUTTON once; every other dialog is printed and
 * closed, as a user would close it. Then it prints the file that was opened, or the document if it
 * was changed.
 *
 *   zunit [--remote DIR] FILE CLASS [--click PATH] [--item ITEM] [--to FOLDER --name NAME] [--file FILE] [--choose FILE] [--press BUTTON] [--save-as] [FILE CLASS ...]
 *
 * FILE is a local file or a remote one (zos:/PATH). CLASS is a class name (short names are taken
 * from the zUnit hyperlinks, buttons and controls packages). PATH picks the element, e.g.
 * testCase[TCALC]/test[SUB] (local names, [name or moduleName]); without it the root. FOLDER is a
 * local folder, made a workspace folder, or a remote one as the save-as dialog lists it (zos:/ is
 * DIR, which --remote sets through the system property xwt.remote). The browse dialog lists files
 * as the save-as dialog lists folders.
 */
public class ZUnitJob implements ExampleApplication.WorkbenchJob {

	private static final String BUNDLE = "com.ibm.rdz.dde.zunit";
	private static final String[] PACKAGES = { ".ui.actions.hyperlinks.", ".ui.actions.buttons.", ".ui.controls." };

	private static class Step {
		String file, className, click, item, to, name, choose, press, path;
		boolean saveAs;
	}

	private final ValidateJob workspace = new ValidateJob();
	/** The step being done; its answers to a file dialog (path) and to a question are used once. */
	private Step current;

	public void run(String[] args) throws Exception {
		List<Step> steps = new ArrayList<Step>();
		Step step = null;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--remote":
				File remote = new File(args[++i]).getAbsoluteFile();
				remote.mkdirs();
				System.setProperty("xwt.remote", remote.getPath());
				break;
			case "--click":
				step.click = args[++i];
				break;
			case "--item":
				step.item = args[++i];
				break;
			case "--to":
				step.to = args[++i];
				break;
			case "--name":
				step.name = args[++i];
				break;
			case "--file":
				step.path = args[++i];
				break;
			case "--choose":
				step.choose = args[++i];
				break;
			case "--press":
				step.press = args[++i];
				break;
			case "--save-as":
				step.saveAs = true;
				break;
			default:
				step = new Step();
				step.file = args[i];
				step.className = args[++i];
				steps.add(step);
			}
		}
		Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			public void run() {
				answerDialogs(display);
				display.timerExec(200, this);
			}
		});
		for (Step s : steps) {
			current = s;
			step(s);
		}
	}

	private void step(Step s) throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The dialogs open on the active shell: the window is brought to the front, as the user's is.
		Display display = page.getWorkbenchWindow().getShell().getDisplay();
		page.getWorkbenchWindow().getShell().forceActive();
		for (long end = System.currentTimeMillis() + 5000; display.getActiveShell() == null && System.currentTimeMillis() < end;)
			display.readAndDispatch();
		IFile file = file(s.file);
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
		String folder = s.to == null || s.to.contains(":") ? s.to : folder(new File(s.to));
		RSESaveAsDialog.whenOpen = dialog -> {
			String folders = Arrays.toString(dialog.getFolders());
			if (!dialog.choose(folder, s.name))
				System.out.println("no folder " + folder + " in the save-as dialog: " + folders);
		};
		RSEBrowseDialog.whenOpen = dialog -> {
			String files = Arrays.toString(dialog.getFiles());
			System.out.println(dialog.choose(s.choose) ? "chose " + s.choose : "no file " + s.choose + " in the browse dialog: " + files);
		};
		String clicked = s.click != null ? s.click : element.getLocalName();
		boolean saveAsOnly = s.className.equals("saveAs");
		if (!saveAsOnly) {
			System.out.println("clicked " + clicked + ": " + s.className + (s.item != null ? " for " + s.item : "")
					+ (s.to != null ? ", saving to " + folder + " as " + s.name : "") + (s.path != null ? ", saving as " + s.path : ""));
			use(Platform.getBundle(BUNDLE).loadClass(className(s.className)).getDeclaredConstructor().newInstance(), element, s, editor, file);
		}
		if (saveAsOnly || s.saveAs) {
			System.out.println("Save As " + file.getFullPath() + ", saving to " + folder + " as " + s.name);
			editor.doSaveAs();
		}
		IEditorPart opened = page.getActiveEditor();
		if (opened != null && opened != editor && opened.getEditorInput() instanceof IFileEditorInput) {
			IFile out = ((IFileEditorInput) opened.getEditorInput()).getFile();
			System.out.println("opened " + out.getFullPath() + " in " + opened.getClass().getSimpleName() + " (" + out.getLocation() + ")");
			System.out.println(new String(Files.readAllBytes(out.getLocation().toFile().toPath()), StandardCharsets.UTF_8));
		} else if (editor.isDirty()) {
			model = (IDOMModel) StructuredModelManager.getModelManager().getExistingModelForRead(file);
			System.out.println("changed " + file.getFullPath() + ":\n" + model.getStructuredDocument().get());
			model.releaseFromRead();
		}
		page.closeAllEditors(false);
	}

	/** Uses the customization object on the element as DDE uses its kind. */
	private static void use(Object object, Element element, Step s, IEditorPart editor, IFile file) {
		String clicked = s.click != null ? s.click : element.getLocalName();
		if (object instanceof ICustomControlObject) {
			Shell shell = new Shell(Display.getCurrent());
			shell.setLayout(new FillLayout());
			Composite form = new Composite(shell, SWT.NONE);
			form.setLayout(new GridLayout(3, false));
			new Label(form, SWT.NONE).setText(s.item + ":");
			((ICustomControlObject) object).createCustomControl(element, s.item, form, editor, null);
			shell.pack();
			shell.open();
			Color red = shell.getDisplay().getSystemColor(SWT.COLOR_RED);
			for (Control control : form.getChildren()) {
				if (control instanceof Text)
					System.out.println(s.item + (red.equals(control.getForeground()) ? " (red)" : "") + ": " + ((Text) control).getText());
			}
			shell.close();
		} else if (object instanceof ICustomizationObject && s.item != null) {
			String value = element.hasAttribute(s.item) ? element.getAttribute(s.item) : null;
			String newValue = ((ICustomizationObject) object).invoke(value);
			System.out.println("the button of " + s.item + " (" + value + ") gave " + newValue);
			if (newValue != null)
				element.setAttribute(s.item, newValue);
		} else if (object instanceof ICustomLabelObject) {
			System.out.println("label of " + clicked + ": " + ((ICustomLabelObject) object).getLabel(element, file));
		} else if (object instanceof ICustomItemValidationObject) {
			ValidationMessage message = ((ICustomItemValidationObject) object).validate(s.item, null, element, file);
			System.out.println("validation of " + clicked + ": " + (message == null ? "valid" : message.getMessage() + " (type " + message.getType() + ")"));
		} else if (object instanceof ICustomElementListSelectionDialog) {
			((ICustomElementListSelectionDialog) object).invoke(element);
		} else if (object instanceof ICustomCreationObject) {
			Element created = ((ICustomCreationObject) object).create(element, editor);
			System.out.println("created " + (created != null ? created.getTagName() : "nothing"));
		} else {
			((ICustomHyperlinkObject) object).hyperlink(element, editor);
		}
	}

	private static String className(String name) {
		if (name.contains("."))
			return name;
		for (String p : PACKAGES) {
			if (Platform.getBundle(BUNDLE).getEntry((BUNDLE + p + name).replace('.', '/') + ".class") != null)
				return BUNDLE + p + name;
		}
		return name;
	}

	/** The workspace file of a local file, or of a remote one (zos:/PATH). */
	private IFile file(String path) throws Exception {
		if (path.startsWith(RemoteFile.HOST + ":")) {
			RemoteFile remote = RemoteFile.root();
			for (String segment : path.substring(RemoteFile.HOST.length() + 1).split("/")) {
				if (!segment.isEmpty())
					remote = remote.child(segment);
			}
			return new SystemEditableRemoteFile(remote).getLocalResource();
		}
		File local = new File(path).getAbsoluteFile();
		return workspace.container(local.getParentFile()).getFile(new Path(local.getName()));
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

	/**
	 * Answers GTK's dialogs (NativeDialogs), and presses the button of a question that the step
	 * answers; prints and closes any other open dialog but the save-as and browse ones.
	 */
	private void answerDialogs(Display display) {
		if (NativeDialogs.answer(current.path))
			current.path = null;
		for (Shell shell : display.getShells()) {
			if (shell.isVisible() && shell.getData() instanceof Dialog && !(shell.getData() instanceof RSESaveAsDialog)
					&& !(shell.getData() instanceof RSEBrowseDialog)) {
				StringBuilder text = new StringBuilder(shell.getText());
				labels(shell, text);
				System.out.println("dialog: " + text);
				Button button = current.press != null ? button(shell, current.press) : null;
				if (button != null) {
					System.out.println("pressed " + current.press);
					current.press = null;
					button.notifyListeners(SWT.Selection, new Event());
				} else {
					shell.close();
				}
			}
		}
	}

	/** The button of that label (its mnemonic left out) in the control or below it. */
	static Button button(Control control, String label) {
		if (control instanceof Button && ((Button) control).getText().replace("&", "").equals(label))
			return (Button) control;
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Button button = button(child, label);
				if (button != null)
					return button;
			}
		}
		return null;
	}

	private static void labels(Control control, StringBuilder text) {
		if (control instanceof Label && !((Label) control).getText().isEmpty())
			text.append(": ").append(((Label) control).getText());
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren())
				labels(child, text);
		}
	}
}
