/* Stand-in for WST's XSD editor INamedEditPart: a part that shows a name. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.Label;

public interface INamedEditPart {
	Label getNameLabelFigure();
}
