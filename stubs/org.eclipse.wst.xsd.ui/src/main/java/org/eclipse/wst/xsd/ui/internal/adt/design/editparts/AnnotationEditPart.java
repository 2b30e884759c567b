/* Stand-in for WST's XSD editor compartment annotation part: a small label with the content model. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Annotation;

public class AnnotationEditPart extends BaseEditPart {

	protected IFigure createFigure() {
		Label label = new Label();
		label.setLabelAlignment(PositionConstants.RIGHT);
		label.setForegroundColor(ColorConstants.darkGray);
		label.setBorder(new MarginBorder(0, 4, 0, 4));
		return label;
	}

	protected void refreshVisuals() {
		String text = ((Annotation) getModel()).getText();
		((Label) getFigure()).setText(text != null ? text : "");
	}
}
