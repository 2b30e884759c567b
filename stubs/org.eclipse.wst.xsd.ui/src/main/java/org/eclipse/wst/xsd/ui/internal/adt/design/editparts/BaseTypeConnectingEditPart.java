/*
 * Stand-in for WST's XSD editor BaseTypeConnectingEditPart: a part that may draw a connection to
 * the part of a type (its field's type, its base type) on the connection layer.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.LayerConstants;

public abstract class BaseTypeConnectingEditPart extends BaseEditPart {

	protected TypeReferenceConnection connectionFigure;
	protected TypeReferenceConnection connectionFeedbackFigure;

	/** The connection to draw now, or null; subclasses find the target part. */
	public TypeReferenceConnection createConnectionFigure() {
		return null;
	}

	protected boolean shouldDrawConnection() {
		return true;
	}

	/** Replaces the connection on the connection layer by the one that fits the parts now. */
	public void refreshConnections() {
		IFigure layer = getLayer(LayerConstants.CONNECTION_LAYER);
		if (connectionFigure != null && connectionFigure.getParent() == layer)
			layer.remove(connectionFigure);
		connectionFigure = null;
		if (shouldDrawConnection()) {
			TypeReferenceConnection connection = createConnectionFigure();
			connectionFigure = connection;
			if (connection != null)
				layer.add(connection);
		}
	}

	public void deactivate() {
		if (connectionFigure != null && connectionFigure.getParent() != null)
			connectionFigure.getParent().remove(connectionFigure);
		super.deactivate();
	}

	public void addFeedback() {
		super.addFeedback();
		if (connectionFigure != null)
			connectionFigure.setHighlight(true);
	}

	public void removeFeedback() {
		super.removeFeedback();
		if (connectionFigure != null)
			connectionFigure.setHighlight(false);
	}
}
