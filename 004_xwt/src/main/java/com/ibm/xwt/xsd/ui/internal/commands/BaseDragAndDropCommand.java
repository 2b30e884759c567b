package com.ibm.xwt.xsd.ui.internal.commands;

import com.ibm.xwt.xsd.ui.internal.actions.MoveXSDBaseAction;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Element;

/**
 * Base of the commands that move a dragged component among its siblings in the design view. The
 * subclass finds the siblings and makes the move action; this class finds, from the drop point,
 * the siblings before and after it, and runs the action as one change of the document.
 */
public abstract class BaseDragAndDropCommand extends Command
{
  protected EditPartViewer viewer;
  protected ChangeBoundsRequest request;
  protected GraphicalEditPart target;
  protected GraphicalEditPart itemToDrag;
  protected Point location;
  protected boolean canExecute;
  protected MoveXSDBaseAction action;
  /** The siblings the item can be dropped between, in order, without the item itself. */
  protected List targetSpacesList;
  protected GraphicalEditPart leftSiblingEditPart;
  protected GraphicalEditPart rightSiblingEditPart;
  protected XSDConcreteComponent xsdComponentToDrag;
  protected XSDConcreteComponent previousRefComponent;
  protected XSDConcreteComponent nextRefComponent;

  public BaseDragAndDropCommand(EditPartViewer viewer, ChangeBoundsRequest request)
  {
    this.viewer = viewer;
    this.request = request;
  }

  protected abstract void setup();

  protected abstract Element getElement();

  protected abstract void doDrop(List siblings, GraphicalEditPart movingEditPart);

  /** Sets previousRefComponent and nextRefComponent from the sibling parts either side of the drop. */
  protected abstract void calculateLeftAndRightXSDComponents();

  /**
   * The sibling before the drop point is the last one whose middle lies above it; the one after is
   * the first whose middle lies below it.
   */
  protected void commonSetup(List siblings, GraphicalEditPart movingEditPart)
  {
    xsdComponentToDrag = (XSDConcreteComponent) ((XSDBaseAdapter) movingEditPart.getModel()).getTarget();
    leftSiblingEditPart = null;
    rightSiblingEditPart = null;
    for (Iterator i = siblings.iterator(); i.hasNext();)
    {
      GraphicalEditPart sibling = (GraphicalEditPart) i.next();
      if (sibling == movingEditPart)
      {
        continue;
      }
      targetSpacesList.add(sibling);
      Rectangle bounds = sibling.getFigure().getBounds().getCopy();
      sibling.getFigure().translateToAbsolute(bounds);
      if (location.y >= bounds.getCenter().y)
      {
        leftSiblingEditPart = sibling;
      }
      else if (rightSiblingEditPart == null)
      {
        rightSiblingEditPart = sibling;
      }
    }
    calculateLeftAndRightXSDComponents();
  }

  public boolean canExecute()
  {
    return canExecute;
  }

  /**
   * Runs the move as one recorded change of the structured document, so it is undone as one.
   */
  public void execute()
  {
    IStructuredModel model = getElement() instanceof IDOMNode ? ((IDOMNode) getElement()).getModel() : null;
    if (model != null)
    {
      model.beginRecording(this, getLabel());
    }
    try
    {
      action.run();
    }
    finally
    {
      if (model != null)
      {
        model.endRecording(this);
      }
    }
  }

  public boolean canUndo()
  {
    return false;
  }
}
