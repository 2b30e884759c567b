/* Stand-in for WST's XSD editor XSDElementDeclarationAdapter: an element (or element reference) as a field. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.Iterator;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;

public class XSDElementDeclarationAdapter extends XSDBaseAdapter implements IField {

	public XSDElementDeclaration getXSDElementDeclaration() {
		return (XSDElementDeclaration) target;
	}

	protected XSDElementDeclaration getResolved() {
		return getXSDElementDeclaration().getResolvedElementDeclaration();
	}

	public String getName() {
		return getResolved().getName();
	}

	public String getKind() {
		return "element";
	}

	/** The type, or null when the element has none (the ur-type). */
	public IType getType() {
		XSDTypeDefinition type = getResolved().getTypeDefinition();
		return type == null || XSDConstants.isURType(type) ? null : (IType) XSDAdapterFactory.getInstance().adapt(type);
	}

	public String getTypeName() {
		IType type = getType();
		return type != null ? type.getName() : null;
	}

	public String getTypeNameQualifier() {
		XSDTypeDefinition type = getResolved().getTypeDefinition();
		return type != null ? type.getTargetNamespace() : null;
	}

	public boolean isGlobal() {
		return getXSDElementDeclaration().getContainer() instanceof XSDSchema;
	}

	public int getMinOccurs() {
		return getXSDElementDeclaration().getContainer() instanceof XSDParticle
				? ((XSDParticle) getXSDElementDeclaration().getContainer()).getMinOccurs() : 1;
	}

	public int getMaxOccurs() {
		return getXSDElementDeclaration().getContainer() instanceof XSDParticle
				? ((XSDParticle) getXSDElementDeclaration().getContainer()).getMaxOccurs() : 1;
	}

	/** The text of the element's documentation, or an empty string. */
	public String getNameAnnotationString() {
		StringBuffer sb = new StringBuffer();
		XSDAnnotation annotation = getResolved().getAnnotation();
		if (annotation != null) {
			for (Iterator i = annotation.getUserInformation().iterator(); i.hasNext();)
				sb.append(((Element) i.next()).getTextContent().trim());
		}
		return sb.toString();
	}

	public String getText() {
		return getName();
	}

	/** An element with an anonymous type shows the content of that type. */
	public ITreeElement[] getChildren() {
		XSDTypeDefinition anonymous = getResolved().getAnonymousTypeDefinition();
		return anonymous != null ? ((ITreeElement) XSDAdapterFactory.getInstance().adapt(anonymous)).getChildren() : new ITreeElement[0];
	}

	public Image getImage() {
		return getImage("element.gif");
	}
}
