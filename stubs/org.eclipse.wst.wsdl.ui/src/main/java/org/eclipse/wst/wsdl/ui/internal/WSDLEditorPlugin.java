/*
 * Stand-in for WST's WSDL editor plug-in (activator): its preferences (where a product names its
 * customization provider) and the icons of the design view.
 */
package org.eclipse.wst.wsdl.ui.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ProductCustomizationProvider;

public class WSDLEditorPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.wst.wsdl.ui";
	/**
	 * The preference naming a product's customization provider as "bundle/class", as the product's
	 * plugin_customization.ini sets it (org.eclipse.wst.wsdl.ui/productCustomizationProvider=...).
	 */
	public static final String PRODUCT_CUSTOMIZATION_PROVIDER = "productCustomizationProvider";

	private static WSDLEditorPlugin instance;

	public WSDLEditorPlugin() {
		instance = this;
	}

	public static WSDLEditorPlugin getInstance() {
		return instance;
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
