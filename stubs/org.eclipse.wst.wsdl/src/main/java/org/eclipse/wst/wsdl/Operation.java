/* Stand-in for WST's WSDL model: the Operation interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface Operation extends WSDLElement {
	String getName();

	Input getEInput();

	Output getEOutput();

	EList getEFaults();

	/** The part names of the parameterOrder attribute, null without it. */
	List getParameterOrdering();
}
