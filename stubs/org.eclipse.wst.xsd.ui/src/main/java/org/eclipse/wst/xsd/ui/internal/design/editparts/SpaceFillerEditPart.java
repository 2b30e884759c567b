/* Stand-in for WST's XSD editor space filler part: an empty row. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;

public class SpaceFillerEditPart extends BaseEditPart {

	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setPreferredSize(20, 14);
		return figure;
	}
}
