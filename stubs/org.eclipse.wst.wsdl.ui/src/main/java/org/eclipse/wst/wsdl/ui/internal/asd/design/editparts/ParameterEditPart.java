/* Stand-in for WST's WSDL editor design part of a parameter: its icon and name, then its type part. */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;

public class ParameterEditPart extends ComponentEditPart {

	protected Label parameterName;

	protected IFigure createFigure() {
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout(true);
		layout.setSpacing(6);
		figure.setLayoutManager(layout);
		label = parameterName = new Label();
		figure.add(parameterName);
		contentPane = new Figure();
		contentPane.setLayoutManager(new ToolbarLayout());
		figure.add(contentPane);
		return figure;
	}

	/** The parameter again, for the part that shows its type. */
	protected List getModelChildren() {
		return Collections.singletonList(getModel());
	}

	protected void refreshVisuals() {
		parameterName.setText(((IParameter) getModel()).getName());
		parameterName.setIcon(((WSDLBaseAdapter) getModel()).getImage());
	}
}
