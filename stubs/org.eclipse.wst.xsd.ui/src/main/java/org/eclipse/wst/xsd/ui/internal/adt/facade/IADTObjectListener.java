/* Stand-in for WST's XSD editor facade: told when a design model object changes. */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

public interface IADTObjectListener {
	void propertyChanged(Object object, String property);
}
