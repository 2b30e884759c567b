/*
 * Stand-in for WST's WSDL editor: a plain editor for *.wsdl with a design page and a source page
 * (WST's structured text editor on the same model). The design page's
 * GEF viewer takes its edit parts from the factory of the current editor mode; the modes are the
 * editorModes registrations, those the product customization provider (named in the preferences)
 * finds applicable, under the names it gives them; the buttons above the viewer choose one. The
 * outline, the context menu and the property sections follow the mode. The editor adapts to the
 * WSDL model (Definition), built anew from the document once its text has changed.
 */
package org.eclipse.wst.wsdl.ui.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLAdapterFactory;
import org.eclipse.wst.wsdl.ui.internal.adapters.actions.W11AddPartAction;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IDescription;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IMessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;
import org.eclipse.wst.wsdl.ui.internal.text.WSDLModelAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ContextMenuParticipant;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ProductCustomizationProvider;

public class InternalWSDLMultiPageEditor extends MultiPageEditorPart implements ITabbedPropertySheetPageContributor {

	/** editorMode class="a subclass of EditorMode": a mode of the WSDL editor's design view. */
	public static final String EDITOR_MODES_EXTENSION_POINT = "org.eclipse.wst.wsdl.ui.editorModes";
	public static final String PROPERTY_CONTRIBUTOR_ID = "org.eclipse.wst.wsdl.ui.propertyContributor";

	protected IStructuredModel structuredModel;
	protected Definition definition;
	protected IDescription description;
	protected StructuredTextEditor sourceEditor;
	protected boolean sourceChanged;
	protected ProductCustomizationProvider productCustomizationProvider;
	protected List modes;
	protected EditorMode currentMode;
	protected ScrollingGraphicalViewer graphicalViewer;
	protected SelectionManager selectionManager;
	protected Label modeLabel;
	protected OutlinePage outlinePage;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		IFile file = ((IFileEditorInput) input).getFile();
		setPartName(file.getName());
		try {
			structuredModel = StructuredModelManager.getModelManager().getModelForEdit(file);
		} catch (Exception e) {
			throw new PartInitException("Cannot open " + file.getFullPath(), e);
		}
		IDOMDocument document = ((IDOMModel) structuredModel).getDocument();
		WSDLModelAdapter modelAdapter = new WSDLModelAdapter();
		document.addAdapter(modelAdapter);
		definition = modelAdapter.createDefinition(document);
		description = (IDescription) WSDLAdapterFactory.getInstance().adapt(definition);
		structuredModel.getStructuredDocument().addDocumentListener(new IDocumentListener() {
			public void documentAboutToBeChanged(DocumentEvent event) {
			}

			public void documentChanged(DocumentEvent event) {
				sourceChanged = true;
			}
		});
		productCustomizationProvider = WSDLEditorPlugin.getInstance().getProductCustomizationProvider();
		modes = readEditorModes();
		currentMode = modes.isEmpty() ? null : (EditorMode) modes.get(0);
	}

	/** The registered modes that the product customization provider, if any, finds applicable; the default first. */
	protected List readEditorModes() {
		List list = new ArrayList();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(EDITOR_MODES_EXTENSION_POINT)) {
			try {
				EditorMode mode = (EditorMode) element.createExecutableExtension("class");
				if (productCustomizationProvider == null || productCustomizationProvider.isEditorModeApplicable(mode.getId()))
					list.add(mode.getId().equals(DefaultEditorMode.ID) ? 0 : list.size(), mode);
			} catch (CoreException e) {
				WSDLEditorPlugin.getInstance().getLog().log(e.getStatus());
			}
		}
		return list;
	}

	/** The product's name for the mode, else the mode's own. */
	public String getEditorModeDisplayName(EditorMode mode) {
		String name = productCustomizationProvider == null ? null : productCustomizationProvider.getEditorModeDisplayName(mode.getId());
		return name != null ? name : mode.getDisplayName();
	}

	protected void createPages() {
		Composite page = new Composite(getContainer(), SWT.NONE);
		page.setLayout(new GridLayout());
		Composite modeBar = new Composite(page, SWT.NONE);
		modeBar.setLayout(new RowLayout());
		modeLabel = new Label(modeBar, SWT.NONE);
		for (Iterator i = modes.iterator(); i.hasNext();) {
			final EditorMode mode = (EditorMode) i.next();
			Button button = new Button(modeBar, SWT.PUSH);
			button.setText(getEditorModeDisplayName(mode));
			button.addListener(SWT.Selection, event -> setEditorMode(mode.getId()));
		}
		if (productCustomizationProvider != null) {
			Button help = new Button(modeBar, SWT.PUSH);
			help.setText("?");
			help.addListener(SWT.Selection, event -> productCustomizationProvider.handleAction("showEditorModeHelp"));
		}

		graphicalViewer = new ScrollingGraphicalViewer();
		graphicalViewer.createControl(page);
		graphicalViewer.getControl().setBackground(ColorConstants.white);
		graphicalViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		graphicalViewer.setRootEditPart(new ScalableRootEditPart());
		new DefaultEditDomain(this).addViewer(graphicalViewer);
		graphicalViewer.setContextMenu(new ContextMenuProvider(graphicalViewer) {
			public void buildContextMenu(IMenuManager menu) {
				InternalWSDLMultiPageEditor.this.buildContextMenu(menu);
			}
		});
		selectionManager = new SelectionManager();
		graphicalViewer.addSelectionChangedListener(selectionManager);
		getSite().setSelectionProvider(selectionManager);
		applyEditorMode();
		addPage(page);
		setPageText(0, "Design");
		sourceEditor = new StructuredTextEditor();
		try {
			addPage(sourceEditor, getEditorInput());
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}
		setPageText(1, "Source");
	}

	/** What the user chose: the design view, outline and menus change to the mode; the product is told. */
	public void setEditorMode(String id) {
		for (Iterator i = modes.iterator(); i.hasNext();) {
			EditorMode mode = (EditorMode) i.next();
			if (mode.getId().equals(id)) {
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
		modeLabel.setText("View: " + getEditorModeDisplayName(currentMode));
		modeLabel.getParent().layout();
		graphicalViewer.setEditPartFactory(currentMode.getEditPartFactory());
		modelChanged();
	}

	/** The design view, outline and dirty state show the model as it now is. */
	public void modelChanged() {
		graphicalViewer.setContents(description);
		if (outlinePage != null)
			outlinePage.update();
		firePropertyChange(PROP_DIRTY);
	}

	/** The actions for the selected object that the mode keeps, then the mode's own. */
	protected void buildContextMenu(IMenuManager menu) {
		List selection = ((IStructuredSelection) selectionManager.getSelection()).toList();
		if (selection.size() != 1 || currentMode == null)
			return;
		Object selected = selection.get(0);
		ContextMenuParticipant participant = currentMode.getContextMenuParticipant();
		if (selected instanceof IMessageReference || selected instanceof IParameter) {
			W11AddPartAction action = new W11AddPartAction(this);
			action.setSelectionProvider(selectionManager);
			if (participant.isApplicable(selected, action.getId()))
				menu.add(action);
		}
		participant.contributeActions(selected, menu);
	}

	public EditorMode getEditorMode() {
		return currentMode;
	}

	public List getEditorModes() {
		return modes;
	}

	public ISelectionProvider getSelectionManager() {
		return selectionManager;
	}

	public GraphicalViewer getGraphicalViewer() {
		return graphicalViewer;
	}

	public String getContributorId() {
		return PROPERTY_CONTRIBUTOR_ID;
	}

	public Object getAdapter(Class type) {
		if (type == Definition.class) {
			if (sourceChanged) {
				sourceChanged = false;
				definition = new WSDLModelAdapter().createDefinition(((IDOMModel) structuredModel).getDocument());
				description = (IDescription) WSDLAdapterFactory.getInstance().adapt(definition);
				modelChanged();
			}
			return definition;
		}
		if (type == IPropertySheetPage.class)
			return new TabbedPropertySheetPage(this);
		if (type == IContentOutlinePage.class) {
			if (outlinePage == null)
				outlinePage = new OutlinePage();
			return outlinePage;
		}
		return super.getAdapter(type);
	}

	public boolean isDirty() {
		return sourceEditor != null && sourceEditor.isDirty();
	}

	public void doSave(IProgressMonitor monitor) {
		sourceEditor.doSave(monitor);
		firePropertyChange(PROP_DIRTY);
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void dispose() {
		if (structuredModel != null)
			structuredModel.releaseFromEdit();
		super.dispose();
	}

	/** The selection of the design view as the model objects of the selected parts. */
	protected class SelectionManager implements ISelectionProvider, ISelectionChangedListener {
		private final ListenerList listeners = new ListenerList();

		public ISelection getSelection() {
			List objects = new ArrayList();
			for (Iterator i = ((IStructuredSelection) graphicalViewer.getSelection()).iterator(); i.hasNext();) {
				EditPart part = (EditPart) i.next();
				if (part != graphicalViewer.getContents() && part != graphicalViewer.getRootEditPart())
					objects.add(part.getModel());
			}
			return new StructuredSelection(objects);
		}

		public void setSelection(ISelection selection) {
			List parts = new ArrayList();
			for (Iterator i = ((IStructuredSelection) selection).iterator(); i.hasNext();) {
				Object part = graphicalViewer.getEditPartRegistry().get(i.next());
				if (part != null)
					parts.add(part);
			}
			graphicalViewer.setSelection(new StructuredSelection(parts));
		}

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.add(listener);
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			listeners.remove(listener);
		}

		public void selectionChanged(SelectionChangedEvent event) {
			SelectionChangedEvent ours = new SelectionChangedEvent(this, getSelection());
			for (Object listener : listeners.getListeners())
				((ISelectionChangedListener) listener).selectionChanged(ours);
		}
	}

	/** The tree of the mode's outline content, under the mode's labels (else the elements' own). */
	protected class OutlinePage extends ContentOutlinePage {
		public void createControl(Composite parent) {
			super.createControl(parent);
			getTreeViewer().setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);
			update();
		}

		void update() {
			if (getTreeViewer() == null || currentMode == null)
				return;
			ILabelProvider labels = (ILabelProvider) currentMode.getAdapter(ILabelProvider.class);
			getTreeViewer().setContentProvider((ITreeContentProvider) currentMode.getOutlineProvider());
			getTreeViewer().setLabelProvider(labels != null ? labels : new LabelProvider() {
				public String getText(Object element) {
					return ((ITreeElement) element).getText();
				}

				public Image getImage(Object element) {
					return ((ITreeElement) element).getImage();
				}
			});
			getTreeViewer().setInput(description);
		}
	}
}
