/*
 * Builds the tree label for a test element from its name, skipTest and result attributes. A test
 * named "dummy" gets a fixed label, a skipped test gets the skipped form, and a test with a result
 * shows its name and result. Otherwise only the name is shown.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.xwt.dde.customization.ICustomLabelObject;

import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;

public class ZUnitTestLabelObject implements ICustomLabelObject {
	public static final String COPY_RIGHT = 
		"Licensed Materials - Property of Example Vendor. All rights reserved.";

	  @Override
	  public String getLabel(Element node, IResource resource) {
		  
		String name = node.getAttribute("name");  //$NON-NLS-1$
		String skipTest = node.getAttribute("skipTest"); //$NON-NLS-1$
		String result = node.getAttribute("result");  // $NON-NLS-1$
		// DOM getAttribute gives an empty string for an absent attribute, so result can be
		// compared here, and "warn" is shown as "fail".
		if (result.equals("warn"))result = "fail"; //$NON-NLS-1$ //$NON-NLS-2$
		
		if(name.equals("dummy")){ //$NON-NLS-1$
			return NLS.bind(ZunitDDEResources.TreeNodeLabel_test_dummy, new Object[] {});		
		}else if(Boolean.valueOf(skipTest)){
			return NLS.bind(ZunitDDEResources.TreeNodeLabel_test_skipped, new Object[] {name});	
		}else if (result != null && result.length() > 0){
			return NLS.bind(ZunitDDEResources.TreeNodeLabel_test_with_result, new Object[] {name, result});
		}	
		return NLS.bind(ZunitDDEResources.TreeNodeLabel_test, new Object[] {name});
	  }

}
