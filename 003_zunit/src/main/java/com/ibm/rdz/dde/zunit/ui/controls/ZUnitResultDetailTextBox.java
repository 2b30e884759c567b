/*
 * Builds a bordered, wrapping, vertically scrolling read-only text box for one value across
 * horizontalSpan grid columns, with a null value shown as empty text. The height is measured from
 * the value's font, so the box stays at least five text lines high.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;

public class ZUnitResultDetailTextBox extends ZUnitAbstractCustomControl {

	@Override
	public Control createControl(Element node, String itemName,
			String itemValue, int horizontalSpan, Composite parent) {
		
		if(itemValue == null)itemValue = ""; //$NON-NLS-1$
		
		Text readOnlyText = new Text(parent, SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
	    GridData gd_readOnly = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    gd_readOnly.horizontalSpan = horizontalSpan;
	    gd_readOnly.horizontalIndent = 10;
	    gd_readOnly.heightHint = 60; //auto size to content
	    // A width hint of 1 keeps the preferred width small, so the grabbing fill layout sizes the
	    // box and long text wraps instead of widening the parent.
	    gd_readOnly.widthHint = 1;
	    
	    GC gc = new GC(parent);
	    // With a line height of 15 pixels this gives max(60, 75) = 75.
	    gd_readOnly.heightHint = Math.max(gd_readOnly.heightHint ,gc.stringExtent(itemValue).y*5); //at least five lines high
	    // The GC holds a native graphics resource and must be released after measuring.
	    gc.dispose();
	    
	    readOnlyText.setLayoutData(gd_readOnly);
	    readOnlyText.setText(itemValue);
	    return readOnlyText;
	}

}
