package com.ibm.xwt.example;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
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
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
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
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.ExpandableBoxFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandableFieldFigure;

/**
 * The user's part in the XSD editor: opens a schema in it, picks the design view's mode, and then
 * does what the options say, in order, as a user would with the mouse: --open NAME double-clicks a
 * component in the schema view (the diagram then shows it alone), --expand NAME clicks the
 * expand/collapse button of the field or global element NAME, --inherit NAME the inheritance
 * button of the type NAME, --back the tool bar's button back to the schema, --mode switches the
 * mode again; --print prints the edit parts the viewer holds (part, model, [+] expanded or [-]
 * collapsed), --menu NAME the context menu of the part NAME. At the end it prints the edit parts
 * with the tool bar's, the outline with --outline, and saves a picture of the diagram with --png.
 *
 *   xsdeditor SCHEMA MODE [--open NAME] [--expand NAME] [--inherit NAME] [--back] [--mode MODE]
 *             [--print] [--menu NAME] [--outline] [--png FILE]
 *
 * MODE is a mode's id or name (simplified, detailed).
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
			System.out.print(" " + ((EditorMode) mode).getDisplayName() + " (" + ((EditorMode) mode).getId() + ")");
		System.out.println();
		setMode(args[1]);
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
				setMode(args[++i]);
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

	/** Picks the mode in the combo beside the design view's tool bar. */
	private void setMode(String name) {
		List<?> modes = editor.getEditorModes();
		for (int i = 0; i < modes.size(); i++) {
			EditorMode mode = (EditorMode) modes.get(i);
			if (mode.getId().equals(name) || mode.getDisplayName().equalsIgnoreCase(name)) {
				for (Control c : editor.getGraphicalViewer().getControl().getParent().getChildren()) {
					if (c instanceof Combo) {
						((Combo) c).select(i);
						c.notifyListeners(SWT.Selection, new Event());
					}
				}
				System.out.println("mode: " + editor.getEditorMode().getDisplayName());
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
				: p.getModel() instanceof IField && p instanceof IExpandable);
		IFigure button = null;
		if (part != null) {
			IFigure figure = ((GraphicalEditPart) part).getFigure();
			if (inheritance && figure instanceof ExpandableBoxFigure)
				button = ((ExpandableBoxFigure) figure).getInheritanceButton();
			else if (figure instanceof ExpandableBoxFigure)
				button = ((ExpandableBoxFigure) figure).getExpandCollapseButton();
			else if (figure instanceof IExpandableFieldFigure)
				button = ((IExpandableFieldFigure) figure).getExpandCollapseButton();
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

	private void printOutline() {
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
