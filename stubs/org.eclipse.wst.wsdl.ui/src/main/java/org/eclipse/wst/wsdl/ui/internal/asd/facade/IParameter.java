/* Stand-in for WST's WSDL editor facade (asd): a parameter of a message reference. */
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

public interface IParameter {
	String getName();

	/** The name of the element or type the parameter is of, "" without one. */
	String getComponentName();
}
