/*
 * Stand-in for the part of WST's XSD editor that shows a schema's appinfo extensions: the
 * categories registered on the extensionCategories point, each a namespace with the label
 * provider that names and draws its nodes.
 */
package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.w3c.dom.Node;

public class ExtensionCategories {

	/** The label provider of the category of the node's namespace; a plain one when none is registered. */
	public static ILabelProvider getLabelProvider(Node node) throws CoreException {
		for (IConfigurationElement category : Platform.getExtensionRegistry().getConfigurationElementsFor(XSDEditorPlugin.PLUGIN_ID + ".extensionCategories")) {
			if (category.getAttribute("namespace").equals(node.getNamespaceURI()) && category.getAttribute("labelProviderClass") != null)
				return (ILabelProvider) category.createExecutableExtension("labelProviderClass");
		}
		return new LabelProvider();
	}
}
