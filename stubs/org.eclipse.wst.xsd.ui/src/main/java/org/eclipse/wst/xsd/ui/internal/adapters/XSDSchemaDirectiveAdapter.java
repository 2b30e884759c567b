/* Stand-in for WST's XSD editor XSDSchemaDirectiveAdapter: an include, import or redefine. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchemaDirective;

public class XSDSchemaDirectiveAdapter extends XSDBaseAdapter {

	/** The kind and the schema location, with the namespace of an import. */
	public String getText() {
		XSDSchemaDirective directive = (XSDSchemaDirective) target;
		String kind = directive.getElement() != null ? directive.getElement().getLocalName() : "directive";
		String text = kind + " " + (directive.getSchemaLocation() != null ? directive.getSchemaLocation() : "");
		if (directive instanceof XSDImport && ((XSDImport) directive).getNamespace() != null)
			text += " {" + ((XSDImport) directive).getNamespace() + "}";
		return text.trim();
	}

	public Image getImage() {
		return getImage("directive.gif");
	}
}
