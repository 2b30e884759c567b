package com.ibm.xwt.xsd.ui.internal;

import org.eclipse.wst.xsd.ui.internal.adt.outline.ExtensibleContentOutlinePage;

/**
 * The product's outline page of the XSD editor; the editor feeds it the schema and the current
 * mode's outline provider.
 */
public class RADContentOutlinePage extends ExtensibleContentOutlinePage
{
  public RADContentOutlinePage()
  {
    super();
  }
}
