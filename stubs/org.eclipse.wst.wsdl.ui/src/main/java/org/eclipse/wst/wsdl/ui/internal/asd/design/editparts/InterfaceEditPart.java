/* Stand-in for WST's WSDL editor design part of a port type: its operations. */
package org.eclipse.wst.wsdl.ui.internal.asd.design.editparts;

public class InterfaceEditPart extends ComponentEditPart {
}
