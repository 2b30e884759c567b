/*
 * Builds a wrapping, read-only text control and lets subclasses choose its foreground and
 * background colours from the element, the item name and the value. A null colour keeps the
 * default.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;

public abstract class ZUnitAbstractReadOnlyText extends ZUnitAbstractCustomControl {
	
	private Control parent = null;
	
	abstract public Color getForegroundColor(Element element, String xmlDataNodeName, String nodeValue);
	abstract public Color getBackgroundColor(Element element, String xmlDataNodeName, String nodeValue);

	@Override
	public Control createControl(Element element, String itemName, String value, int horizontalSpan, Composite parent) {
		// Kept so subclasses can reach the composite through getParent once the control exists.
		this.parent = parent;
		
		Text readOnlyText = new Text(parent, SWT.WRAP | SWT.READ_ONLY);
		GridData gd_readOnly = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
		gd_readOnly.horizontalSpan = horizontalSpan;
		gd_readOnly.horizontalIndent = 10;
		readOnlyText.setLayoutData(gd_readOnly);
		
		// A null value leaves both the text and the tooltip empty, but the colour hooks still run
		// and receive null.
		if (value != null) {
			readOnlyText.setText(value);
			readOnlyText.setToolTipText(value);
		}
		
		Color fg = getForegroundColor(element, itemName, value);
		if (fg != null) {
			readOnlyText.setForeground(fg);
		}
		
		Color bg = getBackgroundColor(element, itemName, value);
		if (bg != null) {
			readOnlyText.setBackground(bg);
		}
		
		return readOnlyText;
	}
	
	public Control getParent() {
		return parent;
	}
}
