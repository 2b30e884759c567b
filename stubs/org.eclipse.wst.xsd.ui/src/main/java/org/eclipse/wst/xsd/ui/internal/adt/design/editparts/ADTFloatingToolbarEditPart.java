/*
 * Stand-in for WST's XSD editor ADTFloatingToolbarEditPart: the tool bar over the diagram, with a
 * button back to the schema view, enabled while the diagram shows something else.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.Button;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xsd.ui.internal.adt.actions.SetInputToGraphView;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;

public class ADTFloatingToolbarEditPart extends BaseEditPart {

	protected IModel model;
	protected ADTToolbarButton backToSchema;
	protected boolean isDrilledDown;

	public ADTFloatingToolbarEditPart(IModel model) {
		this.model = model;
	}

	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setLayoutManager(new ToolbarLayout(true));
		backToSchema = new ADTToolbarButton("Schema");
		backToSchema.getToolTipLabel().setText("Show the schema");
		backToSchema.setToolTip(backToSchema.getToolTipLabel());
		backToSchema.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				new SetInputToGraphView(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor(), model).run();
			}
		});
		figure.add(backToSchema);
		return figure;
	}

	/** Whether the diagram shows something other than the schema. */
	public void setIsDrilledDown(boolean isDrilledDown) {
		this.isDrilledDown = isDrilledDown;
		refreshVisuals();
	}

	protected void refreshVisuals() {
		backToSchema.setEnabled(isDrilledDown);
	}

	protected class ADTToolbarButton extends Button {
		protected Label toolTipLabel = new Label();

		public ADTToolbarButton(String text) {
			super(text);
		}

		public Label getToolTipLabel() {
			return toolTipLabel;
		}
	}
}
