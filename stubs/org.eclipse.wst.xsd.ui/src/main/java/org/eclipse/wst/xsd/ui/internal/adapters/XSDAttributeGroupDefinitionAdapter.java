/* Stand-in for WST's XSD editor XSDAttributeGroupDefinitionAdapter: an attribute group as a structure. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

public class XSDAttributeGroupDefinitionAdapter extends XSDBaseAdapter implements IStructure {

	public XSDAttributeGroupDefinition getXSDAttributeGroupDefinition() {
		return (XSDAttributeGroupDefinition) target;
	}

	public String getName() {
		return getXSDAttributeGroupDefinition().getResolvedAttributeGroupDefinition().getName();
	}

	public String getText() {
		return getName();
	}

	public List getFields() {
		List list = new ArrayList();
		XSDComplexTypeDefinitionAdapter.addAttributes(getXSDAttributeGroupDefinition().getResolvedAttributeGroupDefinition().getContents(), list);
		List adapterList = new ArrayList();
		populateAdapterList(list, adapterList);
		return adapterList;
	}

	public ITreeElement[] getChildren() {
		if (getXSDAttributeGroupDefinition().isAttributeGroupDefinitionReference())
			return new ITreeElement[0];
		return toArray(getFields());
	}

	public Image getImage() {
		return getImage("attributegroup.gif");
	}
}
