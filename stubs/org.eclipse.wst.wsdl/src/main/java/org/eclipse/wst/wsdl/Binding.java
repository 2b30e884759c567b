/* Stand-in for WST's WSDL model: the Binding interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Binding extends ExtensibleElement {
	QName getQName();

	/** The port type the type attribute names, null when it is undefined. */
	PortType getEPortType();

	EList getEBindingOperations();

	List getBindingOperations();
}
