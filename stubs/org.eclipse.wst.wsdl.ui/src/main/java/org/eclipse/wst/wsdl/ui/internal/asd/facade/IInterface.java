/* Stand-in for WST's WSDL editor facade (asd): an interface (port type). */
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

import java.util.List;

public interface IInterface {
	/** IOperation objects. */
	List getOperations();
}
