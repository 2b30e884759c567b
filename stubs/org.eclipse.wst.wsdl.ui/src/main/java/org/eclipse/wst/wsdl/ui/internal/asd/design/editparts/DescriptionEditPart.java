/* Stand-in for WST's WSDL editor design part of the document: its services, bindings and port types side by side. */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.IFigure;

public class DescriptionEditPart extends ComponentEditPart {

	protected IFigure createFigure() {
		IFigure figure = super.createFigure();
		figure.setBorder(new MarginBorder(8));
		return figure;
	}

	protected boolean isHorizontal() {
		return true;
	}

	protected void createEditPolicies() {
	}
}
