/* Stand-in for WST's XSD editor facade: an object of the design model that listeners can watch. */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

public interface IADTObject {
	void registerListener(IADTObjectListener listener);

	void unregisterListener(IADTObjectListener listener);

	boolean isReadOnly();
}
