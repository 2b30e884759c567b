/* Stand-in for WST's XSD editor facade: a type. */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

public interface IType extends IADTObject {
	String getName();

	/** The namespace of the type. */
	String getQualifier();

	/** The type this one derives from, or null. */
	IType getSuperType();
}
