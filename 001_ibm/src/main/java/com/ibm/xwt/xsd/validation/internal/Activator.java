/*
 * Plugin lifecycle entry point for this bundle; start only passes the bundle context on to the
 * base Plugin.
 */
package com.ibm.xwt.xsd.validation.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */
public class Activator extends Plugin {

	public Activator() {
		super();
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);		
	}
}
