/*
 * Stand-in for WST's XSD editor's own design mode ("org.eclipse.wst.xsd.ui.typeviz"): the schema
 * view with its categories, and a component alone through a root holder, drawn by the stand-in's
 * edit parts. A product customization may hide it in favour of its own modes.
 */
package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ADTEditPartFactory;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootHolderEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.design.editparts.CategoryEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.XSDSchemaEditPart;

public class TypeVizEditorMode extends EditorMode {

	public static final String ID = "org.eclipse.wst.xsd.ui.typeviz";

	public String getId() {
		return ID;
	}

	public String getDisplayName() {
		return "Design";
	}

	public EditPartFactory getEditPartFactory() {
		return new ADTEditPartFactory() {
			protected EditPart doCreateEditPart(EditPart context, Object model) {
				if (model instanceof IModel)
					return new XSDSchemaEditPart();
				if (model instanceof CategoryAdapter)
					return new CategoryEditPart();
				if (model instanceof RootHolder)
					return new RootHolderEditPart();
				return super.doCreateEditPart(context, model);
			}
		};
	}
}
