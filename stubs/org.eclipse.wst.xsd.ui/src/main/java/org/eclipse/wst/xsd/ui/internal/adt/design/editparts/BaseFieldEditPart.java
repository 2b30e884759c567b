/* Stand-in for WST's XSD editor BaseFieldEditPart: a field (element or attribute) row in a structure. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IFieldFigure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.FieldFigure;

public abstract class BaseFieldEditPart extends BaseTypeConnectingEditPart implements INamedEditPart {

	protected IFigure createFigure() {
		return new FieldFigure();
	}

	public IFieldFigure getFieldFigure() {
		return (IFieldFigure) getFigure();
	}

	public Label getNameLabelFigure() {
		return getFieldFigure().getNameLabel();
	}

	public void addNotify() {
		super.addNotify();
		getFieldFigure().editPartAttached(this);
	}

	/** Name, then the type with the occurrence when it is not exactly one. */
	protected void refreshVisuals() {
		IField field = (IField) getModel();
		getFieldFigure().getNameLabel().setText(field.getName());
		String type = field.getTypeName() != null ? field.getTypeName() : "";
		if (field.getMinOccurs() != 1 || field.getMaxOccurs() != 1)
			type += " [" + field.getMinOccurs() + ".." + (field.getMaxOccurs() == -1 ? "*" : "" + field.getMaxOccurs()) + "]";
		getFieldFigure().getTypeLabel().setText(type);
		super.refreshVisuals();
	}

	public void addFeedback() {
		super.addFeedback();
		getFieldFigure().addSelectionFeedback();
	}

	public void removeFeedback() {
		super.removeFeedback();
		getFieldFigure().removeSelectionFeedback();
	}
}
