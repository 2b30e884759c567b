package com.ibm.xwt.example;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.ADTFloatingToolbar;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.AbstractModelCollection;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Annotation;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditor;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.CollapsibleContentFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.ExpandableBoxFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandableFieldFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.XSDEnumerationFacetFigure;
import com.ibm.xwt.xsd.ui.internal.design.editparts.FilterEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editparts.ShowAllEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDEnumerationFacetEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDSimpleTypeEditPart;
import com.ibm.xwt.xsd.ui.internal.dialogs.AddCategoryWarningDialog;
import com.ibm.xwt.xsd.ui.internal.dialogs.ChangeModeHelpDialog;

/**
 * The user's part in the XSD editor: opens a schema in it, picks the design view's mode, and then
 * does what the options say, in order, as a user would with the mouse: --open NAME double-clicks a
 * component in the schema view (the diagram then shows it alone), --expand NAME clicks the
 * expand/collapse button of the field or global element NAME, --inherit NAME the inheritance
 * button of the type NAME, --back the tool bar's button back to the schema, --mode switches the
 * mode again; --print prints the edit parts the viewer holds (part, model, [+] expanded or [-]
 * collapsed), --menu NAME the context menu of the part NAME. At the end it prints the edit parts
 * with the tool bar's, the outline with --outline, and saves a picture of the diagram with --png.
 * --filter CATEGORY TEXT edits the filter in the category's heading in place, --show-all CATEGORY
 * clicks the heading's show-all entry, --add NAME ACTION runs the context menu action on the part
 * NAME and answers the warning dialog that opens when the filter hides the new component (OK, the
 * filter reset unless --keep-filter follows), --edit VALUE TEXT edits an enumeration value in place,
 * --drag VALUE before|after VALUE drags a value onto another, --source TEXT NEW replaces TEXT on the
 * source page and goes back to the design page, --save saves and prints the schema.
 *
 *   xsdeditor SCHEMA MODE [--open NAME] [--expand NAME] [--inherit NAME] [--back] [--mode MODE]
 *             [--print] [--menu NAME] [--outline] [--png FILE] [--filter CATEGORY TEXT]
 *             [--show-all CATEGORY] [--add NAME ACTION [--keep-filter]] [--edit VALUE TEXT]
 *             [--drag VALUE before|after VALUE] [--source TEXT NEW] [--save]
 *
 * MODE is a mode's id or name (simplified, detailed). When a help dialog opens on a mode change
 * (the product customization's), it prints the dialog and presses OK, with "do not show again"
 * checked when --dont-show-again follows --mode MODE. --history-back presses the workbench's Back
 * button (the navigation history); --outline also opens the Outline view and names its page.
 */
public class XsdEditorJob implements ExampleApplication.WorkbenchJob {

	private XSDEditor editor;

	public void run(String[] args) throws Exception {
		File schema = new File(args[0]).getAbsoluteFile();
		IFile file = new ValidateJob().container(schema.getParentFile()).getFile(new Path(schema.getName()));
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		editor = (XSDEditor) IDE.openEditor(page, file, "org.eclipse.wst.xsd.ui.XSDEditor");
		System.out.print("modes:");
		for (Object mode : editor.getEditorModes())
			System.out.print(" " + editor.getEditorModeDisplayName((EditorMode) mode) + " (" + ((EditorMode) mode).getId() + ")");
		System.out.println();
		setMode(args[1], false);
		String png = null;
		boolean outline = false;
		for (int i = 2; i < args.length; i++) {
			update();
			switch (args[i]) {
			case "--open":
				open(args[++i]);
				break;
			case "--expand":
				click(args[++i], false);
				break;
			case "--inherit":
				click(args[++i], true);
				break;
			case "--back":
				clickBack();
				break;
			case "--mode":
				boolean dontShowAgain = i + 2 < args.length && "--dont-show-again".equals(args[i + 2]);
				setMode(args[++i], dontShowAgain);
				if (dontShowAgain)
					i++;
				break;
			case "--history-back":
				IWorkbenchAction back = ActionFactory.BACKWARD_HISTORY.create(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
				back.run();
				back.dispose();
				update();
				System.out.println("back in the history to " + text(editor.getDesignInput()));
				break;
			case "--print":
				System.out.println("design:");
				print(editor.getGraphicalViewer().getContents(), 1);
				break;
			case "--menu":
				printMenu(args[++i]);
				break;
			case "--outline":
				outline = true;
				break;
			case "--png":
				png = args[++i];
				break;
			case "--filter":
				filter(args[++i], args[++i]);
				break;
			case "--show-all":
				showAll(args[++i]);
				break;
			case "--add":
				boolean keepFilter = i + 3 < args.length && "--keep-filter".equals(args[i + 3]);
				add(args[++i], args[++i], keepFilter);
				if (keepFilter)
					i++;
				break;
			case "--edit":
				edit(args[++i], args[++i]);
				break;
			case "--drag":
				drag(args[++i], "before".equals(args[++i]), args[++i]);
				break;
			case "--source":
				source(args[++i], args[++i]);
				break;
			case "--save":
				editor.doSave(new NullProgressMonitor());
				System.out.println("saved " + schema + ":\n" + new String(Files.readAllBytes(schema.toPath()), "UTF-8"));
				break;
			default:
				System.out.println("unknown option " + args[i]);
			}
		}
		update();
		System.out.println("toolbar:");
		print(toolbarContents(), 1);
		System.out.println("design:");
		print(editor.getGraphicalViewer().getContents(), 1);
		if (outline)
			printOutline();
		if (png != null)
			savePicture(new File(png).getAbsoluteFile());
		page.closeAllEditors(false);
	}

	/** Picks the mode in the combo beside the design view's tool bar; answers the help dialog if one opens. */
	private void setMode(String name, boolean dontShowAgain) {
		List<?> modes = editor.getEditorModes();
		for (int i = 0; i < modes.size(); i++) {
			EditorMode mode = (EditorMode) modes.get(i);
			if (mode.getId().equals(name) || editor.getEditorModeDisplayName(mode).equalsIgnoreCase(name)) {
				Display display = Display.getCurrent();
				EditorMode before = editor.getEditorMode();
				boolean[] shown = WsdlEditorJob.answerWhenOpen(display, ChangeModeHelpDialog.class, "help dialog", dontShowAgain);
				for (Control c : editor.getGraphicalViewer().getControl().getParent().getChildren()) {
					if (c instanceof Combo) {
						((Combo) c).select(i);
						c.notifyListeners(SWT.Selection, new Event());
					}
				}
				update();
				if (!shown[0] && editor.getEditorMode() != before)
					System.out.println("no help dialog");
				System.out.println("mode: " + editor.getEditorModeDisplayName(editor.getEditorMode()));
				return;
			}
		}
		System.out.println("no mode " + name);
	}

	/** Lets the workbench lay out and paint what changed. */
	private static void update() {
		Display display = Display.getCurrent();
		while (display.readAndDispatch())
			;
	}

	private EditPart toolbarContents() {
		return ((ADTFloatingToolbar) editor.getAdapter(ADTFloatingToolbar.class)).getContents();
	}

	private void open(String name) {
		EditPart part = find(name, p -> p.getParent() != null && p.getParent().getModel() instanceof CategoryAdapter);
		if (part == null) {
			System.out.println("no component " + name);
			return;
		}
		System.out.println("open " + name);
		part.performRequest(new Request(RequestConstants.REQ_OPEN));
	}

	/** Clicks the field's expand button, or the type's inheritance button, where it is drawn. */
	private void click(String name, boolean inheritance) {
		EditPart part = find(name, p -> inheritance ? p.getModel() instanceof IType && ((GraphicalEditPart) p).getFigure() instanceof ExpandableBoxFigure
				: p.getModel() instanceof IField && p instanceof IExpandable || p instanceof XSDSimpleTypeEditPart);
		IFigure button = null;
		if (part != null) {
			IFigure figure = ((GraphicalEditPart) part).getFigure();
			if (inheritance && figure instanceof ExpandableBoxFigure)
				button = ((ExpandableBoxFigure) figure).getInheritanceButton();
			else if (figure instanceof ExpandableBoxFigure)
				button = ((ExpandableBoxFigure) figure).getExpandCollapseButton();
			else if (figure instanceof IExpandableFieldFigure)
				button = ((IExpandableFieldFigure) figure).getExpandCollapseButton();
			else
				for (Object child : figure.getChildren())
					if (child instanceof CollapsibleContentFigure) // the arrow that shows a simple type's enumerations
						button = (IFigure) ((IFigure) child).getChildren().get(0);
		}
		if (button == null || button.getParent() == null) {
			System.out.println("no " + (inheritance ? "inheritance" : "expand") + " button for " + name);
			return;
		}
		editor.getGraphicalViewer().reveal(part);
		update();
		Rectangle bounds = button.getBounds().getCopy();
		button.translateToAbsolute(bounds);
		System.out.println((inheritance ? "inherit " : "expand ") + name);
		mouse(editor.getGraphicalViewer().getControl(), bounds.getCenter());
	}

	private void clickBack() {
		EditPart toolbar = toolbarContents();
		IFigure button = (IFigure) ((GraphicalEditPart) toolbar).getFigure().getChildren().get(0);
		Rectangle bounds = button.getBounds().getCopy();
		button.translateToAbsolute(bounds);
		System.out.println("back to the schema");
		mouse(toolbar.getViewer().getControl(), bounds.getCenter());
	}

	private static void mouse(Control control, Point p) {
		for (int type : new int[] { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp }) {
			Event e = new Event();
			e.x = p.x;
			e.y = p.y;
			e.button = type == SWT.MouseMove ? 0 : 1;
			e.stateMask = type == SWT.MouseUp ? SWT.BUTTON1 : 0;
			control.notifyListeners(type, e);
			update();
		}
	}

	/** The filter label of the category's heading, edited in place with the text. */
	private void filter(String category, String text) {
		GraphicalEditPart part = heading(category, FilterEditPart.class);
		if (part == null)
			return;
		System.out.println("filter " + category + ": " + text);
		directEdit(part, part.getFigure(), text);
	}

	/** Clicks the show-all entry of the category's heading. */
	private void showAll(String category) {
		GraphicalEditPart part = heading(category, ShowAllEditPart.class);
		if (part == null)
			return;
		Rectangle bounds = part.getFigure().getBounds().getCopy();
		part.getFigure().translateToAbsolute(bounds);
		System.out.println("show all " + category);
		mouse(editor.getGraphicalViewer().getControl(), bounds.getCenter());
	}

	private GraphicalEditPart heading(String category, Class<?> kind) {
		EditPart part = find(category, p -> p.getModel() instanceof CategoryAdapter);
		for (Object child : part != null ? part.getChildren() : new ArrayList<Object>())
			if (kind.isInstance(child))
				return (GraphicalEditPart) child;
		System.out.println("no " + kind.getSimpleName() + " in " + category);
		return null;
	}

	/** Runs the action of the part's context menu; answers the warning dialog if one opens. */
	private void add(String name, String text, boolean keepFilter) {
		EditPart part = find(name, p -> true);
		for (Object action : part != null ? editor.getContextMenuActions(part.getModel()) : new ArrayList<Object>()) {
			if (!text.equals(((IAction) action).getText()))
				continue;
			Display display = Display.getCurrent();
			boolean[] shown = WsdlEditorJob.answerWhenOpen(display, AddCategoryWarningDialog.class, "warning dialog", !keepFilter);
			editor.getGraphicalViewer().select(part);
			System.out.println(name + ": " + text);
			((IAction) action).run();
			update();
			if (!shown[0])
				System.out.println("no warning dialog");
			return;
		}
		System.out.println("no action " + text + " for " + name);
	}

	/** The enumeration value, edited in place with the text. */
	private void edit(String value, String text) {
		EditPart part = find(value, p -> p instanceof XSDEnumerationFacetEditPart);
		if (part == null) {
			System.out.println("no enumeration " + value);
			return;
		}
		System.out.println("edit " + value + ": " + text);
		directEdit((GraphicalEditPart) part, ((XSDEnumerationFacetFigure) ((GraphicalEditPart) part).getFigure()).getLabel(), text);
	}

	/**
	 * Selects the part and asks it for a direct edit at the label, as a second click there does,
	 * then types the text into the field that opens and presses Enter.
	 */
	private void directEdit(GraphicalEditPart part, IFigure label, String text) {
		editor.getGraphicalViewer().reveal(part);
		editor.getGraphicalViewer().select(part);
		update();
		Rectangle bounds = label.getBounds().getCopy();
		label.translateToAbsolute(bounds);
		DirectEditRequest request = new DirectEditRequest();
		request.setLocation(bounds.getCenter());
		part.performRequest(request);
		update();
		for (Control control : ((Composite) editor.getGraphicalViewer().getControl()).getChildren()) {
			if (control instanceof Text) {
				((Text) control).setText(text);
				control.notifyListeners(SWT.DefaultSelection, new Event());
				update();
				return;
			}
		}
		System.out.println("no text field");
	}

	/** On the source page, replaces the first TEXT with NEW as one edit, then goes back to the design page. */
	private void source(String text, String replacement) throws Exception {
		CTabFolder pages = (CTabFolder) editor.getGraphicalViewer().getControl().getParent().getParent();
		showPage(pages, 1);
		ITextEditor source = (ITextEditor) editor.findEditors(editor.getEditorInput())[0];
		IDocument document = source.getDocumentProvider().getDocument(source.getEditorInput());
		int offset = document.get().indexOf(text);
		System.out.println(offset < 0 ? "no source text " + text : "source: " + text.strip() + " -> " + replacement);
		if (offset >= 0)
			document.replace(offset, text.length(), replacement);
		showPage(pages, 0);
	}

	/** Clicks the tab of the editor's page. */
	private static void showPage(CTabFolder pages, int index) {
		pages.setSelection(index);
		Event e = new Event();
		e.item = pages.getItem(index);
		pages.notifyListeners(SWT.Selection, e);
		update();
	}

	/** Drags the enumeration value with the mouse onto another, dropping it in the upper half (before) or the lower half (after). */
	private void drag(String value, boolean before, String target) {
		GraphicalEditPart source = (GraphicalEditPart) find(value, p -> p instanceof XSDEnumerationFacetEditPart);
		GraphicalEditPart onto = (GraphicalEditPart) find(target, p -> p instanceof XSDEnumerationFacetEditPart);
		if (source == null || onto == null) {
			System.out.println("no enumeration " + (source == null ? value : target));
			return;
		}
		Rectangle from = source.getFigure().getBounds().getCopy();
		source.getFigure().translateToAbsolute(from);
		Rectangle to = onto.getFigure().getBounds().getCopy();
		onto.getFigure().translateToAbsolute(to);
		System.out.println("drag " + value + (before ? " before " : " after ") + target);
		Point end = new Point(to.getCenter().x, before ? to.y + to.height / 4 : to.bottom() - to.height / 4);
		Control control = editor.getGraphicalViewer().getControl();
		mouse(control, SWT.MouseMove, from.getCenter(), 0);
		mouse(control, SWT.MouseDown, from.getCenter(), 0);
		mouse(control, SWT.MouseMove, from.getCenter().getTranslated(0, 10), SWT.BUTTON1);
		mouse(control, SWT.MouseMove, end, SWT.BUTTON1);
		mouse(control, SWT.MouseUp, end, SWT.BUTTON1);
	}

	private static void mouse(Control control, int type, Point p, int stateMask) {
		Event e = new Event();
		e.x = p.x;
		e.y = p.y;
		e.button = type == SWT.MouseMove ? 0 : 1;
		e.stateMask = stateMask;
		control.notifyListeners(type, e);
		update();
	}

	/** The first part of the diagram, breadth first, that shows the component of that name and is of the kind wanted. */
	private EditPart find(String name, Predicate<EditPart> kind) {
		List<EditPart> queue = new ArrayList<EditPart>();
		queue.add(editor.getGraphicalViewer().getContents());
		while (!queue.isEmpty()) {
			EditPart part = queue.remove(0);
			if (name.equals(text(part.getModel())) && kind.test(part))
				return part;
			for (Object child : part.getChildren())
				queue.add((EditPart) child);
		}
		return null;
	}

	private static String text(Object model) {
		if (model instanceof IField)
			return ((IField) model).getName();
		if (model instanceof ITreeElement)
			return ((ITreeElement) model).getText();
		return null;
	}

	private static void print(EditPart part, int depth) {
		if (part == null)
			return;
		Class<?> c = part.getClass();
		while (c.isAnonymousClass())
			c = c.getSuperclass();
		StringBuilder line = new StringBuilder("  ".repeat(depth)).append(c.getSimpleName());
		Object model = part.getModel();
		if (model instanceof IField)
			line.append(' ').append(((IField) model).getName()).append(" : ").append(((IField) model).getTypeName());
		else if (model instanceof ITreeElement)
			line.append(' ').append(((ITreeElement) model).getText());
		else if (model instanceof Compartment)
			line.append(' ').append(((Compartment) model).getKind());
		else if (model instanceof Annotation)
			line.append(' ').append(((Annotation) model).getText());
		else if (model instanceof AbstractModelCollection)
			line.append(' ').append(((AbstractModelCollection) model).getKind());
		if (part instanceof IExpandable)
			line.append(((IExpandable) part).isExpanded() ? " [+]" : " [-]");
		System.out.println(line);
		for (Iterator<?> i = part.getChildren().iterator(); i.hasNext();)
			print((EditPart) i.next(), depth + 1);
	}

	private void printMenu(String name) {
		EditPart part = find(name, p -> true);
		if (part == null) {
			System.out.println("menu " + name + ": no such part");
			return;
		}
		StringBuilder line = new StringBuilder("menu " + name + ":");
		for (Object action : editor.getContextMenuActions(part.getModel()))
			line.append(' ').append(((IAction) action).getText()).append(',');
		System.out.println(line.substring(0, line.length() - (line.charAt(line.length() - 1) == ',' ? 1 : 0)));
	}

	private void printOutline() throws PartInitException {
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(IPageLayout.ID_OUTLINE);
		IContentOutlinePage outlinePage = (IContentOutlinePage) editor.getAdapter(IContentOutlinePage.class);
		StringBuilder line = new StringBuilder("outline page: " + outlinePage.getClass().getSimpleName() + " [");
		for (TreeItem item : ((Tree) outlinePage.getControl()).getItems())
			line.append(line.charAt(line.length() - 1) == '[' ? "" : ", ").append(item.getText());
		System.out.println(line.append(']'));
		ITreeContentProvider provider = (ITreeContentProvider) editor.getEditorMode().getOutlineProvider();
		System.out.println("outline:");
		for (Object element : provider.getElements(editor.getModel()))
			printOutline(provider, element, 1);
		provider.dispose();
	}

	private static void printOutline(ITreeContentProvider provider, Object element, int depth) {
		System.out.println("  ".repeat(depth) + ((ITreeElement) element).getText());
		if (depth < 4)
			for (Object child : provider.getChildren(element))
				printOutline(provider, child, depth + 1);
	}

	/** Paints the diagram's printable layers (boxes, connections, buttons) into a PNG file. */
	private void savePicture(File png) {
		LayerManager layers = (LayerManager) editor.getGraphicalViewer().getEditPartRegistry().get(LayerManager.ID);
		IFigure figure = layers.getLayer(LayerConstants.PRINTABLE_LAYERS);
		Rectangle bounds = figure.getBounds();
		Image image = new Image(Display.getCurrent(), Math.max(bounds.width, 1), Math.max(bounds.height, 1));
		GC gc = new GC(image);
		Graphics graphics = new SWTGraphics(gc);
		graphics.translate(-bounds.x, -bounds.y);
		graphics.setBackgroundColor(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		graphics.fillRectangle(bounds);
		figure.paint(graphics);
		graphics.dispose();
		gc.dispose();
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { image.getImageData() };
		png.getParentFile().mkdirs();
		loader.save(png.getPath(), SWT.IMAGE_PNG);
		image.dispose();
		System.out.println("picture " + png + " " + bounds.width + "x" + bounds.height);
	}
}
