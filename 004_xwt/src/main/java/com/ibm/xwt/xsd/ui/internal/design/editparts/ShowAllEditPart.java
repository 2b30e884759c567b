/*
 * Provides the "show all" control: a right-aligned label with an erase icon and no child parts.
 * When edit policies are created, it reads the model's category and configures a
 * ShowAllDirectEditPolicy. A redefine category sets the policy up with its redefine adapter; any
 * other category uses the schema adapter. The policy is then installed in the selection feedback
 * role.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;
import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDRedefineAdapter;
import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDSchemaAdapter;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.ShowAllType;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.ShowAllDirectEditPolicy;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPolicy;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.RedefineCategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;

public class ShowAllEditPart extends BaseEditPart {

	protected Label showAllLabel;
	/**
	 * Assigned only when the category is a redefine category; otherwise it stays null.
	 */
	RADXSDRedefineAdapter redefineAdapter;

	protected IFigure createFigure() {
		showAllLabel = new Label();
		showAllLabel.setIcon(XSDEditorExtensionPlugin.getDefault().getIcon("obj16/erase.gif"));
		showAllLabel.setLabelAlignment(PositionConstants.RIGHT);
		return showAllLabel;
	}
	
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		
		ShowAllDirectEditPolicy showAllDirectEditPolicy = new ShowAllDirectEditPolicy();

		CategoryAdapter category = ((ShowAllType) getModel()).getCategory();
		// The cast happens before the branch, so the category's model must be a
		// RADXSDSchemaAdapter even for redefine categories, or a ClassCastException is thrown.
		RADXSDSchemaAdapter schema = (RADXSDSchemaAdapter) category.getModel();
		
		if (category instanceof RedefineCategoryAdapter) {
			RedefineCategoryAdapter redefineCategoryAdapter = (RedefineCategoryAdapter) category;
			redefineAdapter = (RADXSDRedefineAdapter)redefineCategoryAdapter.getXsdRedefineAdapter();
			showAllDirectEditPolicy.setRedefine(true);
			showAllDirectEditPolicy.setRedefineAdapter(redefineAdapter);
		}
		else {
			showAllDirectEditPolicy.setRedefine(false);
			showAllDirectEditPolicy.setXSDSchemaAdapter(schema);
		}
		// The category is passed to the policy in both branches.
		showAllDirectEditPolicy.setCategoryAdapter(category);
		
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, showAllDirectEditPolicy);

	}
	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();		
	}

	public List getModelChildren() {
		// Returns the shared immutable empty list, so this part never creates child edit parts.
		return Collections.EMPTY_LIST;
	}
}
