/* Stand-in for WST's XSD editor GraphNodeDragTracker: drags the part it is made for. */
package org.eclipse.wst.xsd.ui.internal.design.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class GraphNodeDragTracker extends DragEditPartsTracker {

	public GraphNodeDragTracker(EditPart editPart) {
		super(editPart);
	}
}
