/* Stand-in for FTT's RSEUtil: the save-as and browse dialogs over workspace and remote folders, and remote file creation. */
package com.ibm.ftt.ui.rse.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.widgets.Shell;

public class RSEUtil {

	/**
	 * Asks for a target folder and file name; null when cancelled. The selection, validator and
	 * buttons of FTT's dialog have no part in the plain stand-in dialog.
	 */
	public static RSESaveAsSelectionObject saveAsLocalAndRemote(Object selection, String fileName,
			RSEContainerSelectionValidator validator, boolean newProjectButton, boolean filterButton,
			boolean serverListButton, boolean systemsBar, Shell shell) {
		RSESaveAsDialog dialog = new RSESaveAsDialog(shell, fileName);
		return dialog.open() == Window.OK ? dialog.getSelection() : null;
	}

	/**
	 * Lets the user pick a workspace or remote file of those extensions; null when cancelled. The
	 * flags and the selection of FTT's dialog have no part in the plain stand-in dialog.
	 */
	public static Object browseLocalAndRemoteFiles(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, Object selection,
			String[] extensions, Shell shell) {
		RSEBrowseDialog dialog = new RSEBrowseDialog(shell, extensions);
		return dialog.open() == Window.OK ? dialog.getSelection() : null;
	}

	/** Writes the contents as the file of that name in the remote folder and returns it. */
	public static Object createRemoteObject(Object parent, String name, InputStream contents, String encoding) throws IOException {
		RemoteFile file = ((RemoteFile) parent).child(name);
		try (InputStream in = contents) {
			Files.copy(in, file.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file;
	}
}
