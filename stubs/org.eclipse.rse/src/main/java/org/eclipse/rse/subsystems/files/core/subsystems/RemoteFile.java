/*
 * Stand-in for RSE's remote files. The remote system is a local folder: the system property
 * xwt.remote names it, and it is the host "zos". Without the property there is no remote system.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import java.io.File;

public class RemoteFile implements IRemoteFile {

	public static final String FOLDER_PROPERTY = "xwt.remote";
	public static final String HOST = "zos";

	private final File file;
	private final String path;

	/** The remote system's root folder, or null when no folder is set. */
	public static RemoteFile root() {
		String folder = System.getProperty(FOLDER_PROPERTY);
		return folder == null ? null : new RemoteFile(new File(folder).getAbsoluteFile(), "/");
	}

	private RemoteFile(File file, String path) {
		this.file = file;
		this.path = path;
	}

	/** The file or folder of that name in this folder. */
	public RemoteFile child(String name) {
		return new RemoteFile(new File(file, name), (path.endsWith("/") ? path : path + "/") + name);
	}

	/** The local file that holds it. */
	public File getFile() {
		return file;
	}

	public String getName() {
		return file.getName();
	}

	public String getAbsolutePath() {
		return path;
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}
}
