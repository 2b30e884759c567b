/* Stand-in for WST's XSD editor FieldEditPart: the plain field row. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts;

public class FieldEditPart extends BaseFieldEditPart {
}
