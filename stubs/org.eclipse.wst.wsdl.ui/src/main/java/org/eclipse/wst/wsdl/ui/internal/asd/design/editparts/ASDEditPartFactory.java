/*
 * Stand-in for WST's WSDL editor edit part factory (the default mode): the document, its services,
 * bindings and port types; a port type's operations, their inputs, outputs and faults, and the
 * parameters of each with their types.
 */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IDescription;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IInterface;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IMessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;

public class ASDEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part = model instanceof IDescription ? new DescriptionEditPart()
				: model instanceof IInterface ? new InterfaceEditPart()
				: model instanceof IMessageReference ? new MessageReferenceEditPart()
				: model instanceof IParameter && context instanceof ParameterEditPart ? new ParameterTypeEditPart()
				: model instanceof IParameter ? new ParameterEditPart() : new ComponentEditPart();
		part.setModel(model);
		return part;
	}
}
