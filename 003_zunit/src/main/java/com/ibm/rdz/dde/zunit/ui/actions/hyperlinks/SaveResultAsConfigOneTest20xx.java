/*
 * Points the inherited SaveResultAs flow at zUnitResultAsConfigOneTest20xx.xsl, and passes the
 * moduleName attribute of a selected testCase element to the transformer as __moduleName__.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.File;

import javax.xml.transform.Transformer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

public class SaveResultAsConfigOneTest20xx extends SaveResultAs {

	@Override
	public File getXslFile() throws Exception {
		// The relative path xsl/zUnitResultAsConfigOneTest20xx.xsl is looked up inside the plugin
		// bundle.
		IPath xslPath = new Path("xsl" + File.separator + "zUnitResultAsConfigOneTest20xx.xsl"); //$NON-NLS-1$ //$NON-NLS-2$
		return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}
	
	@Override
	public void updateXslParams(Transformer transformer) throws Exception {
		Element sourceElement = getSourceElement();
		// With no source element, or one that is not a testCase, no parameter is set at all.
		if(sourceElement != null && sourceElement.getLocalName().equals("testCase")) { //$NON-NLS-1$
			transformer.setParameter("__moduleName__", sourceElement.getAttribute("moduleName")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	} 

}
