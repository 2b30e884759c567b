package com.ibm.xwt.xsd.ui.internal.docgen.common;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Runs as a workspace operation. After execute, callers read generatedHTMLFile as the file-system
 * path of the main page.
 */
public abstract class DocGenerator extends WorkspaceModifyOperation {

	protected IFile iFile;

	protected DocFileWriter writer = new DocFileWriter();
	protected boolean generateWithFrames = true;
	protected String outputLocation;
	protected String generatedHTMLFile = ""; //$NON-NLS-1$

	/**
	 * 
	 * @param monitor
	 *            An instance of IProgressMonitor
	 */
	protected abstract void generateWithFrames(IProgressMonitor monitor)
			throws Exception;

	/**
	 * 
	 * @param monitor
	 *            An instance of IProgressMonitor
	 */
	protected abstract void generateWithoutFrames(IProgressMonitor monitor)
			throws Exception;

	/**
	 * Default constructor
	 */
	public DocGenerator() {
	}

	/**
	 * Implementation of the base class method
	 * 
	 * @param monitor
	 *            An instance of IProgressMonitor
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("_UI_LABEL_CREATING_HTML_FILES-tbt", 100); //$NON-NLS-1$
		monitor.worked(10);

		try {
			// Relative file names are built from this base, so outputLocation must be set before
			// execute runs.
			writer.setBaseOutputLocation(outputLocation);
			if (generateWithFrames)
				generateWithFrames(monitor);
			else
				generateWithoutFrames(monitor);
			monitor.worked(100);
			// Completion is held back 500 ms after generation finishes.
			Thread.sleep(500);
		}
		catch (Exception e) {
			// A failed generation leaves no main page to open, even one written before the
			// failure, so callers find no generated HTML file and report the error.
			generatedHTMLFile = ""; //$NON-NLS-1$
			return;
		}
		finally {
			monitor.done();
		}

	}

	/**
	 * Constructor where we initialize the IFile object being documented
	 * 
	 * @param _iFile
	 *            The IFile object for which documentation needs to be
	 *            generated.
	 * @param _generateWithFrames
	 *            Whether documentation needs to be generated with HTML frames
	 *            or without
	 */
	public DocGenerator(IFile _iFile, boolean _generateWithFrames) {
		iFile = _iFile;
		generateWithFrames = _generateWithFrames;
		writer.setEncoding(HTMLTagHelper.getEncoding(iFile));
	}

	/**
	 * Set the location where the HTML files should be output
	 * 
	 * @param _outputLocation
	 *            The output location
	 */
	public void setOutputLocation(String _outputLocation) {
		outputLocation = _outputLocation;
	}

	/**
	 * Toggle whether the documentation should be generated with or without HTML
	 * frames
	 * 
	 * @param _generateWithFrames
	 *            Generate with or without frames
	 */
	public void generateWithFrames(boolean _generateWithFrames) {
		generateWithFrames = _generateWithFrames;
	}

	/**
	 * Set the IFile object for which documentation is being generated
	 * 
	 * @param _iFile
	 *            The IFile object
	 */
	public void setIFile(IFile _iFile) {
		iFile = _iFile;
		// The encoding follows the documented file, and the shared writer uses it for every HTML
		// file it opens.
		writer.setEncoding(HTMLTagHelper.getEncoding(iFile));
	}

	/**
	 * Gets the path to the main HTML file that was generated as part of the
	 * generation process.
	 * 
	 * @return The generated HTML file
	 */
	public String getGeneratedHTMLFile() {
		return generatedHTMLFile;
	}

}
