/*
 * Builds design-view edit parts for the simplified mode, overriding a few model types and
 * delegating every other case to the standard factory. For message references, the children are
 * the simplified parameter list, and errors and warnings come from the simplified diagnostics. A
 * parameter gets either a name part or a type part without icons, chosen by the kind of parent
 * part. Interfaces get a plain interface edit part.
 */
package com.ibm.xwt.wsdl.ui.internal;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11MessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.design.editparts.ASDEditPartFactory;
import org.eclipse.wst.wsdl.ui.internal.asd.design.editparts.InterfaceEditPart;
import org.eclipse.wst.wsdl.ui.internal.asd.design.editparts.MessageReferenceEditPart;
import org.eclipse.wst.wsdl.ui.internal.asd.design.editparts.ParameterEditPart;
import org.eclipse.wst.wsdl.ui.internal.asd.design.editparts.ParameterTypeEditPart;
import org.eclipse.wst.wsdl.ui.internal.asd.design.figures.ModelDiagnosticInfo;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IInterface;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IMessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;

/**
 * Factory for the SimplifiedMode view mode EditParts
 * @see com.ibm.xwt.wsdl.ui.internal.SimplifiedMode
 */
public class SimplifiedWSDLEditPartFactory extends ASDEditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart ep = null;
		if (model instanceof IMessageReference) 
		{
			ep = new MessageReferenceEditPart(){
				
				protected List getModelChildren(){
			  	// Relies on the model being a W11MessageReference; its simplified parameter list,
			  	// not its parts, becomes the children.
			  	W11MessageReference messageReference = (W11MessageReference)getModel();
			  	return messageReference.getSimplifiedParameters();
			  }
			  
				protected List getErrors()
				{
			  	W11MessageReference messageRef = (W11MessageReference)getModel();
			  	// Keeps only error-type entries of the simplified diagnostics; getWarnings filters
			  	// the same list for warning-type entries.
			  	return getDiagnosticMessageType(messageRef.getSimplifiedDiagnosticMessages(),ModelDiagnosticInfo.ERROR_TYPE);
				}
				
				protected List getWarnings()
				{
			  	W11MessageReference messageRef = (W11MessageReference)getModel();
			  	return getDiagnosticMessageType(messageRef.getSimplifiedDiagnosticMessages(),ModelDiagnosticInfo.WARNING_TYPE);
				}
			};
		}
		else if (model instanceof IParameter && context instanceof ParameterEditPart)
		{
			// The same IParameter becomes a type part under a parameter part and a name part under
			// a message reference part; under any other parent it falls to the base factory.
			ep = new ParameterTypeEditPart(){
				
				protected void refreshVisuals() {
					// The icon is cleared after the base refresh, so each refresh ends without a
					// type icon.
					super.refreshVisuals();
					//Simplified mode doesn't have an icon for parameter
					parameterType.setIcon(null);
				}
			};
		}
		else if (model instanceof IParameter && context instanceof MessageReferenceEditPart)
		{
			ep = new ParameterEditPart(){
				
				protected void refreshVisuals() {
					// Same as the type part: the name icon is cleared after each base refresh.
					super.refreshVisuals();
					//Simplified mode doesn't have an icon for parameter
					parameterName.setIcon(null);
				}
			};
		}
		else if(model instanceof IInterface)
		{
			ep = new InterfaceEditPart();
			
		}
		// Delegated parts are returned as the base factory built them; only parts created above
		// get their model set here.
		if(ep == null){
			ep = super.createEditPart(context, model);
		}
		else
		{
			ep.setModel(model);
		}
		return ep;
	}
}
