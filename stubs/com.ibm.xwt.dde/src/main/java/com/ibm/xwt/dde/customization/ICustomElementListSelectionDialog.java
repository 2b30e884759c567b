/* Stand-in for DDE's customization interface: the action of a tree's add button on the parent element. */
package com.ibm.xwt.dde.customization;

import org.w3c.dom.Element;

public interface ICustomElementListSelectionDialog {
	void invoke(Element parent);
}
