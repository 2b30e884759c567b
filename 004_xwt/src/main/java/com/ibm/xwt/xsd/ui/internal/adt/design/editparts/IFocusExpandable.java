/*
 * Adds to the expandable contract a display name, a button-state setter, a lookup of an expandable
 * and a refresh.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

public interface IFocusExpandable extends IExpandable{

	public String getName();
	public void setExpansionButtonState(String state);
	public IExpandable getExpandable();
	public void refreshExpandable();
}
