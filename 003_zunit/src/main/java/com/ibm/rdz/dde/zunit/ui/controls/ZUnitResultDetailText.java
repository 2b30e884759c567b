/*
 * Picks colours for read-only test result values: a "result" of "error" or "fail", or a count
 * under one of the failure or error names that parses above zero, is drawn in red, and any other
 * value gets no foreground colour. The background always follows the parent composite.
 * createControl rewrites a "warn" value to "fail" before the superclass builds the control, so
 * warnings are shown as failures.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Element;

/**
 * Read only text field that sets foreground color of the values to red when 
 * an error,fail or none zerotest failure count is observed
 */
public class ZUnitResultDetailText extends  ZUnitAbstractReadOnlyText {

	private static List<String> RedStringItemNames = Arrays.asList(new String[] {"result"}); //$NON-NLS-1$
	private static List<String> RedStringItemValues = Arrays.asList(new String[] {"error","fail"});//$NON-NLS-1$ //$NON-NLS-2$
	
	private static List<String> RedIntItemNames = Arrays.asList(new String[] {"failCount","failures","errorCount","errors"});//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	
	private Color COLOR_RED = null; 
	
	public ZUnitResultDetailText(){
		// The system red belongs to the display, so this class never disposes it.
		COLOR_RED = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	}
	
	@Override
	public Color getForegroundColor(Element node, String itemName, String itemValue) {

		// Any missing argument means no colour override rather than an error.
		if(node == null || itemName == null || itemValue == null)return null;
		Color foreground = null;
		
		if(RedStringItemNames.contains(itemName) && RedStringItemValues.contains(itemValue))
			foreground = COLOR_RED;
		else if(RedIntItemNames.contains(itemName)){
			try{

			// A count of "3" turns red and "0" stays uncoloured; text that is not an integer is
			// only traced, so the value keeps no colour.
			if(Integer.valueOf(itemValue) > 0){
				foreground = COLOR_RED;
			}
			}catch(NumberFormatException e){
			    Trace.trace(ZUnitResultDetailText.class, ZunitDDEActivator.TRACE_ID, 1, e.getMessage(), e);
			}
		}

		return foreground;
	}

	@Override
	public Color getBackgroundColor(Element node, String itemName, String itemValue) {
		return getParent().getBackground(); //use parent composit background color
	}

	@Override
	public Control createControl(Element node, String itemName, String itemValue, int horizontalSpan, Composite parent) {
		
		if( itemValue != null && itemValue.equals("warn")){
			//map warn to fail
			itemValue = "fail"; //$NON-NLS-1$
		}
		return super.createControl(node, itemName, itemValue, horizontalSpan, parent);
	}
	
	
	
}
