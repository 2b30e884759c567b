/*
 * A figure that holds an expanded or collapsed state that can be read and set.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.IFigure;

public interface IExpandCollapseButton
extends IFigure
{
	public boolean isExpanded();

	public void setExpanded(boolean isExpanded);	
}
