/* Stand-in for WST's WSDL model: the Types interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import java.util.List;

public interface Types extends WSDLElement {
	/** The inline XSDSchemas. */
	List getSchemas();
}
