/*
 * Stand-in for WST's WSDL editor design part of an input, output or fault: its parameters, and its
 * problems (the name in red for errors; the problems as tool tip).
 */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11MessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.design.figures.ModelDiagnosticInfo;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IMessageReference;

public class MessageReferenceEditPart extends ComponentEditPart {

	protected List getModelChildren() {
		return ((IMessageReference) getModel()).getParameters();
	}

	protected List getErrors() {
		return getDiagnosticMessageType(((W11MessageReference) getModel()).getDiagnosticMessages(), ModelDiagnosticInfo.ERROR_TYPE);
	}

	protected List getWarnings() {
		return getDiagnosticMessageType(((W11MessageReference) getModel()).getDiagnosticMessages(), ModelDiagnosticInfo.WARNING_TYPE);
	}

	/** The diagnostics of that type. */
	protected List getDiagnosticMessageType(List diagnostics, int type) {
		List list = new ArrayList();
		for (Iterator i = diagnostics.iterator(); i.hasNext();) {
			ModelDiagnosticInfo info = (ModelDiagnosticInfo) i.next();
			if (info.getType() == type)
				list.add(info);
		}
		return list;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		List errors = getErrors();
		List warnings = getWarnings();
		String text = "";
		for (Iterator i = errors.iterator(); i.hasNext();)
			text += "\nError: " + ((ModelDiagnosticInfo) i.next()).getDescriptionText();
		for (Iterator i = warnings.iterator(); i.hasNext();)
			text += "\nWarning: " + ((ModelDiagnosticInfo) i.next()).getDescriptionText();
		label.setToolTip(text.length() == 0 ? null : new Label(text.substring(1)));
		label.setForegroundColor(errors.isEmpty() ? null : ColorConstants.red);
	}
}
