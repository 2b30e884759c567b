/*
 * Stand-in for WST's XSD editor RootEditPart: GEF's scalable root with one more printable layer,
 * the "Scaled Handle Layer", where figures put buttons that stick out of their boxes.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.editparts.ScalableRootEditPart;

public class RootEditPart extends ScalableRootEditPart {

	public static final String SCALED_HANDLE_LAYER = "Scaled Handle Layer";

	protected LayeredPane createPrintableLayers() {
		LayeredPane layers = super.createPrintableLayers();
		layers.add(new FreeformLayer(), SCALED_HANDLE_LAYER);
		return layers;
	}
}
