/*
 * Quick fix that removes an xsd:import reported as unused. The removal is wrapped in one recording
 * on the structured model, so it forms a single undoable change.
 */
package com.ibm.xwt.xsd.ui.internal.quickfixes;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.wsdl.validation.internal.WSDLQuickFixHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.xsd.XSDImport;

/**
 * Remove an unused import from the schema
 *
 */
class XSDRemoveUnusedImportCompletionProposal extends AbstractXSDQuickFixProposals {
	
	public XSDRemoveUnusedImportCompletionProposal(String problemURI) {
		super(problemURI);
	}

	/**
	 * 
	 * @see com.ibm.xwt.xsd.ui.internal.quickfixes.AbstractXSDQuickFixProposals#apply(org.eclipse.emf.ecore.EObject, org.eclipse.wst.sse.core.internal.provisional.IStructuredModel)
	 */
	void apply(EObject eObj, IStructuredModel model) {
		// Any other object, including null when the URI no longer resolves, leaves the model
		// untouched.
		if (eObj instanceof XSDImport) {
			try {
				model.beginRecording(this, getDisplayString());
				WSDLQuickFixHelper.removeElement((XSDImport)eObj);
			} finally {
				// Runs in finally so a failed removal still closes the recording begun above.
				model.endRecording(this);
			}
		}		
	}

	/**
	 * 
	 * @see com.ibm.xwt.xsd.ui.internal.quickfixes.AbstractXSDQuickFixProposals#getDisplayString()
	 */
	public String getDisplayString() {
		return Messages._QUICKFIX_REMOVE_UNUSED_IMPORT;
	}
}
