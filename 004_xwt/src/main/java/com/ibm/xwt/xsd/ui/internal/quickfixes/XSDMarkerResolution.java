/*
 * Adapts a quick-fix proposal to a marker resolution: label, image and description come from the
 * proposal. run applies the fix in the editor that has the marker's file open, or straight to the
 * file when no editor has it. In the editor path, the object is looked up in the editor's schema
 * resource and the edit runs in a UI job. Otherwise a fresh schema resource is built over the
 * file's structured model, the fix is applied and the file saved. Both paths release the
 * structured model in finally.
 */
package com.ibm.xwt.xsd.ui.internal.quickfixes;

import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;
import com.ibm.xwt.xsd.validation.internal.ResourceSetFactory;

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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.w3c.dom.Element;

class XSDMarkerResolution implements IMarkerResolution2 {
	
	private AbstractXSDQuickFixProposals fProposal;
	/**
	 * URI fragment of the target object, resolved against whichever resource the chosen path
	 * produces.
	 */
	private String fURI;
	
	public XSDMarkerResolution(AbstractXSDQuickFixProposals proposal, String uri) {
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

	/**
	 * Does the quick fix for the file the marker is located on, in its
	 * open editor if there is one, otherwise directly on the IFile.
	 */
	public void run(IMarker marker) {
		IResource markerResource = marker.getResource();
		
		if (markerResource instanceof IFile) {
			IFile file = (IFile)markerResource;
			FileEditorInput fileEditorInput = new FileEditorInput(file);
			// Matches open editors by file input, so only an editor on this exact file takes the
			// editor path.
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(fileEditorInput);
			if (editor != null) {
				this.doQuickFixInEditor(file, editor);
			} else {
				doQuickFixInFile(file);
			}
		}
	}
	
	private void doQuickFixInFile(IFile file) {
		IStructuredModel model = null;
		try {
			// Any other exception in this method is swallowed, so a failed fix leaves the file
			// unchanged without any report.
			model = StructuredModelManager.getModelManager().getModelForEdit(file); 
			if (model != null) {
				// Builds a standalone schema over the file's DOM, because there is no editor model
				// to borrow here.
				Resource resource = createResourceModel(file, model);
				if (resource != null) {
					EObject eObj = resource.getEObject(fURI);
					if (eObj != null) {
						fProposal.apply(eObj, model);
						try {
							// The file is saved only when the target object was found and the fix
							// was applied. A failed save is shown to the user.
							model.save(file);
						} catch (Exception e) {
							StatusManager.getManager().handle(new Status(IStatus.ERROR, XSDEditorExtensionPlugin.PLUGIN_ID, e.getMessage(), e), StatusManager.SHOW | StatusManager.LOG);
						}
					}
				}
			}
		} catch (Exception e) {
			// do nothing
		} finally {
			if (model != null) {
				// Balances the getModelForEdit above on every exit, including a swallowed
				// exception or a failed save.
				model.releaseFromEdit();
			}
		}
	}
	
	/*
	 * We should run this on the UI thread if the file is open in an Editor.
	 */
	private void doQuickFixInEditor(final IFile file, IEditorPart editor) {
		Resource resource = getResourceFromEditor(editor);
		if (resource != null) {
			// Resolved on the calling thread; the job captures only this object and fetches its
			// own model for the edit.
			final EObject eObj = resource.getEObject(fURI);
			if (eObj != null) {
				// The UIJob runs the edit on the display thread; any exception is dropped and the
				// job still returns OK_STATUS.
				Job quickFix = new UIJob(getLabel()) {
					public IStatus runInUIThread(IProgressMonitor monitor) {
						monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
						try {
							IStructuredModel model = StructuredModelManager.getModelManager().getModelForEdit(file); 
							if (model != null) {
								try {
									fProposal.apply(eObj, model);
								} finally {
									model.releaseFromEdit();
								}
							}
						} catch (Exception e) {

						}
						return Status.OK_STATUS;
					}
				};
				// A non-system job shows in progress views, and SHORT priority schedules it ahead
				// of longer-running jobs.
				quickFix.setSystem(false);
				quickFix.setPriority(Job.SHORT);
				quickFix.schedule();
			}
		}
	}
	
	/**
	 * Returns a resource only for a DOM model with a root element. The empty XSDSchema is bound to
	 * that element, so its contents come from the live DOM rather than from loading the file.
	 */
	private Resource createResourceModel(IFile file, IStructuredModel model) {
		
		ResourceSet resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
		
		XSDSchema definition = XSDFactory.eINSTANCE.createXSDSchema();
		
		// The resource is keyed by the file's location URI and added to a new set, so getEObject
		// can resolve fURI within it.
		URI uri = URI.createURI(file.getLocationURI().toString());
		XSDResourceFactoryImpl resourceFactory = new XSDResourceFactoryImpl();
		Resource resource = resourceFactory.createResource(uri);
		resourceSet.getResources().add(resource);
		
		resource.getContents().add(definition);
		
		if (model instanceof IDOMModel) {
			IDOMDocument domDocument = ((IDOMModel) model).getDocument();
			if (domDocument != null) {
				Element element = domDocument.getDocumentElement();
				if (element != null) {
					definition.setElement(element);
					return resource;
				}
			}
		}
		// Null tells doQuickFixInFile to skip the fix, leaving the file unsaved.
		return null;
	}
	
	private Resource getResourceFromEditor(IEditorPart editor) {
		Resource resource = null;
		editor.setFocus();
		Object adapter = editor.getAdapter(XSDSchema.class);
		if (adapter instanceof XSDSchema) {
			resource = ((XSDSchema)adapter).eResource();
		}
		return resource;
	}
}
