/* Stand-in for WST's XSD editor facade: a complex type. */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

public interface IComplexType extends IType, IStructure {
	String getName();

	/** The content type: a simple type definition for simple content, a particle, or null when empty. */
	Object getContentType();
}
