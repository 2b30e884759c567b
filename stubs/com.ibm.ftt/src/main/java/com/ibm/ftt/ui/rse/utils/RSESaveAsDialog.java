/*
 * Stand-in for FTT's save-as dialog: a plain dialog that lists the workspace's folders (by full
 * path) and the remote system's folders ("zos:/PATH"), and asks for a file name.
 */
package com.ibm.ftt.ui.rse.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.core.SystemResourceManager;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RSESaveAsDialog extends Dialog {

	/** Run in the UI thread once the dialog is open, to answer it as a user would; null leaves it to the user. */
	public static Consumer<RSESaveAsDialog> whenOpen;

	private final String fileName;
	private final List<Object> targets = new ArrayList<Object>();
	private org.eclipse.swt.widgets.List list;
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
		list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		data.widthHint = 400;
		list.setLayoutData(data);
		try {
			for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				if (project.isOpen() && !project.equals(SystemResourceManager.getRemoteSystemsTempFilesProject()))
					addFolders(project);
			}
		} catch (CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
		}
		RemoteFile root = RemoteFile.root();
		if (root != null && root.isDirectory())
			addFolders(root);
		new Label(area, SWT.NONE).setText("File name:");
		name = new Text(area, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (fileName != null)
			name.setText(fileName);
		return area;
	}

	private void addFolders(IContainer folder) throws CoreException {
		targets.add(folder);
		list.add(folder.getFullPath().toString());
		for (IResource member : folder.members()) {
			if (member instanceof IContainer)
				addFolders((IContainer) member);
		}
	}

	private void addFolders(RemoteFile folder) {
		targets.add(folder);
		list.add(RemoteFile.HOST + ":" + folder.getAbsolutePath());
		String[] names = folder.getFile().list();
		Arrays.sort(names);
		for (String child : names) {
			if (new File(folder.getFile(), child).isDirectory())
				addFolders(folder.child(child));
		}
	}

	public void create() {
		super.create();
		if (whenOpen != null)
			getShell().getDisplay().asyncExec(() -> whenOpen.accept(this));
	}

	/** Selects the folder of that label, types the name and presses OK; without such a folder it cancels and returns false. */
	public boolean choose(String folder, String fileName) {
		int index = Arrays.asList(list.getItems()).indexOf(folder);
		if (index < 0) {
			cancelPressed();
			return false;
		}
		list.select(index);
		name.setText(fileName);
		okPressed();
		return true;
	}

	/** The folders offered, as listed. */
	public String[] getFolders() {
		return list.getItems();
	}

	protected void okPressed() {
		int index = list.getSelectionIndex();
		if (index < 0 || name.getText().trim().isEmpty())
			return;
		Object target = targets.get(index);
		selection = new RSESaveAsSelectionObject(target, name.getText().trim(), target instanceof RemoteFile);
		super.okPressed();
	}

	RSESaveAsSelectionObject getSelection() {
		return selection;
	}
}
