/* Stand-in for WST's XSD editor ModelGroupFigure: the node of a sequence, choice or all. */
package org.eclipse.wst.xsd.ui.internal.design.figures;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.CompoundBorder;

public class ModelGroupFigure extends GenericGroupFigure {

	public ModelGroupFigure() {
		iconFigure.setBorder(new CompoundBorder(iconFigure.getBorder(), new MarginBorder(1, 3, 1, 3)));
	}
}
