/*
 * Stand-in for WST's XSD editor XSDComplexTypeDefinitionAdapter: a complex type as a design
 * structure; its fields are its own attributes and the elements of its content model, flattened,
 * and the inherited ones too when the editor's "show inherited content" preference is on.
 */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

public class XSDComplexTypeDefinitionAdapter extends XSDTypeDefinitionAdapter implements IComplexType {

	public XSDComplexTypeDefinition getXSDComplexTypeDefinition() {
		return (XSDComplexTypeDefinition) target;
	}

	public Object getContentType() {
		return getXSDComplexTypeDefinition().getContentType();
	}

	public List getFields() {
		List list = new ArrayList();
		boolean inherited = XSDEditorPlugin.getPlugin().getPreferenceStore().getBoolean(XSDEditorPlugin.CONST_SHOW_INHERITED_CONTENT);
		if (inherited) {
			for (Iterator i = getXSDComplexTypeDefinition().getAttributeUses().iterator(); i.hasNext();)
				list.add(((XSDAttributeUse) i.next()).getContent());
		} else
			addAttributes(getXSDComplexTypeDefinition().getAttributeContents(), list);
		Object content = inherited ? getXSDComplexTypeDefinition().getContentType() : getXSDComplexTypeDefinition().getContent();
		if (content instanceof XSDParticle)
			addElements(((XSDParticle) content).getContent(), list);
		List adapterList = new ArrayList();
		populateAdapterList(list, adapterList);
		return adapterList;
	}

	/** Attribute declarations of the uses, attribute group references resolved and flattened. */
	static void addAttributes(List contents, List list) {
		for (Iterator i = contents.iterator(); i.hasNext();) {
			XSDAttributeGroupContent content = (XSDAttributeGroupContent) i.next();
			if (content instanceof XSDAttributeUse)
				list.add(((XSDAttributeUse) content).getContent());
			else if (content instanceof XSDAttributeGroupDefinition)
				addAttributes(((XSDAttributeGroupDefinition) content).getResolvedAttributeGroupDefinition().getContents(), list);
		}
	}

	/** The element declarations in a particle's content, through model groups and group references. */
	static void addElements(Object content, List list) {
		if (content instanceof XSDElementDeclaration)
			list.add(content);
		else if (content instanceof XSDModelGroupDefinition)
			addElements(((XSDModelGroupDefinition) content).getResolvedModelGroupDefinition().getModelGroup(), list);
		else if (content instanceof XSDModelGroup) {
			// The particles: the contents as written, or those an extension puts together.
			for (Iterator i = ((XSDModelGroup) content).getParticles().iterator(); i.hasNext();)
				addElements(((XSDParticle) i.next()).getContent(), list);
		}
	}

	/** The outline shows the attributes and the content model as it is written. */
	public ITreeElement[] getChildren() {
		List list = new ArrayList();
		for (Iterator i = getXSDComplexTypeDefinition().getAttributeContents().iterator(); i.hasNext();) {
			Object o = i.next();
			list.add(o instanceof XSDAttributeUse ? ((XSDAttributeUse) o).getContent() : o);
		}
		if (getXSDComplexTypeDefinition().getContent() instanceof XSDParticle)
			list.add(((XSDParticle) getXSDComplexTypeDefinition().getContent()).getContent());
		List adapterList = new ArrayList();
		populateAdapterList(list, adapterList);
		adapterList.remove(null);
		return toArray(adapterList);
	}

	public Image getImage() {
		return getImage("complextype.gif");
	}
}
