/*
 * Stand-in for WST's XSD editor BaseEditPart: the base of the design view's edit parts. It
 * listens to its model object, shows selection through IFeedbackHandler and moves between parts.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.IFeedbackHandler;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObjectListener;

public abstract class BaseEditPart extends AbstractGraphicalEditPart implements IADTObjectListener, IFeedbackHandler {

	protected boolean isSelected = false;
	protected boolean hasFocus = false;

	public void activate() {
		super.activate();
		if (getModel() instanceof IADTObject)
			((IADTObject) getModel()).registerListener(this);
	}

	public void deactivate() {
		if (getModel() instanceof IADTObject)
			((IADTObject) getModel()).unregisterListener(this);
		super.deactivate();
	}

	public void propertyChanged(Object object, String property) {
		if (isActive())
			refresh();
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionEditPolicy() {
			protected void showSelection() {
				((IFeedbackHandler) getHost()).addFeedback();
			}

			protected void hideSelection() {
				((IFeedbackHandler) getHost()).removeFeedback();
			}
		});
	}

	public void addFeedback() {
		isSelected = true;
	}

	public void removeFeedback() {
		isSelected = false;
	}

	/** True when the file the active editor edits is read-only. */
	protected boolean isFileReadOnly() {
		if (!PlatformUI.isWorkbenchRunning())
			return false;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart editor = window != null && window.getActivePage() != null ? window.getActivePage().getActiveEditor() : null;
		if (editor != null && editor.getEditorInput() instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) editor.getEditorInput()).getFile();
			ResourceAttributes attributes = file.getResourceAttributes();
			return attributes != null && attributes.isReadOnly();
		}
		return false;
	}

	/** The part the arrow keys move to from the given part: its next or previous sibling. */
	public EditPart doGetRelativeEditPart(EditPart editPart, int direction) {
		if (direction == PositionConstants.SOUTH || direction == PositionConstants.EAST)
			return EditPartNavigationHandlerUtil.getNextSibling(editPart);
		if ((direction == PositionConstants.NORTH || direction == PositionConstants.WEST) && editPart.getParent() != null) {
			List siblings = editPart.getParent().getChildren();
			int index = siblings.indexOf(editPart);
			return index > 0 ? (EditPart) siblings.get(index - 1) : null;
		}
		return null;
	}
}
