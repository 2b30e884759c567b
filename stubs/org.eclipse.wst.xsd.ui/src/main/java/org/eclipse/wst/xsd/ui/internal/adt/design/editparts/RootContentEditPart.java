/*
 * Stand-in for WST's XSD editor RootContentEditPart: the top of the diagram. A schema is shown
 * itself; any other object (a type, an element, a group) through a root holder.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.design.layouts.ContainerLayout;

public class RootContentEditPart extends BaseEditPart {

	protected RootHolder rootHolder;

	protected IFigure createFigure() {
		Figure figure = new Figure();
		ContainerLayout layout = new ContainerLayout();
		layout.setBorder(30);
		figure.setLayoutManager(layout);
		return figure;
	}

	protected List getModelChildren() {
		Object model = getModel();
		if (model instanceof IModel)
			return Collections.singletonList(model);
		if (model instanceof IADTObject) {
			if (rootHolder == null || rootHolder.getModel() != model)
				rootHolder = new RootHolder((IADTObject) model);
			return Collections.singletonList(rootHolder);
		}
		return Collections.EMPTY_LIST;
	}
}
