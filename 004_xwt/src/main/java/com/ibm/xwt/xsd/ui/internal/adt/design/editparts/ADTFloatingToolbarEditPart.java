/*
 * Floating toolbar for the type diagram that swaps the inherited back-to-schema button for a
 * styled one and adds a toggle for showing or hiding externals. createFigure builds both buttons
 * and registers one shared listener, which dispatches on the event source. refreshVisuals enables
 * the back button and swaps its icon to follow isDrilledDown, and deactivate unregisters the
 * listener from both buttons. The back button resets the active editor's graph input to the
 * toolbar's model, while the filter button flips the plugin's show-externals preference.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.Button;
import org.eclipse.draw2d.ButtonBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xsd.ui.internal.adt.actions.SetInputToGraphView;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;

public class ADTFloatingToolbarEditPart extends org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ADTFloatingToolbarEditPart {
	/**
	 * Toggle that flips the show-externals preference; it is created in addToToolbarXSD.
	 */
	protected XSDToolbarButton filterButton;
	/**
	 * Replacement for the inherited backToSchema button. It is created in createFigure and read by
	 * refreshVisuals and deactivate, so both of those need createFigure to have run first.
	 */
	protected XSDToolbarButton xsdBackToSchema;

	/**
	 * A single listener instance is shared by both buttons, so deactivate removes exactly the
	 * object that was added.
	 */
	protected ADTToolbarButtonListener actionListener = new ADTToolbarButtonListener();

	public ADTFloatingToolbarEditPart(IModel model) {
		super(model);
	}

	/**
	 * Adds the filter toggle to the given toolbar figure, then grows the figure's bounds by a
	 * fixed 36 by 8 pixels to make room for it.
	 */
	protected void addToToolbarXSD(IFigure figure) {
		filterButton = new XSDToolbarButton(XSDEditorExtensionPlugin.getDefault().getImage("icons/etool16/treeview_pal_16.gif"));
		boolean doShow = XSDEditorPlugin.getDefault().getShowExternals();

		filterButton.setToolTipText(Messages._UI_HOVER_HIDE_LOGICAL_COMPONENTS);
		filterButton.isEnabled = true;
		// This class's setSize only stores padding, which getPreferredSize adds to the image size;
		// it does not set the bounds.
		filterButton.setSize(8, 8);

		filterButton.setStyle(Button.STYLE_TOGGLE);
		filterButton.addActionListener(actionListener);
		// The selected state is the inverse of the preference, so a selected toggle means
		// externals are hidden, which matches the hide tooltip.
		filterButton.setSelected(!doShow);

		figure.add(filterButton);
		Rectangle r = figure.getBounds();
		figure.setBounds(new Rectangle(r.x, r.y, r.width + 36, r.height + 8));
	}

	public void deactivate() {
		// Both listeners are removed before the superclass deactivates.
		xsdBackToSchema.removeActionListener(actionListener);
		filterButton.removeActionListener(actionListener);
		super.deactivate();
	}

	/**
	 * Forwards clicks from both buttons to processActionPerformed, which subclasses can override.
	 */
	protected class ADTToolbarButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			processActionPerformed(event);
		}
	}

	protected void processActionPerformed(ActionEvent event) {
		// Identity comparison against the two button fields decides which action runs; events from
		// any other source are ignored.
		if (event.getSource() == xsdBackToSchema) {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
			IEditorPart editorPart = workbenchWindow.getActivePage().getActiveEditor();
			// Resets the graph view input to this toolbar's model through the active editor, which
			// requires an active workbench window and page.
			SetInputToGraphView action = new SetInputToGraphView(editorPart, model);
			action.run();
		} else if (event.getSource() == filterButton) {
			// Reads the current preference and stores its negation, so each click switches
			// externals between shown and hidden.
			boolean doShow = XSDEditorPlugin.getDefault().getShowExternals();
			filterButton.setToolTipText(Messages._UI_HOVER_HIDE_LOGICAL_COMPONENTS);
			XSDEditorPlugin.getDefault().setShowExternals(!doShow);
		}
	}

	/**
	 * Button that sizes itself from its image plus padding and keeps its own tooltip label, so the
	 * tooltip text can be changed in place.
	 */
	protected class XSDToolbarButton extends Button {
		public boolean isEnabled;
		public Image image;

		protected Label toolTipLabel;
		private int width, height;

		public XSDToolbarButton(Image image) {
			super(image);
			this.image = image;
			toolTipLabel = new Label();
			setBorder(new ButtonBorder(ButtonBorder.SCHEMES.BUTTON_CONTRAST));
		}

		/**
		 * Overrides the figure's size setter so the two values only pad the preferred size.
		 */
		public void setSize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		/**
		 * Only the displayed content changes. The image field keeps the constructor's image, so
		 * the preferred size is still computed from that image.
		 */
		public void updateImage(Image image) {
			setContents(new Label(image));
		}

		/**
		 * Example: a 16 by 16 image with padding 8 by 8 gives a preferred size of 24 by 24. The
		 * hints are used only when there is no image.
		 */
		public Dimension getPreferredSize(int wHint, int hHint) {
			if (image != null) {
				org.eclipse.swt.graphics.Rectangle rect = image.getBounds();
				return new Dimension(rect.width + width, rect.height + height);
			}

			return super.getPreferredSize(wHint, hHint);
		}

		/**
		 * @return Returns the toolTipLabel.
		 */
		public Label getToolTipLabel() {
			return toolTipLabel;
		}

		/**
		 * An empty string removes the tooltip entirely, while a null text throws a
		 * NullPointerException from length().
		 */
		public void setToolTipText(String text) {
			if (text.length() > 0) {
				this.setToolTip(toolTipLabel);
				toolTipLabel.setText(text);
			} else
				setToolTip(null);
		}
	}

	/**
	 * Reuses the inherited toolbar figure, whose layout manager must be a ToolbarLayout for the
	 * cast to hold, and swaps the inherited back button for the styled one before the filter
	 * toggle is added.
	 */
	protected IFigure createFigure() {
		IFigure figure = super.createFigure();

		ToolbarLayout tb = (ToolbarLayout) figure.getLayoutManager();
		tb.setStretchMinorAxis(false);
		tb.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		tb.setSpacing(3);
		figure.setLayoutManager(tb);

		// The inherited button is taken out of the figure, but its tooltip text is still read just
		// below.
		figure.remove(backToSchema);

		xsdBackToSchema = new XSDToolbarButton(XSDEditorExtensionPlugin.getDefault().getImage("icons/dgm/schemaview_e.gif"));
		xsdBackToSchema.setToolTipText(backToSchema.getToolTipLabel().getText());
		xsdBackToSchema.addActionListener(actionListener);
		xsdBackToSchema.setBackgroundColor(ColorConstants.white);
		xsdBackToSchema.setSize(8, 8);
		figure.add(xsdBackToSchema);

		addToToolbarXSD(figure);
		return figure;
	}

	/**
	 * The enabled state and icon follow isDrilledDown: the enabled icon when it is true, the
	 * disabled icon when it is false.
	 */
	protected void refreshVisuals() {
		xsdBackToSchema.isEnabled = isDrilledDown;
		xsdBackToSchema.setEnabled(isDrilledDown);
		if (isDrilledDown) {
			xsdBackToSchema.updateImage(XSDEditorExtensionPlugin.getDefault().getImage("icons/dgm/schemaview_e.gif"));
		} else {
			xsdBackToSchema.updateImage(XSDEditorExtensionPlugin.getDefault().getImage("icons/dgm/schemaview_d.gif"));
		}

	}
}
