/* Stand-in for WST's XSD editor XSDModelGroupDefinitionAdapter: a group definition or reference. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class XSDModelGroupDefinitionAdapter extends XSDBaseAdapter implements IStructure {

	public XSDModelGroupDefinition getXSDModelGroupDefinition() {
		return (XSDModelGroupDefinition) target;
	}

	public String getName() {
		return getXSDModelGroupDefinition().getResolvedModelGroupDefinition().getName();
	}

	public String getText() {
		return getName();
	}

	public List getFields() {
		List list = new ArrayList();
		XSDComplexTypeDefinitionAdapter.addElements(getXSDModelGroupDefinition(), list);
		List adapterList = new ArrayList();
		populateAdapterList(list, adapterList);
		return adapterList;
	}

	/** A definition shows its model group; a reference shows nothing below it. */
	public ITreeElement[] getChildren() {
		XSDModelGroupDefinition group = getXSDModelGroupDefinition();
		if (group.isModelGroupDefinitionReference() || group.getModelGroup() == null)
			return new ITreeElement[0];
		return new ITreeElement[] { (ITreeElement) XSDAdapterFactory.getInstance().adapt(group.getModelGroup()) };
	}

	public Image getImage() {
		return getImage("group.gif");
	}
}
