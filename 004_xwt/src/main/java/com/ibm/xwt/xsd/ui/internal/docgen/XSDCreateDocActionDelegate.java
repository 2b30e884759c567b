/*
 * Configures the generic create-documentation action to use the XSD documentation generator,
 * labelled with type "XSD".
 */
package com.ibm.xwt.xsd.ui.internal.docgen;

import com.ibm.xwt.xsd.ui.internal.docgen.common.CreateDocActionDelegateGeneric;

public class XSDCreateDocActionDelegate extends CreateDocActionDelegateGeneric
{ 
  public XSDCreateDocActionDelegate()
  {
    docGenerator = new XSDDocGenerator();
    docGenType = "XSD";
  }
}
