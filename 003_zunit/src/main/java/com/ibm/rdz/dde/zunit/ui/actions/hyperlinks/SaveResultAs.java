package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.etools.zunit.common.rse.util.RemoteResourceUtil;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.ui.resources.core.editor.EditorOpener;
import com.ibm.ftt.ui.rse.utils.RSEContainerSelectionValidator;
import com.ibm.ftt.ui.rse.utils.RSESaveAsSelectionObject;
import com.ibm.ftt.ui.rse.utils.RSEUtil;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;
import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base Class to Save As Zunit Results
 */

public abstract class SaveResultAs implements ICustomHyperlinkObject {


	/**
	 * One factory per instance, configured once in the constructor and reused for every transform.
	 */
	private TransformerFactory transformerFactory = null;
	/**
	 * Replaced on every transform. The field holds the last one built.
	 */
	private Transformer transformer = null;
	/**
	 * Set at the start of each hyperlink call so subclasses can read it through getSourceElement
	 * while supplying XSL parameters.
	 */
	private Element sourceElement = null;

	
	/**
	 * SaveResultAs Constructor
	 */
	public SaveResultAs() {
	//Call the Factory Method
	transformerFactory = TransformerFactory.newInstance();
	//Do not resolve external DTDs and entities
	try {
		// An empty value allows no protocol for external DTDs. A factory that does not know the
		// attribute throws IllegalArgumentException, and transforms then run with that factory's
		// defaults.
		transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
	} catch (IllegalArgumentException e) {
		//Attribute not supported by this factory
	}
	}

	
	/**
	 * hyperlink method that generates a Config file from a results file
	 * 
	 * I.E. It defines/creates file selection object
	 * 		It transforms the results file into a local config file
	 * 		It uploads it to the remote location or creates it in the workspace
	 * 		It opens the created file in an editor
	 * 
	 */
	public Node hyperlink(Element sourceElement, IEditorPart editor) {

		// Stored before any early return, so getSourceElement reflects the latest click even when
		// nothing gets saved.
		this.sourceElement = sourceElement;
		
		RSESaveAsSelectionObject saveAs = null;
		Object saveAsObject = null;
		IFile sourceFile = null;
		File targetFile = null;
		
		IEditorInput editorInput = editor.getEditorInput();
		
		/* Get the Source File from the editor input */
		if (editorInput instanceof FileEditorInput) {
		    FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
		    sourceFile = fileEditorInput.getFile();
		}

		
		/* If file exists, then go through the code, else return null */
		if (null == sourceFile || !sourceFile.exists()) {
			// Editor input that is not a workspace file, or a file that no longer exists, ends the
			// action without a message.
			return null;
		}
		
		/* Create SaveAsFileSelection data structure */
		saveAs = RSEUtil.saveAsLocalAndRemote(null, null , new RSEContainerSelectionValidator(
				new String[] {"VB", "VBA"}, true), true, true, true, true,
				Display.getDefault().getActiveShell());
				
		/* If no path is specified, return null */
		if (saveAs == null) {
			// Nothing has been written yet, so returning here leaves no file behind.
			return null;
		}		
		
		/* Get the Object from SaveAs Object -- this may dbe a datamember, etc. */
		saveAsObject = saveAs.getLocalOrRemoteObject();
		
		/* Transform Result file into Config file */
		try {
			/* Get File on local psystem */
			targetFile = ZunitDDEActivator.getStateLocationFileWithName(saveAs.getTargetFileName());
			/* Perform XSL Transform */
			doXslTransform(sourceElement, sourceFile, targetFile);
			
		} catch (Exception e) {
			/* Log the Exceprion */
			LogUtil.log(IStatus.ERROR, e.getMessage(), "com.ibm.rdz.dde.zunit", e);
			/* Display Error */
			MessageDialog.openError(Display.getDefault().getActiveShell(), ZunitDDEResources.NewRunnerConfigWizard_saveErrorStatus, ZunitDDEResources.NewRunnerConfigWizard_saveErrorText);
			/* Return without creating a File */
			return null;
		}
		
		/* If it is Remote; Read the local file and upload into Remote Location */
		IFile runnerConfigFile = null;
		// The transform always writes first to a file in the plug-in state area. The remote branch
		// uploads that file's bytes, and the local branch copies them into the chosen container.
		if (saveAs.isRemote()) {
			try {
				// The upload reads the state-area copy. The new remote object is mapped back to an
				// IFile so both branches open the result the same way.
				Object file = RSEUtil.createRemoteObject(saveAsObject,
						saveAs.getTargetFileName(), new FileInputStream(targetFile), null);
				runnerConfigFile = RemoteResourceUtil.getFile(file);
			} catch (Exception e) {
				/* Log the Exceprion */
				LogUtil.log(IStatus.ERROR, e.getMessage(), "com.ibm.rdz.dde.zunit", e);
				/* Display Error */
				MessageDialog.openError(Display.getDefault().getActiveShell(), ZunitDDEResources.NewRunnerConfigWizard_saveErrorStatus, ZunitDDEResources.NewRunnerConfigWizard_saveErrorText);
				/* Return without creating a File */
				return null;
			}
		} else {
			/* If the Remote Object is IContainer, then Save as file to Workspace */
			if (saveAsObject instanceof IContainer) {
				/* Typecast the Container object */
				IContainer container = (IContainer) saveAsObject;
				// The workspace file takes the local copy's name, which is the target name from
				// the dialog.
				IFile newFile = container.getFile(new Path(targetFile.getName()));
				/* If the file exists, then Delete it */
				if (newFile.isAccessible() || newFile.exists()) {
					try {
						// Deleted first because IFile.create fails when the resource already
						// exists. force true ignores being out of sync with disk, and false keeps
						// no local history.
						newFile.delete(true, false, new NullProgressMonitor());
					} catch (Exception e) {
						/* Log the Exceprion */
						LogUtil.log(IStatus.ERROR, e.getMessage(), "com.ibm.rdz.dde.zunit", e);
						/* Display Error */
						MessageDialog.openError(Display.getDefault().getActiveShell(), ZunitDDEResources.NewRunnerConfigWizard_saveErrorStatus, ZunitDDEResources.NewRunnerConfigWizard_saveErrorText);
						/* Return without creating a File */
						return null;
					}
				}
				/* Create the FIle */
				try {
					// force true lets creation succeed even when a file of that name exists on
					// disk but not in the workspace.
					newFile.create(new FileInputStream(targetFile), true, new NullProgressMonitor());
					runnerConfigFile = newFile;
				} catch (Exception e) {
					/* Log Exceprion */
					LogUtil.log(IStatus.ERROR, e.getMessage(), "com.ibm.rdz.dde.zunit", e);
					/* Display Error */
					MessageDialog.openError(Display.getDefault().getActiveShell(), ZunitDDEResources.NewRunnerConfigWizard_saveErrorStatus, ZunitDDEResources.NewRunnerConfigWizard_saveErrorText);
					/* Return without creating a File */
					return null;
				}
			}
	  }

		
		/* Open the created File in an editor */
		if (runnerConfigFile != null) {
		     EditorOpener.getInstance().setOpenWithoutPropertyGroupCheck(runnerConfigFile, true);
		     try {
				// An open failure is reported, but the saved file stays where it was written.
				EditorOpener.getInstance().open(runnerConfigFile);
			} catch (Exception exception) {
		          Display display = PlatformUI.getWorkbench().getDisplay();
		          MessageDialog.openError(display.getActiveShell(), ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed, exception.getMessage());
			}
		}

		// Always null, whether the save succeeded, failed or was cancelled. A local target that is
		// not a container gets nothing written and nothing opened.
		return null;
	}


  /**
   * This method sets up the XSL/Java Transformer,
   * binds the XSL file with it,
   * calls updateXslParams()
   * and generates target file
   */
  private void doXslTransform(Element sourceElement, IFile sourceFile, File targetFile) throws Exception {
	
	//Get the XSL file 
	File xslFile = getXslFile();
	
	//Setup Transformer
	Source xsl = new StreamSource(xslFile);
	// A new Transformer is compiled on every call, so parameters set by updateXslParams for one
	// save never carry into the next.
	transformer = transformerFactory.newTransformer(xsl);
	transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	
	//Update XSL Params
	updateXslParams(transformer);
	
	//Set Source, Target, and Transform
	InputStream in = sourceFile.getContents();
	Source source = new StreamSource(in);

	// Closed in finally so a failed transform does not leave the source or target file open.
	FileWriter target = new FileWriter(targetFile, StandardCharsets.UTF_8);
	try {
		Result result = new StreamResult(target);

		transformer.transform(source, result);
	} finally {
		target.close();
		in.close();
	}
  }

	
  
  /**
   * Method to return the XSL File to be used for 
   * Transformation -- to be overridden by sub-classes
   * @return
   */
  public abstract File getXslFile() throws Exception;
  
  
  /**
   * Method to Update XSL Params -- to be overridden by sub-classes
   * @param transformer 
   */
  public abstract void updateXslParams(Transformer transformer) throws Exception;

  
  /**
   * Method to Get Source Element
   */
  public Element getSourceElement() {
	  // Null until the first hyperlink call.
	  return sourceElement;
  }
  
}
