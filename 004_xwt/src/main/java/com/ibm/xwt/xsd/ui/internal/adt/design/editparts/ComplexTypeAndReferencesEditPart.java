/*
 * Lays out a complex type as two side-by-side columns: a focus column showing the type itself and
 * a column of the types it references. The column models are built once on first request and then
 * cached, and the figure places them horizontally 60 pixels apart.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FocusTypeColumn;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.IHolderEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.ReferencedTypeColumn;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;

public class ComplexTypeAndReferencesEditPart extends BaseEditPart implements IHolderEditPart {
	protected List listOfReferences = null;
	protected boolean isInputToGraph = false;
	protected ReferencedTypeColumn reference;

	public ComplexTypeAndReferencesEditPart(boolean isInputToGraph) {
		this.isInputToGraph = isInputToGraph;
	}

	protected List getModelChildren() {
		// The list is built only on the first call, and later calls return the same list. If the
		// model is not an IADTObject, the result is null.
		if (listOfReferences == null && getModel() instanceof IADTObject) {
			IADTObject object = (IADTObject) getModel();
			listOfReferences = new ArrayList();

			// The focus column comes first; BaseFieldEditPart depends on this order when it takes
			// the first child as the connection target.
			listOfReferences.add(new FocusTypeColumn(object, isInputToGraph));
			reference = new ReferencedTypeColumn(object);
			listOfReferences.add(reference);
		}
		return listOfReferences;
	}
	
	protected IFigure createFigure() {
		Figure figure = new Figure();
		ToolbarLayout tb = new ToolbarLayout(true);
		tb.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		tb.setSpacing(60);
		tb.setStretchMinorAxis(true);
		figure.setLayoutManager(tb);
		return figure;
	}

	/**
	 * No edit policies are installed, so this part handles no edit requests itself.
	 */
	protected void createEditPolicies() {
	}
}
