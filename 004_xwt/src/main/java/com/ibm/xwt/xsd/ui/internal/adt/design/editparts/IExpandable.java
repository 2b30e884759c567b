/*
 * Contract for diagram parts whose content can be shown or hidden on demand.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import org.eclipse.gef.EditPart;

public interface IExpandable {
	public boolean isExpanded();
	public void setIsExpanded(boolean expanded);
	public EditPart getEditPart();
	public Object getExpandedContent();
}
