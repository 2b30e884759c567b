/* Stand-in for zUnit's RemoteResourceUtil: the workspace file through which a remote file is edited. */
package com.ibm.etools.zunit.common.rse.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class RemoteResourceUtil {

	/** The local copy of a remote file; null for anything else. */
	public static IFile getFile(Object remoteFile) throws CoreException {
		return remoteFile instanceof IRemoteFile ? new SystemEditableRemoteFile((IRemoteFile) remoteFile).getLocalResource() : null;
	}
}
