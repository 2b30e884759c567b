/*
 * A 10x10 white square with a light gray border that shows a minus sign when expanded and a plus
 * sign when collapsed. setExpanded stores the state and repaints so the sign updates.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ExpandCollapseButtonFigure extends RectangleFigure implements IExpandCollapseButton{
	boolean isExpanded = false;
	public ExpandCollapseButtonFigure()
	{
		setPreferredSize(10,10);
		setMinimumSize(new Dimension(10,10));
		
		setOpaque(true);
    	setBackgroundColor(ColorConstants.white);
	}
	
	public void paint(Graphics graphics)
	{
		// Setting light gray before super.paint sets the color the rectangle's outline is drawn
		// in.
		graphics.setForegroundColor(ColorConstants.lightGray);
		super.paint(graphics);
		
		// With r = 2 around center (x,y), the horizontal stroke from x-2 to x+2 is always drawn.
		// When collapsed, a vertical stroke from y-2 to y+2 crosses it to make a plus.
		Point p = getBounds().getCenter();
		int r = 2;
		
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawLine(p.x-r,p.y,p.x+r,p.y);
		
		if (!isExpanded)			
			graphics.drawLine(p.x,p.y+r,p.x,p.y-r);
		
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded=isExpanded;
		repaint();
	}
}
