/* Stand-in for WST's WSDL editor property section of a parameter: its name, and the element or type it is of. */
package org.eclipse.wst.wsdl.ui.internal.properties.sections;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IParameter;

/**
 * Shows the selected parameter's name and component name in two labels; when the first selected
 * element is not an IParameter, refresh leaves the labels as they were.
 */
public class W11ParameterSection extends AbstractPropertySection {

	/** The section shows for a parameter when the editor's mode lets it. */
	public static class Filter implements IFilter {
		public boolean select(Object object) {
			return object instanceof IParameter && EditorModeSectionFilter.isSectionApplicable(W11ParameterSection.class, object);
		}
	}

	private IParameter parameter;
	private Label name;
	private Label type;

	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Name:");
		name = new Label(composite, SWT.NONE);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Type:");
		type = new Label(composite, SWT.NONE);
		type.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		Object object = ((IStructuredSelection) selection).getFirstElement();
		parameter = object instanceof IParameter ? (IParameter) object : null;
	}

	public void refresh() {
		if (parameter != null) {
			name.setText(parameter.getName());
			type.setText(parameter.getComponentName());
		}
	}
}
