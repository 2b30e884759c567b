/*
 * Stand-in for WST's XSD editor: a plain editor for *.xsd with a design page and a source page.
 * The design page's GEF viewer (and the tool bar above it) takes its edit parts from the factory
 * of the current editor mode; the modes are the editorModes registrations (the editor's own
 * first), and the combo beside the tool bar switches between them. The outline and the design
 * view's context menu follow the mode too. A product customization provider, named by a
 * preference, filters and names the modes, hears of mode changes and of the help button, and gives
 * the outline page and the navigation history's locations (marked as the user opens components).
 */
package org.eclipse.wst.xsd.ui.internal.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.INavigationLocationProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.ADTFloatingToolbar;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ADTFloatingToolbarEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootContentEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ContextMenuParticipant;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ProductCustomizationProvider;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ExtensibleContentOutlinePage;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDComponentAction;
import org.eclipse.wst.xsd.ui.internal.text.XSDModelAdapter;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSDEditor extends MultiPageEditorPart implements INavigationLocationProvider {

	public static final String EDITOR_MODES_EXTENSION_POINT = "org.eclipse.wst.xsd.ui.editorModes";

	protected StructuredTextEditor sourceEditor;
	protected XSDSchema schema;
	protected IModel model;
	protected ProductCustomizationProvider productCustomizationProvider;
	protected List modes;
	protected EditorMode currentMode;
	protected Object designInput;
	protected DefaultEditDomain editDomain = new DefaultEditDomain(this);
	protected ScrollingGraphicalViewer graphicalViewer;
	protected ADTFloatingToolbar toolbar;
	protected Combo modeCombo;
	protected ExtensibleContentOutlinePage outlinePage;
	protected boolean sourceChanged;
	protected IPropertyChangeListener preferenceListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			if (XSDEditorPlugin.CONST_SHOW_EXTERNALS.equals(event.getProperty()) && graphicalViewer != null)
				setDesignInput(designInput);
		}
	};

	protected void createPages() {
		sourceEditor = new StructuredTextEditor();
		try {
			addPage(sourceEditor, getEditorInput());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		setPageText(0, "Source");
		IDocument document = sourceEditor.getDocumentProvider().getDocument(getEditorInput());
		IStructuredModel structuredModel = StructuredModelManager.getModelManager().getExistingModelForRead(document);
		try {
			schema = XSDModelAdapter.lookupOrCreateSchema(((IDOMModel) structuredModel).getDocument());
		} finally {
			structuredModel.releaseFromRead();
		}
		document.addDocumentListener(new IDocumentListener() {
			public void documentAboutToBeChanged(DocumentEvent event) {
			}

			public void documentChanged(DocumentEvent event) {
				sourceChanged = true;
			}
		});
		model = (IModel) XSDAdapterFactory.getInstance().adapt(schema);
		designInput = model;
		productCustomizationProvider = XSDEditorPlugin.getDefault().getProductCustomizationProvider();
		modes = readEditorModes();
		currentMode = modes.isEmpty() ? null : (EditorMode) modes.get(0);
		addPage(0, createDesignPage(getContainer()));
		setPageText(0, "Design");
		setActivePage(0);
		XSDEditorPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(preferenceListener);
	}

	/** The registered modes that the product customization provider, if any, finds applicable; the editor's own first. */
	protected List readEditorModes() {
		List list = new ArrayList();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EDITOR_MODES_EXTENSION_POINT)) {
			try {
				EditorMode mode = (EditorMode) element.createExecutableExtension("class");
				if (productCustomizationProvider == null || productCustomizationProvider.isEditorModeApplicable(mode.getId()))
					list.add(mode.getId().equals(TypeVizEditorMode.ID) ? 0 : list.size(), mode);
			} catch (CoreException e) {
				XSDEditorPlugin.getDefault().getLog().log(e.getStatus());
			}
		}
		return list;
	}

	/** The product's name for the mode, else the mode's own. */
	public String getEditorModeDisplayName(EditorMode mode) {
		String name = productCustomizationProvider == null ? null : productCustomizationProvider.getEditorModeDisplayName(mode.getId());
		return name != null ? name : mode.getDisplayName();
	}

	protected Composite createDesignPage(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		int columns = productCustomizationProvider != null ? 3 : 2;
		GridLayout layout = new GridLayout(columns, false);
		layout.marginWidth = layout.marginHeight = 0;
		page.setLayout(layout);

		toolbar = new ADTFloatingToolbar(model);
		toolbar.createControl(page);
		toolbar.getControl().setBackground(ColorConstants.white);
		GridData toolbarData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		toolbarData.heightHint = 34;
		toolbar.getControl().setLayoutData(toolbarData);
		editDomain.addViewer(toolbar);

		modeCombo = new Combo(page, SWT.READ_ONLY);
		for (Iterator i = modes.iterator(); i.hasNext();)
			modeCombo.add(getEditorModeDisplayName((EditorMode) i.next()));
		modeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setEditorMode(((EditorMode) modes.get(modeCombo.getSelectionIndex())).getId());
			}
		});
		if (productCustomizationProvider != null) {
			Button help = new Button(page, SWT.PUSH);
			help.setText("?");
			help.addListener(SWT.Selection, event -> productCustomizationProvider.handleAction("showEditorModeHelp"));
		}

		graphicalViewer = new ScrollingGraphicalViewer();
		graphicalViewer.setRootEditPart(new RootEditPart());
		graphicalViewer.createControl(page);
		graphicalViewer.getControl().setBackground(ColorConstants.white);
		graphicalViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, columns, 1));
		editDomain.addViewer(graphicalViewer);
		graphicalViewer.setKeyHandler(createKeyHandler());
		graphicalViewer.setContextMenu(new ContextMenuProvider(graphicalViewer) {
			public void buildContextMenu(IMenuManager menu) {
				XSDEditor.this.buildContextMenu(menu);
			}
		});
		applyEditorMode();
		return page;
	}

	/** The arrow keys move the selection to the part the selected part names for that direction. */
	protected KeyHandler createKeyHandler() {
		return new GraphicalViewerKeyHandler(graphicalViewer) {
			public boolean keyPressed(KeyEvent event) {
				int direction = event.keyCode == SWT.ARROW_DOWN ? PositionConstants.SOUTH : event.keyCode == SWT.ARROW_UP ? PositionConstants.NORTH
						: event.keyCode == SWT.ARROW_RIGHT ? PositionConstants.EAST : event.keyCode == SWT.ARROW_LEFT ? PositionConstants.WEST : 0;
				EditPart focus = graphicalViewer.getFocusEditPart();
				if (direction != 0 && focus instanceof BaseEditPart) {
					EditPart next = ((BaseEditPart) focus).doGetRelativeEditPart(focus, direction);
					if (next != null) {
						graphicalViewer.select(next);
						graphicalViewer.reveal(next);
						return true;
					}
				}
				return super.keyPressed(event);
			}
		};
	}

	/** The add actions that apply to the selected object and that the mode keeps, then the mode's own. */
	protected void buildContextMenu(IMenuManager menu) {
		List selection = graphicalViewer.getSelectedEditParts();
		if (selection.size() != 1 || currentMode == null)
			return;
		Object selected = ((EditPart) selection.get(0)).getModel();
		ContextMenuParticipant participant = currentMode.getContextMenuParticipant();
		for (Iterator i = getContextMenuActions(selected).iterator(); i.hasNext();)
			menu.add((IAction) i.next());
		participant.contributeActions(selected, menu);
	}

	/** The add actions offered for a design object in the current mode. */
	public List getContextMenuActions(Object selected) {
		List list = new ArrayList();
		ContextMenuParticipant participant = currentMode.getContextMenuParticipant();
		for (Iterator i = AddXSDComponentAction.createActions(selected).iterator(); i.hasNext();) {
			IAction action = (IAction) i.next();
			if (action.isEnabled() && participant.isApplicable(selected, action.getId()))
				list.add(action);
		}
		return list;
	}

	public List getEditorModes() {
		return modes;
	}

	public EditorMode getEditorMode() {
		return currentMode;
	}

	public void setEditorMode(String id) {
		for (Iterator i = modes.iterator(); i.hasNext();) {
			EditorMode mode = (EditorMode) i.next();
			if (mode.getId().equals(id) && mode != currentMode) {
				currentMode = mode;
				applyEditorMode();
				if (productCustomizationProvider != null)
					productCustomizationProvider.handleAction("editorModeChanged");
			}
		}
	}

	protected void applyEditorMode() {
		if (currentMode == null)
			return;
		modeCombo.select(modes.indexOf(currentMode));
		EditPartFactory factory = currentMode.getEditPartFactory();
		graphicalViewer.setEditPartFactory(factory);
		toolbar.setEditPartFactory(factory);
		setDesignInput(designInput);
		if (outlinePage != null)
			outlinePage.setContentProvider(currentMode.getOutlineProvider());
	}

	/** Shows the object in the design view: the schema, or one of its components alone. */
	public void setDesignInput(Object input) {
		designInput = input;
		RootContentEditPart root = new RootContentEditPart();
		root.setModel(input);
		graphicalViewer.setContents(root);
		// The connections are drawn once every part is there.
		ColumnEditPart.refreshConnections(graphicalViewer.getRootEditPart());
		if (toolbar.getContents() instanceof ADTFloatingToolbarEditPart)
			((ADTFloatingToolbarEditPart) toolbar.getContents()).setIsDrilledDown(input != model);
	}

	public Object getDesignInput() {
		return designInput;
	}

	public GraphicalViewer getGraphicalViewer() {
		return graphicalViewer;
	}

	public IModel getModel() {
		return model;
	}

	/** Coming back from the source page, the schema takes in what was typed there. */
	protected void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);
		// Unlike WST's editor, which keeps the schema in step with the source as the text changes
		// through a reconcile adapter on the DOM, this stub brings the schema up to date only
		// here, on the switch back to the design page, by walking every element under the schema's
		// root element.
		if (newPageIndex == 0 && sourceChanged && schema != null) {
			sourceChanged = false;
			reconcile(schema.getElement());
			setDesignInput(designInput instanceof XSDConcreteComponent || designInput == model ? designInput : model);
		}
	}

	protected void reconcile(Element element) {
		XSDConcreteComponent component = schema.getCorrespondingComponent(element);
		if (component != null)
			component.elementChanged(element);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element)
				reconcile((Element) child);
		}
	}

	public Object getAdapter(Class type) {
		if (type == XSDSchema.class)
			return schema;
		if (type == GraphicalViewer.class)
			return graphicalViewer;
		if (type == ADTFloatingToolbar.class)
			return toolbar;
		if (type == IContentOutlinePage.class) {
			if (outlinePage == null) {
				outlinePage = productCustomizationProvider != null ? productCustomizationProvider.getProductContentOutlinePage() : null;
				if (outlinePage == null)
					outlinePage = new ExtensibleContentOutlinePage();
				outlinePage.setModel(model);
				if (currentMode != null)
					outlinePage.setContentProvider(currentMode.getOutlineProvider());
			}
			return outlinePage;
		}
		return super.getAdapter(type);
	}

	/** Where the design view is: the product's location of the component it shows, if the product gives one. */
	public INavigationLocation createNavigationLocation() {
		if (productCustomizationProvider == null || graphicalViewer == null || !(designInput instanceof XSDBaseAdapter))
			return null;
		XSDConcreteComponent component = (XSDConcreteComponent) ((XSDBaseAdapter) designInput).getTarget();
		return productCustomizationProvider.getNavigationLocation(this, component, (BaseEditPart) graphicalViewer.getContents());
	}

	/** A location to restore from a memento. */
	public INavigationLocation createEmptyNavigationLocation() {
		return productCustomizationProvider == null ? null : productCustomizationProvider.getNavigationLocation(this, null, null);
	}

	public void doSave(IProgressMonitor monitor) {
		sourceEditor.doSave(monitor);
	}

	public void doSaveAs() {
		sourceEditor.doSaveAs();
		setInput(sourceEditor.getEditorInput());
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	public void dispose() {
		XSDEditorPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(preferenceListener);
		super.dispose();
	}
}
