package com.ibm.xwt.example;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.wsdl.ui.internal.InternalWSDLMultiPageEditor;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;

/**
 * Opens a WSDL in the WSDL editor and uses it as a person would: reads the view buttons, chooses
 * each MODE named (by its button's label) and looks at the design view's parts, the outline, the
 * context menu and the properties of the first parameter. When a help dialog opens on a mode
 * change, it prints what the dialog shows and presses OK, with "do not show again" checked when
 * --dont-show-again follows the mode.
 */
public class WsdlEditorJob implements ExampleApplication.WorkbenchJob {

	private Display display;

	public void run(String[] args) throws Exception {
		display = Display.getCurrent();
		File file = new File(args[0]).getAbsoluteFile();
		IFile wsdl = new ValidateJob().container(file.getParentFile()).getFile(new Path(file.getName()));
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		InternalWSDLMultiPageEditor editor = (InternalWSDLMultiPageEditor) IDE.openEditor(page, wsdl);
		page.showView(IPageLayout.ID_OUTLINE);
		page.showView(IPageLayout.ID_PROP_SHEET);
		page.activate(editor);
		String buttons = "";
		for (Object mode : editor.getEditorModes())
			buttons += " [" + editor.getEditorModeDisplayName((EditorMode) mode) + "]";
		System.out.println("view buttons:" + buttons);
		show(editor);
		for (int i = 1; i < args.length; i++) {
			boolean dontShowAgain = i + 1 < args.length && "--dont-show-again".equals(args[i + 1]);
			chooseMode(editor, args[i], dontShowAgain);
			if (dontShowAgain)
				i++;
			show(editor);
		}
		page.closeEditor(editor, false);
	}

	/** Presses the view button; answers the help dialog if one opens. */
	private void chooseMode(InternalWSDLMultiPageEditor editor, String label, boolean dontShowAgain) {
		System.out.println("choose view " + label);
		boolean[] shown = answerWhenOpen(display, MessageDialog.class, "help dialog", dontShowAgain);
		Button button = ZUnitJob.button(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), label);
		if (button == null)
			throw new IllegalArgumentException("no view button " + label);
		button.notifyListeners(SWT.Selection, new Event());
		while (display.readAndDispatch())
			;
		if (!shown[0])
			System.out.println("no help dialog");
	}

	/**
	 * Once the display runs what is queued, answers a dialog of that kind that is open: prints it
	 * under the name, sets its check box and presses OK. The flag tells whether one was open.
	 */
	static boolean[] answerWhenOpen(Display display, Class<?> kind, String name, boolean check) {
		boolean[] shown = { false };
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				if (shell.isVisible() && kind.isInstance(shell.getData())) {
					shown[0] = true;
					System.out.println(name + ": " + shell.getText());
					Button ok = answer(shell, check);
					System.out.println("  press OK");
					ok.notifyListeners(SWT.Selection, new Event());
				}
			}
		});
		return shown;
	}

	/** Prints the dialog's texts and sets its check box; returns its OK button. */
	static Button answer(Composite composite, boolean dontShowAgain) {
		Button ok = null;
		for (Control control : composite.getChildren()) {
			if (control instanceof org.eclipse.swt.widgets.Label && ((org.eclipse.swt.widgets.Label) control).getText().length() > 0)
				System.out.println("  " + ((org.eclipse.swt.widgets.Label) control).getText().replace("\n\n", "\n  "));
			else if (control instanceof Link)
				System.out.println("  " + ((Link) control).getText());
			else if (control instanceof Button && (control.getStyle() & SWT.CHECK) != 0) {
				System.out.println("  [" + (dontShowAgain ? "x" : " ") + "] " + ((Button) control).getText());
				((Button) control).setSelection(dontShowAgain);
				control.notifyListeners(SWT.Selection, new Event());
			} else if (control instanceof Button && "OK".equals(((Button) control).getText()))
				ok = (Button) control;
			else if (control instanceof Composite) {
				Button button = answer((Composite) control, dontShowAgain);
				ok = button != null ? button : ok;
			}
		}
		return ok;
	}

	/** The view's name, its parts, the outline, then the context menu and properties of the first parameter. */
	private void show(InternalWSDLMultiPageEditor editor) {
		System.out.println("view: " + editor.getEditorModeDisplayName(editor.getEditorMode()));
		GraphicalViewer viewer = editor.getGraphicalViewer();
		List<EditPart> parameters = new ArrayList<EditPart>();
		print(viewer.getContents(), "  ", parameters);
		System.out.println("outline:");
		print(((Tree) ((IContentOutlinePage) editor.getAdapter(IContentOutlinePage.class)).getControl()).getItems(), "  ");
		if (parameters.isEmpty())
			return;
		viewer.select(parameters.get(0));
		Menu menu = viewer.getControl().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		String items = "";
		for (MenuItem item : menu.getItems())
			items += " [" + item.getText() + (item.isEnabled() ? "" : " (disabled)") + "]";
		menu.notifyListeners(SWT.Hide, new Event());
		System.out.println("context menu of parameter " + ((org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter) parameters.get(0).getModel()).getName() + ":" + items);
		while (display.readAndDispatch())
			;
		PropertySheet properties = (PropertySheet) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(IPageLayout.ID_PROP_SHEET);
		String sections = "";
		if (properties.getCurrentPage() instanceof TabbedPropertySheetPage && ((TabbedPropertySheetPage) properties.getCurrentPage()).getCurrentTab() != null) {
			for (ISection section : ((TabbedPropertySheetPage) properties.getCurrentPage()).getCurrentTab().getSections())
				sections += " " + section.getClass().getSimpleName();
		}
		System.out.println("property sections:" + (sections.length() > 0 ? sections : " none"));
	}

	/** Each part: its class, then the text of its labels ("+icon" when one has an image, "!" and the tool tip for problems). */
	private void print(EditPart part, String indent, List<EditPart> parameters) {
		Class<?> type = part.getClass().isAnonymousClass() ? part.getClass().getSuperclass() : part.getClass();
		String line = indent + type.getSimpleName();
		List<Label> labels = new ArrayList<Label>();
		labels(((GraphicalEditPart) part).getFigure(), ((GraphicalEditPart) part).getContentPane(), labels);
		for (Label label : labels) {
			line += " " + label.getText() + (label.getIcon() != null ? " +icon" : "");
			if (label.getToolTip() instanceof Label)
				line += " ! " + ((Label) label.getToolTip()).getText().replace("\n", "; ");
		}
		System.out.println(line);
		if (type.getSimpleName().equals("ParameterEditPart"))
			parameters.add(part);
		for (Object child : part.getChildren())
			print((EditPart) child, indent + "  ", parameters);
	}

	private void labels(IFigure figure, IFigure contentPane, List<Label> labels) {
		if (figure instanceof Label)
			labels.add((Label) figure);
		for (Object child : figure.getChildren()) {
			if (child != contentPane)
				labels((IFigure) child, contentPane, labels);
		}
	}

	private void print(TreeItem[] items, String indent) {
		for (TreeItem item : items) {
			System.out.println(indent + item.getText() + (item.getImage() != null ? " +icon" : ""));
			print(item.getItems(), indent + "  ");
		}
	}
}
