/* Stand-in for WST's XSD editor ContextMenuParticipant: lets a mode drop or add context menu actions. */
package org.eclipse.wst.xsd.ui.internal.adt.editor;

import org.eclipse.jface.action.IMenuManager;

public class ContextMenuParticipant {

	/** Whether the action of the given id is offered for the selected object. */
	public boolean isApplicable(Object selectedObject, String actionId) {
		return true;
	}

	public void contributeActions(Object object, IMenuManager menu) {
	}
}
