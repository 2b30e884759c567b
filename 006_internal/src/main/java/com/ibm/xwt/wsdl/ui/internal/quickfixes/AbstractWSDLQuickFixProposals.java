/*
 * Base for quick fix proposals in the structured text editor. apply(IDocument) finds the problem
 * object through the active editor's Definition adapter. It then hands that object to the
 * subclass's apply(EObject, IStructuredModel), together with the structured model checked out for
 * edit. The URI given to the constructor is looked up as a fragment in the Definition's resource.
 * Subclasses supply the edit and the label, while the image, extra info, context information and
 * selection are all null.
 */
package com.ibm.xwt.wsdl.ui.internal.quickfixes;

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
import org.eclipse.wst.wsdl.Definition;

abstract class AbstractWSDLQuickFixProposals implements ICompletionProposal {

	/**
	 * Fragment that Resource.getEObject resolves to the object to fix; it is set once, in the
	 * constructor.
	 */
	private String fUri = null;

	public AbstractWSDLQuickFixProposals(String problemURI) {
		fUri = problemURI;
	}

	public void apply(IDocument document) {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Nothing happens without an active window, or when the document is not structured,
		// because the model manager needs an IStructuredDocument.
		if (workbenchWindow != null && document instanceof IStructuredDocument) {
			IWorkbenchPage page = workbenchWindow.getActivePage();
			IEditorPart part = page.getActiveEditor();
			Object adapter = part.getAdapter(Definition.class);
			if (adapter instanceof Definition) {
				Definition def = (Definition) adapter;
				Resource res = def.eResource();
				if (res != null) {
					EObject eObj = res.getEObject(fUri);
					// getModelForEdit takes an edit reference, and the finally block releases it
					// even if the subclass throws.
					IStructuredModel model = StructuredModelManager.getModelManager().getModelForEdit((IStructuredDocument) document);
					if (model != null) {
						try {
							apply(eObj, model);
						} finally {
							model.releaseFromEdit();
						}
					}
				}
			}
		}
	}

	/**
	 * Subclasses perform the edit here; eObj is null when the fragment matches nothing, so they
	 * must check it before use.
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

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposal#getSelection(org.eclipse.jface.text.IDocument)
	 */
	public Point getSelection(IDocument document) {
		return null;
	}

}
