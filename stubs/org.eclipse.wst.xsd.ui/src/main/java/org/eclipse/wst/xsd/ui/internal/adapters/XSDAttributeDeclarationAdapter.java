/* Stand-in for WST's XSD editor XSDAttributeDeclarationAdapter: an attribute (or reference) as a field. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDAttributeDeclarationAdapter extends XSDBaseAdapter implements IField {

	public XSDAttributeDeclaration getXSDAttributeDeclaration() {
		return (XSDAttributeDeclaration) target;
	}

	protected XSDAttributeDeclaration getResolved() {
		return getXSDAttributeDeclaration().getResolvedAttributeDeclaration();
	}

	public String getName() {
		return getResolved().getName();
	}

	public String getKind() {
		return "attribute";
	}

	public IType getType() {
		XSDTypeDefinition type = getResolved().getTypeDefinition();
		return type == null ? null : (IType) XSDAdapterFactory.getInstance().adapt(type);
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
		return getXSDAttributeDeclaration().getContainer() instanceof XSDSchema;
	}

	public int getMinOccurs() {
		return getXSDAttributeDeclaration().getContainer() instanceof XSDAttributeUse
				&& ((XSDAttributeUse) getXSDAttributeDeclaration().getContainer()).isRequired() ? 1 : 0;
	}

	public int getMaxOccurs() {
		return 1;
	}

	public String getText() {
		return getName();
	}

	public Image getImage() {
		return getImage("attribute.gif");
	}
}
