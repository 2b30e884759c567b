/* Stand-in for WST's WSDL model: the Import interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import org.eclipse.xsd.XSDSchema;

public interface Import extends WSDLElement {
	String getNamespaceURI();

	String getLocationURI();

	/** The imported WSDL definition, null when the location is not a WSDL document or does not load. */
	Definition getEDefinition();

	/** The imported schema, null when the location is not a schema or does not load. */
	XSDSchema getESchema();
}
