package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * One enumeration value in a simple type box. Selection shows as a highlighted background, and
 * keyboard focus as a dotted outline.
 */
public class XSDEnumerationFacetFigure extends Figure
{
  /**
   * Set by the edit part when it gains or loses focus; read when painting.
   */
  public boolean hasFocus = false;

  protected Label label;

  public XSDEnumerationFacetFigure()
  {
    ToolbarLayout layout = new ToolbarLayout(false);
    layout.setStretchMinorAxis(true);
    setLayoutManager(layout);
    setBorder(new MarginBorder(1, 6, 1, 6));
    setBackgroundColor(ColorConstants.lightBlue);
    label = new Label();
    label.setLabelAlignment(PositionConstants.LEFT);
    add(label);
  }

  public void setFacetValue(String value)
  {
    label.setText(value != null ? value : "");
  }

  public Label getLabel()
  {
    return label;
  }

  public void addFeedback()
  {
    setOpaque(true);
    repaint();
  }

  public void removeFeedback()
  {
    setOpaque(false);
    repaint();
  }

  protected void paintFigure(Graphics graphics)
  {
    super.paintFigure(graphics);
    if (hasFocus)
    {
      Rectangle r = getBounds().getCopy();
      r.width--;
      r.height--;
      graphics.setForegroundColor(ColorConstants.black);
      graphics.setLineStyle(Graphics.LINE_DOT);
      graphics.drawRectangle(r);
      graphics.setLineStyle(Graphics.LINE_SOLID);
    }
  }
}
