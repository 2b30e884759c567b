/*
 * Plug-in activator that keeps a static reference to its running instance and stores a boolean
 * preference for the simple edit mode. The instance is recorded in the constructor and cleared on
 * stop, so getDefault returns null before construction and after stopping. The preference defaults
 * to false, and every change through the setter is saved right away.
 */
package com.ibm.xwt.wsdl.ui.internal;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WSDLEditorExtensionPlugin extends AbstractUIPlugin{

	public static final String PLUGIN_ID = "com.ibm.xwt.wsdl.ui"; //$NON-NLS-1$

	//preference key
	public static final String CONST_USE_SIMPLE_EDIT_MODE = PLUGIN_ID + ".useSimpleEditMode"; //$NON-NLS-1$

	/**
	 * Set by the constructor and cleared by stop; shared by all callers of getDefault.
	 */
	private static WSDLEditorExtensionPlugin plugin;

	public WSDLEditorExtensionPlugin() {
		super();
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static WSDLEditorExtensionPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path.
	 * 
	 * @param path
	 *                  the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// Resolves path relative to this plug-in's bundle, found by its id.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	//--------------- PREFERENCE -------------
	protected void initializeDefaultPreferences(IPreferenceStore store) {
        // With a default of false, simple edit mode stays off until it is set.
        store.setDefault(CONST_USE_SIMPLE_EDIT_MODE, false);
   }

	public boolean getUseSimpleEditMode() {
		 return getPreferenceStore().getBoolean(CONST_USE_SIMPLE_EDIT_MODE);
	}
	
	public void setUseSimpleEditMode(boolean setting) {
		 getPreferenceStore().setValue(CONST_USE_SIMPLE_EDIT_MODE, setting);
		// Saving straight after setting persists the choice without waiting for shutdown.
		savePluginPreferences();
	}
	
}
