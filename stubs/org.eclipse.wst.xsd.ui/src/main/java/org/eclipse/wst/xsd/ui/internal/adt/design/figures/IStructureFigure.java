/* Stand-in for WST's XSD editor IStructureFigure: the figure of a box with a name and content. */
package org.eclipse.wst.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;

public interface IStructureFigure extends IFigure {
	Label getNameLabel();

	IFigure getContentPane();

	void addSelectionFeedback();

	void removeSelectionFeedback();
}
