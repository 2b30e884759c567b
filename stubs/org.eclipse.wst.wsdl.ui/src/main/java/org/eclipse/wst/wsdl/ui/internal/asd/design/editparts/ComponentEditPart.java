/*
 * Stand-in for WST's WSDL editor design parts: a box with the component's icon and name above the
 * boxes of its children (the components the tree element holds).
 */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class ComponentEditPart extends AbstractGraphicalEditPart {

	protected Label label;
	protected IFigure contentPane;

	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setLayoutManager(new ToolbarLayout());
		figure.setBorder(new LineBorder(ColorConstants.gray));
		label = new Label();
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setBorder(new MarginBorder(2));
		figure.add(label);
		contentPane = new Figure();
		ToolbarLayout layout = new ToolbarLayout(isHorizontal());
		layout.setSpacing(4);
		contentPane.setLayoutManager(layout);
		contentPane.setBorder(new MarginBorder(2, 8, 2, 2));
		figure.add(contentPane);
		return figure;
	}

	protected boolean isHorizontal() {
		return false;
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	protected void createEditPolicies() {
		NonResizableEditPolicy selection = new NonResizableEditPolicy();
		selection.setDragAllowed(false);
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, selection);
	}

	protected List getModelChildren() {
		return Arrays.asList(((ITreeElement) getModel()).getChildren());
	}

	protected void refreshVisuals() {
		label.setText(((ITreeElement) getModel()).getText());
		label.setIcon(((ITreeElement) getModel()).getImage());
	}
}
