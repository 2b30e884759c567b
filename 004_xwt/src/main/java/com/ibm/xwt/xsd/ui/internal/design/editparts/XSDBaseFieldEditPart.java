package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.BaseFieldEditPart;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;

/**
 * Field of an XSD structure: an element or an attribute, with its icon. Fields that come from
 * another schema (read-only) are shown in grey.
 */
public class XSDBaseFieldEditPart extends BaseFieldEditPart
{
  protected void refreshVisuals()
  {
    super.refreshVisuals();
    refreshIcon();
    boolean readOnly = ((IADTObject) getModel()).isReadOnly();
    getFieldFigure().getNameLabel().setForegroundColor(readOnly ? ColorConstants.gray : ColorConstants.black);
  }

  protected void refreshIcon()
  {
    if (getModel() instanceof ITreeElement)
    {
      getFieldFigure().getNameLabel().setIcon(((ITreeElement) getModel()).getImage());
    }
  }
}
