/*
 * Shows one XSD enumeration facet as a figure whose label holds the facet's lexical value, and
 * lets the user edit that value in place. refreshVisuals copies the value from the adapter's
 * target facet into the figure. A direct-edit request, or doEditName when adding from the design
 * view, opens a label editor and gives the shared direct-edit policy a new UpdateCommandWrapper.
 * On execute, that wrapper reads the editor's value and applies it through
 * SetXSDFacetValueCommand. Feedback and focus changes are passed on to the figure so it can redraw
 * itself.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IDraggable;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.XSDEnumerationFacetFigure;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.DragAndDropEditPolicy;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.GenericLabelEditManager;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.LabelCellEditorLocator;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.SelectionHandlesEditPolicyImpl;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.requests.LocationRequest;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDEnumerationFacetAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.IAutoDirectEdit;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.IFeedbackHandler;
import org.eclipse.wst.xsd.ui.internal.adt.design.editpolicies.ADTDirectEditPolicy;
import org.eclipse.wst.xsd.ui.internal.adt.design.editpolicies.IADTUpdateCommand;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.common.commands.SetXSDFacetValueCommand;
import org.eclipse.wst.xsd.ui.internal.common.util.Messages;
import org.eclipse.wst.xsd.ui.internal.design.editpolicies.GraphNodeDragTracker;
import org.eclipse.xsd.XSDEnumerationFacet;

public class XSDEnumerationFacetEditPart extends BaseEditPart implements IFeedbackHandler, IAutoDirectEdit, IDraggable
{

  /**
   * Shared by directEditValue and doEditName, which each install a fresh UpdateCommandWrapper on
   * it before the editor opens, so the policy holds the wrapper from the latest edit.
   */
  protected ADTDirectEditPolicy adtDirectEditPolicy = new ADTDirectEditPolicy();


  protected IFigure createFigure()
  {
    return new XSDEnumerationFacetFigure();
  }

  private XSDEnumerationFacetFigure getXSDEnumerationFacetFigure()
  {
    return (XSDEnumerationFacetFigure) getFigure();
  }

  protected void refreshVisuals()
  {
    super.refreshVisuals();
    XSDEnumerationFacetFigure figure = getXSDEnumerationFacetFigure();

    XSDEnumerationFacetAdapter facet = (XSDEnumerationFacetAdapter) getModel();
    // The model must be an XSDEnumerationFacetAdapter whose target is an XSDEnumerationFacet, or
    // these casts throw.
    figure.setFacetValue(((XSDEnumerationFacet) facet.getTarget()).getLexicalValue());
  }

  /**
   * The same instance is also handed to the drag-and-drop policy in createEditPolicies, so both
   * roles work with one selection-handle policy.
   */
  protected SelectionHandlesEditPolicyImpl selectionHandlesEditPolicy = new SelectionHandlesEditPolicyImpl();

  protected void createEditPolicies()
  {
    super.createEditPolicies();
    installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, adtDirectEditPolicy);
    installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, selectionHandlesEditPolicy);
    installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new DragAndDropEditPolicy(getViewer(), selectionHandlesEditPolicy));
  }

  public void performRequest(Request request)
  {
    super.performRequest(request);
    // Editing is skipped when either the model object or the file is read-only, though
    // super.performRequest has already run.
    if (!((IADTObject) getModel()).isReadOnly() && !isFileReadOnly())
    {
      XSDEnumerationFacetFigure figure = getXSDEnumerationFacetFigure();

      if (request.getType() == RequestConstants.REQ_DIRECT_EDIT)
      {
        // A request carrying a location, such as a click, opens the editor only if the point falls
        // inside the label; any other direct-edit request opens it at the label's own location.
        if (request instanceof LocationRequest)
        {
          LocationRequest locationRequest = (LocationRequest) request;
          Point p = locationRequest.getLocation();
          if (hitTest(figure.getLabel(), p))
          {
            directEditValue(figure.getLabel(), p);
          }

        }
        else
        {
          directEditValue(figure.getLabel(), figure.getLabel().getLocation());
        }

      }
    }
  }

  protected void directEditValue(Label label, Point p)
  {
    if (isFileReadOnly())
      return;
    Object model = getModel();
    if (model instanceof XSDEnumerationFacetAdapter)
    {
      GenericLabelEditManager manager = new GenericLabelEditManager(this, new LabelCellEditorLocator(label, p), label);
      UpdateCommandWrapper wrapper = new UpdateCommandWrapper();
      adtDirectEditPolicy.setUpdateCommand(wrapper);
      manager.show();
    }
  }

  /**
   * The bounds are copied before translation so the label's own bounds stay unchanged, and
   * translating to absolute coordinates puts them in the same space as the request point; if the
   * label's bounds are (10,5,40,12) and translation adds (100,200), they become (110,205,40,12),
   * so a click at (120,210) hits.
   */
  private boolean hitTest(IFigure target, Point location)
  {
    Rectangle b = target.getBounds().getCopy();
    target.translateToAbsolute(b);
    return b.contains(location);
  }

  public void addFeedback()
  {
    XSDEnumerationFacetFigure figure = getXSDEnumerationFacetFigure();
    figure.addFeedback();
  }

  public void removeFeedback()
  {
    XSDEnumerationFacetFigure figure = getXSDEnumerationFacetFigure();
    figure.removeFeedback();
  }

  /**
   * Command the direct-edit policy runs to commit an edit; setRequest must be called before
   * execute, because execute reads the cell editor from the stored request.
   */
  protected class UpdateCommandWrapper extends Command implements IADTUpdateCommand
  {
    Command command;
    protected DirectEditRequest request;

    public UpdateCommandWrapper()
    {
      super(Messages._UI_ACTION_SET_ENUMERATION_VALUE);
    }

    public void setRequest(DirectEditRequest request)
    {
      this.request = request;
    }

    public void execute()
    {
      Object model = getModel();
      XSDEnumerationFacet enumFacet = (XSDEnumerationFacet) ((XSDEnumerationFacetAdapter) model).getTarget();
      SetXSDFacetValueCommand command = new SetXSDFacetValueCommand(Messages._UI_ACTION_SET_ENUMERATION_VALUE, enumFacet);
      // If the editor's value is not a String, the facet command runs without a value being set.
      Object newValue = request.getCellEditor().getValue();
      if (newValue instanceof String)
        command.setValue((String) newValue);
      if (command != null)
        command.execute();
    }
  }

  public void setFocus(boolean focus)
  {
    super.setFocus(focus);
    // The focus flag is copied onto the figure and the figure repainted, so the figure can draw
    // its focus state.
    this.hasFocus = focus;
    XSDEnumerationFacetFigure figure = getXSDEnumerationFacetFigure();
    figure.hasFocus = hasFocus;
    figure.repaint();
  }

  @Override
  public void doEditName(boolean addFromDesign)
  {
    // Only names added from the design view open the editor here; any other call does nothing.
    if (!addFromDesign)
    {
      return;
    }
    Object model = getModel();
    XSDEnumerationFacetFigure figure = getXSDEnumerationFacetFigure();
    Label label = figure.getLabel();
    if (model instanceof XSDEnumerationFacetAdapter)
    {
      // The editor is placed at the label's own location, as for direct-edit requests that carry
      // no location.
      Point p = label.getLocation();
      GenericLabelEditManager manager = new GenericLabelEditManager(this, new LabelCellEditorLocator(label, p), label);
      UpdateCommandWrapper wrapper = new UpdateCommandWrapper();
      adtDirectEditPolicy.setUpdateCommand(wrapper);
      manager.show();
    }
  }

  /**
   * Every drag from this part uses a GraphNodeDragTracker, whatever the request.
   */
  public DragTracker getDragTracker(Request request)
  {
    return new GraphNodeDragTracker(this);
  }
}
