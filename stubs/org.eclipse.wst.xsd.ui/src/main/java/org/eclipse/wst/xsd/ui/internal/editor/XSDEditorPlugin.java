/* Stand-in for WST's XSD editor plug-in (activator): preferences, the product customization provider they name, and the icons of the stand-in. */
package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ProductCustomizationProvider;

public class XSDEditorPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.wst.xsd.ui";
	/** Whether the design view also lists the components of included schemas. */
	public static final String CONST_SHOW_EXTERNALS = PLUGIN_ID + ".showExternals";
	/** Whether a derived complex type also shows the fields it inherits. */
	public static final String CONST_SHOW_INHERITED_CONTENT = PLUGIN_ID + ".showInheritedContent";

	/**
	 * The preference naming a product's customization provider as "bundle/class", as the product's
	 * plugin_customization.ini sets it (org.eclipse.wst.xsd.ui/productCustomizationProvider=...).
	 */
	public static final String PRODUCT_CUSTOMIZATION_PROVIDER = "productCustomizationProvider";

	private static XSDEditorPlugin plugin;

	public XSDEditorPlugin() {
		plugin = this;
	}

	public static XSDEditorPlugin getDefault() {
		return plugin;
	}

	public static XSDEditorPlugin getPlugin() {
		return plugin;
	}

	/** The provider the preferences name, null when none is set or it does not load. */
	public ProductCustomizationProvider getProductCustomizationProvider() {
		String value = getPluginPreferences().getString(PRODUCT_CUSTOMIZATION_PROVIDER);
		int slash = value.indexOf('/');
		if (slash < 0)
			return null;
		try {
			return (ProductCustomizationProvider) Platform.getBundle(value.substring(0, slash)).loadClass(value.substring(slash + 1))
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			getLog().error("Cannot load the product customization provider " + value, e);
			return null;
		}
	}

	public boolean getShowExternals() {
		return getPreferenceStore().getBoolean(CONST_SHOW_EXTERNALS);
	}

	public void setShowExternals(boolean show) {
		getPreferenceStore().setValue(CONST_SHOW_EXTERNALS, show);
	}

	/** The image of an icon of this bundle's icons folder, kept in the image registry. */
	public Image getIconImage(String name) {
		Image image = getImageRegistry().get(name);
		if (image == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + name);
			if (descriptor == null)
				return null;
			getImageRegistry().put(name, descriptor);
			image = getImageRegistry().get(name);
		}
		return image;
	}
}
