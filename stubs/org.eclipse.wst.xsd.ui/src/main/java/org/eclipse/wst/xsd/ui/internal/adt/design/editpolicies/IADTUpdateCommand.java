/* Stand-in for WST's XSD editor IADTUpdateCommand: a command that takes its value from a direct edit. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editpolicies;

import org.eclipse.gef.requests.DirectEditRequest;

public interface IADTUpdateCommand {
	void setRequest(DirectEditRequest request);
}
