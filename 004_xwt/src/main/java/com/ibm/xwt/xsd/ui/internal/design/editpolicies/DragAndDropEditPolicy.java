/*
 * Gives each enumeration part drag-and-drop reordering inside its simple type box. isDrop is the
 * one gate for getTargetEditPart, getCommand and showTargetFeedback: it passes only a move or add
 * request with exactly one dragged enumeration part over an enumeration host. Target feedback uses
 * a single drop line on the feedback layer; it is made on first show, moved as the pointer moves
 * and removed on erase. Source feedback hides the host's selection handles during the drag and
 * shows them again afterwards.
 */
package com.ibm.xwt.xsd.ui.internal.design.editpolicies;

import com.ibm.xwt.xsd.ui.internal.commands.XSDEnumerationDragAndDropCommand;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDEnumerationFacetEditPart;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Reorders by drag and drop. An enumeration dragged onto another enumeration moves before or after
 * it, as the drop point lies in its upper or lower half; a line shows where. While the host is
 * being dragged, its selection handles are hidden.
 */
public class DragAndDropEditPolicy extends GraphicalEditPolicy
{
  protected EditPartViewer viewer;
  protected SelectionHandlesEditPolicyImpl selectionHandlesEditPolicy;
  /**
   * Null whenever no target feedback is showing.
   */
  protected Polyline dropLine;

  public DragAndDropEditPolicy(EditPartViewer viewer, SelectionHandlesEditPolicyImpl selectionHandlesEditPolicy)
  {
    this.viewer = viewer;
    this.selectionHandlesEditPolicy = selectionHandlesEditPolicy;
  }

  protected boolean isDrop(Request request)
  {
    // The request type is tested before getDraggedPart, because that method casts the request to
    // ChangeBoundsRequest.
    return (RequestConstants.REQ_MOVE.equals(request.getType()) || RequestConstants.REQ_ADD.equals(request.getType()))
      && getHost() instanceof XSDEnumerationFacetEditPart
      && getDraggedPart(request) instanceof XSDEnumerationFacetEditPart;
  }

  protected EditPart getDraggedPart(Request request)
  {
    List parts = ((ChangeBoundsRequest) request).getEditParts();
    // A drag of several parts gives null, so isDrop fails; two enumerations dragged together are
    // never dropped.
    return parts != null && parts.size() == 1 ? (EditPart) parts.get(0) : null;
  }

  /**
   * The host can be dragged: GEF's drag tracker drags only the selected parts that understand the
   * move.
   */
  public boolean understandsRequest(Request request)
  {
    return RequestConstants.REQ_MOVE.equals(request.getType()) || RequestConstants.REQ_ADD.equals(request.getType());
  }

  public EditPart getTargetEditPart(Request request)
  {
    return isDrop(request) ? getHost() : null;
  }

  public Command getCommand(Request request)
  {
    if (!isDrop(request))
    {
      return null;
    }
    ChangeBoundsRequest changeBoundsRequest = (ChangeBoundsRequest) request;
    // The location is the pointer's absolute position; the command compares it with sibling
    // middles to find the new neighbours.
    return new XSDEnumerationDragAndDropCommand(viewer, changeBoundsRequest, (GraphicalEditPart) getHost(),
      (XSDEnumerationFacetEditPart) getDraggedPart(request), changeBoundsRequest.getLocation());
  }

  public void showTargetFeedback(Request request)
  {
    if (!isDrop(request))
    {
      return;
    }
    IFigure layer = getLayer(LayerConstants.FEEDBACK_LAYER);
    // The line is reused across pointer moves, so only its endpoints change.
    if (dropLine == null)
    {
      dropLine = new Polyline();
      dropLine.setForegroundColor(ColorConstants.black);
      dropLine.setLineWidth(2);
      layer.add(dropLine);
    }
    Rectangle bounds = getHostFigure().getBounds().getCopy();
    getHostFigure().translateToAbsolute(bounds);
    Point location = ((ChangeBoundsRequest) request).getLocation();
    // With bounds y=100 and height 20, the middle is 110: a pointer at 105 puts the line at 100
    // (before), and one at 110 or 115 puts it at 120 (after).
    int y = location.y < bounds.getCenter().y ? bounds.y : bounds.bottom();
    Point start = new Point(bounds.x, y);
    Point end = new Point(bounds.right(), y);
    // The bounds are absolute, but the line lives in the layer's own coordinates, so scrolling or
    // zoom must be undone.
    layer.translateToRelative(start);
    layer.translateToRelative(end);
    dropLine.setEndpoints(start, end);
  }

  public void eraseTargetFeedback(Request request)
  {
    if (dropLine != null)
    {
      dropLine.getParent().remove(dropLine);
      dropLine = null;
    }
  }

  public void showSourceFeedback(Request request)
  {
    if (RequestConstants.REQ_MOVE.equals(request.getType()) || RequestConstants.REQ_ADD.equals(request.getType()))
    {
      selectionHandlesEditPolicy.hideSelection();
    }
  }

  public void eraseSourceFeedback(Request request)
  {
    // Handles come back only if the host is still selected when the drag ends.
    if ((RequestConstants.REQ_MOVE.equals(request.getType()) || RequestConstants.REQ_ADD.equals(request.getType()))
      && getHost().getSelected() != EditPart.SELECTED_NONE)
    {
      selectionHandlesEditPolicy.showSelection();
    }
  }
}
