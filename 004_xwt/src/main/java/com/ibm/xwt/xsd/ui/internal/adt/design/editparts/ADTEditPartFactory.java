/*
 * Maps each diagram model object to the edit part that displays it. It tests the model's type in a
 * fixed order, and for complex types and fields it also checks the parent context part. Any model
 * that no branch matches is passed to the inherited factory method, so only the listed model types
 * get their parts from this class.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FocusTypeColumn;

import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.ADTFloatingToolbar;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.FieldEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootContentEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.StructureEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.ReferencedTypeColumn;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ADTEditPartFactory extends org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ADTEditPartFactory {

	/**
	 * The order of the instanceof tests matters: a model that implements more than one of these
	 * interfaces gets the part from the first branch that matches.
	 */
	protected EditPart doCreateEditPart(EditPart context, Object model) {
		EditPart editPart = null;
		if (model instanceof Compartment) {
			editPart = new CompartmentEditPart();
		} else if (model instanceof ADTFloatingToolbar.ADTFloatingToolbarModel) {
			editPart = new ADTFloatingToolbarEditPart(((ADTFloatingToolbar.ADTFloatingToolbarModel) model).getModel());
		} else if (model instanceof RootHolder) {
			editPart = new RootHolderEditPart();
		} else if (model instanceof ReferencedTypeColumn) {
			editPart = new ReferencedTypeColumnEditPart();
		} else if (model instanceof FocusTypeColumn) {
			// The focus column spaces its children 60 pixels apart along its axis and centres them
			// on the minor axis.
			editPart = new ColumnEditPart(true);
			ColumnEditPart columnEditPart = (ColumnEditPart) editPart;

			columnEditPart.setSpacing(60);
			columnEditPart.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);

		} else if (model instanceof IComplexType) {
			// Inside a referenced-type column or the root holder, a complex type is wrapped in a
			// part that shows it beside the column of types it references. Anywhere else, the type
			// is drawn on its own.
			if (context instanceof ReferencedTypeColumnEditPart || context instanceof RootHolderEditPart) {
				boolean isInputToGraph = false;
				// Only the root holder's own model object is marked as the graph input. The same
				// type reached through a ReferencedTypeColumnEditPart gets false.
				if (context instanceof RootHolderEditPart && ((RootHolder) context.getModel()).getModel() == model)
					isInputToGraph = true;
				editPart = new ComplexTypeAndReferencesEditPart(isInputToGraph);
			} else {
				IComplexType complexType = (IComplexType) model;
				Object contentType = complexType.getContentType();
				// A complex type whose content type is an XSD simple type gets the simple-content
				// part, which can list its enumeration facets. Any other complex type gets the
				// plain complex type part.
				if (contentType instanceof XSDSimpleTypeDefinition) {					
					editPart = new ComplexTypeSimpleContentEditPart();
				} else {
					editPart = new ComplexTypeEditPart();
				}
			}
		} else if (model instanceof IStructure) {
			editPart = new StructureEditPart();
		} else if (model instanceof IField) {
			// A field directly inside a compartment uses FieldEditPart. Any other context,
			// including a null one, produces a top-level field part.
			if (context instanceof CompartmentEditPart) {
				editPart = new FieldEditPart();
			} else {
				editPart = new TopLevelFieldEditPart();
			}
		} else if (model instanceof IModel) {
			editPart = new RootContentEditPart();
		}
		// Models that matched no branch above are resolved by the inherited mapping.
		if (editPart == null) {
			editPart = super.doCreateEditPart(context, model);
		}

		return editPart;
	}
}
