/*
 * Stand-in for WST's WSDL editor base adapter: the editor's view of a WSDL model component, a node
 * of the outline tree.
 */
package org.eclipse.wst.wsdl.ui.internal.adapters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.ui.internal.WSDLEditorPlugin;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class WSDLBaseAdapter extends AdapterImpl implements ITreeElement {

	/** The name attribute of the component's element, "" without one. */
	public String getName() {
		return ((WSDLElement) getTarget()).getElement().getAttribute("name");
	}

	public String getText() {
		return getName();
	}

	/** The icon of the component, null when the editor's plug-in is not running. */
	public Image getImage() {
		return getImageName() == null || WSDLEditorPlugin.getInstance() == null ? null : WSDLEditorPlugin.getInstance().getIconImage(getImageName());
	}

	protected String getImageName() {
		return null;
	}

	public ITreeElement[] getChildren() {
		return new ITreeElement[0];
	}

	public boolean hasChildren() {
		return getChildren().length > 0;
	}

	/** The adapters of the components, in their order, without the ones not shown. */
	protected static List adaptAll(List components) {
		List adapters = new ArrayList();
		for (Object component : components) {
			Object adapter = WSDLAdapterFactory.getInstance().adapt((Notifier) component);
			if (adapter != null)
				adapters.add(adapter);
		}
		return adapters;
	}

	protected static Object adapt(Object component) {
		return WSDLAdapterFactory.getInstance().adapt((Notifier) component);
	}

	protected static ITreeElement[] array(List adapters) {
		return (ITreeElement[]) adapters.toArray(new ITreeElement[adapters.size()]);
	}
}
