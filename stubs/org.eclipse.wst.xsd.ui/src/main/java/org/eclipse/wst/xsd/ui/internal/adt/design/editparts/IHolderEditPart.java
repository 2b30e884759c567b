/* Stand-in for WST's XSD editor IHolderEditPart: a part that only holds the part of the same model. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

public interface IHolderEditPart {
}
