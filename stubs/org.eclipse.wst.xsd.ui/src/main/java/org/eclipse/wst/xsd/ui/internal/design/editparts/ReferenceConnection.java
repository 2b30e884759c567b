/* Stand-in for WST's XSD editor ReferenceConnection: the line from a group to one of its parts. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolylineConnection;

public class ReferenceConnection extends PolylineConnection {

	public ReferenceConnection() {
		setHighlight(false);
	}

	public void setHighlight(boolean highlight) {
		setForegroundColor(highlight ? ColorConstants.blue : ColorConstants.gray);
		setLineWidth(highlight ? 2 : 1);
	}
}
