/* Stand-in for WST's WSDL model: the PortType interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface PortType extends WSDLElement {
	QName getQName();

	EList getEOperations();
}
