/*
 * Stand-in for FTT: the plain dialog that the save-as and browse dialogs share, a list of entries of
 * the workspace's open projects and of the remote system's folder, each with its label.
 */
package com.ibm.ftt.ui.rse.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.core.SystemResourceManager;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

abstract class RSEListDialog extends Dialog {

	private final List<Object> entries = new ArrayList<Object>();
	protected org.eclipse.swt.widgets.List list;

	RSEListDialog(Shell shell) {
		super(shell);
	}

	/** Makes the list and fills it from each open project (not the remote systems' copies) and the remote folder. */
	protected void createList(Composite area) {
		list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		data.widthHint = 400;
		list.setLayoutData(data);
		try {
			for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				if (project.isOpen() && !project.equals(SystemResourceManager.getRemoteSystemsTempFilesProject()))
					add(project);
			}
		} catch (CoreException e) {
			ResourcesPlugin.getPlugin().getLog().log(e.getStatus());
		}
		RemoteFile root = RemoteFile.root();
		if (root != null && root.isDirectory())
			add(root);
	}

	/** Lists the entries of a workspace folder and of the folders below it. */
	protected abstract void add(IContainer folder) throws CoreException;

	/** Lists the entries of a remote folder and of the folders below it. */
	protected abstract void add(RemoteFile folder);

	protected void add(Object entry, String label) {
		entries.add(entry);
		list.add(label);
	}

	/** Selects the entry of that label; without one it cancels and returns false. */
	protected boolean select(String label) {
		int index = Arrays.asList(list.getItems()).indexOf(label);
		if (index < 0) {
			cancelPressed();
			return false;
		}
		list.select(index);
		return true;
	}

	/** The selected entry, or null. */
	protected Object getSelectedEntry() {
		return list.getSelectionIndex() < 0 ? null : entries.get(list.getSelectionIndex());
	}
}
