/*
 * Removes the DOM element behind a schema component from its parent, also deleting the text nodes
 * that separate it from one neighbouring sibling element. The following side is tried first, and
 * the preceding side is tried only when no element follows. The string constants name marker
 * attribute keys and a marker type value.
 */
package com.ibm.xwt.wsdl.validation.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLQuickFixHelper
{

  public static final String PROBLEM_TYPE_KEY="problemType";
 
  public static final String PROBLEM_TYPE_VALUE="org.eclipse.wst.wsdl.validation.validationMarker";
  
  
  public static final String PROBLEM_URI_KEY="problemURI";
  
  
  public static final String PROBLEM_KEY_KEY="problemKey";
  
  
  public static void removeElement(XSDConcreteComponent component)
  {
    Element element=component.getElement();
    
    boolean removedFollowingSpace=false;
    // Only one side is cleaned, so a single gap of text remains between the surviving neighbours.
    removedFollowingSpace=removeTextNodesBetweenNextElement(element);    
    if(!removedFollowingSpace)
    {
      removeTextNodeBetweenPreviousElement(element);    
    }
    // Text removal happens first, while the element is still in the tree and its siblings can be
    // walked.
    element.getParentNode().removeChild(element);
  }
  
  /**
   * Removes the text nodes between the element and the next sibling element.
   * Nothing is removed if no element follows.
   * 
   * @param element the element whose following text nodes are removed
   * @return true if a following sibling element was found
   */
  private static boolean removeTextNodesBetweenNextElement(Element element)
  {
    List<Node> textNodes=new ArrayList<Node>();
    Node currentNode=element.getNextSibling();
    while(currentNode!=null)
    {
      // Nodes that are neither text nor element, such as comments, are skipped and kept.
      if(currentNode.getNodeType()==Node.TEXT_NODE)
      {
        textNodes.add(currentNode);
      }
      else if(currentNode.getNodeType()==Node.ELEMENT_NODE)
      {
        // For example, with siblings element, text, comment, text, element, both text nodes are
        // removed and the comment stays.
        Iterator<Node> iterator=textNodes.iterator();
        while(iterator.hasNext())
        {
          Node textNode=iterator.next();
          textNode.getParentNode().removeChild(textNode);
        }
        return true;      
      }
      currentNode=currentNode.getNextSibling();
    }
    return false;
  }
  
  
  /**
   * Mirrors the forward scan, walking previous siblings instead.
   */
  private static boolean removeTextNodeBetweenPreviousElement(Element element)
  {
    List<Node> textNodes=new ArrayList<Node>();
    Node currentNode=element.getPreviousSibling();
    while(currentNode!=null)
    {
      if(currentNode.getNodeType()==Node.TEXT_NODE)
      {
        textNodes.add(currentNode);
      }
      else if(currentNode.getNodeType()==Node.ELEMENT_NODE)
      {
        Iterator<Node> iterator=textNodes.iterator();
        while(iterator.hasNext())
        {
          Node textNode=iterator.next();
          textNode.getParentNode().removeChild(textNode);
        }
        return true;      
      }
      currentNode=currentNode.getPreviousSibling();
    }
    // Collected text stays in place when no element precedes.
    return false;    
  }
}
