/*
 * A 15x10 white button drawn as a light gray dome over a base line, with a minus sign when
 * expanded and a plus sign when collapsed. setExpanded stores the state and repaints so the sign
 * updates.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class InheritanceButtonFigure extends RectangleFigure implements IExpandCollapseButton{
	boolean isExpanded = false;

	public InheritanceButtonFigure() {
		setPreferredSize(15, 10);
		setMinimumSize(new Dimension(15, 10));

		setOpaque(true);
		setBackgroundColor(ColorConstants.white);
	}

	/**
	 * The empty body stops RectangleFigure from drawing its rectangular border. The dome and base
	 * line drawn in paint take its place.
	 */
	protected void outlineShape(Graphics graphics) {

	}

	public void paint(Graphics graphics) {
		super.paint(graphics);

		Point p = getBounds().getCenter();
		Rectangle b = getBounds();
		graphics.setForegroundColor(ColorConstants.lightGray);
		// The ellipse is twice the box height and only its 0 to 180 degree half is drawn, so just
		// the upper dome falls inside the bounds. For 15x10 the arc is 14 wide and 20 tall, and
		// its top half spans 10 pixels.
		graphics.drawArc(b.x, b.y, b.width - 1, b.height + b.height, 0, 180);
		graphics.drawLine(b.x, b.bottom() - 1, b.right(), b.bottom() - 1);

		PointList left = new PointList();
		left.addPoint(b.x, b.y);
		left.addPoint(b.x + b.width / 2, b.y);
		left.addPoint(b.x, b.bottom());

		PointList right = new PointList();
		right.addPoint(b.x + b.width / 2, b.y);
		right.addPoint(b.right(), b.y);
		right.addPoint(b.right(), b.bottom());

		int r = 2;
		graphics.setForegroundColor(ColorConstants.black);
		// With r = 2, the horizontal stroke is always drawn, and the vertical stroke from y-2 to
		// y+2 is added only when collapsed, turning the minus into a plus.
		graphics.drawLine(p.x - r, p.y, p.x + r, p.y);

		if (!isExpanded)
			graphics.drawLine(p.x, p.y - r, p.x, p.y + r);

	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
		repaint();
	}
}
