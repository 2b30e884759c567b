/*
 * Base for custom editor controls: it works out the value and column span for a named item and
 * passes both to the subclass's createControl. The value is taken from an attribute with that
 * name, or else from the text of the first descendant element with that name. It stays null when
 * neither exists or the element is null.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.xwt.dde.customization.ICustomControlObject;

import java.util.EventListener;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;


public abstract class ZUnitAbstractCustomControl implements ICustomControlObject {
	
	public static final String COPY_RIGHT =
			"Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2013 All rights reserved.  US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	abstract public Control createControl(Element element, String xmlDataNodeName, String readOnlyTextValue, int horizontalSpan, Composite parent);
	
	@Override
	public void createCustomControl(Element element, String name, Composite parent, IEditorPart editorpart, EventListener listener) {
		String value = null;
		
		// Get Value
		// ---------
		if (element != null) {
			// Is it an attribute
			//
			if (element.getAttributeNode(name) != null) {
				value = element.getAttribute(name);
				 
			
			// Else check if it is the element name
			//
			} else {
				NodeList nodeList = element.getElementsByTagName(name);
				if (nodeList!=null && nodeList.getLength()>0) {
					value = nodeList.item(0).getTextContent();
				}
			}
		}
		
		// Determine Horizontal Span
		// -------------------------
		int horizontalSpan = 1;
		if (parent.getLayout() instanceof GridLayout) {
			horizontalSpan = ((GridLayout) parent.getLayout()).numColumns;
			// Leaves one GridLayout column for the label, so 3 columns give a span of 2, and 1
			// column still gives 1. Any other layout keeps a span of 1.
			horizontalSpan = Math.max(1, horizontalSpan-1);
		}
		
		// Create control with correct span
		// --------------------------------
		createControl(element, name, value, horizontalSpan, parent);
	}
}
