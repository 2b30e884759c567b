/*
 * A field figure that can also take a connected figure and expose its expand/collapse button.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IFieldFigure;

public interface IExpandableFieldFigure extends
		IFieldFigure {

	public void setConnectedFigure(IFigure connectedFigure);
	
	public IExpandCollapseButton getExpandCollapseButton();
}
