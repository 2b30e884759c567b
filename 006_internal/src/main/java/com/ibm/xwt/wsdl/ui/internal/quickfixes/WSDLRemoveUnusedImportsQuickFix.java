/*
 * Bulk resolution that removes unused XSD imports, offered in the Problems view for markers whose
 * problemKey is src-import.0.2. For each marker, run checks the file's structured model out for
 * edit and resolves the import from the marker's problemURI against a fresh Definition bound to
 * the DOM root. It then schedules a UI job, which removes the import as one recorded change, saves
 * the file and releases the model. The edit reference therefore passes from run to the job.
 */
package com.ibm.xwt.wsdl.ui.internal.quickfixes;

import com.ibm.xwt.wsdl.ui.internal.WSDLEditorExtensionPlugin;
import com.ibm.xwt.wsdl.validation.internal.WSDLQuickFixHelper;
import com.ibm.xwt.wsdl.validation.wsdl.ResourceSetFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressWarnings("restriction")
public class WSDLRemoveUnusedImportsQuickFix extends WorkbenchMarkerResolution {

	/**
	 * Keeps the markers whose problemKey matches the unused-import key; a marker whose attribute
	 * cannot be read is skipped after its stack trace is printed.
	 */
	public IMarker[] findOtherMarkers(IMarker[] markers) {
		List others = new ArrayList();
		for (int i = 0; i < markers.length; i++) {
			try {
				String problemKey = (String) markers[i].getAttribute("problemKey");
				if ("src-import.0.2".equals(problemKey)) {
					others.add(markers[i]);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return (IMarker[]) others.toArray(new IMarker[others.size()]);
	}

	public String getDescription() {
		return null;
	}

	public Image getImage() {
		return null;
	}

	public String getLabel() {
		return "Remove Unused Imports";
	}

	public void run(IMarker marker) {
		try {
			String problemURI = (String) marker.getAttribute("problemURI");
			// A marker without a problemURI cannot locate its import and is ignored.
			if (problemURI != null) {
				IResource markerResource = marker.getResource();
				if (markerResource instanceof IFile) {
					final IFile file = (IFile) markerResource;
					// The cast requires the manager to return a DOM model for this file.
					final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
					if (model != null) {
						try {
							final Document document = model.getDocument();
							// The import is found now, while every marker's positional URI still
							// points where it did at validation: the removals wait for the jobs.
							final EObject target = document == null || document.getDocumentElement() == null ? null
									: createResourceModel(file, document.getDocumentElement(), null).getEObject(problemURI);
							Job quickFix = new UIJob("Remove Unused Imports") {
								public IStatus runInUIThread(IProgressMonitor monitor) {
									monitor.beginTask("", IProgressMonitor.UNKNOWN);
									IStatus status = Status.OK_STATUS;

									// apply quickfix
									if (document != null) {
										Element root = document.getDocumentElement();
										if (root != null) {
											try {
												// If the fragment named nothing, or something other
												// than an import, the job neither records nor saves;
												// it only releases the model.
												if (target instanceof XSDImport) {
													try {
														// The removal is one undo step. The save in the
														// finally block writes the file even if the removal
														// threw; an exception ends the job with an error.
														model.beginRecording(this, getLabel());
														WSDLQuickFixHelper.removeElement((XSDImport) target);
													} finally {
														model.endRecording(this);
														model.save(file);
													}
												}
											} catch (Exception ex) {
												status = new Status(IStatus.ERROR, WSDLEditorExtensionPlugin.PLUGIN_ID, ex.getMessage(), ex);
											}
										}
									}
									// The model is held until the job has saved it.
									model.releaseFromEdit();
									return status;
								}
							};
							// A system job is kept out of progress reporting, and it starts no
							// sooner than 200 ms after scheduling.
							quickFix.setSystem(true);
							quickFix.setPriority(Job.SHORT);
							quickFix.schedule(200);
						} catch (RuntimeException e) {
							model.releaseFromEdit();
							throw e;
						}

					}
				}
			}
		} catch (Exception ex) {}
	}

	/**
	 * Builds a throwaway resource set holding one WSDL resource, named by the file's location URI,
	 * whose Definition wraps the given root element, so fragments resolve against the current DOM.
	 * The WSDL and XSD progress monitor load options are set to null.
	 */
	private Resource createResourceModel(IFile file, Element root, IProgressMonitor monitor) {
		ResourceSet resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
		final Definition definition = WSDLFactory.eINSTANCE.createDefinition();
		Map options = resourceSet.getLoadOptions();
		options.put("WSDL_PROGRESS_MONITOR", null);
		options.put(XSDResourceImpl.XSD_PROGRESS_MONITOR, null);

		URI uri = URI.createURI(file.getLocationURI().toString());
		WSDLResourceFactoryImpl factory = new WSDLResourceFactoryImpl();
		Resource resource = factory.createResource(uri);
		resourceSet.getResources().add(resource);

		resource.getContents().add(definition);

		definition.setElement(root);

		return resource;
	}
}
