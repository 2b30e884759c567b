package com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model;

import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;

/**
 * Model of the show-all entry in a category heading: it clears the category's name filter.
 */
public class ShowAllType {

	protected CategoryAdapter category;

	public ShowAllType(CategoryAdapter category) {
		this.category = category;
	}

	public CategoryAdapter getCategory() {
		return category;
	}
}
