/*
 * Answers a hyperlink on a test result element by reading its name and elapsed time through
 * XmlFunctions and showing them in a modal message box. A null node, or a node whose local name
 * does not start with "test", is skipped without a dialog. Every path returns null, so the editor
 * never gets a node back.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;
import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.rdz.dde.zunit.util.XmlFunctions;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class implements the ICustomHyperlinkObject for the generation of hyperlink in XML Editors.
 * 
 */

public class ElapsedTime implements ICustomHyperlinkObject {
	
	public static final String COPY_RIGHT = "Licensed Materials - Property of Example Corp, 5724-T07, Copyright Example Corp. 2012 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Hyperlink for a testcase
	 */
	public Node hyperlink(Element treeNode, IEditorPart editorPart) {

		String testName;
		String elapsedTime;
		
		if ( treeNode == null ) {
			//Passed treeNode is null
			Trace.trace(this, ZunitDDEActivator.TRACE_ID, 1, "Passed treeNode is null!");
			// A null node is only written to the trace at level 1; no dialog is shown.
			return null;
		} 
		
		String treeNodeNS = treeNode.getNamespaceURI();
		// Elements with no namespace get "*", so the helpers always receive a non-null namespace
		// string.
		treeNodeNS = treeNodeNS != null ? treeNodeNS : "*";		
		
        // This is a prefix match: "test" and "testcase" both pass, while "suite" does not.
        if (treeNode.getLocalName().startsWith("test")) {
    		testName = XmlFunctions.getTestOrCaseName(treeNodeNS, treeNode);
    	    // Either helper may return null, and the message shows such a value as "--".
    	    elapsedTime = XmlFunctions.getTestOrCaseElapsedTime(treeNodeNS, treeNode);
        }
        else {
        	return null;
        }
        
		//Get messagebox instance
		MessageBox dlg = new MessageBox(Display.getDefault().getActiveShell(),
				SWT.ICON_WORKING | SWT.OK);
		//Set title
		dlg.setText(NLS.bind(ZunitDDEResources.elapsedTimeDialogTitle, null));
		//Set message : replace the elements with valid values
		dlg.setMessage(NLS.bind(ZunitDDEResources.elapsedTimeMessage, new Object[]{testName != null ?testName : "--" , 
				elapsedTime != null ? elapsedTime : "--" }));
		
		dlg.open();
		
		return null;
	}

  }
