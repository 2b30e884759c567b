/* Stand-in for WST's WSDL editor adapter of a Service: its ports as end points. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import java.util.List;

import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IService;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class W11Service extends WSDLBaseAdapter implements IService {

	public List getEndPoints() {
		return adaptAll(((Service) getTarget()).getEPorts());
	}

	protected String getImageName() {
		return "service_obj.gif";
	}

	public ITreeElement[] getChildren() {
		return array(getEndPoints());
	}
}
