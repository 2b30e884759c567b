/* Stand-in for WST's XSD editor StructureEditPart: a box with a name and attribute and element compartments. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IStructureFigure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.XSDGroupsForAnnotation;

public class StructureEditPart extends BaseTypeConnectingEditPart implements INamedEditPart {

	protected List compartmentList;

	protected IFigure createFigure() {
		StructureFigure figure = new StructureFigure();
		figure.setBorder(new LineBorder(1));
		return figure;
	}

	public IStructure getStructure() {
		return (IStructure) getModel();
	}

	/**
	 * The compartments, made once so that refreshes keep their parts. The element compartment
	 * also holds, after its fields, the content model's model groups as written.
	 */
	protected List getModelChildren() {
		if (compartmentList == null) {
			compartmentList = new ArrayList();
			compartmentList.add(new Compartment(getStructure(), "attribute"));
			compartmentList.add(new Compartment(getStructure(), "element") {
				public List getChildren() {
					List list = super.getChildren();
					XSDGroupsForAnnotation groups = new XSDGroupsForAnnotation((ITreeElement) owner);
					if (!groups.getChildren().isEmpty())
						list.add(groups);
					return list;
				}
			});
		}
		return compartmentList;
	}

	public IFigure getContentPane() {
		return ((IStructureFigure) getFigure()).getContentPane();
	}

	public Label getNameLabelFigure() {
		return ((IStructureFigure) getFigure()).getNameLabel();
	}

	protected void refreshVisuals() {
		getNameLabelFigure().setText(getStructure().getName());
		if (getModel() instanceof ITreeElement)
			getNameLabelFigure().setIcon(((ITreeElement) getModel()).getImage());
		super.refreshVisuals();
	}

	public void addFeedback() {
		super.addFeedback();
		((IStructureFigure) getFigure()).addSelectionFeedback();
	}

	public void removeFeedback() {
		super.removeFeedback();
		((IStructureFigure) getFigure()).removeSelectionFeedback();
	}
}
