/* Stand-in for WST's XSD editor RoundedLineBorder: a line border with rounded corners. */
package org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class RoundedLineBorder extends LineBorder {

	protected int arcLength;

	public RoundedLineBorder(int width, int arcLength) {
		super(width);
		this.arcLength = arcLength;
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets).getCopy();
		r.width -= getWidth();
		r.height -= getWidth();
		graphics.setLineWidth(getWidth());
		if (getColor() != null)
			graphics.setForegroundColor(getColor());
		graphics.drawRoundRectangle(r, arcLength, arcLength);
	}
}
