/*
 * Base class for move actions: a plain JFace action whose canMove always answers true.
 */
package com.ibm.xwt.xsd.ui.internal.actions;

import org.eclipse.jface.action.Action;

public class MoveXSDBaseAction extends Action
{

   public MoveXSDBaseAction()
   {
      super();
   }

   public boolean canMove()
   {
      return true;
   }

}
