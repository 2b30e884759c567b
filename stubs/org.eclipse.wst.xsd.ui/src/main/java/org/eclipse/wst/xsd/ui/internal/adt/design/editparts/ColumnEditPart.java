/*
 * Stand-in for WST's XSD editor ColumnEditPart: a column (or row) of the diagram over a model
 * collection. After its children change, the connections of the parts beside it are redrawn.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.AbstractModelCollection;

public class ColumnEditPart extends BaseEditPart {

	protected boolean isHorizontal = false;
	protected int minorAlignment = -1;
	protected int spacing = 20;

	public ColumnEditPart() {
	}

	public ColumnEditPart(boolean isHorizontal) {
		this.isHorizontal = isHorizontal;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setMinorAlignment(int minorAlignment) {
		this.minorAlignment = minorAlignment;
	}

	protected IFigure createFigure() {
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout(isHorizontal);
		if (minorAlignment != -1)
			layout.setMinorAlignment(minorAlignment);
		layout.setSpacing(spacing);
		figure.setLayoutManager(layout);
		return figure;
	}

	protected java.util.List getModelChildren() {
		return ((AbstractModelCollection) getModel()).getChildren();
	}

	protected void refreshChildren() {
		super.refreshChildren();
		refreshConnections(getParent() != null ? getParent() : this);
	}

	/** Redraws the connections of every connecting part below the given part. */
	public static void refreshConnections(EditPart editPart) {
		for (Iterator i = editPart.getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			if (child instanceof BaseTypeConnectingEditPart)
				((BaseTypeConnectingEditPart) child).refreshConnections();
			refreshConnections(child);
		}
	}
}
