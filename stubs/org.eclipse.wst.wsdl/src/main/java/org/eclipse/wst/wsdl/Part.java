/* Stand-in for WST's WSDL model: the Part interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface Part extends WSDLElement {
	String getName();

	QName getElementName();

	QName getTypeName();

	/** The element declaration the element attribute names; getSchema() is null when it is undefined. */
	XSDElementDeclaration getElementDeclaration();

	/** The type definition the type attribute names; getSchema() is null when it is undefined. */
	XSDTypeDefinition getTypeDefinition();
}
