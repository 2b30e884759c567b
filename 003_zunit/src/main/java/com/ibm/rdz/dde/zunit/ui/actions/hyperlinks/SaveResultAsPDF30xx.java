package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.rdz.dde.zunit.pdf.export.ZUnitRunnerResultPDFExporter30xx;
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

/**
 * Custom hyperlink object for the 'Save as PDF' button for the Test Case Runner Results detailed report
 */
public class SaveResultAsPDF30xx implements ICustomHyperlinkObject {
	
	//Constants used to indicate user response
	protected final static int YES = 0;
	protected final static int NO = 1;
	protected final static int CANCEL = 2;
	
	protected final static String PDFFILTER = "*.pdf"; //$NON-NLS-1$
	protected final static String PDFEXTENSION = "pdf"; //$NON-NLS-1$
	
	
	@Override
	public Node hyperlink(Element documentElement, IEditorPart editorPart) {
		// Normalizes the DOM (adjacent text nodes merged, empty ones removed) before it is handed
		// to the exporter.
		documentElement.normalize();
		boolean done = false;
		String exportLocation = null;

		//Get the dialog titles
		String overwriteConfirmationTitle = ZunitDDEResources.overwriteConfirmationTitle;
		String notWritableDirectoryTitle = ZunitDDEResources.notWritableDirectoryTitle;
		String notWritableFileTitle = ZunitDDEResources.notWritableFileTitle;
		
		//Indicates whether the file should be overwritten if it already exists
		int okToOverwrite = YES;
			
		//Open a file dialog and let the user browse for where to save the file
		FileDialog dialog = new FileDialog(Display.getDefault().getActiveShell(), SWT.SAVE);
		dialog.setFilterExtensions(new String [] {PDFFILTER});
		
		// The loop ends when the file dialog is cancelled, an export is attempted (successful or
		// not) or the overwrite prompt answers CANCEL. A NO answer or an unwritable target reopens
		// the file dialog.
		while (!done) {
			exportLocation = dialog.open();
			if (exportLocation == null || exportLocation.isEmpty()) {
				//The user canceled out of the file dialog or we couldn't open it
				done = true;
			}
			else { 
				IPath path = new Path(exportLocation);
				
				//If the specified file extension isn't PDF we assume the user forgot to specify the file extension or typed
				//one in accidentally and so we just make the file extension PDF for them
				String fileExtension = path.getFileExtension();
				// The comparison is case-sensitive and appends rather than replaces: "report"
				// becomes "report.pdf", "report.txt" becomes "report.txt.pdf".
				if (fileExtension == null || !fileExtension.equals(PDFEXTENSION)) {
					path = path.addFileExtension(PDFEXTENSION);
					exportLocation = path.toString();
				}
				
				
				File testFile = new File(exportLocation);
				File parentDirectory = testFile.getParentFile();
				
				//Check to see if we can write the file: (1) we need write authority to the parent directory
				//(2) if the file already exists we need write authority to the file itself
				if (parentDirectory.canWrite()) {
					if (testFile.exists()) {
						if (testFile.canWrite()) {
							//The file exists and we have write authority to the file; now prompt them to overwrite the file
							String message = NLS.bind(ZunitDDEResources.fileAlreadyExist, exportLocation);
							
							MessageDialog overwriteConfirmationDialog = new MessageDialog(null, 
									overwriteConfirmationTitle, null, message, MessageDialog.QUESTION,
									new String [] {ZunitDDEResources.yes, ZunitDDEResources.no, ZunitDDEResources.cancel}, 0);	
							
							// Returns the index of the pressed button, which lines up with YES=0,
							// NO=1 and CANCEL=2. Any other value reprompts like NO.
							okToOverwrite = overwriteConfirmationDialog.open();
						}
						else {
							//The file exists but we don't have write authority for it
							String message = NLS.bind(ZunitDDEResources.fileNotWriteable,  exportLocation, parentDirectory);
							MessageDialog.openError(null, notWritableFileTitle, message);
							okToOverwrite = NO;
						}				
					} 
					else {
						//If the file doesn't exist we create it below
						okToOverwrite = YES;
					}
				}
				else {
					//We didn't have access to write to the parent directory; display an error and prompt again for where to create the file
					String message = NLS.bind(ZunitDDEResources.directoryNotWriteable, exportLocation, parentDirectory);
					MessageDialog.openError(null, notWritableDirectoryTitle, message);
					okToOverwrite = NO; //Continue prompting for a new file location
				}
				
				if (okToOverwrite == YES) { 
					//If the file doesn't exist or the user answered yes to the overwrite question we create the file here
					ZUnitRunnerResultPDFExporter30xx pdfExporter = new ZUnitRunnerResultPDFExporter30xx();
					// testFile is built after the extension fix-up, so the written name always
					// ends in ".pdf".
					boolean successfulExport = pdfExporter.exportPDF(documentElement, testFile);
					
					if (successfulExport) {
						String message = NLS.bind(ZunitDDEResources.exportSuccessMessage, exportLocation);
						MessageDialog.openInformation(null, ZunitDDEResources.exportSuccessTitle, message);
					}
					else {
						String message = NLS.bind(ZunitDDEResources.exportFailedMessage, exportLocation);
						MessageDialog.openError(null, ZunitDDEResources.exportFailedTitle, message);
					}

					// A failed export also ends the loop, so the user is not asked again.
					done = true;//We're all finished creating or overwriting the file;	
				}
				else if (okToOverwrite == CANCEL) {
					done = true;
				}
			}
		}
		
		// This hyperlink never creates a node, so it always returns null.
		return null;
	}
}
