/*
 * Stand-in for WST's XSD editor CenteredConnectionAnchor: an anchor at the middle of one side of a
 * figure: 0 top, 1 bottom, 2 left, 3 right, 4 left at the header (offset down from the top).
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class CenteredConnectionAnchor extends AbstractConnectionAnchor {

	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int HEADER_LEFT = 4;

	protected int location;
	protected int inset;
	protected int offset;
	protected CenteredConnectionAnchor other;

	public CenteredConnectionAnchor(IFigure owner, int location, int inset) {
		this(owner, location, inset, 0);
	}

	public CenteredConnectionAnchor(IFigure owner, int location, int inset, int offset) {
		super(owner);
		this.location = location;
		this.inset = inset;
		this.offset = offset;
	}

	/** The anchor at the other end of the connection. */
	public void setOther(CenteredConnectionAnchor other) {
		this.other = other;
	}

	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point p;
		switch (location) {
		case TOP:
			p = new Point(r.x + r.width / 2 + offset, r.y + inset);
			break;
		case BOTTOM:
			p = new Point(r.x + r.width / 2 + offset, r.bottom() - inset);
			break;
		case LEFT:
			p = new Point(r.x + inset, r.y + r.height / 2 + offset);
			break;
		case RIGHT:
			p = new Point(r.right() - inset, r.y + r.height / 2 + offset);
			break;
		default:
			p = new Point(r.x + inset, r.y + offset);
		}
		getOwner().translateToAbsolute(p);
		return p;
	}
}
