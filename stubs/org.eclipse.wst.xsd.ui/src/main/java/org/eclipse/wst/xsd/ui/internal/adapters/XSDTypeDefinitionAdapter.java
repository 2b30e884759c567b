/* Stand-in for WST's XSD editor XSDTypeDefinitionAdapter: a simple or complex type as a design type. */
package org.eclipse.wst.xsd.ui.internal.adapters;

import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public abstract class XSDTypeDefinitionAdapter extends XSDBaseAdapter implements IType {

	public XSDTypeDefinition getXSDTypeDefinition() {
		return (XSDTypeDefinition) target;
	}

	/** The name; an anonymous type is named after the element or attribute that holds it. */
	public String getName() {
		XSDTypeDefinition type = getXSDTypeDefinition();
		if (type.getName() != null)
			return type.getName();
		XSDConcreteComponent container = type.getContainer();
		String owner = container instanceof org.eclipse.xsd.XSDFeature ? ((org.eclipse.xsd.XSDFeature) container).getName() : null;
		return "(" + (owner != null ? owner : "anonymous") + "Type)";
	}

	public String getQualifier() {
		return getXSDTypeDefinition().getTargetNamespace();
	}

	public String getText() {
		return getName();
	}

	/** The base type, unless the type derives from the ur-type or from itself. */
	public IType getSuperType() {
		XSDTypeDefinition type = getXSDTypeDefinition();
		XSDTypeDefinition base = type.getBaseType();
		if (base == null || base == type || XSDConstants.isURType(base) || XSDConstants.isAnySimpleType(base))
			return null;
		return (IType) XSDAdapterFactory.getInstance().adapt(base);
	}
}
