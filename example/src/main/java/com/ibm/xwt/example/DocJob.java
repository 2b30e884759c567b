/*
 * Runs a documentation action on one file and drives its wizard from code, then reports what it
 * produced. run turns the file's folder into a workspace project through ValidateJob.container and
 * picks the popup-menu action whose name filter matches the file. Before starting the action, run
 * arms a 300 ms UI-thread timer that keeps polling for a WizardDialog shell. When it finds one,
 * the timer answers the wizard through click and fieldAfter. Both helpers search the widget tree
 * depth-first, and PrefsJob reuses click.
 */
package com.ibm.xwt.example;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Generates documentation as a user does: selects the file, runs the action that the file's
 * context menu offers (the popupMenus contribution whose name filter takes the file), and answers
 * the wizard: frames or no frames, a new folder beside the file, Finish. Then lists the files
 * written.
 */
public class DocJob implements ExampleApplication.WorkbenchJob {

	public void run(String[] args) throws Exception {
		File source = new File(args[0]).getAbsoluteFile();
		boolean frames = "frames".equals(args[1]);
		String folderName = args[2];
		// Resolving through a project gives the action an IFile, as a workbench selection would.
		IFile file = new ValidateJob().container(source.getParentFile()).getFile(new org.eclipse.core.runtime.Path(source.getName()));
		IActionDelegate delegate = null;
		for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus")) {
			String filter = contribution.getAttribute("nameFilter");
			// substring(1) drops the filter's first character, so "*.xsd" is tested as the suffix
			// ".xsd". The last matching contribution wins, and only its first action is created.
			if (filter != null && file.getName().endsWith(filter.substring(1)))
				delegate = (IActionDelegate) contribution.getChildren("action")[0].createExecutableExtension("class");
		}
		// The delegate learns its target from selectionChanged, so this must come before run.
		delegate.selectionChanged(null, new StructuredSelection(file));
		Display display = Display.getCurrent();
		// The timer is armed before delegate.run, so it fires from whichever event loop runs next,
		// whether the wizard's own or the drain loop below.
		display.timerExec(300, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getData() instanceof WizardDialog) {
						click(shell, frames ? "with frames" : "without frames");
						click(shell, "Next");
						fieldAfter(shell, "Folder name").setText(folderName);
						click(shell, "Finish");
						return;
					}
				}
				// No wizard yet, so the runnable reschedules itself; the return above is the only
				// way it stops.
				display.timerExec(300, this);
			}
		});
		delegate.run(null);
		// readAndDispatch returns false once the queue is empty, so this drains every pending
		// event before shells are inspected.
		while (display.readAndDispatch())
			;
		for (Shell shell : display.getShells()) {
			// Any other visible shell, such as a message raised after Finish, is printed and
			// closed.
			if (shell.isVisible() && shell != PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()) {
				System.out.println("dialog: " + shell.getText());
				shell.close();
			}
		}
		Path out = source.toPath().resolveSibling(folderName);
		try (Stream<Path> files = Files.walk(out)) {
			files.filter(Files::isRegularFile).sorted().forEach(p -> System.out.println("wrote " + out.relativize(p)));
		}
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editor != null)
			System.out.println("opened " + editor.getTitle() + " in " + editor.getSite().getId());
	}

	/** Presses the button whose text contains the words given, as a click would. */
	static boolean click(Composite parent, String words) {
		for (Control control : parent.getChildren()) {
			// Ampersands are removed and case is ignored, so a button "&Next >" matches "next".
			if (control instanceof Button && ((Button) control).getText().replace("&", "").toLowerCase().contains(words.toLowerCase())) {
				Button button = (Button) control;
				// Setting a radio programmatically does not clear the other radios, so every
				// Button in the same parent is unselected first.
				if ((button.getStyle() & SWT.RADIO) != 0) {
					for (Control sibling : button.getParent().getChildren())
						if (sibling instanceof Button)
							((Button) sibling).setSelection(false);
				}
				button.setSelection(true);
				// setSelection fires no event, so the Selection listeners are notified by hand.
				button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
				return true;
			}
			// The first match in child order wins, and true stops the whole search.
			if (control instanceof Composite && click((Composite) control, words))
				return true;
		}
		return false;
	}

	/** The text field that follows the label whose text starts with the words given. */
	static Text fieldAfter(Composite parent, String label) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			// The Text must be the label's very next sibling in the same parent.
			if (children[i] instanceof Label && ((Label) children[i]).getText().replace("&", "").startsWith(label)
					&& i + 1 < children.length && children[i + 1] instanceof Text)
				return (Text) children[i + 1];
			if (children[i] instanceof Composite) {
				Text found = fieldAfter((Composite) children[i], label);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
