/*
 * Stand-in for FTT's save-as dialog: a plain dialog that lists the workspace's folders (by full
 * path) and the remote system's folders ("zos:/PATH"), and asks for a file name.
 */
package com.ibm.ftt.ui.rse.utils;

import java.io.File;
import java.util.Arrays;
import java.util.function.Consumer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RSESaveAsDialog extends RSEListDialog {

	/** Run in the UI thread once the dialog is open, to answer it as a user would; null leaves it to the user. */
	public static Consumer<RSESaveAsDialog> whenOpen;

	private final String fileName;
	private Text name;
	private RSESaveAsSelectionObject selection;

	RSESaveAsDialog(Shell shell, String fileName) {
		super(shell);
		this.fileName = fileName;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Save As");
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText("Folder:");
		createList(area);
		new Label(area, SWT.NONE).setText("File name:");
		name = new Text(area, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (fileName != null)
			name.setText(fileName);
		return area;
	}

	protected void add(IContainer folder) throws CoreException {
		add(folder, folder.getFullPath().toString());
		for (IResource member : folder.members()) {
			if (member instanceof IContainer)
				add((IContainer) member);
		}
	}

	protected void add(RemoteFile folder) {
		add(folder, RemoteFile.HOST + ":" + folder.getAbsolutePath());
		String[] names = folder.getFile().list();
		Arrays.sort(names);
		for (String child : names) {
			if (new File(folder.getFile(), child).isDirectory())
				add(folder.child(child));
		}
	}

	public void create() {
		super.create();
		if (whenOpen != null)
			getShell().getDisplay().asyncExec(() -> whenOpen.accept(this));
	}

	/** Selects the folder of that label, types the name and presses OK; without such a folder it cancels and returns false. */
	public boolean choose(String folder, String fileName) {
		if (!select(folder))
			return false;
		name.setText(fileName);
		okPressed();
		return true;
	}

	/** The folders offered, as listed. */
	public String[] getFolders() {
		return list.getItems();
	}

	protected void okPressed() {
		Object target = getSelectedEntry();
		if (target == null || name.getText().trim().isEmpty())
			return;
		selection = new RSESaveAsSelectionObject(target, name.getText().trim(), target instanceof RemoteFile);
		super.okPressed();
	}

	RSESaveAsSelectionObject getSelection() {
		return selection;
	}
}
