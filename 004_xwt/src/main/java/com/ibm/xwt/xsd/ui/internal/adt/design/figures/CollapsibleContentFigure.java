/*
 * Draws a panel with a title toggle and a body that can be shown or hidden. The toggle's selected
 * state is the only record of whether the panel is expanded. Selecting or deselecting it fires a
 * change listener, which adds or removes the scroll pane and animates the relayout. The panel
 * paints its own top line, plus a bottom line while expanded. A small arrow inside the toggle is
 * drawn from the same toggle state, pointing right when collapsed and down when expanded.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.Animation;
import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.Toggle;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ui.palette.editparts.PaletteToolbarLayout;
import org.eclipse.swt.graphics.Color;

/**
 * A figure with a toggle where the title is visible and the contents can be
 * hidden or shown
 */
public class CollapsibleContentFigure extends Figure {

	private static final Color ARROW_HOVER = new Color(null, 229, 229, 219);

	private static final Color WIDGET_DARK_SHADOW = ColorConstants.buttonDarkest;

	private Toggle collapseToggle;

	private ScrollPane scrollpane;

	public CollapsibleContentFigure() {
		// Only the scroll pane is allowed to grow, so it takes any extra height while the toggle
		// keeps its preferred size.
		setLayoutManager(new PaletteToolbarLayout() {
			@Override
			protected boolean isChildGrowing(IFigure child) {
				return child instanceof ScrollPane;
			}
		});
				

		Figure title = new Figure();
		title.setBorder(new MarginBorder(1, 1, 1, 1));
		BorderLayout borderLayout = new BorderLayout();
		title.setLayoutManager(borderLayout);

		RolloverArrow arrowFigure = new RolloverArrow();

		title.add(arrowFigure, BorderLayout.CENTER);

		// Returning false from hasFocus keeps the toggle from being drawn as focused.
		collapseToggle = new CustomCollapseToggle(title) {
			@Override
			public boolean hasFocus() {
				return false;
			}
		};

		add(collapseToggle);
		
		// The scroll pane is only created here and is not yet a child. It is added later, on
		// expansion, by handleExpansionchange.
		createScrollpane();
	}

	private void createScrollpane() {
		scrollpane = new ScrollPane();

		// The contents follow the viewport width, which is why the horizontal scroll bar can stay
		// hidden.
		scrollpane.getViewport().setContentsTracksWidth(true);
		// A zero minimum size lets the layout shrink the pane fully when space is short.
		scrollpane.setMinimumSize(new Dimension(0, 0));

		scrollpane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
		scrollpane.setHorizontalScrollBar(new XSDScrollbarFigure());
		scrollpane.setVerticalScrollBar(new XSDScrollbarFigure());

		// Each step of the vertical scroll bar moves the view 20 pixels.
		scrollpane.getVerticalScrollBar().setStepIncrement(20);
		
		// The contents lay out their children vertically and stretch each one to the full width.
		ToolbarLayout tb = new ToolbarLayout(false);
		tb.setStretchMinorAxis(true);
		tb.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		
		scrollpane.setContents(new Figure());
		scrollpane.getContents().setLayoutManager(tb);
		scrollpane.getContents().setBackgroundColor(ColorConstants.white);
	}

	protected void paintFigure(Graphics g) {
		super.paintFigure(g);
		// Rectangle.SINGLETON is a shared scratch object. It is reused here only within this call
		// and must not be kept.
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getBounds());
		g.setForegroundColor(ColorConstants.black);
		g.drawLine(r.getTopLeft(), r.getTopRight());
		if (isExpanded()) {
			g.setForegroundColor(ColorConstants.black);
			// getBottomLeft lies one pixel past the last row. For bounds (0,0,100,50) it gives
			// y=50, so trimming one pixel off the bottom draws the line at y=49, inside the
			// figure.
			r.crop(new Insets(0, 0, 1, 0));
			g.drawLine(r.getBottomLeft(), r.getBottomRight());
		}
	}

	public ScrollPane getScrollpane() {
		return scrollpane;
	}

	/**
	 * The parent checks make repeated calls harmless: the pane is never added twice and is removed
	 * only if it is a child.
	 */
	protected void handleExpansionchange() {
		if (isExpanded()) {
			if(scrollpane.getParent() != this) {
				add(scrollpane);
			}

		} else {
			if (scrollpane.getParent() == this) {
				remove(scrollpane);
			}
		}
	}

	public boolean isExpanded() {
		return collapseToggle.isSelected();
	}

	/**
	 * Changing the selection goes through the toggle's change listener, which in turn runs
	 * handleExpansionchange.
	 */
	public void setExpanded(boolean value) {
		collapseToggle.setSelected(value);
	}

	private class CustomCollapseToggle extends Toggle {
		public CustomCollapseToggle(IFigure contents) {
			super(contents);
			setRolloverEnabled(true);
			setSelected(false);
			setRequestFocusEnabled(false);

			addChangeListener(new ChangeListener() {
				public void handleStateChanged(ChangeEvent e) {
					// markBegin records the figures' current bounds before the children change,
					// and run(100) animates the move to the new layout over 100 milliseconds.
					if (e.getPropertyName().equals(ButtonModel.SELECTED_PROPERTY)) {
						Animation.markBegin();
						handleExpansionchange();
						Animation.run(100);
					} else if (e.getPropertyName().equals(ButtonModel.MOUSEOVER_PROPERTY)) {
						// A mouseover change repaints so the arrow's hover background shows or
						// clears.
						repaint();
					}
				}
			});
		}
	}

	/**
	 * The 9x9 arrow drawn inside the toggle. Its shape follows the toggle's selected state.
	 */
	public class RolloverArrow extends Figure {

		public RolloverArrow() {
			setBorder(null);
			setOpaque(false);
			setPreferredSize(9, 9);
		}

		public boolean hasFocus() {
			return false;
		}

		/**
		 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
		 */
		public void paintFigure(Graphics graphics) {

			Rectangle rect = getClientArea();
			ButtonModel model = collapseToggle.getModel();

			if (collapseToggle.isRolloverEnabled() && model.isMouseOver()) {
				graphics.setBackgroundColor(ARROW_HOVER);
				graphics.fillRoundRectangle(rect, 3, 3);
			}

			// The points are relative to the figure's origin, so the graphics are shifted there
			// and shifted back at the end so later painting is not offset.
			graphics.translate(getLocation());

			int startingX;

			int[] points = new int[8];
			// With a client height of 9, middleY is 4. Expanded gives (2,4),(7,4),(4,7), a
			// downward triangle. Collapsed gives (3,2),(6,5),(3,8), a right-pointing triangle. The
			// fourth point repeats the first.
			int middleY = rect.height / 2;

			if (collapseToggle.isSelected()) {
				startingX = 2;
				points[0] = startingX;
				points[1] = middleY;
				points[2] = startingX + 5;
				points[3] = middleY;
				points[4] = startingX + 2;
				points[5] = middleY + 3;
				points[6] = startingX;
				points[7] = middleY;
			} else {
				startingX = 3;
				points[0] = startingX;
				points[1] = middleY - 2;
				points[2] = startingX + 3;
				points[3] = middleY + 1;
				points[4] = startingX;
				points[5] = middleY + 4;
				points[6] = startingX;
				points[7] = middleY - 2;
			}
			graphics.setBackgroundColor(WIDGET_DARK_SHADOW);
			graphics.fillPolygon(points);
			graphics.translate(getLocation().getNegated());
		}
	}

	/**
	 * The empty initialize override means none of ScrollBar's default initialization runs for
	 * these bars.
	 */
	private class XSDScrollbarFigure extends ScrollBar {

		/**
		 * @see org.eclipse.draw2d.ScrollBar#initialize()
		 */
		protected void initialize() {
		}
	}
}
