/*
 * Exports the clicked result document to a PDF chosen by the user. A save dialog is opened in a
 * loop. Each chosen path is forced to a .pdf extension and checked for writability, and an
 * existing file needs overwrite confirmation. Only then is the document handed to
 * ZUnitRunnerResultPDFExporter21xx, with a success or failure message afterwards. The loop ends
 * once an export has been tried, the overwrite prompt is cancelled, or the save dialog is closed
 * without a path.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.rdz.dde.zunit.pdf.export.ZUnitRunnerResultPDFExporter21xx;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SaveResultAsPDF21xx implements ICustomHyperlinkObject{

	/**
	 * YES, NO and CANCEL match the button indices 0, 1 and 2 of the yes/no/cancel overwrite
	 * dialog, so its open() result can be compared to them directly.
	 */
	protected static final int YES = 0;
	protected static final int NO = 1;
	protected static final int CANCEL = 2;
	protected static final String PDFFILTER = "*.pdf"; //$NON-NLS-1$
	protected static final String PDFEXTENSION = "pdf"; //$NON-NLS-1$
	
	@Override
	public Node hyperlink(Element documentElement, IEditorPart part) {
		// normalize merges adjacent text nodes in the DOM before the exporter reads it.
		documentElement.normalize();
		boolean done = false;
		String exportLocation = null;
		String overwriteConfirmationTitle = ZunitDDEResources.overwriteConfirmationTitle;
		String notWritableDirectoryTitle = ZunitDDEResources.notWritableDirectoryTitle;
		String notWritableFileTitle = ZunitDDEResources.notWritableFileTitle;
		int okToOverwrite = YES;
		
		// prompt for file location
		FileDialog dialog = new FileDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String[] {PDFFILTER});
		// Every pass that ends without setting done, such as a refused overwrite or an unwritable
		// target, reopens the save dialog so the user can choose another path.
		while(!done) {
			exportLocation = dialog.open();
			if(exportLocation != null && !exportLocation.isEmpty()) { // a location has been selected
				// check if location ends in .pdf, if not append .pdf
				IPath parsedFilePath = new Path(exportLocation);
				String fileExtension = parsedFilePath.getFileExtension();
				// The comparison is case-sensitive and appends rather than replaces: report
				// becomes report.pdf, report.txt becomes report.txt.pdf, and report.PDF becomes
				// report.PDF.pdf.
				if (fileExtension == null || !fileExtension.equals(PDFEXTENSION)) {
					exportLocation = parsedFilePath.addFileExtension(PDFEXTENSION).toString();
				}
				File targetFile = new File(exportLocation);
				File parentFolder = targetFile.getParentFile();

				// Three outcomes come out of these checks. An unwritable folder or file gives an
				// error and NO, which reprompts. A missing file gives YES directly. An existing
				// writable file asks the user.
				if(parentFolder.canWrite()) { // parent folder is writable
					if (targetFile.exists()) { // file exists
						if(targetFile.canWrite()) { // prompt if it's ok to overwrite
							String message = NLS.bind(ZunitDDEResources.fileAlreadyExist, exportLocation);
							MessageDialog overwriteConfirmationDialog = new MessageDialog(null, overwriteConfirmationTitle, null, 
									message, MessageDialog.QUESTION, new String[] {ZunitDDEResources.yes, ZunitDDEResources.no, ZunitDDEResources.cancel}, 0);
							// open returns the pressed button index; a result other than YES or
							// CANCEL, including NO, falls through and reopens the save dialog.
							okToOverwrite = overwriteConfirmationDialog.open();
						} else { // not writable
							String message = NLS.bind(ZunitDDEResources.fileNotWriteable, exportLocation, parentFolder);
							MessageDialog.openError(null, notWritableFileTitle, message);
							okToOverwrite = NO;
						}
					} else { // file does not exist, no need to prompt
						okToOverwrite = YES;
					}
				} else { // not writable
					String message = NLS.bind(ZunitDDEResources.directoryNotWriteable, exportLocation, parentFolder);
					MessageDialog.openError(null, notWritableDirectoryTitle, message);
					okToOverwrite = NO;
				}
				// The export is tried only once: whether it succeeds or fails, the loop ends after
				// the message is shown.
				if (okToOverwrite == YES) {
					ZUnitRunnerResultPDFExporter21xx pdfExporter = new ZUnitRunnerResultPDFExporter21xx();
					boolean successfulExport = pdfExporter.exportPDF(documentElement, targetFile);
					if(successfulExport) {
						String message = NLS.bind(ZunitDDEResources.exportSuccessMessage, exportLocation);
						MessageDialog.openInformation(null, ZunitDDEResources.exportSuccessTitle, message);
					} else {
						String message = NLS.bind(ZunitDDEResources.exportFailedMessage, exportLocation);
						MessageDialog.openError(null, ZunitDDEResources.exportFailedTitle, message);
					}
					done = true;
				} else if (okToOverwrite == CANCEL) { // user cancelled the overwrite prompt
					done = true;
				}
				
			} else {
				// A null or empty result from the save dialog means it was dismissed, so the loop
				// stops without exporting.
				done = true;
			}
		}
		// The action never hands a node back to its caller.
		return null;
	}
	
}
