/* Stand-in for DDE's customization interface: creates a child element; null creates nothing. */
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

public interface ICustomCreationObject {
	Element create(Element parent, IEditorPart editor);
}
