/*
 * Add-button hook that forwards to ZUnitConfigAddTestCase, passing the clicked parent element and
 * the active editor of the active workbench window. The created element is discarded.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.xwt.dde.customization.ICustomElementListSelectionDialog;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;

public class ZUnitConfigAddButton implements ICustomElementListSelectionDialog {
	
	public static final String COPY_RIGHT =
"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corporation 2013. All Rights Reserved.  US Government Users Restricted Rights -" + //$NON-NLS-1$
"  Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	@Override
	public void invoke(Element parent) {
		
		// The editor is looked up here because invoke receives only the parent element.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	    IEditorPart editorPart = window.getActivePage().getActiveEditor();
		
		ZUnitConfigAddTestCase addTestCase = new ZUnitConfigAddTestCase();
		addTestCase.create(parent, editorPart);
	}
	
}
