/* Stand-in for WST's WSDL editor action adding a part to the message of the selected input, output, fault or parameter. */
package org.eclipse.wst.wsdl.ui.internal.adapters.actions;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.ui.internal.asd.actions.BaseSelectionAction;

public class W11AddPartAction extends BaseSelectionAction {

	public static final String ID = "org.eclipse.wst.wsdl.ui.actions.AddPart";

	public W11AddPartAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText("Add Part");
	}

	protected boolean calculateEnabled() {
		return getSelectedMessage() != null;
	}

	public void run() {
		addPart(getSelectedMessage(), "NewPart");
		modelChanged();
	}
}
