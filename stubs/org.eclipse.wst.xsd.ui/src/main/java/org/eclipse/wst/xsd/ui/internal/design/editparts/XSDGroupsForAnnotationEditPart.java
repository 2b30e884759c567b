/* Stand-in for WST's XSD editor XSDGroupsForAnnotationEditPart: holds the model groups of a structure. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.XSDGroupsForAnnotation;

public class XSDGroupsForAnnotationEditPart extends BaseEditPart {

	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setLayoutManager(new ToolbarLayout(false));
		return figure;
	}

	protected List getModelChildren() {
		return ((XSDGroupsForAnnotation) getModel()).getChildren();
	}
}
