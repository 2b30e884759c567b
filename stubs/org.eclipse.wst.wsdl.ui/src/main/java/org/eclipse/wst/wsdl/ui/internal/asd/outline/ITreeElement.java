/* Stand-in for WST's WSDL editor outline: a node of the outline tree. */
package org.eclipse.wst.wsdl.ui.internal.asd.outline;

import org.eclipse.swt.graphics.Image;

public interface ITreeElement {
	ITreeElement[] getChildren();

	boolean hasChildren();

	String getText();

	Image getImage();
}
