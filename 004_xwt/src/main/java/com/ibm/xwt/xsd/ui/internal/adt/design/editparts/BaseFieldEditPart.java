/*
 * Edit part for a field in the type diagram that can be expanded to show its type in the column to
 * the right, with a connection line drawn to that type. The expand button's handler toggles
 * isExpanded, refreshes the next sibling column and invalidates the diagram, so the type appears
 * or disappears. getTargetEditPartOverride finds the type's part in that next column,
 * createConnectionFigure anchors a connection to it, and the feedback methods draw a highlighted
 * copy on the feedback layer. A target, and so a connection, is found only while the field is
 * expanded; highlighted feedback also needs an ancestor whose model is a FocusTypeColumn.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FocusTypeColumn;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.FieldFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IDraggable;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandCollapseButton;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandableFieldFigure;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDSimpleTypeEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.CenteredConnectionAnchor;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.INamedEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.TypeReferenceConnection;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.ReferencedTypeColumn;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IFieldFigure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;

public class BaseFieldEditPart extends org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseFieldEditPart implements INamedEditPart, IExpandable, IDraggable {
	/**
	 * Starts collapsed; the button handler and setIsExpanded are the only writers of this field in
	 * this class.
	 */
	protected boolean isExpanded = false;

	protected IFigure createFigure() {
		IExpandableFieldFigure figure = new FieldFigure();

		figure.setForegroundColor(ColorConstants.black);

		IExpandCollapseButton expandCollapseButton = figure.getExpandCollapseButton();
		// A figure without an expand button gets no handler, so it stays collapsed unless
		// setIsExpanded is called.
		if (expandCollapseButton != null) {
			expandCollapseButton.addMouseListener(new MouseListener.Stub() {
				public void mousePressed(MouseEvent me) {
					isExpanded = !isExpanded;
					expandCollapseButton.setExpanded(isExpanded);
					ColumnEditPart columnEditPart = null;
					EditPart ep = BaseFieldEditPart.this;
					// Walks up from this part to the nearest ColumnEditPart ancestor. If there is
					// none, no column is refreshed.
					while (ep != null) {
						if (ep instanceof ColumnEditPart) {
							columnEditPart = (ColumnEditPart) ep;
							break;
						} else {
							ep = ep.getParent();
						}
					}
					// refresh the column to the right so it shows or hides the expanded type
					if (columnEditPart != null) {
						EditPart parent = columnEditPart.getParent();
						List columns = parent.getChildren();
						int currentIndex = columns.indexOf(columnEditPart);
						// Example: a field in column 0 of two columns refreshes column 1. A field
						// in the last column has nothing to its right, so nothing is refreshed.
						if (columns.size() > currentIndex + 1) {
							EditPart nextColumn = (EditPart) columns.get(currentIndex + 1);
							if (nextColumn != null) {
								nextColumn.refresh();
							}
						}
					}
					// Collapsing also clears the selection and connection feedback, so no
					// highlight is left pointing at the hidden type.
					if (!isExpanded)
						removeFeedback();
					((GraphicalEditPart) getRoot()).getFigure().invalidateTree();

				}
			});
		}

		return figure;
	}

	public IFieldFigure getFieldFigure() {
		// The cast relies on the figure coming from createFigure, which builds a FieldFigure.
		return (IExpandableFieldFigure) figure;
	}

	/**
	 * Returns true only when the field is expanded and some ancestor's model is a FocusTypeColumn;
	 * the walk stops at the first such ancestor.
	 */
	protected boolean shouldDrawConnection() {
		boolean result = false;
		EditPart parent = getParent();
		while (parent != null) {
			if (parent.getModel() instanceof FocusTypeColumn && isExpanded) {
				result = true;
				break;
			}
			parent = parent.getParent();
		}
		return result;
	}

	/**
	 * Sends the inherited target lookup to the column-based search below.
	 */
	protected EditPart getTargetEP(IType type) {
		return getTargetEditPartOverride(type);
	}

	/**
	 * Searches only the column immediately to the right of this field's column. Returns null when
	 * the field is collapsed, when there is no next column, or when no child there has the given
	 * type as its model.
	 */
	protected EditPart getTargetEditPartOverride(IType type) {
		ColumnEditPart columnEditPart = null;
		EditPart ep = this;
		while (ep != null) {
			if (ep instanceof ColumnEditPart) {
				columnEditPart = (ColumnEditPart) ep;
				break;
			} else {
				ep = ep.getParent();
			}
		}
		// the target lives in the column to the right of this field's column
		if (columnEditPart != null) {
			EditPart parent = columnEditPart.getParent();
			List columns = parent.getChildren();
			int currentIndex = columns.indexOf(columnEditPart);
			if (currentIndex + 1 < columns.size()) {
				EditPart nextColumn = (EditPart) columns.get(currentIndex + 1);
				List columnContents = nextColumn.getChildren();
				Iterator i = columnContents.iterator();
				while (i.hasNext()) {
					EditPart nextChild = (EditPart) i.next();
					// For a wrapped complex type, the target is the first child of the wrapper's
					// first child, which is the focus-column part because FocusTypeColumn is added
					// first to its model children. A wrapper with no children, or with an empty
					// first child, is skipped and the search goes on.
					if (nextChild instanceof ComplexTypeAndReferencesEditPart && nextChild.getModel() == type) {
						if (nextChild.getChildren().size() > 0) {
							EditPart compartmentEP = (EditPart) nextChild.getChildren().get(0);
							if (compartmentEP.getChildren().size() > 0 && isExpanded) {
								return (EditPart) compartmentEP.getChildren().get(0);
							}
						}
					} else if (nextChild instanceof XSDSimpleTypeEditPart && nextChild.getModel() == type && isExpanded) {
						// For a simple type, the matching part itself is the target, with no
						// nesting to descend.
						return nextChild;
					}

				}
			} else {
				return null;
			}
		}
		return null;
	}

	public TypeReferenceConnection createConnectionFigure() {
		// Reset first, so a connection from an earlier call is dropped when the type or its target
		// is gone. The field figure is then given the target figure, or null when none was found.
		connectionFigure = null;
		IField field = (IField) getModel();
		IType type = field.getType();
		IFigure referenceFigure = null;
		if (type != null) {
			AbstractGraphicalEditPart referenceTypePart = (AbstractGraphicalEditPart) getTargetEditPartOverride(type);

			if (referenceTypePart != null) {
				referenceFigure = referenceTypePart.getFigure();
				connectionFigure = new TypeReferenceConnection();
				// Uses one set of source anchor arguments when the field's figure is a direct
				// child of the target's figure, and another set otherwise.
				if (getFigure().getParent() == referenceTypePart.getFigure()) {
					connectionFigure.setSourceAnchor(new CenteredConnectionAnchor(getFigure(), 2, 1));
				} else {
					connectionFigure.setSourceAnchor(new CenteredConnectionAnchor(getFigure(), 3, -6));
				}

				int targetAnchorYOffset = 8;

				connectionFigure.setTargetAnchor(new CenteredConnectionAnchor(referenceTypePart.getFigure(), 4, 0, targetAnchorYOffset));

				connectionFigure.setHighlight(false);
			}
		}
		((IExpandableFieldFigure) getFieldFigure()).setConnectedFigure(referenceFigure);
		return connectionFigure;
	}

	public void propertyChanged(Object object, String property) {
		refresh();
	}

	public void addFeedback() {
		// Adds at most one highlighted copy of the connection to the feedback layer. The
		// isSelected and null checks stop a second copy when feedback is asked for again.
		if (connectionFigure != null && shouldDrawConnection() && !isSelected && connectionFeedbackFigure == null) {
			connectionFeedbackFigure = new TypeReferenceConnection();
			connectionFeedbackFigure.setSourceAnchor(connectionFigure.getSourceAnchor());
			connectionFeedbackFigure.setTargetAnchor(connectionFigure.getTargetAnchor());
			connectionFeedbackFigure.setHighlight(true);
			getLayer("Scaled Feedback Layer").add(connectionFeedbackFigure);
		}
		// The field is marked selected even when no connection highlight was drawn.
		isSelected = true;
		getFieldFigure().addSelectionFeedback();
	}

	public void addConnectionFeedback() {
		// Draws the same connection highlight as addFeedback but leaves the selection flag and the
		// figure's selection feedback unchanged.
		if (connectionFigure != null && shouldDrawConnection() && !isSelected && connectionFeedbackFigure == null) {
			connectionFeedbackFigure = new TypeReferenceConnection();
			connectionFeedbackFigure.setSourceAnchor(connectionFigure.getSourceAnchor());
			connectionFeedbackFigure.setTargetAnchor(connectionFigure.getTargetAnchor());
			connectionFeedbackFigure.setHighlight(true);
			getLayer("Scaled Feedback Layer").add(connectionFeedbackFigure);
		}
	}

	public void removeConnectionFeedback() {
		// When no highlight is showing, the layer is left alone; the field is reset to null either
		// way.
		if (connectionFeedbackFigure != null) {
			connectionFeedbackFigure.setHighlight(false);
			getLayer("Scaled Feedback Layer").remove(connectionFeedbackFigure);
		}
		connectionFeedbackFigure = null;
	}

	public void removeFeedback() {
		// Undoes addFeedback in full: the connection highlight, the selection flag and the
		// figure's selection feedback.
		removeConnectionFeedback();
		isSelected = false;
		getFieldFigure().removeSelectionFeedback();
	}

	public EditPart getEditPart() {
		return this;
	}

	/**
	 * The expanded content is the field's type, which is the same object the connection targets.
	 */
	public Object getExpandedContent() {
		IField field = (IField) getModel();
		return field.getType();
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	/**
	 * Unlike the button handler, this refreshes the nearest ancestor whose model is a RootHolder
	 * or ReferencedTypeColumn instead of the next column, and it updates the button state last.
	 */
	public void setIsExpanded(boolean expanded) {
		isExpanded = expanded;
		EditPart parent = getParent();
		while (parent != null) {
			if (parent.getModel() instanceof RootHolder || parent.getModel() instanceof ReferencedTypeColumn) {
				parent.refresh();
				break;
			} else {
				parent = parent.getParent();
			}
		}

		((IExpandableFieldFigure) getFieldFigure()).getExpandCollapseButton().setExpanded(expanded);
	}

}
