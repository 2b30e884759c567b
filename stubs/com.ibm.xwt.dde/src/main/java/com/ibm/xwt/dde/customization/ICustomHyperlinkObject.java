/* Stand-in for DDE's customization interface: the action of a hyperlink in the form; may return a node to select. */
package com.ibm.xwt.dde.customization;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ICustomHyperlinkObject {
	Node hyperlink(Element element, IEditorPart editor);
}
