/* Stand-in for WST's WSDL resource factory. */
package org.eclipse.wst.wsdl.internal.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class WSDLResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new WSDLResourceImpl(uri);
	}
}
