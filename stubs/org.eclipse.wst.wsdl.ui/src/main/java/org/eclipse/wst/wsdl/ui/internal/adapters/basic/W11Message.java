/* Stand-in for WST's WSDL editor adapter of a Message. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class W11Message extends WSDLBaseAdapter {

	protected String getImageName() {
		return "message_obj.gif";
	}

	public ITreeElement[] getChildren() {
		return array(adaptAll(((Message) getTarget()).getEParts()));
	}
}
