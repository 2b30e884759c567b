/*
 * Points the inherited SaveResultAs flow at the bundled stylesheet AZUZ2J21.xsl, and sets no
 * transformer parameters.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.File;

import javax.xml.transform.Transformer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class SaveResultAsJUnitTestRun21xx extends SaveResultAs {

	@Override
	public File getXslFile() throws Exception {
		IPath xslPath = new Path("xsl" + File.separator + "AZUZ2J21.xsl"); //$NON-NLS-1$ //$NON-NLS-2$
		return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}
	
	/**
	 * Nothing is set here, so any parameter declared in AZUZ2J21.xsl falls back to its default
	 * value.
	 */
	@Override
	public void updateXslParams(Transformer transformer) throws Exception {
		// No parameters to set for this version
	} 

}
