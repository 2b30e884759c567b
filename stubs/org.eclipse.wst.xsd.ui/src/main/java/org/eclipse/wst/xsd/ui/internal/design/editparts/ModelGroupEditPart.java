/*
 * Stand-in for WST's XSD editor ModelGroupEditPart: a model group node with its particles beside
 * it, each joined to the node by a connection.
 */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.LayerConstants;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDElementDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.CenteredConnectionAnchor;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.TargetConnectionSpacing;
import org.eclipse.wst.xsd.ui.internal.design.figures.GenericGroupFigure;
import org.eclipse.wst.xsd.ui.internal.design.figures.ModelGroupFigure;

public class ModelGroupEditPart extends BaseEditPart {

	protected List connections = new ArrayList();

	protected IFigure createFigure() {
		return new ModelGroupFigure();
	}

	public IFigure getTargetFigure() {
		return ((GenericGroupFigure) getFigure()).getTargetFigure();
	}

	public IFigure getContentPane() {
		return ((GenericGroupFigure) getFigure()).getContentPane();
	}

	/** Nested groups and group references as they are; an element as its row's spacing. */
	protected List getModelChildren() {
		List list = new ArrayList();
		ITreeElement[] children = ((XSDModelGroupAdapter) getModel()).getChildren();
		for (int i = 0; i < children.length; i++)
			list.add(children[i] instanceof XSDElementDeclarationAdapter ? new TargetConnectionSpacing(children[i]) : children[i]);
		return list;
	}

	protected void refreshVisuals() {
		((GenericGroupFigure) getFigure()).getIconFigure().setText(((XSDModelGroupAdapter) getModel()).getText());
	}

	public ReferenceConnection createConnectionFigure(BaseEditPart child) {
		ReferenceConnection connection = new ReferenceConnection();
		connection.setSourceAnchor(new CenteredConnectionAnchor(getTargetFigure(), CenteredConnectionAnchor.RIGHT, 0));
		connection.setTargetAnchor(new CenteredConnectionAnchor(child.getFigure(), CenteredConnectionAnchor.LEFT, 0));
		return connection;
	}

	protected void refreshChildren() {
		super.refreshChildren();
		IFigure layer = getLayer(LayerConstants.CONNECTION_LAYER);
		for (Iterator i = connections.iterator(); i.hasNext();)
			layer.remove((IFigure) i.next());
		connections.clear();
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			ReferenceConnection connection = child instanceof BaseEditPart ? createConnectionFigure((BaseEditPart) child) : null;
			if (connection != null && connection.getSourceAnchor() != null && connection.getTargetAnchor() != null) {
				layer.add(connection);
				connections.add(connection);
			}
		}
	}

	public void deactivate() {
		for (Iterator i = connections.iterator(); i.hasNext();) {
			IFigure connection = (IFigure) i.next();
			if (connection.getParent() != null)
				connection.getParent().remove(connection);
		}
		connections.clear();
		super.deactivate();
	}
}
