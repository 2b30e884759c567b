/* Stand-in for WST's XSD editor ComplexTypeEditPart: the box of a complex type (a structure). */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

public class ComplexTypeEditPart extends StructureEditPart {
}
