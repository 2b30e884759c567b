/* Stand-in for WST's WSDL editor adapter of an Operation: its input, output and faults. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class W11Operation extends WSDLBaseAdapter {

	/** The adapters of its input, output and faults. */
	public List getMessages() {
		Operation operation = (Operation) getTarget();
		List references = new ArrayList();
		if (operation.getEInput() != null)
			references.add(operation.getEInput());
		if (operation.getEOutput() != null)
			references.add(operation.getEOutput());
		references.addAll(operation.getEFaults());
		return adaptAll(references);
	}

	protected String getImageName() {
		return "operation_obj.gif";
	}

	public ITreeElement[] getChildren() {
		return array(getMessages());
	}
}
