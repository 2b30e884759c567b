/*
 * Shows an XSD simple type in the design view, with its enumeration facets listed as children
 * inside a collapsible figure, and supplies HTML image-map links for documentation. createFigure
 * builds the outer figure and an unattached collapsible figure. getContentPane and
 * removeChildVisual attach or detach that collapsible figure according to the current enumeration
 * count. getLinks links the type's name label and, for a non-built-in base type, appends the links
 * of the edit part showing that base type, found by getTargetEditPart.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FocusTypeColumn;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.CollapsibleContentFigure;
import com.ibm.xwt.xsd.ui.internal.docgen.BaseXSDHTMLGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;
import com.ibm.xwt.xsd.ui.internal.docgen.common.LinkItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSimpleTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootContentEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.RoundedLineBorder;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class XSDSimpleTypeEditPart extends org.eclipse.wst.xsd.ui.internal.design.editparts.XSDSimpleTypeEditPart implements ILinkable
{
  /**
   * Created in createFigure but not added to the figure there; getContentPane adds it on first
   * need.
   */
  CollapsibleContentFigure ccf;

  @Override
  protected IFigure createFigure()
  {
    figure = new StructureFigure();
    figure.setBorder(new RoundedLineBorder(1, 10));

    // The toolbar layout stacks the name area and the collapsible enumeration list vertically, and
    // stretching the minor axis makes each child as wide as the figure.
    ToolbarLayout toolbarLayout = new ToolbarLayout();
    toolbarLayout.setStretchMinorAxis(true);
    figure.setLayoutManager(toolbarLayout);
    ccf = new CollapsibleContentFigure();

    return figure;
  }

  /**
   * The content pane follows the facet count. With at least one enumeration, children go into the
   * contents of the collapsible figure's scroll pane. The contains checks keep the collapsible figure
   * from being added twice or removed when absent.
   */
  public IFigure getContentPane()
  {
    if (getXSDSimpleTypeDefinition().getEnumerationFacets().size() > 0)
    {
      if (!figure.getChildren().contains(ccf))
      {
        figure.add(ccf);
      }

      return ccf.getScrollpane().getContents();
    }
    else
    {
      if (figure.getChildren().contains(ccf))
      {
        figure.remove(ccf);
      }

      return super.getContentPane();
    }
  }

  protected void removeChildVisual(EditPart childEditPart)
  {
    if (getXSDSimpleTypeDefinition().getEnumerationFacets().size() > 0)
    {
      // When facets exist the collapsible figure is added back before the child is looked up, so a
      // child placed in its scroll pane can be found and removed there.
      figure.add(ccf);
    }
    else if (figure.getChildren().contains(ccf))
    {
      figure.remove(ccf);
    }

    IFigure child = ((GraphicalEditPart)childEditPart).getFigure();
    // Children added while enumerations existed live in the scroll pane contents, not in the
    // default content pane, so they must be removed from there; any other child goes to the
    // inherited removal.
    if (ccf.getScrollpane().getContents().getChildren().contains(child))
    {
      ccf.getScrollpane().getContents().remove(child);
    }
    else
    {
      super.removeChildVisual(childEditPart);
    }
  }

  /**
   * Builds one adapter per enumeration facet, in facet order, so each becomes a child edit part;
   * for example two enumerations give a list of two adapters, and a type with no enumerations
   * gives an empty list.
   */
  public List getModelChildren ()
  {
    List list = new ArrayList();

    for (Iterator iter = getXSDSimpleTypeDefinition().getEnumerationFacets().iterator(); iter.hasNext(); )
    {
      XSDEnumerationFacet facet = (XSDEnumerationFacet) iter.next();
      Adapter adapter = XSDAdapterFactory.getInstance().adapt(facet);
      list.add(adapter);
    }

    return list;
  }

  /**
   * Climbs the parent chain to the nearest RootContentEditPart, then searches only edit parts
   * exactly four levels below it (child, grandchild and two more) for one whose model is the same
   * object as the given type. Returns null if there is no such root or no match at that depth.
   */
  protected EditPart getTargetEditPart(IType type)
  {
    RootContentEditPart rootEditPart = null;

    EditPart editPart = this;
    while (editPart != null)
    {
      if (editPart instanceof RootContentEditPart)
      {
        rootEditPart = (RootContentEditPart) editPart;
        break;
      }
      editPart = editPart.getParent();
    }

    if (rootEditPart != null)
    {
      for (Iterator i = rootEditPart.getChildren().iterator(); i.hasNext();)
      {
        EditPart child = (EditPart)i.next();
        for (Iterator it = child.getChildren().iterator();it.hasNext();)
        {
          EditPart grandChild = (EditPart)it.next();
          for (Iterator it2 = grandChild.getChildren().iterator();it2.hasNext();)
          {
            EditPart gc = (EditPart)it2.next();
            for (Iterator it3 = gc.getChildren().iterator(); it3.hasNext();)
            {
              EditPart gcc = (EditPart)it3.next();

              if (gcc.getModel() == type)
                return gcc;
            }
          }
        }
      }
    }

    return null;
  }
  
  /**
   * Draws a connection only when the parent's model is a FocusTypeColumn marked as the focus
   * object; any other parent model yields false.
   */
  protected boolean shouldDrawConnection()
  { 
    if (getParent().getModel() instanceof FocusTypeColumn && ((FocusTypeColumn)getParent().getModel()).isFocusObject())
    {
      return true; 
    }  
    return false;
  }

  /**
   * Returns this type's link first, followed by any links of the base type's edit part, so a chain
   * of user-defined base types is walked recursively through their own getLinks.
   */
  public List getLinks()
  {
    List list = new ArrayList();
    XSDSimpleTypeDefinitionAdapter adapter = (XSDSimpleTypeDefinitionAdapter) getModel();

    // The link area is the bounds of the name label only, not the whole figure.
    Rectangle r = ((StructureFigure)getFigure()).getNameLabel().getBounds();

    LinkItem link = new LinkItem();

    String ns = ((XSDSimpleTypeDefinition) adapter.getTarget()).getTargetNamespace();
    
    // A type with no target namespace gets an empty namespace, so the anchor reads like
    // "ST.{}.Size".
    if (ns == null)
      ns = "";

    String name = adapter.getName();

    link.setTitle(name);
        
    link.setAltText(name);
    
    link.setRectangleCoords(r);
    
    link.setShape("rect");
    
    link.setNamespace(ns);
   
    // For a type named Size in namespace urn:x the anchor part becomes "#ST.{urn:x}.Size" appended
    // to the resolved page href.
    String href = BaseXSDHTMLGenerator.getResolvedHref(adapter.getXSDTypeDefinition(), "ST-"+name);
    link.setHref(href+"#ST.{"+ns+"}."+name+"\"");
    
    list.add(link);
    
    IType type = adapter.getSuperType();
    
    // Base types from the schema-for-schemas namespace are built-ins with no edit part of their
    // own here, so they are not searched.
    if (type != null && !XSDConstants.isSchemaForSchemaNamespace(type.getQualifier()))    
    {
      EditPart editPart = getTargetEditPart(type);
      if (editPart instanceof ILinkable)
      {
        list.addAll(((ILinkable)editPart).getLinks());
      }
    }

    return list;
  }

  /**
   * Builds the anchor id "ST.{namespace}.name"; for type Size without a namespace this gives
   * "ST.{}.Size". It uses the display name, while getLinks uses getName.
   */
  public String getSourceLink()
  {
    XSDSimpleTypeDefinitionAdapter adapter = (XSDSimpleTypeDefinitionAdapter) getModel();
    
    String name = adapter.getDisplayName();
    
    String ns = ((XSDSimpleTypeDefinition) adapter.getTarget()).getTargetNamespace();
    
    if (ns == null)
      ns = "";
    
    return "ST.{"+ns+"}."+name;
  }
}
