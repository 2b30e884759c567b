/*
 * Stand-in for FTT's browse dialog over local and remote files: a plain dialog that lists the
 * workspace's files (by full path) and the remote system's files ("zos:/PATH") of the extensions
 * asked for. A workspace file is returned as a z/OS project member, a remote one as an MVS file.
 */
package com.ibm.ftt.ui.rse.utils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

public class RSEBrowseDialog extends RSEListDialog {

	/** Run in the UI thread once the dialog is open, to answer it as a user would; null leaves it to the user. */
	public static Consumer<RSEBrowseDialog> whenOpen;

	private final List<String> extensions;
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
		createList(area);
		return area;
	}

	protected void add(IContainer folder) throws CoreException {
		for (IResource member : folder.members()) {
			if (member instanceof IContainer)
				add((IContainer) member);
			else if (extensions.contains(member.getFileExtension()))
				add(new LZOSDataSetMember((IFile) member), member.getFullPath().toString());
		}
	}

	protected void add(RemoteFile folder) {
		String[] names = folder.getFile().list();
		Arrays.sort(names);
		for (String name : names) {
			RemoteFile child = folder.child(name);
			if (child.isDirectory())
				add(child);
			else if (extensions.contains(new MVSFileResource(child).getFileExtension()))
				add(new MVSFileResource(child), RemoteFile.HOST + ":" + child.getAbsolutePath());
		}
	}

	public void create() {
		super.create();
		if (whenOpen != null)
			getShell().getDisplay().asyncExec(() -> whenOpen.accept(this));
	}

	/** Selects the file of that label and presses OK; without such a file it cancels and returns false. */
	public boolean choose(String file) {
		if (!select(file))
			return false;
		okPressed();
		return true;
	}

	/** The files offered, as listed. */
	public String[] getFiles() {
		return list.getItems();
	}

	protected void okPressed() {
		selection = getSelectedEntry();
		if (selection != null)
			super.okPressed();
	}

	Object getSelection() {
		return selection;
	}
}
