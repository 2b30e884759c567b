/* Stand-in for WST's WSDL editor outline content: the tree elements under the description. */
package org.eclipse.wst.wsdl.ui.internal.asd.outline;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ASDContentOutlineProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		return parentElement instanceof ITreeElement ? ((ITreeElement) parentElement).getChildren() : new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof ITreeElement && ((ITreeElement) element).hasChildren();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
