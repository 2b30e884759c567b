/* Stand-in for WST's XSD editor FieldFigure: a row with the field's name and its type. */
package org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IFieldFigure;

public class FieldFigure extends Figure implements IFieldFigure {

	protected Label nameLabel = new Label();
	protected Label typeLabel = new Label();

	public FieldFigure() {
		ToolbarLayout layout = new ToolbarLayout(true);
		layout.setSpacing(10);
		setLayoutManager(layout);
		setBorder(new MarginBorder(1, 4, 1, 14));
		setBackgroundColor(ColorConstants.lightBlue);
		typeLabel.setForegroundColor(ColorConstants.darkGray);
		add(nameLabel);
		add(typeLabel);
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public Label getTypeLabel() {
		return typeLabel;
	}

	public void addSelectionFeedback() {
		setOpaque(true);
		repaint();
	}

	public void removeSelectionFeedback() {
		setOpaque(false);
		repaint();
	}

	public void editPartAttached(EditPart owner) {
	}
}
