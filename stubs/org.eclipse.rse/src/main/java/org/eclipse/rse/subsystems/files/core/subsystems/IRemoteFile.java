/* Stand-in for RSE's IRemoteFile: a file or folder on the remote system. */
package org.eclipse.rse.subsystems.files.core.subsystems;

public interface IRemoteFile {
	String getName();

	/** The path on the remote system, "/" for its root. */
	String getAbsolutePath();

	boolean isDirectory();
}
