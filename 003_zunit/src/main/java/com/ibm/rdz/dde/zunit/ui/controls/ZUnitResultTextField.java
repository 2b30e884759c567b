/*
 * Builds a single-line style read-only text field with a border and horizontal scrolling for one
 * value across horizontalSpan grid columns, showing null as empty text. Its height hint is the
 * larger of 12 pixels and the measured height of the value in the parent's font.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;

public class ZUnitResultTextField extends ZUnitAbstractCustomControl {

	
	public static final String COPY_RIGHT = 
		"Licensed Materials - Property of Example Vendor. All rights reserved."; //$NON-NLS-1$

	@Override
	public Control createControl(Element node, String itemName,
			String itemValue, int horizontalSpan, Composite parent) {
		
		if(itemValue == null)itemValue = ""; //$NON-NLS-1$
		
		Text readOnlyText = new Text(parent, SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL | SWT.BORDER);
	    GridData gd_readOnly = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    gd_readOnly.horizontalSpan = horizontalSpan;
	    gd_readOnly.horizontalIndent = 10;
	    gd_readOnly.heightHint = 12; //auto size to content
	    // A width hint of 1 lets the grabbing fill layout decide the width instead of the text
	    // length.
	    gd_readOnly.widthHint = 1;
	    
	    GC gc = new GC(parent);
	    // A value measuring 15 pixels high gives max(12, 15) = 15.
	    gd_readOnly.heightHint = Math.max(gd_readOnly.heightHint ,gc.stringExtent(itemValue).y); 
	    // The GC is disposed at once because it holds a native resource.
	    gc.dispose();

	    readOnlyText.setLayoutData(gd_readOnly);
	    readOnlyText.setText(itemValue);
	    return readOnlyText;
	}

}
