/* Stand-in for WST's XSD editor XSDEnumerationFacetAdapter: one enumeration value. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDEnumerationFacet;

public class XSDEnumerationFacetAdapter extends XSDBaseAdapter {

	public String getText() {
		return ((XSDEnumerationFacet) target).getLexicalValue();
	}

	public Image getImage() {
		return getImage("enum.gif");
	}
}
