/* Stand-in for WST's XSD editor ModelGroupDefinitionReferenceEditPart: a group reference node. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.design.figures.GenericGroupFigure;

public class ModelGroupDefinitionReferenceEditPart extends BaseEditPart {

	protected IFigure createFigure() {
		return new GenericGroupFigure();
	}

	protected void refreshVisuals() {
		((GenericGroupFigure) getFigure()).getIconFigure().setText(((XSDModelGroupDefinitionAdapter) getModel()).getName());
	}
}
