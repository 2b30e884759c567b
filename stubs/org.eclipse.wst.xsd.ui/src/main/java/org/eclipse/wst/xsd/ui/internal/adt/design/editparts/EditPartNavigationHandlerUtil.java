/* Stand-in for WST's XSD editor EditPartNavigationHandlerUtil: keyboard navigation between parts. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.List;

import org.eclipse.gef.EditPart;

public class EditPartNavigationHandlerUtil {

	/** The sibling after the part, or null for the last one. */
	public static EditPart getNextSibling(EditPart editPart) {
		if (editPart == null || editPart.getParent() == null)
			return null;
		List siblings = editPart.getParent().getChildren();
		int index = siblings.indexOf(editPart);
		return index >= 0 && index + 1 < siblings.size() ? (EditPart) siblings.get(index + 1) : null;
	}
}
