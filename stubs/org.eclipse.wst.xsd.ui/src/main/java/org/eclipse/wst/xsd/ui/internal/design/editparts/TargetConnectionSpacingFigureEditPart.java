/* Stand-in for WST's XSD editor TargetConnectionSpacingFigureEditPart: a part a group connects to. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.TargetConnectionSpacing;

public class TargetConnectionSpacingFigureEditPart extends BaseEditPart {

	protected IFigure createFigure() {
		return new Label();
	}

	protected void refreshVisuals() {
		((Label) getFigure()).setText(((TargetConnectionSpacing) getModel()).getTerm().getText());
	}
}
