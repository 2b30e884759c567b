/* Stand-in for WST's XSD editor facade: an element or attribute of a structure, or a global one. */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

public interface IField extends IADTObject {
	String getName();

	/** "element" or "attribute". */
	String getKind();

	IType getType();

	String getTypeName();

	String getTypeNameQualifier();

	boolean isGlobal();

	int getMinOccurs();

	/** -1 for unbounded. */
	int getMaxOccurs();
}
