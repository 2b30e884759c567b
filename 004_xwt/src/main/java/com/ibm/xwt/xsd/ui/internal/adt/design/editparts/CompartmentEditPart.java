package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Annotation;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;

/**
 * One compartment of a structure box: the attributes or the elements, under a separator line. The
 * annotation, which names the compartment's content model (for example "sequence"), comes first
 * when there is one.
 */
public class CompartmentEditPart extends BaseEditPart
{
  protected Annotation annotation = new Annotation();

  protected IFigure createFigure()
  {
    Figure figure = new Figure();
    ToolbarLayout layout = new ToolbarLayout(false);
    layout.setStretchMinorAxis(true);
    figure.setLayoutManager(layout);
    // The separator is drawn on top of the compartment, so compartments of a box are divided by a
    // line.
    figure.setBorder(new MarginBorder(2, 0, 2, 0)
    {
      public void paint(IFigure f, Graphics graphics, Insets insets)
      {
        graphics.setForegroundColor(ColorConstants.lightGray);
        graphics.drawLine(f.getBounds().getTopLeft(), f.getBounds().getTopRight());
      }
    });
    return figure;
  }

  protected List getModelChildren()
  {
    Compartment compartment = (Compartment) getModel();
    annotation.setCompartment(compartment);
    List list = new ArrayList();
    if (annotation.getText() != null)
    {
      list.add(annotation);
    }
    list.addAll(compartment.getChildren());
    return list;
  }

  /**
   * A compartment is refreshed with the structure that owns it.
   */
  public void propertyChanged(Object object, String property)
  {
    refresh();
  }

  public void activate()
  {
    super.activate();
    ((Compartment) getModel()).getOwner().registerListener(this);
  }

  public void deactivate()
  {
    ((Compartment) getModel()).getOwner().unregisterListener(this);
    super.deactivate();
  }
}
