package com.ibm.xwt.xsd.ui.internal.design.layouts;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out the filter label and the show-all entry of a category heading. Horizontally, the filter
 * takes the left and show-all sits at the right edge; vertically, they are stacked.
 */
public class FilterShowAllLayout extends AbstractLayout
{
  protected boolean horizontal = false;

  public void setHorizontal(boolean horizontal)
  {
    this.horizontal = horizontal;
  }

  protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint)
  {
    Dimension result = new Dimension();
    List children = container.getChildren();
    for (int i = 0; i < children.size(); i++)
    {
      Dimension d = ((IFigure) children.get(i)).getPreferredSize();
      if (horizontal)
      {
        result.width += d.width;
        result.height = Math.max(result.height, d.height);
      }
      else
      {
        result.width = Math.max(result.width, d.width);
        result.height += d.height;
      }
    }
    return result.expand(container.getInsets().getWidth(), container.getInsets().getHeight());
  }

  public void layout(IFigure container)
  {
    Rectangle area = container.getClientArea();
    List children = container.getChildren();
    int y = area.y;
    for (int i = 0; i < children.size(); i++)
    {
      IFigure child = (IFigure) children.get(i);
      Dimension d = child.getPreferredSize();
      if (horizontal)
      {
        // The first child starts at the left; the second is pushed against the right edge.
        int x = i == 0 ? area.x : Math.max(area.x, area.right() - d.width);
        child.setBounds(new Rectangle(x, area.y, i == 0 ? Math.min(d.width, area.width) : d.width, area.height));
      }
      else
      {
        child.setBounds(new Rectangle(area.x, y, area.width, d.height));
        y += d.height;
      }
    }
  }
}
