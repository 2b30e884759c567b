/* Stand-in for WST's XSD editor StructureFigure: a box with a heading (the name) and a content pane. */
package org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IStructureFigure;

public class StructureFigure extends Figure implements IStructureFigure {

	protected Figure headingFigure;
	protected Label nameLabel;
	protected Figure contentPane;

	public StructureFigure() {
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setStretchMinorAxis(true);
		setLayoutManager(layout);
		setOpaque(true);
		setBackgroundColor(ColorConstants.white);
		headingFigure = new Figure();
		headingFigure.setLayoutManager(new ToolbarLayout(true));
		headingFigure.setBorder(new MarginBorder(2, 4, 2, 8));
		headingFigure.setOpaque(true);
		headingFigure.setBackgroundColor(ColorConstants.lightGray);
		nameLabel = new Label();
		headingFigure.add(nameLabel);
		add(headingFigure);
		contentPane = new Figure();
		ToolbarLayout contentLayout = new ToolbarLayout(false);
		contentLayout.setStretchMinorAxis(true);
		contentPane.setLayoutManager(contentLayout);
		add(contentPane);
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	public void addSelectionFeedback() {
		headingFigure.setBackgroundColor(ColorConstants.lightBlue);
	}

	public void removeSelectionFeedback() {
		headingFigure.setBackgroundColor(ColorConstants.lightGray);
	}
}
