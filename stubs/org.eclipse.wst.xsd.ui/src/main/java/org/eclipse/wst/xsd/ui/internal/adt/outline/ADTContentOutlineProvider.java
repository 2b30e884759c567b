/*
 * Stand-in for WST's XSD editor ADTContentOutlineProvider: the outline's tree of ITreeElements; it
 * listens to the objects it has shown and refreshes the tree when they change.
 */
package org.eclipse.wst.xsd.ui.internal.adt.outline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObjectListener;

public class ADTContentOutlineProvider implements ITreeContentProvider, IADTObjectListener {

	protected Viewer viewer;
	protected List listenedTo = new ArrayList();

	public Object[] getChildren(Object parentElement) {
		if (!(parentElement instanceof ITreeElement))
			return new Object[0];
		ITreeElement[] children = ((ITreeElement) parentElement).getChildren();
		for (int i = 0; i < children.length; i++)
			listenTo(children[i]);
		return children;
	}

	protected void listenTo(Object object) {
		if (object instanceof IADTObject && !listenedTo.contains(object)) {
			((IADTObject) object).registerListener(this);
			listenedTo.add(object);
		}
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
		listenTo(newInput);
	}

	public void propertyChanged(Object object, String property) {
		if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed())
			viewer.refresh();
	}

	public void dispose() {
		for (Iterator i = listenedTo.iterator(); i.hasNext();)
			((IADTObject) i.next()).unregisterListener(this);
		listenedTo.clear();
	}
}
