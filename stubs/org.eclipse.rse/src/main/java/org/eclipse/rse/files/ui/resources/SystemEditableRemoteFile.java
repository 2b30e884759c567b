/*
 * Stand-in for RSE's SystemEditableRemoteFile: a remote file edited through its local copy in the
 * RemoteSystemsTempFiles project. The stand-in's copy is the remote file itself: the project's
 * folder of the host is linked to the remote system's folder.
 */
package org.eclipse.rse.files.ui.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.core.SystemResourceManager;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class SystemEditableRemoteFile {

	private final IRemoteFile remoteFile;

	public SystemEditableRemoteFile(IRemoteFile remoteFile) {
		this.remoteFile = remoteFile;
	}

	/** The workspace file of the remote file: /RemoteSystemsTempFiles/zos/PATH. */
	public IFile getLocalResource() throws CoreException {
		IFolder host = SystemResourceManager.getRemoteSystemsTempFilesProject().getFolder(RemoteFile.HOST);
		Path root = new Path(RemoteFile.root().getFile().getPath());
		if (host.exists() && !root.equals(host.getLocation()))
			host.delete(true, null);
		if (!host.exists())
			host.createLink(root, IResource.ALLOW_MISSING_LOCAL, null);
		IFile file = host.getFile(new Path(remoteFile.getAbsolutePath()));
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		return file;
	}

	/** Opens the file in its editor in the shell's workbench window. */
	public void open(Shell shell, boolean readOnly) {
		try {
			IFile file = getLocalResource();
			file.setReadOnly(readOnly);
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
		} catch (CoreException e) {
			Platform.getLog(SystemEditableRemoteFile.class).log(e.getStatus());
		}
	}
}
