/* Stand-in for FTT's EditorOpener: opens a workspace file in its editor in the active page. */
package com.ibm.ftt.ui.resources.core.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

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
}
