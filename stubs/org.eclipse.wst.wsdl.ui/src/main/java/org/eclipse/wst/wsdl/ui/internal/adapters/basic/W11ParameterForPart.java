/*
 * Stand-in for WST's WSDL editor parameter of a message part: the part itself, or (simplified
 * view) one element of the part's wrapper element.
 */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;

public class W11ParameterForPart extends WSDLBaseAdapter implements IParameter {

	/** The element of the wrapper this parameter stands for, null for the part itself. */
	private XSDElementDeclaration element;

	public W11ParameterForPart() {
	}

	public W11ParameterForPart(Part part, XSDElementDeclaration element) {
		setTarget(part);
		this.element = element;
	}

	public Part getPart() {
		return (Part) getTarget();
	}

	public String getName() {
		return element != null ? element.getName() : super.getName();
	}

	public String getComponentName() {
		if (element != null)
			return element.getTypeDefinition() == null ? "" : element.getTypeDefinition().getName() != null
					? element.getTypeDefinition().getName() : "(anonymous)";
		if (getPart().getElementName() != null)
			return getPart().getElementName().getLocalPart();
		return getPart().getTypeName() != null ? getPart().getTypeName().getLocalPart() : "";
	}

	/** The element or type of the parameter, which has no schema when it is undefined. */
	public XSDNamedComponent getComponent() {
		if (element != null)
			return element.getResolvedElementDeclaration().getTypeDefinition();
		if (getPart().getElementName() != null)
			return getPart().getElementDeclaration();
		return getPart().getTypeName() != null ? getPart().getTypeDefinition() : null;
	}

	public boolean isComponentResolved() {
		return getComponent() != null && getComponent().getSchema() != null;
	}

	protected String getImageName() {
		return "part_obj.gif";
	}

	/** The icon of the element or type the parameter is of. */
	public String getComponentImageName() {
		XSDNamedComponent component = getComponent();
		return component instanceof XSDElementDeclaration ? "element_obj.gif"
				: component instanceof XSDComplexTypeDefinition ? "complextype_obj.gif"
				: component instanceof XSDTypeDefinition ? "simpletype_obj.gif" : null;
	}
}
