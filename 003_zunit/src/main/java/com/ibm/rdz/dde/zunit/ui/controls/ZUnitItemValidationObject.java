/*
 * Checks a test element: one named dummy must have skipTest set to true, or a message is returned.
 * Every other case returns null, meaning no problem.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ValidationMessage;

import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ZUnitItemValidationObject implements ICustomItemValidationObject {

	public static final String COPY_RIGHT =
"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corporation 2019. All Rights Reserved.  US Government Users Restricted Rights -" + //$NON-NLS-1$
"  Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public ValidationMessage validate(String itemName, Node xsdNode, Element domElement, IResource resource) {
		
		String testName = domElement.getAttribute("name");		
		String skipTest = domElement.getAttribute("skipTest");
		// Boolean.valueOf accepts only a case-insensitive true, so an absent attribute (empty
		// string) or any other text counts as not skipped.
		Boolean skip = Boolean.valueOf(skipTest);
		
		// A test named "dummy" is expected to be skipped
		if (testName.equals("dummy") && !skip) {
			// The localized label for the dummy test is inserted into the message text.
			String name = NLS.bind(ZunitDDEResources.TreeNodeLabel_test_dummy, new Object[0]);
			return new ValidationMessage(NLS.bind(ZunitDDEResources.Msg_dummy_should_skip,new Object[]{name}), 1);
		}
		
		return null;
	}

}
