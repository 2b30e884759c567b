/* Stand-in for FTT's LZOSDataSetMember: a member of a z/OS project, as the local browse dialog returns it; here a workspace file. */
package com.ibm.ftt.projects.zos.zoslogical.impl;

import org.eclipse.core.resources.IFile;

public class LZOSDataSetMember {

	private final IFile file;

	public LZOSDataSetMember(IFile file) {
		this.file = file;
	}

	public String getNameWithoutExtension() {
		return file.getFullPath().removeFileExtension().lastSegment();
	}
}
