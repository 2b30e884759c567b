/* Stand-in for WST's WSDL model: the ExtensibleElement interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface ExtensibleElement extends WSDLElement {
	List getExtensibilityElements();

	EList getEExtensibilityElements();
}
