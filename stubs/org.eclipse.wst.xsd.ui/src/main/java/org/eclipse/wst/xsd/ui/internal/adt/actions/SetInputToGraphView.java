/*
 * Stand-in for WST's XSD editor SetInputToGraphView: makes the design view show the given object,
 * marking the navigation history before and after, so that Back returns to where the user was.
 */
package org.eclipse.wst.xsd.ui.internal.adt.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INavigationHistory;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditor;

public class SetInputToGraphView extends Action {

	protected IEditorPart editorPart;
	protected Object input;

	public SetInputToGraphView(IEditorPart editorPart, Object input) {
		this.editorPart = editorPart;
		this.input = input;
	}

	public void run() {
		if (editorPart instanceof XSDEditor) {
			INavigationHistory history = editorPart.getSite().getPage().getNavigationHistory();
			history.markLocation(editorPart);
			((XSDEditor) editorPart).setDesignInput(input);
			history.markLocation(editorPart);
		}
	}
}
