package com.ibm.xwt.xsd.ui.internal.docgen.common;

import java.io.File;
import java.io.PrintWriter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DocFileWriter {
	
	private String filename;
	private String baseOutputLocation;
	private PrintWriter writer;
	private String encoding;


	/**
	 * Constructor
	 */
	public DocFileWriter() {
		writer = null;
	}

	/**
	 * Constructor
	 * 
	 * @param _encoding
	 *            The encoding string to be used
	 */
	public DocFileWriter(String _encoding) {
		encoding = _encoding;
		writer = null;
	}

	/**
	 * Set the base output location for the destination of all files
	 * 
	 * @param loc
	 *            The destination folder to be set.
	 */
	public void setBaseOutputLocation(String loc) {
		baseOutputLocation = loc + File.separator;
	}

	/**
	 * Get the base output location for the destination of all files
	 * 
	 * @return The output location
	 */
	public String getBaseOutputLocation() {
		return baseOutputLocation;
	}

	/**
	 * Return the destination location where this file may be written out to.
	 * 
	 * @return The destination location to which the file will be written.
	 */

	public String getCurrentWriteFile() {
		return filename;
	}

	/**
	 * Get the relative path (in the format of ../, ../.., etc.) of the base
	 * output location
	 * 
	 * @return The relative path to go back to the base output location.
	 */
	public String getBacktrackToBaseOutputLocation() {
		String currentFile = getCurrentWriteFile();
		String baseOutputLocation = getBaseOutputLocation();
		// filename must start with the base location; each remaining folder segment, excluding the
		// file name, adds one "../". Example: base "out" is stored as "out/", relative "a/b.html"
		// gives "out//a/b.html", the remainder "/a/b.html" keeps one folder, so the result is
		// "../".
		String relativeString = currentFile.substring(baseOutputLocation
				.length());
		IPath relativePath = new Path(relativeString);
		relativePath = relativePath.removeLastSegments(1);
		int segments = relativePath.segmentCount();
		String backTrack = ""; //$NON-NLS-1$
		while (segments > 0) {
			backTrack = backTrack + "../"; //$NON-NLS-1$
			segments--;
		}
		return backTrack;

	}

	/**
	 * Resolves a file location to a link; the location is returned unchanged.
	 * 
	 * @param link
	 *            The file location
	 * @return The resolved link
	 */
	public String resolveLink(String link) {
		return link;
	}

	/**
	 * Set the relative path name to write out the file to.
	 * 
	 * @param name
	 *            The relative name to write out the file to.
	 */
	public void setRelativeWriteFilename(String name) {
		// The base already ends in a separator, so the name follows a doubled separator.
		filename = baseOutputLocation + File.separator + name;
	}

	/**
	 * Set the absolute path name to write out the file to.
	 * 
	 * @param name
	 *            The absolute name to write out the file to.
	 */
	public void setAbsoluteWriteFileName(String name) {
		filename = name;
	}

	/**
	 * Creates a directory specified by the argument.
	 * 
	 * @param dir
	 *            The directory to be created.
	 */
	public void mkdirs(File dir) {
		dir.mkdirs();
	}

	/**
	 * Write out the specific text to the specified file
	 * 
	 * @param text
	 *            The text to be written out to file
	 * @throws Exception
	 */
	public void write(String text) throws Exception {
		// The file is opened on the first write and its name is fixed then; a new name takes
		// effect only after close(). Opening truncates an existing file.
		if (writer == null) {
			writer = new PrintWriter(filename, getEncoding());
		}
		writer.write(text);
	}

	/**
	 * Close the file
	 * 
	 * @throws Exception
	 */
	public void close() throws Exception {
		if (writer != null) {
			writer.flush();
			writer.close();
			// Reset so the next write opens a new file.
			writer = null;
		}
	}

	public void setEncoding(String _encoding) {
		encoding = _encoding;
	}

	public String getEncoding() {
		// A null encoding falls back to the default, and that default is kept.
		if (encoding == null)
			encoding = HTMLTagHelper.DEFAULT_ENCODING;
		return encoding;
	}

}
