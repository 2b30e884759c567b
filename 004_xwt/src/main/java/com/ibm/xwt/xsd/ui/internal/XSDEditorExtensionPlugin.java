package com.ibm.xwt.xsd.ui.internal;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class XSDEditorExtensionPlugin extends AbstractUIPlugin
{
  /**
   * Set by the constructor and cleared in stop, so getDefault returns null before activation and
   * after shutdown.
   */
  private static XSDEditorExtensionPlugin plugin;

  public XSDEditorExtensionPlugin()
  {
    super();
    plugin = this;
  }

  public static final String PLUGIN_ID = "com.ibm.xwt.xsd.ui";
  /**
   * Maps a type object to its last navigation location; a later entry for an equal key replaces
   * the earlier one, and entries are never removed.
   */
  private Map expansionPathList = new HashMap();

  public static final String CONST_XSD_DEFAULT_PREFIX_TEXT = "org.eclipse.wst.xmlschema.xsdDefaultPrefixText";
  public static final String CONST_PREFERED_BUILT_IN_TYPES = "org.eclipse.wst.xmlschema.preferedBuiltInTypes";
  /**
   * Separates entries in the preferred built-in types list; the default list also ends with one.
   */
  public static final String CUSTOM_LIST_SEPARATOR = "\n";

  public static final String CONST_USE_SIMPLE_EDIT_MODE = "com.ibm.xwt.xsd.ui.useSimpleEditMode";
  public static final String CONST_SHOW_INHERITED_CONTENT = "com.ibm.xwt.xsd.ui.showInheritedContent";

  /**
   * This method is called upon plug-in activation
   */
  @Override
  public void start(BundleContext context) throws Exception {
    super.start(context);
  }

  /**
   * This method is called when the plug-in is stopped
   */
  @Override
  public void stop(BundleContext context) throws Exception {
    super.stop(context);
    plugin = null;
  }

  /**
   * Returns the shared instance.
   */
  public static XSDEditorExtensionPlugin getDefault()
  {
    return plugin;
  }
  

  /**
   * Returns an image descriptor for the image file at the given plug-in relative path.
   * 
   * @param path
   *          the path
   * @return the image descriptor
   */
  public static ImageDescriptor getImageDescriptor(String path)
  {
    return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
  }

  /**
   * Find the image based on the key.
   * 
   * @param key
   * @return <code>Image</code>
   */
  public Image getImage(String key)
  {
    ImageRegistry imageRegistry = getImageRegistry();
    // Images are cached in the registry by path, which owns and disposes them; callers must not
    // dispose them.
    Image image = imageRegistry.get(key);

    if (image != null)
    {
      return image;
    }

    // Icon not found so create it, and add to image registry.
    image = imageDescriptorFromPlugin(PLUGIN_ID, key).createImage();
    // Created once per key; later calls return the cached image.
    imageRegistry.put(key, image);
    return image;

  }

  /**
   * Get the icon with the given name in the icons folder. If it is not yet in the image registry, create its image
   * descriptor from the icons folder and add it to the registry.
   * 
   * @param iconName
   *          The name of the icon to get.
   * @return The image, or null if it could not be loaded.
   */
  public Image getIcon(String iconName)
  {
    try
    {
      ImageRegistry imageRegistry = getImageRegistry();

      // Keys are bare icon names resolved under icons/, for example "a.gif" becomes icons/a.gif,
      // unlike getImage, which takes the full path.
      if (imageRegistry.get(iconName) != null)
      {
        return imageRegistry.get(iconName);
      }

      // Create a URL for the location of the icon in this plugin's icons folder
      URL installUrl = getDefault().getBundle().getEntry("/");
      URL iconsUrl = new URL(installUrl, "icons/" + iconName);

      // Add the icon to the image registry
      imageRegistry.put(iconName, ImageDescriptor.createFromURL(iconsUrl));
      return imageRegistry.get(iconName);

    }
    catch (Exception e)
    {
      // If the icon cannot be written to the image registry: do
      // nothing.
    }

    // Reached only when building the URL or registering the descriptor threw.
    return null;
  }


  public boolean getUseSimpleEditMode()
  {
    // False unless the user has set it, per the default below.
    return getPreferenceStore().getBoolean(CONST_USE_SIMPLE_EDIT_MODE);    
  }

  public void setUseSimpleEditMode(boolean simpleEdit)
  {
    getPreferenceStore().setValue(CONST_USE_SIMPLE_EDIT_MODE, simpleEdit);
    // Saved immediately so the choice survives a restart.
    savePluginPreferences();
  }

  protected void initializeDefaultPreferences(IPreferenceStore preferenceStore)
  {
    preferenceStore.setDefault(CONST_USE_SIMPLE_EDIT_MODE, false);
    preferenceStore.setDefault(CONST_SHOW_INHERITED_CONTENT, false);
    preferenceStore.setDefault(CONST_XSD_DEFAULT_PREFIX_TEXT, "xsd");
    // Newline-separated list with a trailing separator, matching CUSTOM_LIST_SEPARATOR.
    preferenceStore.setDefault(CONST_PREFERED_BUILT_IN_TYPES, 
        "boolean" + CUSTOM_LIST_SEPARATOR + 
        "date" + CUSTOM_LIST_SEPARATOR + 
        "dateTime" + CUSTOM_LIST_SEPARATOR + 
        "double" + CUSTOM_LIST_SEPARATOR + 
        "float" + CUSTOM_LIST_SEPARATOR + 
        "hexBinary" + CUSTOM_LIST_SEPARATOR + 
        "int" + CUSTOM_LIST_SEPARATOR + 
        "string" + CUSTOM_LIST_SEPARATOR + 
        "time" + CUSTOM_LIST_SEPARATOR); 
  }
  

  /**
   * Helper for navigation history: the type is the key, a RADNavigationLocation the value.
   */
  public void addExpansionPath(Object iType, RADNavigationLocation navigationLocation)
  {
    expansionPathList.put(iType, navigationLocation);
  }

  public RADNavigationLocation getExpansionPath(Object iType)
  {
    return (RADNavigationLocation) expansionPathList.get(iType);
  }

}
