/* Stand-in for FTT's MVSFileResource: a file on the remote z/OS system, as the remote browse dialog returns it. */
package com.ibm.ftt.resources.zos.model;

import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

public class MVSFileResource {

	private final RemoteFile file;

	public MVSFileResource(RemoteFile file) {
		this.file = file;
	}

	public String getNameWithExt() {
		return file.getName();
	}

	/** The extension, without the dot; null when there is none. */
	public String getFileExtension() {
		int dot = file.getName().lastIndexOf('.');
		return dot < 0 ? null : file.getName().substring(dot + 1);
	}
}
