/*
 * Moves one enumeration facet of a simple type so that it sits next to a given neighbouring
 * enumeration, either in the same type or in another simple type that holds the neighbour. The
 * constructor records the parent type, the selected facet and its previous and next neighbours,
 * and canMove reports whether a parent was given. run first finds the target as an index among the
 * enumerations only. It then maps that index into the full facet contents, and finally moves the
 * facet in place or adds it to the new parent.
 */
package com.ibm.xwt.xsd.ui.internal.actions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Node;

public class MoveXSDEnumerationAction extends MoveXSDBaseAction
{
   protected List selectedNodes;
   protected Node parentNode;
   protected Node previousRefChild;
   protected Node nextRefChild;
   
   XSDSimpleTypeDefinition parentSimpleType;
   XSDConcreteComponent selected;
   XSDConcreteComponent previousRefComponent;
   XSDConcreteComponent nextRefComponent;

   public MoveXSDEnumerationAction(XSDSimpleTypeDefinition parentComponent, XSDConcreteComponent selected, XSDConcreteComponent previousRefChildComponent, XSDConcreteComponent nextRefChildComponent)
   {
      super();
      parentSimpleType = parentComponent;
      this.selected = selected;
      this.previousRefComponent = previousRefChildComponent;
      this.nextRefComponent = nextRefChildComponent;
      // With no parent, the three DOM nodes stay null and canMove returns false, so run must not
      // be called.
      if (parentComponent == null)
         return; 
      parentNode = (Node) parentComponent.getElement();
      nextRefChild = nextRefChildComponent != null ?  (Node) nextRefChildComponent.getElement() : null;
      previousRefChild = previousRefChildComponent != null ?  (Node) previousRefChildComponent.getElement() : null;
   }

   public boolean canMove()
   {
      if (parentSimpleType == null)
         return false;  
      return true;
   }

   @Override
   public void run()
   {
      // Position of the selected facet among the enumerations, matched by identity; if it is
      // absent, the loop ends with the count of enumerations.
      int originalIndex = 0;
      for (Iterator iter = parentSimpleType.getEnumerationFacets().iterator(); iter.hasNext();)
      {
         XSDEnumerationFacet enumerationFacet = (XSDEnumerationFacet) iter.next();
         if (enumerationFacet == selected) 
            break;
         originalIndex++;
      }
      
      List enumerationFacets = parentSimpleType.getEnumerationFacets();
      int insertPoint = originalIndex;
      boolean addAndRemove = false;
      
      // The previous neighbour wins when both are set. Same container, enumerations A,B,C,D:
      // moving D after B gives indexOf(B)=1, raised to 2 because D came from a later slot, so D
      // takes C's slot: A,B,D,C.
      if (previousRefComponent != null)
      {
         XSDConcreteComponent container = previousRefComponent.getContainer();
         if (container == parentSimpleType)
         {
            insertPoint = enumerationFacets.indexOf(previousRefComponent);            
            if (originalIndex > insertPoint)
               insertPoint++; 
         }
         else if (container instanceof XSDSimpleTypeDefinition)
         {
            // The facet leaves the old type here and is added to the new type, just after the
            // neighbour.
            parentSimpleType.getFacetContents().remove(selected);
            parentSimpleType = (XSDSimpleTypeDefinition) container;
            enumerationFacets = parentSimpleType.getEnumerationFacets();
            insertPoint = enumerationFacets.indexOf(previousRefComponent) + 1;
            addAndRemove = true;
         }
      }
      else if (nextRefComponent != null)
      {
         XSDConcreteComponent container = nextRefComponent.getContainer();
         if (container == parentSimpleType)
         {            
            insertPoint = enumerationFacets.indexOf(nextRefComponent) - 1;
            if (originalIndex > insertPoint)
               insertPoint++; 
         }
         else if (container instanceof XSDSimpleTypeDefinition)
         {
            parentSimpleType.getFacetContents().remove(selected);
            parentSimpleType = (XSDSimpleTypeDefinition) container;
            enumerationFacets = parentSimpleType.getEnumerationFacets();
            insertPoint = enumerationFacets.indexOf(nextRefComponent);
            addAndRemove = true;
         }
      }

      // Keeps a negative index, for example one from indexOf finding no match, at the front.
      if (insertPoint < 0) insertPoint = 0;
      // The insert point counts enumerations; the facet contents may hold other facets before them.
      insertPoint = insertPoint < enumerationFacets.size() ? parentSimpleType.getFacetContents().indexOf(enumerationFacets.get(insertPoint)) : parentSimpleType.getFacetContents().size();
      
      XSDConstrainingFacet facet = (XSDConstrainingFacet) selected;
      
      // Within one type, move shifts the facet inside its own list; after a removal from another
      // type, the facet is no longer in this list and has to be added.
      if (!addAndRemove)
      {
         parentSimpleType.getFacetContents().move(insertPoint, facet);
      }
      else
      {
         parentSimpleType.getFacetContents().add(insertPoint, facet);
      }
      
      if (enumerationFacets.size() == 0)
      {
         parentSimpleType.getFacetContents().add(facet);
      }
      
      
   }

   
}
