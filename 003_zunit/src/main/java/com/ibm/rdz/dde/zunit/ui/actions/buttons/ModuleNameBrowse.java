/*
 * Lets a user pick a file through a local-and-remote browser and returns the picked module's name
 * without its extension, or null when nothing usable is picked; invoke just delegates to
 * browseModuleName.
 */
package com.ibm.rdz.dde.zunit.ui.actions.buttons;

import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.ui.rse.utils.RSEUtil;
import com.ibm.xwt.dde.customization.ICustomizationObject;

import org.eclipse.swt.widgets.Display;

public class ModuleNameBrowse implements ICustomizationObject {

	public static final String COPY_RIGHT = "Licensed Materials - Property of Example Corp, 5724-T07, Copyright Example Corp. 2012 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	@Override
	public String invoke(String value) {
		// The incoming value is ignored; the result depends only on what the user picks in the
		// dialog.
		return browseModuleName(value);
	}
	
	private String browseModuleName(String value) {
		Object o = RSEUtil.browseLocalAndRemoteFiles(false, true, true, false, false, null, new String[]{"exe"}, Display.getDefault().getActiveShell());
		String name = null;
		if (o instanceof MVSFileResource) {
			MVSFileResource res = (MVSFileResource) o;
			name = res.getNameWithExt();
			String ext = res.getFileExtension();
			// Cuts off the extension and its dot: "PROG.exe" with extension "exe" gives
			// lastIndexOf 5, minus 1 is 4, so the name becomes "PROG".
			name= name.substring(0,name.lastIndexOf(ext)-1);
		}
		else if (o instanceof LZOSDataSetMember) {
			LZOSDataSetMember mem = (LZOSDataSetMember) o;
			name = mem.getNameWithoutExtension();		
		}
		// Null when the selection is neither of the two handled types, including when there is no
		// selection.
		return name;
	}

}
