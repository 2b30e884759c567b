/* Stand-in for WST's XSD editor ContainerLayout: children stacked at their preferred sizes, with a border. */
package org.eclipse.wst.xsd.ui.internal.design.layouts;

import java.util.Iterator;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class ContainerLayout extends AbstractLayout {

	protected int border;
	protected int spacing = 10;

	public void setBorder(int border) {
		this.border = border;
	}

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Dimension d = new Dimension();
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			Dimension c = ((IFigure) i.next()).getPreferredSize();
			d.width = Math.max(d.width, c.width);
			d.height += c.height + (d.height > 0 ? spacing : 0);
		}
		return d.expand(2 * border, 2 * border).expand(container.getInsets().getWidth(), container.getInsets().getHeight());
	}

	public void layout(IFigure container) {
		Rectangle area = container.getClientArea();
		int y = area.y + border;
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			IFigure child = (IFigure) i.next();
			Dimension c = child.getPreferredSize();
			child.setBounds(new Rectangle(area.x + border, y, c.width, c.height));
			y += c.height + spacing;
		}
	}
}
