/*
 * Lets the user pick a load module and appends a testCase element that names it under the given
 * parent. The new element copies the namespace and prefix of the first RunnerConfiguration
 * element, so a document without one is rejected before any dialog opens. It returns the new
 * element, or null when nothing suitable was chosen.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.ui.rse.utils.RSEUtil;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;
import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ZUnitConfigAddTestCase implements ICustomCreationObject {
	
	public static final String COPY_RIGHT =
"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corporation 2013. All Rights Reserved.  US Government Users Restricted Rights -" + //$NON-NLS-1$
"  Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public Element create(Element parent, IEditorPart editorPart) {
		
		// The wildcard matches RunnerConfiguration under any namespace URI.
		NodeList runnerNodeList = parent.getOwnerDocument().getElementsByTagNameNS("*", "RunnerConfiguration"); //$NON-NLS-1$ //$NON-NLS-2$
		if (runnerNodeList == null || runnerNodeList.getLength() == 0) {
			Trace.trace(ZUnitConfigAddTestCase.class, ZunitDDEActivator.TRACE_ID, 1, "No RunnerConfiguration elements exist in the file!"); //$NON-NLS-1$
			return null;
		}
		String rootNS = runnerNodeList.item(0).getNamespaceURI();
		String rootPfx = runnerNodeList.item(0).getPrefix();
		Element testCaseElem = null; 
		
		String moduleName = null; 
		
		// The browse is filtered to the exe extension. Any selection other than the two types
		// below leaves moduleName null.
		Object fileObj = RSEUtil.browseLocalAndRemoteFiles(false, true, true, false, false, null, new String[]{"exe"}, Display.getDefault().getActiveShell());
		if (fileObj instanceof MVSFileResource) {
			MVSFileResource file = (MVSFileResource)fileObj;
			moduleName = file.getNameWithExt();
			String ext = file.getFileExtension();
			// Strips the extension and its dot. For PROG.exe, ext is exe and lastIndexOf gives 5,
			// so substring(0, 4) yields PROG.
			moduleName = moduleName.substring(0,moduleName.lastIndexOf(ext)-1);
			
		} else 	if (fileObj instanceof LZOSDataSetMember) {
			LZOSDataSetMember member = (LZOSDataSetMember)fileObj;
			moduleName = member.getNameWithoutExtension();
		}	
		
		
		if (moduleName != null) {
			testCaseElem = parent.getOwnerDocument().createElementNS(rootNS, "testCase");

			// Setting the prefix keeps the new element written with the same prefix as the
			// existing configuration.
			testCaseElem.setPrefix(rootPfx);
			testCaseElem.setAttributeNS(rootNS, "moduleName", moduleName); //$NON-NLS-1$
			
			parent.appendChild(testCaseElem);
			
			return testCaseElem;
		}
		return null;
	}
}
