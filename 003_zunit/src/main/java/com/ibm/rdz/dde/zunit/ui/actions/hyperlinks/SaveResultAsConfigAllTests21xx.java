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

public class SaveResultAsConfigAllTests21xx extends SaveResultAs {
	
	
	/**
	 * SaveResultAsConfigAllTests21xx Constructor
	 */
	public SaveResultAsConfigAllTests21xx() {	
	}

  
	/**
	 * getXslfile method
	 */
	public File getXslFile() throws Exception {
		
	// Get the plugin bundle to get the XSL File
	
	IPath xslPath = new Path("xsl" + File.separator + "zUnitResultAsConfigAllTests21xx.xsl"); //$NON-NLS-1$ //$NON-NLS-2$

	// Loaded from this plug-in's bundle under the xsl folder and compiled again for every save.
	return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}


	/**
	 * updateXslParams method
	 * Sets the __id__ parameter to a random UUID
	 */
	public void updateXslParams(Transformer transformer) throws Exception {
		
		// A fresh random UUID on each save, so every generated configuration gets its own __id__
		// value.
		transformer.setParameter("__id__", UUID.randomUUID().toString());

	}

	}
