/* Stand-in for WST's WSDL editor design part of a parameter's type: the icon and name of its element or type. */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.wst.wsdl.ui.internal.WSDLEditorPlugin;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11ParameterForPart;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;

public class ParameterTypeEditPart extends ComponentEditPart {

	protected Label parameterType;

	protected IFigure createFigure() {
		label = parameterType = new Label();
		return parameterType;
	}

	public IFigure getContentPane() {
		return parameterType;
	}

	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}

	protected void refreshVisuals() {
		parameterType.setText(((IParameter) getModel()).getComponentName());
		String icon = getModel() instanceof W11ParameterForPart ? ((W11ParameterForPart) getModel()).getComponentImageName() : null;
		parameterType.setIcon(icon == null ? null : WSDLEditorPlugin.getInstance().getIconImage(icon));
	}
}
