/* Stand-in for DDE's customization interface: validates an item of an element; null when valid. */
package com.ibm.xwt.dde.customization;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ICustomItemValidationObject {
	ValidationMessage validate(String itemName, Node xsdNode, Element element, IResource resource);
}
