/* Stand-in for FTT's EditorOpener: opens a workspace file in its editor, or browses a z/OS data set, in the active page. */
package com.ibm.ftt.ui.resources.core.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;

public class EditorOpener {

	private static final EditorOpener INSTANCE = new EditorOpener();

	public static EditorOpener getInstance() {
		return INSTANCE;
	}

	/** FTT checks a z/OS file's property group before opening it; the stand-in has none, so there is no check to skip. */
	public void setOpenWithoutPropertyGroupCheck(Object resource, boolean withoutCheck) {
	}

	public void open(Object file) throws PartInitException {
		IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), (IFile) file);
	}

	/** Opens the data set's workspace copy (/RemoteSystemsTempFiles/zos/NAME) in the text editor. */
	public void browse(ZOSSequentialDataSet dataSet) throws CoreException {
		IFile file = new SystemEditableRemoteFile(dataSet.getRemoteFile()).getLocalResource();
		IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file, "org.eclipse.ui.DefaultTextEditor");
	}
}
