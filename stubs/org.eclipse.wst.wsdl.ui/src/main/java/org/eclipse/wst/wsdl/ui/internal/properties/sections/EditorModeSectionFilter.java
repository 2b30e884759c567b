/*
 * Stand-in for WST's WSDL editor EditorModeSectionFilter: a mode's say (through its getAdapter) over
 * which property sections show for a selected object.
 */
package org.eclipse.wst.wsdl.ui.internal.properties.sections;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.ui.internal.InternalWSDLMultiPageEditor;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;

public class EditorModeSectionFilter {

	public boolean isApplicable(Class sectionClass, Object object) {
		return true;
	}

	/** Whether the mode of the active WSDL editor, if any, lets the section show for the object. */
	public static boolean isSectionApplicable(Class sectionClass, Object object) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart editor = window == null || window.getActivePage() == null ? null : window.getActivePage().getActiveEditor();
		EditorMode mode = editor instanceof InternalWSDLMultiPageEditor ? ((InternalWSDLMultiPageEditor) editor).getEditorMode() : null;
		EditorModeSectionFilter filter = mode == null ? null : (EditorModeSectionFilter) mode.getAdapter(EditorModeSectionFilter.class);
		return filter == null || filter.isApplicable(sectionClass, object);
	}
}
