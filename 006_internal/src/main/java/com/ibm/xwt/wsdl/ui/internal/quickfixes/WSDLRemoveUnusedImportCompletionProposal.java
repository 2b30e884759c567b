/*
 * Quick fix proposal that removes an unused XSD import, recorded as one undoable change labelled
 * with its display string.
 */
package com.ibm.xwt.wsdl.ui.internal.quickfixes;

import com.ibm.xwt.wsdl.ui.internal.Messages;
import com.ibm.xwt.wsdl.validation.internal.WSDLQuickFixHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.xsd.XSDImport;

class WSDLRemoveUnusedImportCompletionProposal extends AbstractWSDLQuickFixProposals {

	public WSDLRemoveUnusedImportCompletionProposal(String problemURI) {
		super(problemURI);
	}

	void apply(EObject eObj, IStructuredModel model) {
		// Any other object, including null when the fragment matched nothing, is left unchanged.
		if (eObj instanceof XSDImport) {
			try {
				model.beginRecording(this, getDisplayString());
				WSDLQuickFixHelper.removeElement((XSDImport) eObj);
			} finally {
				// endRecording runs even if the removal throws, so the recording is always closed.
				model.endRecording(this);
			}
		}
	}

	public String getDisplayString() {
		return Messages.getString("_QUICKFIX_REMOVE_UNUSED_IMPORT");
	}
}
