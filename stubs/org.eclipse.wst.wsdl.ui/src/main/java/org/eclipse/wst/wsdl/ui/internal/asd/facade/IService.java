/* Stand-in for WST's WSDL editor facade (asd): a service. */
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

import java.util.List;

public interface IService {
	/** IEndPoint objects (ports). */
	List getEndPoints();
}
