/* Stand-in for WST's XSD editor plug-in (activator): preferences and the icons of the stand-in. */
package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class XSDEditorPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.wst.xsd.ui";
	/** Whether the design view also lists the components of included schemas. */
	public static final String CONST_SHOW_EXTERNALS = PLUGIN_ID + ".showExternals";
	/** Whether a derived complex type also shows the fields it inherits. */
	public static final String CONST_SHOW_INHERITED_CONTENT = PLUGIN_ID + ".showInheritedContent";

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
