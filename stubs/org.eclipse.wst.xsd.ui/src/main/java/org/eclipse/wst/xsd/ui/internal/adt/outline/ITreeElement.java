/* Stand-in for WST's XSD editor outline: a node of the outline tree. */
package org.eclipse.wst.xsd.ui.internal.adt.outline;

import org.eclipse.swt.graphics.Image;

public interface ITreeElement {
	ITreeElement[] getChildren();

	boolean hasChildren();

	String getText();

	Image getImage();
}
