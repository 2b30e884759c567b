/* Stand-in for DDE's customization interface: the tree label of an element. */
package com.ibm.xwt.dde.customization;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;

public interface ICustomLabelObject {
	String getLabel(Element element, IResource resource);
}
