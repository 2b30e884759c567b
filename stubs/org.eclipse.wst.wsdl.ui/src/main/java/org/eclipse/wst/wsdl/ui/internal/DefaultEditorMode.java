/* Stand-in for WST's WSDL editor DefaultEditorMode: the design view showing every parameter of a message. */
package org.eclipse.wst.wsdl.ui.internal;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.wst.wsdl.ui.internal.asd.design.editparts.ASDEditPartFactory;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ASDContentOutlineProvider;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;

public class DefaultEditorMode extends EditorMode {

	public static final String ID = "org.eclipse.wst.wsdl.ui.DefaultEditorMode";

	public String getId() {
		return ID;
	}

	public String getDisplayName() {
		return "Default";
	}

	public EditPartFactory getEditPartFactory() {
		return new ASDEditPartFactory();
	}

	public IContentProvider getOutlineProvider() {
		return new ASDContentOutlineProvider();
	}
}
