/* Stand-in for WST's WSDL editor adapter of a PortType: its operations. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import java.util.List;

import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IInterface;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class W11Interface extends WSDLBaseAdapter implements IInterface {

	public List getOperations() {
		return adaptAll(((PortType) getTarget()).getEOperations());
	}

	protected String getImageName() {
		return "porttype_obj.gif";
	}

	public ITreeElement[] getChildren() {
		return array(getOperations());
	}
}
