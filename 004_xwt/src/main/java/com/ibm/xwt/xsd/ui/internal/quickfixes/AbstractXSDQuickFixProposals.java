/*
 * Base for quick-fix proposals that find a schema component by a URI fragment and give it, with an
 * editable structured model of the document, to a subclass's apply. apply(IDocument) goes from the
 * active workbench window to the active editor, then to its adapted XSDSchema and that schema's
 * resource, and looks up the object there. It does nothing when there is no window, the document
 * is not structured, or no schema resource or model is found.
 */
package com.ibm.xwt.xsd.ui.internal.quickfixes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.xsd.XSDSchema;

/**
 * Base class for quick fixes provided by validation. It is used by the
 * marker resolution and the quick assist processor to actually do the
 * quick fix, and follows the model defined for <code>ICompletionProposal</code>.
 *
 */
abstract class AbstractXSDQuickFixProposals implements ICompletionProposal {
	
	/**
	 * URI fragment of the object the problem refers to, resolved with Resource.getEObject.
	 */
	private String fUri = null;
	
	public AbstractXSDQuickFixProposals(String problemURI) {
		fUri = problemURI;
	}
	
	public void apply(IDocument document) {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (workbenchWindow != null) {
			if (document instanceof IStructuredDocument) {
				IWorkbenchPage page = workbenchWindow.getActivePage();
				IEditorPart part = page.getActiveEditor();
				Object adapter = part.getAdapter(XSDSchema.class);
				if (adapter instanceof XSDSchema) {
					Resource res = ((XSDSchema)adapter).eResource();
					if (res != null) {
						// eObj is null when the fragment no longer resolves, so subclasses must
						// check it before editing.
						EObject eObj = res.getEObject(fUri);
						
						IStructuredModel model = StructuredModelManager.getModelManager().getModelForEdit((IStructuredDocument)document);
						if (model != null) {
							try {
								apply(eObj, model);
							} finally {
								// getModelForEdit takes an edit reference, so it is released in
								// finally even when the subclass throws.
								model.releaseFromEdit();
							}
						}
					}
				}
			}
		}
	}	
	
	
	/**
	 * Makes the edit on the resolved object within the given model; the caller acquires and
	 * releases the model.
	 */
	abstract void apply(EObject eObj, IStructuredModel model);
	public abstract String getDisplayString();
	
	public Image getImage() {
		return null;
	}

	public String getAdditionalProposalInfo() {
		return null;
	}

	public IContextInformation getContextInformation() {
		return null;
	}
	
	public Point getSelection(IDocument document) {
		return null;
	}	
}
