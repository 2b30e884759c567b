/*
 * Sets up the generic documentation action for WSDL by filling the base class fields with a WSDL
 * doc generator and the type label "WSDL".
 */
package com.ibm.xwt.wsdl.ui.internal.actions;

import com.ibm.xwt.wsdl.ui.internal.docgen.WSDLDocGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.CreateDocActionDelegateGeneric;

public class WSDLCreateDocActionDelegate extends CreateDocActionDelegateGeneric
{

  public WSDLCreateDocActionDelegate()
  {
    docGenerator = new WSDLDocGenerator();
    docGenType = "WSDL"; //$NON-NLS-1$
  }

}
