/* Stand-in for WST's WSDL model: the BindingOperation interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import java.util.Map;

import org.eclipse.emf.common.util.EList;

public interface BindingOperation extends ExtensibleElement {
	String getName();

	/** The operation of the same name in the binding's port type, null when there is none. */
	Operation getEOperation();

	BindingInput getEBindingInput();

	BindingOutput getEBindingOutput();

	EList getEBindingFaults();

	BindingInput getBindingInput();

	BindingOutput getBindingOutput();

	/** The binding faults by name. */
	Map getBindingFaults();
}
