/* Stand-in for DDE's customization interface: a control of its own for an item in the form. */
package com.ibm.xwt.dde.customization;

import java.util.EventListener;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

public interface ICustomControlObject {
	void createCustomControl(Element element, String itemName, Composite parent, IEditorPart editor, EventListener listener);
}
