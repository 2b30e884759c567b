/*
 * Stand-in for WST's XSD editor CategoryEditPart: a box headed with a category's name that lists
 * the category's components (with those of included schemas while externals are shown).
 */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.RoundedLineBorder;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;

public class CategoryEditPart extends BaseEditPart {

	protected Figure outerPane;
	protected Label headingLabel;
	protected Figure contentPane;
	protected int minimumHeight;

	protected IFigure createFigure() {
		outerPane = new Figure() {
			public Dimension getPreferredSize(int wHint, int hHint) {
				Dimension d = super.getPreferredSize(wHint, hHint).getCopy();
				d.height = Math.max(d.height, minimumHeight);
				return d;
			}
		};
		outerPane.setBorder(new RoundedLineBorder(1, 10));
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setStretchMinorAxis(true);
		outerPane.setLayoutManager(layout);
		createHeadingFigure();
		contentPane = new Figure();
		ToolbarLayout contentLayout = new ToolbarLayout(false);
		contentLayout.setStretchMinorAxis(true);
		contentLayout.setSpacing(2);
		contentPane.setLayoutManager(contentLayout);
		contentPane.setBorder(new MarginBorder(4, 8, 8, 8));
		outerPane.add(contentPane);
		return outerPane;
	}

	protected void createHeadingFigure() {
		headingLabel = new Label();
		headingLabel.setBorder(new MarginBorder(4, 8, 4, 8));
		headingLabel.setForegroundColor(ColorConstants.darkBlue);
		outerPane.add(headingLabel);
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	public void setMinimumHeight(int minimumHeight) {
		this.minimumHeight = minimumHeight;
	}

	protected List getModelChildren() {
		CategoryAdapter category = (CategoryAdapter) getModel();
		return Arrays.asList(XSDEditorPlugin.getDefault().getShowExternals() ? category.getAllChildren() : category.getChildren());
	}

	protected void refreshVisuals() {
		CategoryAdapter category = (CategoryAdapter) getModel();
		headingLabel.setText(category.getText());
		headingLabel.setIcon(category.getImage());
	}
}
