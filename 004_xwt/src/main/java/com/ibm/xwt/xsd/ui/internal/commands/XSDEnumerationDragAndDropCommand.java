/*
 * Builds the command for dragging an enumeration facet to a new position among the enumeration
 * facets of the same simple type. The constructor stores the viewer, request, drop target, dragged
 * edit part and location, then runs setup at once. setup finds the simple type that owns the
 * dragged facet. Only when the drop target is itself an enumeration facet edit part does it
 * collect the target's enumeration siblings and pass them to doDrop. doDrop may create a
 * MoveXSDEnumerationAction from the neighbouring components, and canExecute then takes that
 * action's canMove answer.
 */
package com.ibm.xwt.xsd.ui.internal.commands;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.xsd.ui.internal.actions.MoveXSDEnumerationAction;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDEnumerationFacetEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDEnumerationFacetAdapter;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.w3c.dom.Element;

public class XSDEnumerationDragAndDropCommand extends BaseDragAndDropCommand
{
  /**
   * The simple type whose enumeration facets are being reordered; it is set in setup from the
   * dragged facet and supplies the DOM element returned by getElement.
   */
  XSDSimpleTypeDefinition simpleTypeContainer;

  public XSDEnumerationDragAndDropCommand(
    EditPartViewer viewer, 
    ChangeBoundsRequest request, 
    GraphicalEditPart target, 
    XSDEnumerationFacetEditPart itemToDrag, 
    Point location)
  {
    super (viewer, request);
    setLabel(Messages._UI_ACTION_DRAG_DROP_ENUMERATION);
    this.target = target;
    this.itemToDrag = itemToDrag;
    this.location = location;
    // setup has to run after target, itemToDrag and location are assigned, because it reads them
    // to decide whether the command can execute.
    setup();
  }

  protected void setup() {
    // Starts as non-executable, so a drop onto anything other than an enumeration facet edit part
    // can never run.
    canExecute = false;
    XSDEnumerationFacetAdapter adapter = (XSDEnumerationFacetAdapter) itemToDrag.getModel();
    // The dragged edit part's model is an adapter whose target is the enumeration facet, and the
    // owning simple type is read from that facet.
    simpleTypeContainer = ((XSDEnumerationFacet) adapter.getTarget()).getSimpleTypeDefinition();
    if (target instanceof XSDEnumerationFacetEditPart)
    {
      targetSpacesList = new ArrayList();
      List targetEditPartSiblings = calculateFieldEditParts();
      doDrop(targetEditPartSiblings, itemToDrag);
    }
  }

  protected List calculateFieldEditParts()
  {
    // Keeps only the enumeration facet edit parts among the target's parent's children, in their
    // existing order, so other kinds of child are never treated as drop neighbours.
    List list = target.getParent().getChildren();
    List listOfFields = new ArrayList();
    for (Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      Object sibling = iterator.next();
      if (sibling instanceof XSDEnumerationFacetEditPart)
      {
        listOfFields.add(sibling);
      }
    }
    return listOfFields;
  }

  protected Element getElement()
  {
    return simpleTypeContainer.getElement();
  }

  protected void doDrop (List siblings, GraphicalEditPart movingEditPart)
  {
    commonSetup(siblings, movingEditPart);
    // A move is built only when at least one neighbour exists and each neighbour that exists is an
    // enumeration facet. For example, a drop at the top has no previous and a facet next, and a
    // drop at the end has a facet previous and no next. With both neighbours null, no action is
    // assigned here.
    if ( (previousRefComponent instanceof XSDEnumerationFacet && nextRefComponent instanceof XSDEnumerationFacet) 
            || (previousRefComponent == null && nextRefComponent instanceof XSDEnumerationFacet)
            || (previousRefComponent instanceof XSDEnumerationFacet &&  nextRefComponent== null))
    {
        action = new MoveXSDEnumerationAction( simpleTypeContainer, xsdComponentToDrag, previousRefComponent, nextRefComponent);
    }
    // When there is no action, canExecute keeps the value it already had.
    if (action != null)
    {
      canExecute = action.canMove();
    }
  }

  protected void calculateLeftAndRightXSDComponents()
  {
    // Each side is reset and recomputed only when that sibling is an enumeration facet edit part;
    // otherwise the component already held for that side is left untouched.
    if (leftSiblingEditPart instanceof XSDEnumerationFacetEditPart )
    {
      Object leftModel = ((XSDEnumerationFacetEditPart) leftSiblingEditPart).getModel();
      previousRefComponent = null;
      // The component is the adapter's target; a model that is not an XSDBaseAdapter leaves the
      // reference null.
      if (leftModel instanceof XSDBaseAdapter)
      {
        XSDBaseAdapter leftAdapter = (XSDBaseAdapter) leftModel;
        previousRefComponent = (XSDConcreteComponent)leftAdapter.getTarget();
      }
     }
    if (rightSiblingEditPart instanceof XSDEnumerationFacetEditPart)
    {        
      Object rightModel = ((XSDEnumerationFacetEditPart) rightSiblingEditPart).getModel();
      nextRefComponent = null;
      if (rightModel instanceof XSDBaseAdapter)
      {
        XSDBaseAdapter rightAdapter = (XSDBaseAdapter) rightModel;
        nextRefComponent = (XSDConcreteComponent)rightAdapter.getTarget();
      }
    }
  }
}
