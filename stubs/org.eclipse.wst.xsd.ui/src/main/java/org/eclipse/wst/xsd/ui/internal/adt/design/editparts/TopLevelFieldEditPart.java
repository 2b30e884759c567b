/* Stand-in for WST's XSD editor TopLevelFieldEditPart: the box of a global element or attribute. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IStructureFigure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;

public class TopLevelFieldEditPart extends BaseTypeConnectingEditPart implements INamedEditPart {

	protected IFigure createFigure() {
		StructureFigure figure = new StructureFigure();
		figure.setBorder(new LineBorder(1));
		return figure;
	}

	public Label getNameLabelFigure() {
		return ((IStructureFigure) getFigure()).getNameLabel();
	}

	protected void refreshVisuals() {
		getNameLabelFigure().setText(((IField) getModel()).getName());
		super.refreshVisuals();
	}

	/** A line to the part of the field's type in the column to the right, when it is shown there. */
	public TypeReferenceConnection createConnectionFigure() {
		IType type = ((IField) getModel()).getType();
		EditPart column = getParent();
		if (type == null || column == null || column.getParent() == null)
			return null;
		List columns = column.getParent().getChildren();
		int index = columns.indexOf(column);
		GraphicalEditPart target = index >= 0 && index + 1 < columns.size() ? find((EditPart) columns.get(index + 1), type) : null;
		if (target == null)
			return null;
		TypeReferenceConnection connection = new TypeReferenceConnection();
		connection.setSourceAnchor(new CenteredConnectionAnchor(getFigure(), CenteredConnectionAnchor.RIGHT, -6));
		connection.setTargetAnchor(new CenteredConnectionAnchor(target.getFigure(), CenteredConnectionAnchor.HEADER_LEFT, 0, 8));
		return connection;
	}

	private static GraphicalEditPart find(EditPart editPart, Object model) {
		for (Iterator i = editPart.getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			if (child.getModel() == model && !(child instanceof IHolderEditPart))
				return (GraphicalEditPart) child;
			GraphicalEditPart found = find(child, model);
			if (found != null)
				return found;
		}
		return null;
	}

	public void addFeedback() {
		super.addFeedback();
		((IStructureFigure) getFigure()).addSelectionFeedback();
	}

	public void removeFeedback() {
		super.removeFeedback();
		((IStructureFigure) getFigure()).removeSelectionFeedback();
	}
}
