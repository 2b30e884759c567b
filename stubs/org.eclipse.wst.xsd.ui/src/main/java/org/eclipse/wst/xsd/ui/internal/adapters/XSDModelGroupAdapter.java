/* Stand-in for WST's XSD editor XSDModelGroupAdapter: a sequence, choice or all. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class XSDModelGroupAdapter extends XSDBaseAdapter {

	public XSDModelGroup getXSDModelGroup() {
		return (XSDModelGroup) target;
	}

	public String getText() {
		return getXSDModelGroup().getCompositor().getName();
	}

	/** The terms of the group's particles: elements, nested groups and group references. */
	public ITreeElement[] getChildren() {
		List list = new ArrayList();
		for (Iterator i = getXSDModelGroup().getContents().iterator(); i.hasNext();)
			list.add(((XSDParticle) i.next()).getContent());
		List adapterList = new ArrayList();
		populateAdapterList(list, adapterList);
		while (adapterList.remove(null))
			;
		return toArray(adapterList);
	}

	public Image getImage() {
		return getImage("group.gif");
	}
}
