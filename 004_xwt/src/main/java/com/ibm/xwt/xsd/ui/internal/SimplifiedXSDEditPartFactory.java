/*
 * Builds the edit parts for the simplified mode, choosing by model type and by the parent context
 * part. Fields inside compartments get selection and drag policies, complex types get either a
 * type-with-references part or a simplified type part, compartments hide annotations, categories
 * get a minimum height, and the schema shows only its element and type categories. Any model this
 * method leaves unhandled goes to the inherited XSDEditPartFactory.
 */
package com.ibm.xwt.xsd.ui.internal;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.CompartmentEditPart;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.ComplexTypeAndReferencesEditPart;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.ReferencedTypeColumnEditPart;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.RootHolderEditPart;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.SimplifiedModeComplexTypeEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editparts.CategoryEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDBaseFieldEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDEditPartFactory;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDSchemaEditPart;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.DragAndDropEditPolicy;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.SelectionHandlesEditPolicyImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;

public class SimplifiedXSDEditPartFactory extends XSDEditPartFactory
{
  public EditPart doCreateEditPart(EditPart context, Object model)
  {    
    EditPart editPart = null;
    
    if (model instanceof IField)
    {
      // A field outside a compartment leaves editPart null and falls through to the inherited
      // factory.
      if (context instanceof CompartmentEditPart)
      {
        editPart = new XSDBaseFieldEditPart()
        {
          // Left empty, so field icons are never refreshed.
          protected void refreshIcon()
          {
          }
          
          // One policy instance is installed for selection feedback and also handed to the drag
          // policy, so dragging uses the same selection handles.
          protected SelectionHandlesEditPolicyImpl selectionHandlesEditPolicy = new SelectionHandlesEditPolicyImpl(); 
          protected void createEditPolicies()
          {
            super.createEditPolicies();
            installEditPolicy("Selection Feedback", selectionHandlesEditPolicy);
            installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new DragAndDropEditPolicy(getViewer(), selectionHandlesEditPolicy));
          }
        };
      }
    }
    else if (model instanceof IComplexType)
    {
      if (context instanceof ReferencedTypeColumnEditPart || context instanceof RootHolderEditPart /* possible won't work all the time */)
      {
        boolean isInputToGraph = false;
        // The check is by identity: a complex type is the graph input only when it is the very
        // object held by the root holder, so other types under the root holder get false.
        if (context instanceof RootHolderEditPart && ((RootHolder)context.getModel()).getModel() == model)
        {
          isInputToGraph = true;
        }
        editPart = new ComplexTypeAndReferencesEditPart(isInputToGraph);
      }
      else
      {
        // Complex types under any other context get the simplified type part.
        editPart = new SimplifiedModeComplexTypeEditPart();
      }
    }
    else if (model instanceof Compartment)
    {
      editPart = new CompartmentEditPart()
      {
          protected List getModelChildren()
          {
            List list = super.getModelChildren();
            // The annotation entry is removed from the model children, so the compartment draws no
            // annotation part.
            list.remove(annotation);
            return list;
          }
      };
    }
    else if (model instanceof CategoryAdapter)
    {
      // Keeps each category box at least 200 high, even when it has few children.
      editPart = new CategoryEditPart();
      ((CategoryEditPart)editPart).setMinimumHeight(200);
    }
    else if (model instanceof XSDSchemaAdapter)
    {
      editPart = new XSDSchemaEditPart()
      {
        /**
         * Shows a single holder containing only the schema's element and type categories.
         */
        protected List getModelChildren()
        {
          XSDSchemaAdapter schemaAdapter = (XSDSchemaAdapter) getModel();
          List list = new ArrayList();

          // The categories are refreshed first, so the two fetched next reflect the current
          // schema.
          schemaAdapter.updateCategories();          
          List templist;
          templist = new ArrayList();             
          // Only the element and type categories are shown, in that order, inside one holder.
          templist.add( schemaAdapter.getCategory(CategoryAdapter.ELEMENTS) );
          templist.add( schemaAdapter.getCategory(CategoryAdapter.TYPES) );
          // Both categories go into one Holder, so the schema part has a single model child.
          Holder holder = new Holder(templist);
          list.add(holder);            

          return list;
        }        
      };
    }

    if (editPart == null)
    {
      // Fallback for every model or context not matched above.
      editPart = super.doCreateEditPart(context, model);
    }
    return editPart;
  }
}
