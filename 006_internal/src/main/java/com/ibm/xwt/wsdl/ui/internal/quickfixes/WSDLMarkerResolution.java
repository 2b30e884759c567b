/*
 * Adapts a quick fix proposal to a marker resolution for the Problems view: label, image and
 * description come from the proposal, and run applies the proposal's edit to the object named by
 * the stored URI fragment. When an editor is open on the marker's file, the object is resolved in
 * the editor's own Definition resource, and the edit runs in a UI job without saving. Otherwise a
 * throwaway resource is built over the file's DOM model, the edit is applied and the file is
 * saved. Each path checks the structured model out for edit and releases it afterwards.
 */
package com.ibm.xwt.wsdl.ui.internal.quickfixes;

import com.ibm.xwt.wsdl.ui.internal.WSDLEditorExtensionPlugin;
import com.ibm.xwt.wsdl.validation.wsdl.ResourceSetFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution2;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

class WSDLMarkerResolution implements IMarkerResolution2 {

	private AbstractWSDLQuickFixProposals fProposal;

	/**
	 * URI fragment of the problem object, passed to Resource.getEObject on whichever resource the
	 * run path builds or borrows.
	 */
	private String fURI;

	public WSDLMarkerResolution(AbstractWSDLQuickFixProposals proposal, String uri) {
		fProposal = proposal;
		fURI = uri;
	}

	public String getDescription() {
		return fProposal.getAdditionalProposalInfo();
	}

	public Image getImage() {
		return fProposal.getImage();
	}

	public String getLabel() {
		return fProposal.getDisplayString();
	}

	public void run(IMarker marker) {
		IResource markerResource = marker.getResource();
		// Markers on anything other than a file are ignored.
		if (markerResource instanceof IFile) {
			IFile file = (IFile) markerResource;
			FileEditorInput fileEditorInput = new FileEditorInput(file);
			// findEditor matches on the file input, so only an editor already showing this file
			// counts.
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(fileEditorInput);
			if (editor != null) {
				doQuickFixInEditor(file, editor);
			} else {
				// no editor is open, so the quick fix is applied on the file
				doQuickFixInFile(file);
			}
		}
	}

	/**
	 * The edit reference is always released in the finally block. A failed save is shown to the
	 * user.
	 */
	private void doQuickFixInFile(IFile file) {
		IStructuredModel model = null;
		try {
			model = StructuredModelManager.getModelManager().getModelForEdit(file);
			if (model != null) {
				// A new resource is built here because no editor supplies one; it binds a fresh
				// Definition to this model's DOM root, so the fragment resolves against the file's
				// current text.
				Resource resource = createResourceModel(file, model);
				if (resource != null) {
					EObject eObj = resource.getEObject(fURI);
					if (eObj != null) {
						// The model is edited in place and then written back; a failed save is
						// reported and logged, but the edit is not undone.
						fProposal.apply(eObj, model);
						try {
							model.save(file);
						} catch (Exception e) {
							StatusManager.getManager().handle(new Status(IStatus.ERROR, WSDLEditorExtensionPlugin.PLUGIN_ID, e.getMessage(), e), StatusManager.SHOW | StatusManager.LOG);
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println("oh no");
		} finally {
			if (model != null) {
				model.releaseFromEdit();
			}
		}
	}

	private void doQuickFixInEditor(IFile file, IEditorPart editor) {
		Resource resource = getResourceFromEditor(editor);
		if (resource != null) {
			// The object is resolved now, from the editor's resource, and the job later edits the
			// model for the same file.
			final EObject eObj = resource.getEObject(fURI);
			if (eObj != null) {
				Job quickFix = new UIJob(getLabel()) {
					public IStatus runInUIThread(IProgressMonitor monitor) {
						monitor.beginTask("", IProgressMonitor.UNKNOWN);
						IStructuredModel model = null;
						try {
							// The job takes its own edit reference and releases it, leaving the
							// change in the model without saving the file.
							model = StructuredModelManager.getModelManager().getModelForEdit(file);
							if (model != null) {
								try {
									fProposal.apply(eObj, model);
								} finally {
									model.releaseFromEdit();
								}
							}
						} catch (Exception e) {
							// no op
						}
						return Status.OK_STATUS;
					}
				};
				// A non-system job is shown to the user in progress reporting, and SHORT priority
				// favours it over longer jobs.
				quickFix.setSystem(false);
				quickFix.setPriority(Job.SHORT);
				quickFix.schedule();
			}
		}
	}

	/**
	 * Returns null when the model is not a DOM model or has no document element, and
	 * doQuickFixInFile then does nothing. The resource is named by the file's location URI.
	 */
	private Resource createResourceModel(IFile file, IStructuredModel model) {
		ResourceSet resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
		final Definition definition = WSDLFactory.eINSTANCE.createDefinition();
		URI uri = URI.createURI(file.getLocationURI().toString());
		WSDLResourceFactoryImpl factory = new WSDLResourceFactoryImpl();
		Resource resource = factory.createResource(uri);
		resourceSet.getResources().add(resource);
		resource.getContents().add(definition);
		if (model instanceof IDOMModel) {
			IDOMModel domModel = (IDOMModel) model;
			IDOMDocument doc = domModel.getDocument();
			if (doc != null) {
				Element element = doc.getDocumentElement();
				if (element != null) {
					definition.setElement(element);
					return resource;
				}
			}
		}
		return null;
	}

	private Resource getResourceFromEditor(IEditorPart editor) {
		Resource resource = null;
		// Focus moves to the editor before the editor is asked for its Definition adapter.
		editor.setFocus();
		Object adapter = editor.getAdapter(Definition.class);
		if (adapter instanceof Definition) {
			Definition definition = (Definition) adapter;
			resource = definition.eResource();
		}
		return resource;
	}
}
