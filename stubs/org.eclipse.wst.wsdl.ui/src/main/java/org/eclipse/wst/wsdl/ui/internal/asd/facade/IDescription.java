/* Stand-in for WST's WSDL editor facade (asd): a WSDL document. */
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

import java.util.List;

public interface IDescription {
	String getTargetNamespace();

	/** IService objects. */
	List getServices();

	/** IBinding objects. */
	List getBindings();

	/** IInterface objects (port types). */
	List getInterfaces();

	/** The message adapters. */
	List getMessages();

	/** The wsdl:import components. */
	List getImports();

	/** The inline schemas. */
	List getTypes();
}
