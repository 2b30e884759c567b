package com.ibm.xwt.xsd.ui.internal.common;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;

public final class FilterTextCellEditorLocator
	implements CellEditorLocator
{
	/**
	 * The Label being used for the edit
	 */
	private Label label;

	/**
	 * Constructor to set the Label
	 * 
	 * @param filterFigure
	 */
	public FilterTextCellEditorLocator(Label filterFigure)
	{
		setLabel (filterFigure);
	}

	/**
	 * @see CellEditorLocator#relocate(CellEditor)
	 */
	public void relocate(CellEditor celleditor)
	{
		Text text = (Text) celleditor.getControl();
		// The selection is saved here and restored after setBounds, so moving the widget keeps
		// what the user had selected.
		Point sel = text.getSelection();
		Point pref = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		
		Rectangle rect = getLabel().getTextBounds().getCopy();
		getLabel().translateToAbsolute(rect);
		// The widget sits over the label's text, one pixel higher and 50 pixels wider. For text
		// bounds at (20,30) sized 100x16, it goes to (20,29) sized 150 x (pref.y+1).
		text.setBounds(rect.x, rect.y - 1, rect.width + 50, pref.y + 1);
		text.setSelection(sel);
	}

	/**
	 * Returns the label being used for the edit
	 * 
	 * @return Label
	 */
	protected Label getLabel()
	{
		return label;
	}
	
	/**
	 * Sets the label
	 * @param filter
	 */
	protected void setLabel (Label filter)
	{
		label = filter;		
	}
}
