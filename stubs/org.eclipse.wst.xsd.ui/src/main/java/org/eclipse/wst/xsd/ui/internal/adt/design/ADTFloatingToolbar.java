/*
 * Stand-in for WST's XSD editor ADTFloatingToolbar: the viewer of the tool bar above the diagram.
 * Its contents come from the edit part factory it is given (the mode's).
 */
package org.eclipse.wst.xsd.ui.internal.adt.design;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;

public class ADTFloatingToolbar extends ScrollingGraphicalViewer {

	/** The tool bar's contents. */
	public static class ADTFloatingToolbarModel {
		protected IModel model;

		public ADTFloatingToolbarModel(IModel model) {
			this.model = model;
		}

		public IModel getModel() {
			return model;
		}
	}

	protected IModel model;

	public ADTFloatingToolbar(IModel model) {
		this.model = model;
		setRootEditPart(new ScalableRootEditPart());
	}

	public void setEditPartFactory(EditPartFactory factory) {
		super.setEditPartFactory(factory);
		setContents(new ADTFloatingToolbarModel(model));
	}
}
