/*
 * Offers quick assist proposals in the structured text editor. It reads the problemKey and
 * problemURI attributes carried by the invocation context and returns at most one proposal, taken
 * from WSDLUIQuickFixHelper.
 */
package com.ibm.xwt.wsdl.ui.internal.quickfixes;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.wst.sse.ui.StructuredTextInvocationContext;

public class WSDLQuickFixProcessor implements IQuickAssistProcessor {

	/**
	 * Reports no assists and no annotation fixes; proposals come only from
	 * computeQuickAssistProposals.
	 */
	public boolean canAssist(IQuickAssistInvocationContext invocationContext) {
		return false;
	}

	public boolean canFix(Annotation annotation) {
		return false;
	}

	public ICompletionProposal[] computeQuickAssistProposals(IQuickAssistInvocationContext invocationContext) {
		// The cast requires a structured text invocation context, since that type carries the
		// problem attributes.
		StructuredTextInvocationContext context = (StructuredTextInvocationContext) invocationContext;
		String problemKey = (String) context.getAttribute("problemKey");
		String problemURI = (String) context.getAttribute("problemURI");

		ICompletionProposal proposal = WSDLUIQuickFixHelper.getCompletionProposal(problemKey, problemURI);
		if (proposal != null) {
			return new ICompletionProposal[] { proposal };
		}
		return null;
	}

	public String getErrorMessage() {
		return null;
	}
}
