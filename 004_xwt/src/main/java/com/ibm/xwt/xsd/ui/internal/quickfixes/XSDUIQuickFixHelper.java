package com.ibm.xwt.xsd.ui.internal.quickfixes;

/**
 * Returns a completion proposal for the problem if one exists.
 *
 */
public class XSDUIQuickFixHelper {
	
	/**
	 * Returns null when either argument is null or the key has no fix.
	 */
	public static AbstractXSDQuickFixProposals getCompletionProposal(String problemKey, String problemURI) {
		AbstractXSDQuickFixProposals proposal = null;
		if (problemKey == null || problemURI == null) {
			return null;
		}
		// Only this key is mapped, to the remove-unused-import proposal.
		if ("src-import.0.2".equals(problemKey)) {   //$NON-NLS-1$ 
			proposal = new XSDRemoveUnusedImportCompletionProposal(problemURI);
		}
		return proposal;
	}	
}
