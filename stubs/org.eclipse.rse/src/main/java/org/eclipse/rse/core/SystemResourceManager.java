/* Stand-in for RSE's SystemResourceManager: the project that holds the local copies of remote files. */
package org.eclipse.rse.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

public class SystemResourceManager {

	/** The project RemoteSystemsTempFiles, made and opened on first use. */
	public static IProject getRemoteSystemsTempFilesProject() {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("RemoteSystemsTempFiles");
		try {
			if (!project.exists())
				project.create(null);
			if (!project.isOpen())
				project.open(null);
		} catch (CoreException e) {
			Platform.getLog(SystemResourceManager.class).log(e.getStatus());
		}
		return project;
	}
}
