/*
 * Shows a settings group with two check boxes and keeps them in step with two preference stores.
 * Show-inherited-content goes through getPreferenceStore, which is the XSD editor plugin's store,
 * while simple editing mode is read and written through XSDEditorExtensionPlugin. createContents
 * builds the widgets before loading current values into them, so every later load, default or
 * store call finds both check boxes in place. Defaults, OK and Apply each pass through checkValues
 * before storeValues writes both settings.
 */
package com.ibm.xwt.xsd.ui.internal.preferences;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;

/**
 * Preference page for the "show inherited content" setting, which is stored in the XSD editor
 * plugin's preference store, and the "use simple editing mode" setting of this plugin.
 */
public class SDOPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, Listener {

	Text indentTextField;
	String indentString;
	Text schemaNsPrefixField;
	Text defaultTargetNamespaceText;
	Button qualifyXSDLanguage;
	Button useSimpleEditMode;
	Button showInheritedContent;

	protected Control createContents(Composite parent) {
		Group group = createGroup(parent, 2);
		group.setText(Messages.LABEL_SETTINGS);

		useSimpleEditMode = createCheckBox(group, Messages.LABEL_USE_SIMPLE_EDITING_MODE);

		// The group has two columns, so this blank label fills the second cell and puts each check
		// box on its own row.
		createLabel(group, " ");

		showInheritedContent = createCheckBox(group, Messages.LABEL_SHOW_INHERITED_CONTENT);
		createLabel(group, " ");

		// Runs only after both check boxes exist, since initializeValues calls setSelection on
		// each of them.
		initializeValues();
		return new Composite(parent, SWT.NONE);
	}

	private Group createGroup(Composite parent, int numColumns) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		return group;
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	private Button createCheckBox(Composite parent, String label) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Resets the check boxes to the store defaults without writing anything; the values are saved
	 * only when OK or Apply stores them.
	 */
	protected void performDefaults() {
		super.performDefaults();
		initializeDefaults();
		checkValues();
	}

	/**
	 * Returning false keeps the page from closing; because checkValues returns true, this path
	 * always stores and returns true.
	 */
	public boolean performOk() {

		if (checkValues()) {
			storeValues();
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Same check as performOk, but the page stays open either way and nothing is stored when the
	 * check fails.
	 */
	protected void performApply() {
		if (checkValues()) {
			storeValues();
		}
	}

	public void handleEvent(Event e) {

	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Overrides the page's store, so every getPreferenceStore call in this class reads and writes
	 * the XSD editor plugin's preferences.
	 */
	public IPreferenceStore getPreferenceStore() {
		return XSDEditorPlugin.getPlugin().getPreferenceStore();
	}

	private void initializeDefaults() {
		showInheritedContent.setSelection(getPreferenceStore().getDefaultBoolean("org.eclipse.wst.xsd.ui.showInheritedContent"));
		// The simple-mode default comes from the extension plugin's own store, not from
		// getPreferenceStore.
		useSimpleEditMode.setSelection(XSDEditorExtensionPlugin.getDefault().getPreferenceStore().getDefaultBoolean(XSDEditorExtensionPlugin.CONST_USE_SIMPLE_EDIT_MODE));
	}

	private void initializeValues() {
		IPreferenceStore store = getPreferenceStore();
		showInheritedContent.setSelection(store.getBoolean("org.eclipse.wst.xsd.ui.showInheritedContent"));
		// The current simple-mode value is read through the plugin accessor rather than by store
		// key, so it may differ from how its default is looked up.
		useSimpleEditMode.setSelection(XSDEditorExtensionPlugin.getDefault().getUseSimpleEditMode());

	}

	private void storeValues() {
		IPreferenceStore store = getPreferenceStore();
		store.setValue("org.eclipse.wst.xsd.ui.showInheritedContent", getShowInheritedContent());
		// Saves the XSD editor plugin's preferences right after the show-inherited change, while
		// the simple-mode flag is handed to the extension plugin's setter instead.
		XSDEditorPlugin.getPlugin().savePluginPreferences();
		XSDEditorExtensionPlugin.getDefault().setUseSimpleEditMode(useSimpleEditMode.getSelection());
	}

	public boolean getShowInheritedContent() {
		return showInheritedContent.getSelection();
	}

	/**
	 * Validation hook for performOk and performApply; returning false would keep performOk's page
	 * open and make both skip storeValues.
	 */
	public boolean checkValues() {
		return true;
	}
}
