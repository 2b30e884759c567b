/* Stand-in for WST's XSD editor TypeReferenceConnection: the line from a field or type to a type. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;

public class TypeReferenceConnection extends PolylineConnection {

	protected boolean highlight;

	public TypeReferenceConnection() {
		this(false);
	}

	/** An inheritance connection ends in a hollow arrow at the base type. */
	public TypeReferenceConnection(boolean inheritance) {
		if (inheritance) {
			PolygonDecoration arrow = new PolygonDecoration();
			arrow.setTemplate(PolygonDecoration.TRIANGLE_TIP);
			arrow.setScale(10, 6);
			arrow.setBackgroundColor(ColorConstants.white);
			setTargetDecoration(arrow);
		}
		setHighlight(false);
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
		setForegroundColor(highlight ? ColorConstants.blue : ColorConstants.gray);
		setLineWidth(highlight ? 2 : 1);
	}
}
