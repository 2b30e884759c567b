/*
 * Shows a modal information box in place of a real action for both the hyperlink and the
 * customization callbacks, and returns null from each. hyperlink builds fixed English text that
 * names the clicked element, while invoke takes its title and message from ZunitDDEResources and
 * binds the given value into the message.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;
import com.ibm.xwt.dde.customization.ICustomizationObject;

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

public class CustomHyperlink implements ICustomHyperlinkObject, ICustomizationObject {

	
	public static final String COPY_RIGHT = "Licensed Materials - Property of Example Corp, 5724-T07, Copyright Example Corp. 2012 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
  public Node hyperlink(Element treeNode, IEditorPart editor)
   {
     MessageBox dlg = new MessageBox(Display.getDefault().getActiveShell(),
        SWT.ICON_WORKING | SWT.OK);
     dlg.setText("Action message");
     // getNodeName gives the qualified tag name, so an element with a prefix is shown with that
     // prefix.
     dlg.setMessage("This action is not available.("+treeNode.getNodeName()+")");
     dlg.open();
     return null; // a null object is returned here
   }

public String invoke(String value) {
	MessageBox dlg = new MessageBox(Display.getDefault().getActiveShell(),
	        SWT.ICON_WORKING | SWT.OK);
	     dlg.setText(NLS.bind(ZunitDDEResources.CustomHyperlink_title, null));
	     // The passed value fills the first placeholder of the message resource.
	     dlg.setMessage(NLS.bind(ZunitDDEResources.CustomHyperlink_message, new Object[] {value}));
	     dlg.open();
	// Nothing is returned to the caller, whatever value came in.
	return null;
}

}
