/* Stand-in for WST's WSDL model: the Message interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Message extends WSDLElement {
	QName getQName();

	/** The parts by name. */
	Map getParts();

	EList getEParts();

	/** The parts of the names given in that order, or all parts in document order when null. */
	List getOrderedParts(List partNames);
}
