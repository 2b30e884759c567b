/* Stand-in for WST's XSD editor ADTDirectEditPolicy: hands a direct edit to the update command set on it. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

public class ADTDirectEditPolicy extends DirectEditPolicy {

	protected IADTUpdateCommand command;

	public void setUpdateCommand(IADTUpdateCommand command) {
		this.command = command;
	}

	protected Command getDirectEditCommand(DirectEditRequest request) {
		if (command == null)
			return null;
		command.setRequest(request);
		return (Command) command;
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
	}
}
