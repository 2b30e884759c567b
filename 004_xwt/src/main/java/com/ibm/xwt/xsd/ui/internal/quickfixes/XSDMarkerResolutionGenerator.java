package com.ibm.xwt.xsd.ui.internal.quickfixes;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

/**
 * Hands the Problems view the resolution of a schema validation marker, chosen by the marker's
 * problemKey and problemURI attributes.
 */
public class XSDMarkerResolutionGenerator implements IMarkerResolutionGenerator2 {

	public IMarkerResolution[] getResolutions(IMarker marker) {
		String problemURI = marker.getAttribute("problemURI", null); //$NON-NLS-1$
		AbstractXSDQuickFixProposals proposal = XSDUIQuickFixHelper.getCompletionProposal(marker.getAttribute("problemKey", null), problemURI); //$NON-NLS-1$
		return proposal == null ? new IMarkerResolution[0] : new IMarkerResolution[] { new XSDMarkerResolution(proposal, problemURI) };
	}

	public boolean hasResolutions(IMarker marker) {
		return getResolutions(marker).length > 0;
	}
}
