/*
 * Labels binding element nodes in a viewer, giving each one the same JAXB element icon and its DOM
 * node name as text.
 */
package com.ibm.xwt.jaxb.internal.extensions;

import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

public class JAXBLabelProvider extends LabelProvider
{

  public JAXBLabelProvider()
  {
    super();
  }


  @Override
  public Image getImage(Object object)
  {
    return XSDEditorExtensionPlugin.getDefault().getImage("icons/obj16/jaxbelement_obj.gif");
  }


  @Override
  public String getText(Object object)
  {
    // Any object that is not a DOM Node throws ClassCastException here.
    Node node = (Node) object;
    return node.getNodeName();
  }

}
