package com.ibm.xwt.wsdl.ui.internal.quickfixes;

public class WSDLUIQuickFixHelper {

	/**
	 * Returns a quick fix proposal for the given problem, or null if there is none.
	 */
	public static AbstractWSDLQuickFixProposals getCompletionProposal(String problemKey, String problemURI) {
		// Returns null unless both attributes are present. "src-import.0.2" is the only key that
		// has a fix.
		AbstractWSDLQuickFixProposals proposal = null;
		if (problemKey != null && problemURI != null) {
			if ("src-import.0.2".equals(problemKey)) {
				proposal = new WSDLRemoveUnusedImportCompletionProposal(problemURI);
			}
		}
		return proposal;
	}
}
