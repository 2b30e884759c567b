/* Stand-in for WST's XSD editor XSDSimpleTypeEditPart: the box of a simple type. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSimpleTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseTypeConnectingEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IStructureFigure;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.RoundedLineBorder;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class XSDSimpleTypeEditPart extends BaseTypeConnectingEditPart {

	protected IFigure createFigure() {
		StructureFigure figure = new StructureFigure();
		figure.setBorder(new RoundedLineBorder(1, 10));
		return figure;
	}

	public XSDSimpleTypeDefinition getXSDSimpleTypeDefinition() {
		return ((XSDSimpleTypeDefinitionAdapter) getModel()).getXSDSimpleTypeDefinition();
	}

	public IFigure getContentPane() {
		return ((IStructureFigure) getFigure()).getContentPane();
	}

	protected void refreshVisuals() {
		XSDSimpleTypeDefinitionAdapter adapter = (XSDSimpleTypeDefinitionAdapter) getModel();
		((IStructureFigure) getFigure()).getNameLabel().setText(adapter.getName());
		((IStructureFigure) getFigure()).getNameLabel().setIcon(adapter.getImage());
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
