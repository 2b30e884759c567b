/*
 * Stand-in for WST's XSD editor XSDBaseAdapter: the EMF adapter that shows an XSD component to the
 * design view and the outline, and tells its listeners when the component changes.
 */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObjectListener;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

public abstract class XSDBaseAdapter extends AdapterImpl implements IADTObject, ITreeElement {

	protected List listenerList = new ArrayList();

	public boolean isAdapterForType(Object type) {
		return type instanceof XSDAdapterFactory;
	}

	public void registerListener(IADTObjectListener listener) {
		if (!listenerList.contains(listener))
			listenerList.add(listener);
	}

	public void unregisterListener(IADTObjectListener listener) {
		listenerList.remove(listener);
	}

	public void notifyListeners(Object changedObject, String property) {
		for (Iterator i = new ArrayList(listenerList).iterator(); i.hasNext();)
			((IADTObjectListener) i.next()).propertyChanged(changedObject, property);
	}

	/** Tells the listeners of this component and of the components that contain it. */
	public void notifyChanged(Notification msg) {
		super.notifyChanged(msg);
		notifyListeners(this, null);
		if (target instanceof XSDConcreteComponent) {
			for (XSDConcreteComponent c = ((XSDConcreteComponent) target).getContainer(); c != null && !(c instanceof XSDSchema); c = c.getContainer()) {
				Adapter adapter = EcoreUtil.getExistingAdapter(c, XSDAdapterFactory.getInstance());
				if (adapter instanceof XSDBaseAdapter)
					((XSDBaseAdapter) adapter).notifyListeners(adapter, null);
			}
		}
	}

	/** Components of other documents (included schemas, the schema for schemas) are read-only. */
	public boolean isReadOnly() {
		if (!(target instanceof XSDConcreteComponent))
			return true;
		XSDSchema schema = ((XSDConcreteComponent) target).getSchema();
		Resource resource = schema == null ? null : schema.eResource();
		return resource == null || resource.getResourceSet() == null
				|| resource.getResourceSet().getResources().indexOf(resource) != 0;
	}

	public ITreeElement[] getChildren() {
		return new ITreeElement[0];
	}

	public boolean hasChildren() {
		return getChildren().length > 0;
	}

	public abstract String getText();

	public Image getImage() {
		return null;
	}

	protected Image getImage(String icon) {
		return XSDEditorPlugin.getDefault() == null ? null : XSDEditorPlugin.getDefault().getIconImage(icon);
	}

	/** Adds the adapter of each component of the first list to the second. */
	protected void populateAdapterList(List notifiers, List adapterList) {
		for (Iterator i = notifiers.iterator(); i.hasNext();) {
			Object o = i.next();
			adapterList.add(o instanceof Notifier ? XSDAdapterFactory.getInstance().adapt((Notifier) o) : o);
		}
	}

	protected static ITreeElement[] toArray(List list) {
		return (ITreeElement[]) list.toArray(new ITreeElement[list.size()]);
	}
}
