/* Stand-in for WST's WSDL editor facade (asd): an operation's input, output or fault. */
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

import java.util.List;

public interface IMessageReference {
	int KIND_INPUT = 0;
	int KIND_OUTPUT = 1;
	int KIND_FAULT = 2;

	int getKind();

	String getName();

	/** IParameter objects: one per part of the message. */
	List getParameters();
}
