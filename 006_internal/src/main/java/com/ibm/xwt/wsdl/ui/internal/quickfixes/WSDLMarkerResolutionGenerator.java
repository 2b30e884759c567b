/*
 * Builds marker resolutions from the problemKey and problemURI marker attributes through
 * WSDLUIQuickFixHelper, so only keys that the helper recognises yield any resolution.
 */
package com.ibm.xwt.wsdl.ui.internal.quickfixes;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.IMarkerResolutionGenerator2;

/**
 * Offers the resolution chosen by the marker's problemKey and problemURI attributes, with the
 * bulk removal of unused imports beside it, which the Problems view applies to all such markers.
 */
public class WSDLMarkerResolutionGenerator implements IMarkerResolutionGenerator, IMarkerResolutionGenerator2 {

	/**
	 * Shared empty result, returned when no proposal fits or the attributes cannot be read.
	 */
	private static final IMarkerResolution[] NO_RESOLUTIONS = new IMarkerResolution[0];

	public IMarkerResolution[] getResolutions(IMarker marker) {
		try {
			// getAttribute returns null for a missing attribute, and the helper then returns no
			// proposal.
			String problemKey = (String) marker.getAttribute("problemKey");
			String problemURI = (String) marker.getAttribute("problemURI");

			AbstractWSDLQuickFixProposals proposal = WSDLUIQuickFixHelper.getCompletionProposal(problemKey, problemURI);
			if (proposal != null) {
				IMarkerResolution resolution = new WSDLMarkerResolution(proposal, problemURI);
				// The single-marker resolution comes first, and the bulk unused-import resolution
				// comes second.
				return new IMarkerResolution[] { resolution, new WSDLRemoveUnusedImportsQuickFix() };
			}
		} catch (CoreException ce) {
		}
		return NO_RESOLUTIONS;
	}

	public boolean hasResolutions(IMarker marker) {
		try {
			String problemKey = (String) marker.getAttribute("problemKey");
			String problemURI = (String) marker.getAttribute("problemURI");

			// Uses the same lookup as getResolutions, so both methods agree on which markers have
			// fixes; the proposal built here is discarded.
			ICompletionProposal proposal = WSDLUIQuickFixHelper.getCompletionProposal(problemKey, problemURI);
			if (proposal != null) {
				return true;
			}
		} catch (CoreException ce) {
		}
		return false;
	}
}
