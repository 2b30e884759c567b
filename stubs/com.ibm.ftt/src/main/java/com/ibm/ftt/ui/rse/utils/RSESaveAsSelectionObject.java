/* Stand-in for FTT's answer of the save-as dialog: the target folder (IContainer or RSE remote folder) and file name. */
package com.ibm.ftt.ui.rse.utils;

public class RSESaveAsSelectionObject {

	private final Object target;
	private final String fileName;
	private final boolean remote;

	public RSESaveAsSelectionObject(Object target, String fileName, boolean remote) {
		this.target = target;
		this.fileName = fileName;
		this.remote = remote;
	}

	public Object getLocalOrRemoteObject() {
		return target;
	}

	public String getTargetFileName() {
		return fileName;
	}

	public boolean isRemote() {
		return remote;
	}
}
