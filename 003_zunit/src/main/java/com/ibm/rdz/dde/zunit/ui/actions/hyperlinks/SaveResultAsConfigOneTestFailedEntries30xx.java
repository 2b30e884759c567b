/*
 * Points the inherited SaveResultAs flow at zUnitResultAsConfigOneTestFailedEntries30xx.xsl and
 * sets two parameters: a new random UUID string as __id__ on each call, and, for a selected
 * testCase element, its moduleName attribute as __moduleName__.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.File;
import java.util.UUID;

import javax.xml.transform.Transformer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

public class SaveResultAsConfigOneTestFailedEntries30xx extends SaveResultAs {
	
	@Override
	public File getXslFile() throws Exception {
		IPath xslPath = new Path("xsl" + File.separator + "zUnitResultAsConfigOneTestFailedEntries30xx.xsl"); //$NON-NLS-1$ //$NON-NLS-2$
		return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}
	
	@Override
	public void updateXslParams(Transformer transformer) throws Exception {
		// Set the runid
		transformer.setParameter("__id__", UUID.randomUUID().toString()); //$NON-NLS-1$
		// Only __moduleName__ depends on the element; __id__ is already present even when nothing
		// or a different element kind is selected.
		Element sourceElement = getSourceElement();
		if(sourceElement != null && sourceElement.getLocalName().equals("testCase")) { //$NON-NLS-1$
			transformer.setParameter("__moduleName__", sourceElement.getAttribute("moduleName")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	} 

}
