/* Stand-in for WST's XSD editor facade: the model of a whole document (a schema). */
package org.eclipse.wst.xsd.ui.internal.adt.facade;

public interface IModel extends IADTObject {
}
