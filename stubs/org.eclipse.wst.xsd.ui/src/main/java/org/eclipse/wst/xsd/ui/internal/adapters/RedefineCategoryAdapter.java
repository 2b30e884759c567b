/* Stand-in for WST's XSD editor RedefineCategoryAdapter: a category of what a redefine redefines. */
package org.eclipse.wst.xsd.ui.internal.adapters;

public class RedefineCategoryAdapter extends CategoryAdapter {

	protected XSDRedefineAdapter xsdRedefineAdapter;

	public RedefineCategoryAdapter(XSDSchemaAdapter model, XSDRedefineAdapter xsdRedefineAdapter, String text, String icon, int groupType) {
		super(model, text, icon, groupType);
		this.xsdRedefineAdapter = xsdRedefineAdapter;
	}

	public XSDRedefineAdapter getXsdRedefineAdapter() {
		return xsdRedefineAdapter;
	}
}
