/* Stand-in for WST's XSD editor RootHolderEditPart: holds the part of the object the diagram shows. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;

public class RootHolderEditPart extends BaseEditPart {

	protected Figure panel;

	protected IFigure createFigure() {
		panel = new Panel();
		panel.setLayoutManager(new ToolbarLayout(false));
		return panel;
	}

	protected List getModelChildren() {
		return Collections.singletonList(((RootHolder) getModel()).getModel());
	}
}
