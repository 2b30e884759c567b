/* Stand-in for WST's XSD editor facade: something made of fields (a complex type, a group). */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

import java.util.List;

public interface IStructure extends IADTObject {
	String getName();

	/** The fields (elements and attributes), model groups flattened. */
	List getFields();
}
