/* Stand-in for FTT's sequential data set: a file in the remote folder, named as the data set. */
package com.ibm.ftt.resources.zos.zosphysical.impl;

import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public class ZOSSequentialDataSet implements IPhysicalResource {

	private final RemoteFile file;

	public ZOSSequentialDataSet(RemoteFile file) {
		this.file = file;
	}

	public RemoteFile getRemoteFile() {
		return file;
	}
}
