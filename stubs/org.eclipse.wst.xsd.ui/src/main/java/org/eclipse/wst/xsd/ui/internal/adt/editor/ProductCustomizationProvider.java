/* Stand-in for WST's XSD editor ProductCustomizationProvider: what a product changes in the editor. */
package org.eclipse.wst.xsd.ui.internal.adt.editor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ExtensibleContentOutlinePage;
import org.eclipse.xsd.XSDConcreteComponent;

public class ProductCustomizationProvider {

	/** The product's name for a mode, or null for the mode's own. */
	public String getEditorModeDisplayName(String id) {
		return null;
	}

	public boolean isEditorModeApplicable(String id) {
		return true;
	}

	public String getProductString(String id) {
		return null;
	}

	public String getProductString(String id, Object[] args) {
		return null;
	}

	/** Told of editor events ("editorModeChanged", "showEditorModeHelp"). */
	public void handleAction(String actionId) {
	}

	public ExtensibleContentOutlinePage getProductContentOutlinePage() {
		return null;
	}

	public NavigationLocation getNavigationLocation(IEditorPart part, XSDConcreteComponent component, BaseEditPart editPart) {
		return null;
	}
}
