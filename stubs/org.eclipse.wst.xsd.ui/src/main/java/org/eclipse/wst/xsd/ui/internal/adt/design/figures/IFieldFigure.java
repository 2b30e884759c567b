/* Stand-in for WST's XSD editor IFieldFigure: the figure of a field row. */
package org.eclipse.wst.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;

public interface IFieldFigure extends IFigure {
	Label getNameLabel();

	Label getTypeLabel();

	void addSelectionFeedback();

	void removeSelectionFeedback();

	/** Called once the part that owns the figure is in its viewer. */
	void editPartAttached(EditPart owner);
}
