/* Stand-in for WST's XSD editor IAutoDirectEdit: a part that starts editing its name once added. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

public interface IAutoDirectEdit {
	void doEditName(boolean addFromDesign);
}
