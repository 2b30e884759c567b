package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.File;

import javax.xml.transform.Transformer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class implements the ICustomHyperlinkObject for the generation of hyperlink in XML Editors.
 * 
 */

public class SaveResultAsConfigErrorTests20xx extends SaveResultAs {
		
	
	/**
	 * SaveResultAsConfigErrorTests20xx Constructor
	 */
	public SaveResultAsConfigErrorTests20xx() {	
	}

  
	/**
	 * getXslfile method
	 */
	public File getXslFile() throws Exception {
		
	// Get the plugin bundle to get the XSL File
	
	IPath xslPath = new Path("xsl" + File.separator + "zUnitResultAsConfigErrorTests20xx.xsl"); //$NON-NLS-1$ //$NON-NLS-2$

	// Looked up in this plug-in's bundle under the xsl folder. Each save compiles it again, and
	// its parameters keep their stylesheet defaults.
	return ZunitDDEActivator.getDefault().getFileInBundle(xslPath);
	}


	/**
	 * updateXslParams method
	 * This is empty for this customzation
	 */
	public void updateXslParams(Transformer transformer) throws Exception {
	}

	}
