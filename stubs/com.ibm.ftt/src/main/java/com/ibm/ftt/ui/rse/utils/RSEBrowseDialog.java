/*
 * Stand-in for FTT's browse dialog over local and remote files: a plain dialog that lists the
 * workspace's files (by full path) and the remote system's files ("zos:/PATH") of the extensions
 * asked for. A workspace file is returned as a z/OS project member, a remote one as an MVS file.
 */
package com.ibm.ftt.ui.rse.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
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
import org.eclipse.swt.widgets.Shell;

import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

public class RSEBrowseDialog extends Dialog {

	/** Run in the UI thread once the dialog is open, to answer it as a user would; null leaves it to the user. */
	public static Consumer<RSEBrowseDialog> whenOpen;

	private final List<String> extensions;
	private final List<Object> files = new ArrayList<Object>();
	private org.eclipse.swt.widgets.List list;
	private Object selection;

	RSEBrowseDialog(Shell shell, String[] extensions) {
		super(shell);
		this.extensions = Arrays.asList(extensions);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Browse");
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		data.widthHint = 400;
		list.setLayoutData(data);
		try {
			for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				if (project.isOpen() && !project.equals(SystemResourceManager.getRemoteSystemsTempFilesProject()))
					addFiles(project);
			}
		} catch (CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
		}
		RemoteFile root = RemoteFile.root();
		if (root != null && root.isDirectory())
			addFiles(root);
		return area;
	}

	private void addFiles(IContainer folder) throws CoreException {
		for (IResource member : folder.members()) {
			if (member instanceof IContainer)
				addFiles((IContainer) member);
			else if (extensions.contains(member.getFileExtension())) {
				files.add(new LZOSDataSetMember((IFile) member));
				list.add(member.getFullPath().toString());
			}
		}
	}

	private void addFiles(RemoteFile folder) {
		String[] names = folder.getFile().list();
		Arrays.sort(names);
		for (String name : names) {
			RemoteFile child = folder.child(name);
			if (child.isDirectory())
				addFiles(child);
			else if (extensions.contains(new MVSFileResource(child).getFileExtension())) {
				files.add(new MVSFileResource(child));
				list.add(RemoteFile.HOST + ":" + child.getAbsolutePath());
			}
		}
	}

	public void create() {
		super.create();
		if (whenOpen != null)
			getShell().getDisplay().asyncExec(() -> whenOpen.accept(this));
	}

	/** Selects the file of that label and presses OK; without such a file it cancels and returns false. */
	public boolean choose(String file) {
		int index = Arrays.asList(list.getItems()).indexOf(file);
		if (index < 0) {
			cancelPressed();
			return false;
		}
		list.select(index);
		okPressed();
		return true;
	}

	/** The files offered, as listed. */
	public String[] getFiles() {
		return list.getItems();
	}

	protected void okPressed() {
		if (list.getSelectionIndex() < 0)
			return;
		selection = files.get(list.getSelectionIndex());
		super.okPressed();
	}

	Object getSelection() {
		return selection;
	}
}
