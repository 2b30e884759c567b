/*
 * Supplies quick-assist proposals for XSD problems. It reads the problem key and URI from a
 * structured-text invocation context and asks XSDUIQuickFixHelper for a matching proposal;
 * canAssist and canFix both return false.
 */
package com.ibm.xwt.xsd.ui.internal.quickfixes;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.wst.sse.ui.StructuredTextInvocationContext;

public class XSDQuickFixProcessor implements IQuickAssistProcessor {

	public boolean canAssist(IQuickAssistInvocationContext invocationContext) {
		return false;
	}

	public boolean canFix(Annotation annotation) {
		return false;
	}

	public ICompletionProposal[] computeQuickAssistProposals(IQuickAssistInvocationContext invocationContext) {
		// Requires a StructuredTextInvocationContext; any other context type throws
		// ClassCastException here.
		StructuredTextInvocationContext sseContext = (StructuredTextInvocationContext)invocationContext;
		String problemKey = (String)sseContext.getAttribute("problemKey"); //$NON-NLS-1$
		String problemURI = (String)sseContext.getAttribute("problemURI"); //$NON-NLS-1$
		ICompletionProposal proposal = XSDUIQuickFixHelper.getCompletionProposal(problemKey, problemURI);
		if (proposal != null) {
			return new ICompletionProposal[] { proposal };
		}
		// Null, not an empty array, when the helper has no proposal for this key and URI.
		return null;
	}

	public String getErrorMessage() {
		return null;
	}
}
