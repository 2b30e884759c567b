package com.ibm.rdz.dde.zunit;

import com.ibm.xwt.dde.internal.customization.CustomizationManager;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Collections;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 *
 */
public class ZunitDDEActivator extends AbstractUIPlugin {
	
	public static final String COPY_RIGHT = "Licensed Materials - Property of Example Corp. All rights reserved.";

	/** Context*/
	private BundleContext context;

	/** Reference to this class*/
	private static ZunitDDEActivator plugin;
		
	/** Plug-in ID*/
	public static final String PLUGIN_ID ="com.ibm.rdz.dde.zunit"; 

	/** Reference in isTracing, trace and trace exception methods */
	public static String TRACE_ID = "com.ibm.rdz.dde.zunit";
	
	// PREFERENCES SECTION: ALL THE PREFERENCES HAVE TO BE DEFINED OR MANAGED HERE.
	public static final String PREFERENCES_SORT_TREE_ALPHABETICALLY = "PreferenceSortTreeAlphabetically";
	public static final String PREFERENCES_EXPAND_SECTIONS = "PreferenceExpandSections";
	public static final boolean PREFERENCES_SORT_TREE_ALPHABETICALLY_DEFAULT_VALUE = true;
	public static final boolean PREFERENCES_EXPAND_SECTIONS_DEFAULT_VALUE = true;

	/**
	 * Constructor
	 */
	public ZunitDDEActivator()
	{
		super();
		// Set before start() runs, so getDefault() and the static getStateLocationFileWithName
		// work from construction onward.
		plugin = this;
		// Called only so the shared CustomizationManager instance exists before any editor uses
		// it; the returned value is not needed here.
		CustomizationManager.getInstance();
		
		// Fonts are built at construction, so FONT_DEFAULT and FONT_DEFAULT_BOLD are readable
		// before start() runs.
		initializeFonts();
	}

	/**
	 * getContext Method
	 * Returns the bundle's context
	 * 
	 * @return BundleContext object containing the bundle's context
	 */
	public BundleContext getContext() {
		return context;
	}

	/**
	 * getDefault Method
	 * Returns the shared instance of the plugin
	 * 
	 * @return ZunitDDEActivator object
	 */
	public static ZunitDDEActivator getDefault() {
		return plugin;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Stored after super.start succeeds; getFileInBundle reads it, so calling that method
		// before start or after stop fails with a NullPointerException.
		this.context = context;


	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		this.context = null;
		if (FONT_DEFAULT_BOLD != null)
			FONT_DEFAULT_BOLD.dispose();
	}

	/**
	 * getFileInBundle Method
	 * Returns the absolute path of the potentially compressed bundle
	 * 
	 * @param path AbsolutePath object relative to the bundle path
	 * @return File containing the file in the bundle
	 * @throws Exception is case the File cannot be found
	 */
	public File getFileInBundle(IPath path) throws Exception {
		Bundle bundle = context.getBundle();
		URL url = FileLocator.find(bundle, path, Collections.EMPTY_MAP);
		// The file URL from toFileURL is not escaped, and the URI constructor rejects raw spaces,
		// so they become %20 first. Only spaces are escaped.
		URI uri = new URI(FileLocator.toFileURL(url).toString().replaceAll(" ", "%20")); //$NON-NLS-1$ //$NON-NLS-2$
		return new File(uri);
	}

	/**
	 * getStateLocationFileWithName Method
	 * Returns a file extracted from the Eclipse state location
	 * NOTE: It can be used to get, for example, the path where the trace.log is allocated.
	 *
	 * @param fileName Name of the file
	 * @return File object
	 */
	public static File getStateLocationFileWithName(String fileName){
		IPath path = plugin.getStateLocation();
		path = path.append(fileName);
		File file = path.toFile();
		// If the name is taken, the file goes into a fresh subfolder "_" + current millis, e.g.
		// "_123456789/trace.log". The loop repeats until that path is also free.
		if(file.exists())
			do{
				path = plugin.getStateLocation();
				path = path.append("_" + System.currentTimeMillis()); //$NON-NLS-1$
				path = path.append(fileName);
				file = path.toFile();
			}while(file.exists());

		// The parent may be the new timestamp folder, so it is created here. The returned file
		// itself is not created.
		File parent = file.getParentFile();
		if(!parent.exists())
			parent.mkdirs();

		return file;
	}

	/**
	 * getImage Method
	 * It obtains an image from the consumer plug-in
	 *
	 * @param path - image identifier in the registry
	 * @return Image
	 */
	public Image getImage(String path) {
		ImageRegistry imgRegistry = getImageRegistry();
		// Loads lazily: the descriptor is registered under the path on first use, and later calls
		// return the same registry entry.
		if (imgRegistry.get(path) == null)
			imgRegistry.put(path, getImageDescriptor(path));
		return imgRegistry.get(path);
	}
	

	/**
	 * getImageDescriptor Method
	 * It loads an image descriptor from an image file relative to the plugin directory.
	 * 
	 * NOTE: For a better accuracy, the method must be called from the specific client of the
	 * image, because may be that the plugin containing the desired icon is not the current one. However, if the
	 * icon is contained in the current plugin, both methods have the same behavior.
	 * 
	 * @param path - image location in the plugin's root directory
	 * @return Image
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		// Always resolves against this plug-in's ID, so an icon from another plug-in must be
		// looked up by that plug-in.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * getImageFromRegistry
	 * Returns an image by searching in the imageRegistry
	 *
	 * @param imageName - the image name
	 * @return the image
	 */
	public Image getImageFromRegistry(String imageName){
		ImageRegistry ir = getImageRegistry();
		// Returns null for a name never put in the registry, because unlike getImage it never
		// loads.
		return ir.get(imageName);
	}
	
	/**
	 * Initializes a preference store with default preference values 
	 * for this plug-in.
	 * 
	 * @param store
	 * 		- the preference store to fill
	 */
	@Override
	protected void initializeDefaultPreferences(IPreferenceStore store)
	{
		// Setting default values for all preferences managed by the plug-in.
		store.setDefault(PREFERENCES_SORT_TREE_ALPHABETICALLY, PREFERENCES_SORT_TREE_ALPHABETICALLY_DEFAULT_VALUE);
		// These values apply only while the store has no explicit value for the key.
		store.setDefault(PREFERENCES_EXPAND_SECTIONS, PREFERENCES_EXPAND_SECTIONS_DEFAULT_VALUE);
	}
	
	/**
	 * FONT_DEFAULT_BOLD Field
	 * Default bold font.
	 */
	public Font FONT_DEFAULT_BOLD;
	
	/**
	 * FONT_DEFAULT Field
	 * Default font.
	 */
	public Font FONT_DEFAULT;
	
	/**
	 * initializeFonts Method
	 * It initializes the fonts used by the plugin.
	 */
	private void initializeFonts(){
		// Any failure leaves one or both font fields null, so users of these fields must tolerate
		// null.
		try{
			FONT_DEFAULT = JFaceResources.getDefaultFont();
			FontData[] fontsData = FONT_DEFAULT.getFontData();
			
			// Every FontData entry is made bold, so the bold font keeps the default font's face
			// and height.
			for(int i = 0; i < fontsData.length; i++)
				fontsData[i].setStyle(SWT.BOLD);
			
			FONT_DEFAULT_BOLD = new Font(null, fontsData);
				
		}catch(Exception e){
			/* DO NOTHING */
		}
	}
}
