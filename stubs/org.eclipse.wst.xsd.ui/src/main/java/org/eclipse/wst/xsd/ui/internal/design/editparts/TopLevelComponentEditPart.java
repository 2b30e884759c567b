/*
 * Stand-in for WST's XSD editor TopLevelComponentEditPart: one component in a category box; opening
 * it (double click) shows it alone in the diagram.
 */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaDirectiveAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.actions.SetInputToGraphView;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;

public class TopLevelComponentEditPart extends BaseEditPart {

	protected IFigure createFigure() {
		Label label = new Label();
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setBorder(new MarginBorder(1, 2, 1, 2));
		label.setBackgroundColor(ColorConstants.lightBlue);
		return label;
	}

	protected void refreshVisuals() {
		Label label = (Label) getFigure();
		if (getModel() instanceof ITreeElement) {
			label.setText(((ITreeElement) getModel()).getText());
			label.setIcon(((ITreeElement) getModel()).getImage());
		} else {
			label.setText(String.valueOf(getModel()));
		}
	}

	public void performRequest(Request request) {
		if (request.getType() == RequestConstants.REQ_OPEN && !(getModel() instanceof XSDSchemaDirectiveAdapter))
			new SetInputToGraphView(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(), getModel()).run();
	}

	public void addFeedback() {
		super.addFeedback();
		getFigure().setOpaque(true);
		getFigure().repaint();
	}

	public void removeFeedback() {
		super.removeFeedback();
		getFigure().setOpaque(false);
		getFigure().repaint();
	}
}
