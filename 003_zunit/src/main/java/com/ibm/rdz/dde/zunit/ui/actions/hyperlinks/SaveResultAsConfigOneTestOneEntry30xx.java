/*
 * Points the inherited SaveResultAs flow at zUnitResultAsConfigOneTestOneEntry30xx.xsl and sets
 * the parameters for a single test entry. A new random UUID string is always set as __id__. For a
 * selected test, ftest, testExt or ftestExt element, its name attribute becomes __testName__ and
 * the moduleName of its parent testCase becomes __moduleName__.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.File;
import java.util.UUID;

import javax.xml.transform.Transformer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

public class SaveResultAsConfigOneTestOneEntry30xx extends SaveResultAs {

	@Override
	public File getXslFile() throws Exception {
		IPath xslPath = new Path("xsl" + File.separator + "zUnitResultAsConfigOneTestOneEntry30xx.xsl"); //$NON-NLS-1$ //$NON-NLS-2$
		return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}
	
	@Override
	public void updateXslParams(Transformer transformer) throws Exception {
		// Set the runid
		transformer.setParameter("__id__", UUID.randomUUID().toString()); //$NON-NLS-1$
		Element sourceElement = getSourceElement();
		if (sourceElement != null && (sourceElement.getLocalName().equals("test") //$NON-NLS-1$
				|| sourceElement.getLocalName().equals("ftest") //$NON-NLS-1$
				|| sourceElement.getLocalName().equals("testExt") //$NON-NLS-1$
				|| sourceElement.getLocalName().equals("ftestExt"))) { //$NON-NLS-1$
			// A parent that is not an Element, or not a testCase, skips __moduleName__ and leaves
			// only __testName__ set. With entry T1 under a testCase with moduleName M, both
			// parameters are set: M and T1.
			if(sourceElement.getParentNode() instanceof Element) {
				if(((Element)sourceElement.getParentNode()).getLocalName().equals("testCase")) { //$NON-NLS-1$
					transformer.setParameter("__moduleName__", ((Element)sourceElement.getParentNode()).getAttribute("moduleName")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			// __testName__ is set for every matching entry, whatever its parent turned out to be.
			transformer.setParameter("__testName__", sourceElement.getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	} 

}
