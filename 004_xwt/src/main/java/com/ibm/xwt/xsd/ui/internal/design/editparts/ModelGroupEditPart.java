/*
 * Draws a model group with a ModelGroupFigure and builds solid connectors from the group's icon to
 * each child. The source anchor is the right-center of this figure's icon. The target anchor is
 * the left side of a figure chosen by the child's kind.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.CenteredConnectionAnchor;
import org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupDefinitionReferenceEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.ReferenceConnection;
import org.eclipse.wst.xsd.ui.internal.design.editparts.TargetConnectionSpacingFigureEditPart;
import org.eclipse.wst.xsd.ui.internal.design.figures.GenericGroupFigure;
import org.eclipse.wst.xsd.ui.internal.design.figures.ModelGroupFigure;

public class ModelGroupEditPart extends org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupEditPart {
	
	protected IFigure createFigure() {
		return new ModelGroupFigure();
	}
	
	public ReferenceConnection createConnectionFigure(BaseEditPart child){
		ReferenceConnection connectionFigure = new ReferenceConnection();
		GenericGroupFigure modelGroupFigure = (GenericGroupFigure) getFigure();						
		connectionFigure.setLineStyle(Graphics.LINE_SOLID);
		connectionFigure.setSourceAnchor(new CenteredConnectionAnchor(modelGroupFigure.getIconFigure(), CenteredConnectionAnchor.RIGHT, 0, 0));
		// This check tests this package's subclass, so a child that is only the base group edit
		// part falls through to the later branches.
		if (child instanceof ModelGroupEditPart) {
			connectionFigure
					.setTargetAnchor(new CenteredConnectionAnchor(((ModelGroupEditPart) child)
							.getTargetFigure(), CenteredConnectionAnchor.LEFT, 0, 0));
		}
		else if (child instanceof TargetConnectionSpacingFigureEditPart) {
			TargetConnectionSpacingFigureEditPart elem = (TargetConnectionSpacingFigureEditPart) child;
			// Spacing figures and group references pass 0, 1 as the final anchor arguments, while
			// nested groups pass 0, 0.
			connectionFigure.setTargetAnchor(new CenteredConnectionAnchor(
					elem.getFigure(),
					CenteredConnectionAnchor.LEFT, 0, 1));
		}
		else if (child instanceof ModelGroupDefinitionReferenceEditPart) {
			ModelGroupDefinitionReferenceEditPart elem = (ModelGroupDefinitionReferenceEditPart) child;
			connectionFigure.setTargetAnchor(new CenteredConnectionAnchor(
					elem.getFigure(),
					CenteredConnectionAnchor.LEFT, 0, 1));
		}
		// For a child of any kind not listed above, no target anchor is set here.
		connectionFigure.setHighlight(false);
		return connectionFigure;
	}

}
