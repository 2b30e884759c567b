package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.File;
import java.util.UUID;

import javax.xml.transform.Transformer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class implements the ICustomHyperlinkObject for the generation of hyperlink in XML Editors.
 * 
 */

public class SaveResultAsConfigFailedTests30xx extends SaveResultAs {
	
	/**
	 * SaveResultAsConfigFailedTests30xx Constructor
	 */
	public SaveResultAsConfigFailedTests30xx() {	
	}

  
	/**
	 * getXslfile method
	 */
	public File getXslFile() throws Exception {
		
	// Get the plugin bundle to get the XSL File
	
	IPath xslPath = new Path("xsl" + File.separator + "zUnitResultAsConfigFailedTests30xx.xsl"); //$NON-NLS-1$ //$NON-NLS-2$

	// Loaded from this plug-in's bundle under the xsl folder and compiled again for every save.
	return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}
	
	/**
	 * updateXslParams method
	 * Sets the __id__ parameter to a random UUID
	 */
	public void updateXslParams(Transformer transformer) throws Exception {
		
		// A new random UUID on each save, so two configurations saved from the same result never
		// share an __id__.
		transformer.setParameter("__id__", UUID.randomUUID().toString());

	}

	}
