/* Stand-in for WST's XSD editor ExtensibleContentOutlinePage: the editor's outline, fed by the mode. */
package org.eclipse.wst.xsd.ui.internal.adt.outline;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class ExtensibleContentOutlinePage extends ContentOutlinePage {

	protected IContentProvider contentProvider;
	protected Object model;

	public void setModel(Object model) {
		this.model = model;
	}

	/** Shows the model through the given provider (a mode's outline provider). */
	public void setContentProvider(IContentProvider contentProvider) {
		this.contentProvider = contentProvider;
		TreeViewer viewer = getTreeViewer();
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.setContentProvider(contentProvider);
			viewer.setInput(model);
		}
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		getTreeViewer().setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return element instanceof ITreeElement ? ((ITreeElement) element).getText() : String.valueOf(element);
			}

			public Image getImage(Object element) {
				return element instanceof ITreeElement ? ((ITreeElement) element).getImage() : null;
			}
		});
		if (contentProvider != null)
			setContentProvider(contentProvider);
	}
}
