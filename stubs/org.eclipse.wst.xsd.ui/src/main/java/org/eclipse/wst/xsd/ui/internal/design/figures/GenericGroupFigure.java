/*
 * Stand-in for WST's XSD editor GenericGroupFigure: a group node: an icon that connections start
 * from, and the group's content to its right.
 */
package org.eclipse.wst.xsd.ui.internal.design.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;

public class GenericGroupFigure extends Figure {

	protected Label iconFigure;
	protected Figure contentPane;

	public GenericGroupFigure() {
		ToolbarLayout layout = new ToolbarLayout(true);
		layout.setSpacing(20);
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		setLayoutManager(layout);
		iconFigure = new Label();
		iconFigure.setBorder(new LineBorder(ColorConstants.gray, 1));
		add(iconFigure);
		contentPane = new Figure();
		ToolbarLayout contentLayout = new ToolbarLayout(false);
		contentLayout.setSpacing(4);
		contentPane.setLayoutManager(contentLayout);
		add(contentPane);
	}

	public Label getIconFigure() {
		return iconFigure;
	}

	/** Where connections into the group end. */
	public IFigure getTargetFigure() {
		return iconFigure;
	}

	public IFigure getContentPane() {
		return contentPane;
	}
}
