/* Stand-in for WST's WSDL model: the factory of its components. */
package org.eclipse.wst.wsdl;

import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl;

public class WSDLFactory {

	public static final WSDLFactory eINSTANCE = new WSDLFactory();

	/** An empty definition: add it to a resource, then setElement(root) builds it from the document. */
	public Definition createDefinition() {
		return new WSDLElementImpl.DefinitionImpl();
	}
}
