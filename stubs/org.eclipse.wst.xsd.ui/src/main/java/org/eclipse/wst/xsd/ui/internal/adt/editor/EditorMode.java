/*
 * Stand-in for WST's XSD editor EditorMode: a way of showing the design view, contributed under
 * the editorModes extension point: its edit part factory, outline content and context menu filter.
 */
package org.eclipse.wst.xsd.ui.internal.adt.editor;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ADTContentOutlineProvider;

public abstract class EditorMode {

	public abstract String getId();

	public abstract String getDisplayName();

	public abstract EditPartFactory getEditPartFactory();

	public IContentProvider getOutlineProvider() {
		return new ADTContentOutlineProvider();
	}

	public ContextMenuParticipant getContextMenuParticipant() {
		return new ContextMenuParticipant();
	}

	public Object getAdapter(Class adapter) {
		return null;
	}
}
