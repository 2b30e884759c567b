package com.ibm.xwt.xsd.ui.internal.design.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.IFeedbackHandler;

/**
 * Shows a selected part with a move handle around it, by which it can be dragged, and lets the
 * part show its own selection feedback too.
 */
public class SelectionHandlesEditPolicyImpl extends SelectionHandlesEditPolicy
{
  protected List createSelectionHandles()
  {
    List list = new ArrayList();
    list.add(new MoveHandle((GraphicalEditPart) getHost()));
    return list;
  }

  protected void showSelection()
  {
    super.showSelection();
    if (getHost() instanceof IFeedbackHandler)
    {
      ((IFeedbackHandler) getHost()).addFeedback();
    }
  }

  protected void hideSelection()
  {
    super.hideSelection();
    if (getHost() instanceof IFeedbackHandler)
    {
      ((IFeedbackHandler) getHost()).removeFeedback();
    }
  }
}
