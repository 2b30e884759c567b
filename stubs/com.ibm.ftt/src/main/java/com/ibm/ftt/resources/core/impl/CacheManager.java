/*
 * Stand-in for FTT's CacheManager, which knows the workspace copies of z/OS resources. The
 * stand-in's copies are the files under /RemoteSystemsTempFiles/zos/, the folder linked to the
 * remote folder.
 */
package com.ibm.ftt.resources.core.impl;

import org.eclipse.core.runtime.IPath;
import org.eclipse.rse.core.SystemResourceManager;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

public class CacheManager {

	public static boolean isCachedResource(IPath path) {
		return path.segmentCount() > 2 && path.segment(0).equals(SystemResourceManager.getRemoteSystemsTempFilesProject().getName())
				&& path.segment(1).equals(RemoteFile.HOST);
	}

	/** The system of a cached copy; null for any other path. */
	public static String getSystemName(IPath path) {
		return isCachedResource(path) ? path.segment(1) : null;
	}
}
