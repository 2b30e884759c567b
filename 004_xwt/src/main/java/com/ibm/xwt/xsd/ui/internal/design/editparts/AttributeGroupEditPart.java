/*
 * Lets the attribute group structure edit part act as an ILinkable that reports no links. Each
 * getLinks call replaces the list field with a new empty list, and getSourceLink returns null.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.StructureEditPart;

public class AttributeGroupEditPart extends StructureEditPart implements ILinkable
{
  protected List list;
	
  public List getLinks()
  {
	list = new ArrayList();
    return list;
   
  }

  public String getSourceLink()
  {
    return null;
  }
}
