/* Stand-in for WST's XSD editor TopLevelFieldEditPart: the box of a global element or attribute. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IStructureFigure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;

public class TopLevelFieldEditPart extends BaseTypeConnectingEditPart implements INamedEditPart {

	protected IFigure createFigure() {
		StructureFigure figure = new StructureFigure();
		figure.setBorder(new LineBorder(1));
		return figure;
	}

	public Label getNameLabelFigure() {
		return ((IStructureFigure) getFigure()).getNameLabel();
	}

	protected void refreshVisuals() {
		getNameLabelFigure().setText(((IField) getModel()).getName());
		super.refreshVisuals();
	}

	public void addFeedback() {
		super.addFeedback();
		((IStructureFigure) getFigure()).addSelectionFeedback();
	}

	public void removeFeedback() {
		super.removeFeedback();
		((IStructureFigure) getFigure()).removeSelectionFeedback();
	}
}
