package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.ADTEditPartFactory;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.CompartmentEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDEnumerationFacetAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSimpleTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;

/**
 * Edit parts of the XSD design view (the detailed mode; the simplified mode and the documentation
 * diagrams build on it): the schema view and its categories, simple types with their enumerations,
 * model groups, group and attribute group definitions, and the fields of structures. Everything
 * else (types and their columns, global fields) comes from the ADT factory.
 */
public class XSDEditPartFactory extends ADTEditPartFactory
{
  protected EditPart doCreateEditPart(EditPart context, Object model)
  {
    EditPart editPart = null;
    if (model instanceof XSDSchemaAdapter)
    {
      editPart = new XSDSchemaEditPart();
    }
    else if (model instanceof CategoryAdapter)
    {
      editPart = new CategoryEditPart();
    }
    else if (model instanceof XSDSimpleTypeDefinitionAdapter)
    {
      editPart = new XSDSimpleTypeEditPart();
    }
    else if (model instanceof XSDModelGroupAdapter)
    {
      editPart = new ModelGroupEditPart();
    }
    else if (model instanceof XSDEnumerationFacetAdapter)
    {
      editPart = new XSDEnumerationFacetEditPart();
    }
    else if (model instanceof XSDModelGroupDefinitionAdapter)
    {
      editPart = new ModelGroupDefinitionEditPart();
    }
    else if (model instanceof XSDAttributeGroupDefinitionAdapter)
    {
      editPart = new AttributeGroupEditPart();
    }
    else if (model instanceof IField && context instanceof CompartmentEditPart)
    {
      editPart = new XSDBaseFieldEditPart();
    }
    if (editPart == null)
    {
      editPart = super.doCreateEditPart(context, model);
    }
    return editPart;
  }
}
