/*
 * Shows the two XSD-editor preferences and what reads them. run prints both values and then
 * handles its arguments in the order given. "--toggle" opens the preference page without blocking,
 * presses its check boxes and the close button through DocJob.click, drains events and prints the
 * values again, so the output shows them before and after. Every other argument is a schema path,
 * which printSchema loads into its own EMF resource set.
 */
package com.ibm.xwt.example;

import java.io.File;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.editor.ExtensionCategories;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;

/**
 * The SDO preference page and what reads its settings: prints the stored values; with --toggle,
 * opens the page from the workbench preferences, clicks both check boxes and presses OK; for each
 * schema named, prints the fields the design view gives its complex types and the labels of its
 * appinfo nodes as the XSD editor shows them.
 */
public class PrefsJob implements ExampleApplication.WorkbenchJob {

	/**
	 * The id names both the page to open and the only page the dialog may show.
	 */
	private static final String PAGE = "com.ibm.xwt.xsd.ui.SDOPreferencePage";

	public void run(String[] args) throws Exception {
		printValues();
		for (String arg : args) {
			if ("--toggle".equals(arg)) {
				PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, PAGE, new String[] { PAGE }, null);
				// Without this, open would not return until the dialog closed, and the clicks
				// below could not run.
				dialog.setBlockOnOpen(false);
				dialog.open();
				// click sets each check box to selected, whatever its state before, and fires its
				// Selection listeners.
				DocJob.click(dialog.getShell(), Messages.LABEL_USE_SIMPLE_EDITING_MODE);
				DocJob.click(dialog.getShell(), Messages.LABEL_SHOW_INHERITED_CONTENT);
				DocJob.click(dialog.getShell(), "Apply and Close");
				// Handles the events the button press queued before the second printValues.
				while (Display.getCurrent().readAndDispatch())
					;
				printValues();
			} else {
				printSchema(new File(arg).getAbsoluteFile());
			}
		}
	}

	private static void printValues() {
		System.out.println("use simple editing mode: " + XSDEditorExtensionPlugin.getDefault().getUseSimpleEditMode());
		System.out.println("show inherited content: "
				+ XSDEditorPlugin.getPlugin().getPreferenceStore().getBoolean(XSDEditorPlugin.CONST_SHOW_INHERITED_CONTENT));
	}

	private static void printSchema(File file) throws Exception {
		ResourceSetImpl set = new ResourceSetImpl();
		// The registry belongs to this set only, so the "xsd" extension yields the XSDResourceImpl
		// that the cast below needs.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		XSDSchema schema = ((XSDResourceImpl) set.getResource(URI.createFileURI(file.getPath()), true)).getSchema();
		for (Object type : schema.getTypeDefinitions()) {
			if (type instanceof XSDComplexTypeDefinition) {
				StringBuilder fields = new StringBuilder();
				// Fields come from the design view's adapter, not the XSD model, and print as one
				// line, e.g. "fields of Order: id total".
				for (Object field : ((IComplexType) XSDAdapterFactory.getInstance().adapt((XSDComplexTypeDefinition) type)).getFields())
					fields.append(' ').append(((IField) field).getName());
				System.out.println("fields of " + ((XSDComplexTypeDefinition) type).getName() + ":" + fields);
			}
		}
		// eAllContents walks the whole model, so annotations nested in any component are found.
		for (Iterator<?> i = schema.eAllContents(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof XSDAnnotation) {
				for (Element appinfo : ((XSDAnnotation) o).getApplicationInformation()) {
					// Only element children of each appinfo are labelled; text and comment nodes
					// are skipped.
					for (org.w3c.dom.Node n = appinfo.getFirstChild(); n != null; n = n.getNextSibling()) {
						if (n instanceof Element) {
							ILabelProvider labels = ExtensionCategories.getLabelProvider(n);
							// A label provider is looked up per node, and its icon is only
							// reported as present.
							System.out.println("appinfo node: " + labels.getText(n) + (labels.getImage(n) != null ? " (with its icon)" : ""));
						}
					}
				}
			}
		}
	}
}
