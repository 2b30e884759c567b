/*
 * Variant of ShowAllType built from a category adapter that adds no behavior.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model;

import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;

public class FilterType extends ShowAllType {

	public FilterType(CategoryAdapter category) {
		super(category);
	}
}
