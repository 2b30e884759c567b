/* Stand-in for WST's XSD editor XSDSimpleTypeDefinitionAdapter: a simple type and its enumerations. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class XSDSimpleTypeDefinitionAdapter extends XSDTypeDefinitionAdapter {

	public XSDSimpleTypeDefinition getXSDSimpleTypeDefinition() {
		return (XSDSimpleTypeDefinition) target;
	}

	public String getDisplayName() {
		return getName();
	}

	public ITreeElement[] getChildren() {
		List adapterList = new ArrayList();
		populateAdapterList(getXSDSimpleTypeDefinition().getEnumerationFacets(), adapterList);
		return toArray(adapterList);
	}

	public Image getImage() {
		return getImage("simpletype.gif");
	}
}
