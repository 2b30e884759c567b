/*
 * Defines a WSDL editor mode that shows message references with simplified parameters in place of
 * parts. It supplies its own edit-part factory for the design view and the standard outline
 * provider. Its context-menu participant hides the add-part action and offers an add-parameter
 * action on message references and parameters. Through getAdapter it also returns a section filter
 * that hides the parameter properties section, and a label provider that gives parameter nodes a
 * generic label. The filter and label provider are each built lazily on first use and then reused
 * for the life of the mode instance.
 */
package com.ibm.xwt.wsdl.ui.internal;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.ui.internal.InternalWSDLMultiPageEditor;
import org.eclipse.wst.wsdl.ui.internal.adapters.actions.W11AddPartAction;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11ParameterForPart;
import org.eclipse.wst.wsdl.ui.internal.asd.actions.ASDAddParameterAction;
import org.eclipse.wst.wsdl.ui.internal.asd.actions.BaseSelectionAction;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IMessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ASDContentOutlineProvider;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;
import org.eclipse.wst.wsdl.ui.internal.properties.sections.EditorModeSectionFilter;
import org.eclipse.wst.wsdl.ui.internal.properties.sections.W11ParameterSection;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ContextMenuParticipant;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;

/**
 * The SimplifiedMode is a view mode for the WSDL Editor that hides
 * parts and shows parameters in a simplified form.
 */
public class SimplifiedMode extends EditorMode {

	/**
	 * Built on first request by getEditorModeSectionFilter and cached from then on.
	 */
	private EditorModeSectionFilter sectionFilter;
	/**
	 * Built on first request by getLabelProvider and cached from then on.
	 */
	private ILabelProvider labelProvider;

	public SimplifiedMode() {
		super();
	}

	public String getDisplayName() {
		return Messages.getString("_MENU_SIMPLIFIED");
	}

	public EditPartFactory getEditPartFactory() {
		// A new factory on each call; nothing is cached here.
		return new SimplifiedWSDLEditPartFactory();
	}

	public String getId() {
		// The fully qualified class name serves as the mode id, so it stays distinct from other
		// modes' ids as long as they use their own names.
		return getClass().getName();
	}

	public IContentProvider getOutlineProvider() {
		return new ASDContentOutlineProvider();
	}
	
	public ContextMenuParticipant getContextMenuParticipant() {
		return new ContextMenuParticipant() {
			
			public boolean isApplicable(Object selectedObject, String actionId) {
							
				// Returning false removes the add-part action from every menu in this mode; all
				// other actions stay applicable.
				if (actionId == W11AddPartAction.ID) {
					return false;
				}

				return true;
		}

			public void contributeActions(Object object, IMenuManager menu) {
				
				// Only message references and parameters get the extra action; any other selection
				// leaves the menu unchanged.
				if (object instanceof IMessageReference || object instanceof IParameter) {
					
					IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					IEditorPart activeEditor = activeWindow.getActivePage().getActiveEditor();
					
					// The action is built against the active editor, so nothing is added unless
					// that editor is the WSDL multi-page editor.
					if (activeEditor instanceof InternalWSDLMultiPageEditor) {

						InternalWSDLMultiPageEditor wsdlEditor = (InternalWSDLMultiPageEditor)activeEditor;
		
						BaseSelectionAction action = null;
						
						action = new ASDAddParameterAction(wsdlEditor);
					
						// Giving the action the editor's selection manager lets it act on whatever
						// is currently selected in that editor.
						action.setSelectionProvider(wsdlEditor.getSelectionManager());
						menu.add(action);
					}
				}				
			}
		};
	}
	
	private EditorModeSectionFilter getEditorModeSectionFilter() {
		if (sectionFilter == null) {
			sectionFilter = new EditorModeSectionFilter() {
				public boolean isApplicable(Class sectionClass, Object object) {

					// Hides only the parameter section; every other section class is reported as
					// applicable.
					if (sectionClass == W11ParameterSection.class) {
						return false;
					}

					return true;
				}
			};
		}
		return sectionFilter;
	}

	private ILabelProvider getLabelProvider() {
		if (labelProvider == null) {
			
			labelProvider = new LabelProvider() {
	
				// Parameter-for-part nodes all get the same localized "parameter" label, other
				// tree elements keep their own text, and any other object gets an empty string.
				public String getText(Object element) {
					String result = "";
					
					if (element instanceof W11ParameterForPart) {
						result = Messages.getString("_UI_LABEL_PARAMETER");
						
					} else if (element instanceof ITreeElement) {
						result = ((ITreeElement) element).getText();
					}
					
					return result;
				}

				public Image getImage(Object element) {
					Image result = null;
					
					// Parameter-for-part nodes get no image, tree elements keep their own, and
					// anything else also gets null.
					if (element instanceof W11ParameterForPart) {
						result = null;
					
					} else if (element instanceof ITreeElement) {
						result = ((ITreeElement) element).getImage();
					}
					
					return result;
				}
			};
		}
		return labelProvider;
	}
	
	/**
	 * Requests for any other adapter type fall through to the base mode.
	 */
	public Object getAdapter(Class adapter) {
		
		if (adapter == EditorModeSectionFilter.class) {
			return getEditorModeSectionFilter();
			
		} else if (adapter == ILabelProvider.class) {
			return getLabelProvider();
		}
		
		return super.getAdapter(adapter);
	}	
}
