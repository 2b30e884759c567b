/*
 * Editor mode that presents a reduced view of a schema. Its context menu participant hides the
 * actions for wildcards, attributes, model groups and references. Its outline keeps only the
 * element and type categories at the top level, and further down it lifts the contents of model
 * groups, group definitions and attribute declarations up to their parent. Drawing is delegated to
 * a SimplifiedXSDEditPartFactory.
 */
package com.ibm.xwt.xsd.ui.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ContextMenuParticipant;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ADTContentOutlineProvider;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDAnyAttributeAction;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDAnyElementAction;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDAttributeDeclarationAction;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDAttributeGroupDefinitionAction;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDElementAction;
import org.eclipse.wst.xsd.ui.internal.common.actions.AddXSDModelGroupAction;

public class SimplifiedMode extends EditorMode
{

  @Override
  public String getDisplayName()
  {
    return Messages.MENU_SIMPLIFIED;
  }
  
  @Override
  public EditPartFactory getEditPartFactory()
  {
    // A new factory is created on every call.
    return new SimplifiedXSDEditPartFactory();
  }
  
  @Override
  public String getId()
  {
    // The id is this class's fully qualified name, so a subclass would get its own id.
    return getClass().getName();
  }  
  
  public ContextMenuParticipant getContextMenuParticipant()
  {
    return  new ContextMenuParticipant()
    {
      public boolean isApplicable(Object selectedObject, String actionId)
      {
        // The ids are compared by reference, so this only matches when callers pass the same
        // String constants; an equal string built elsewhere is treated as applicable.
        if (actionId == AddXSDAnyElementAction.ID || 
            actionId == AddXSDAttributeDeclarationAction.ID || 
            actionId == AddXSDAttributeDeclarationAction.REF_ID || 
            actionId == AddXSDAnyAttributeAction.ID || 
            actionId == AddXSDModelGroupAction.SEQUENCE_ID || 
            actionId == AddXSDModelGroupAction.CHOICE_ID || 
            actionId == AddXSDModelGroupAction.ALL_ID || 
            actionId == AddXSDElementAction.REF_ID || 
            actionId == AddXSDAttributeGroupDefinitionAction.REF_ID)
        {
          return false;
        }
        
        return true;
      }  
    };  
  }
  
  public IContentProvider getOutlineProvider()
  {
    return new ADTContentOutlineProvider()
    {
      public Object[] getChildren(Object parentElement)
      {
        Object[] children = super.getChildren(parentElement);
        if (parentElement instanceof IModel)
        {
          List list = new ArrayList();
          for (int i = 0; i < children.length; i++)
          {
            // At the model level every child is assumed to be a CategoryAdapter, and any other
            // object throws ClassCastException.
            CategoryAdapter categoryAdapter = ((CategoryAdapter) children[i]);
            // only the element and type categories are kept
            if (categoryAdapter.getGroupType() == CategoryAdapter.ELEMENTS ||
               categoryAdapter.getGroupType() == CategoryAdapter.TYPES)
            {
              list.add(children[i]);
            }
            else
            {
              // Categories that are dropped from the outline have this provider removed as their
              // listener, since they are never shown.
              categoryAdapter.unregisterListener(this);
            }
          }  
          children = list.toArray();
        }
        else
        {
          List list = new ArrayList();
          // Below the model level the children are flattened; for example, a sequence holding
          // element A and a choice with element B, next to element C, yields A, B, C.
          flatten(children, list); 
          children = list.toArray();
        }
        return children;
      }
      
      private void flatten(Object[] children, List list)
      {      
        if (children != null)
        {
          for (int i = 0; i < children.length; i++)
          { 
            Object child = children[i];
            if (child instanceof XSDModelGroupAdapter || 
                child instanceof XSDModelGroupDefinitionAdapter ||
                child instanceof XSDAttributeDeclarationAdapter
                )
            {
              // The recursion calls the inherited getChildren rather than this override, so nested
              // levels are expanded without the model-level filtering.
              flatten(super.getChildren(child), list);
            }
            else
            {
              list.add(child);
            }
          }
        }
      }      
    
    };
  }
      
}
