/*
 * Stand-in for WST's XSD editor ADTEditPartFactory: the base of the design view's edit part
 * factories; subclasses choose parts in doCreateEditPart and leave the rest to it.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.wst.xsd.ui.internal.adt.design.ADTFloatingToolbar;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.AbstractModelCollection;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Annotation;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.wst.xsd.ui.internal.design.editparts.SpaceFillerEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.TargetConnectionSpacingFigureEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.TopLevelComponentEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.XSDGroupsForAnnotationEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.XSDSchemaEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.SpaceFiller;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.TargetConnectionSpacing;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.XSDGroupsForAnnotation;

public class ADTEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart editPart = doCreateEditPart(context, model);
		editPart.setModel(model);
		return editPart;
	}

	/**
	 * The tool bar, and a structure's compartments as columns of its fields. Rows of the schema view
	 * lie horizontally; anything else unknown shows as a labelled node.
	 */
	protected EditPart doCreateEditPart(EditPart context, Object model) {
		if (model instanceof ADTFloatingToolbar.ADTFloatingToolbarModel)
			return new ADTFloatingToolbarEditPart(((ADTFloatingToolbar.ADTFloatingToolbarModel) model).getModel());
		if (model instanceof Compartment) {
			ColumnEditPart column = new ColumnEditPart() {
				protected List getModelChildren() {
					return ((Compartment) getModel()).getChildren();
				}
			};
			column.setSpacing(0);
			return column;
		}
		if (model instanceof Annotation)
			return new AnnotationEditPart();
		if (model instanceof SpaceFiller)
			return new SpaceFillerEditPart();
		if (model instanceof XSDGroupsForAnnotation)
			return new XSDGroupsForAnnotationEditPart();
		if (model instanceof TargetConnectionSpacing)
			return new TargetConnectionSpacingFigureEditPart();
		if (model instanceof AbstractModelCollection)
			return new ColumnEditPart(model instanceof XSDSchemaEditPart.Holder);
		if (model instanceof IStructure)
			return new StructureEditPart();
		if (model instanceof IField)
			return new FieldEditPart();
		return new TopLevelComponentEditPart();
	}
}
