package com.ibm.rdz.dde.zunit.ui;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.ui.resources.core.editor.EditorOpener;
import com.ibm.ftt.ui.rse.utils.RSEContainerSelectionValidator;
import com.ibm.ftt.ui.rse.utils.RSESaveAsSelectionObject;
import com.ibm.ftt.ui.rse.utils.RSEUtil;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;
import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.xwt.dde.editor.DDEMultiPageEditorPart;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

public class ZUnitDDEMultiPageEditorPart extends DDEMultiPageEditorPart{
	public static final String COPY_RIGHT = "  Licensed Materials - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Saves the contents of this editor to another object. Subclasses must
	 * override this method to implement the open-save-as interaction.
	 */
	@Override
	public void doSaveAs() {

		RSEContainerSelectionValidator selectionValidator;
		// The dialog accepts only target containers of the two type strings passed here.
		selectionValidator = new RSEContainerSelectionValidator(
				new String[] { "VB", "VBA" }); //$NON-NLS-1$ //$NON-NLS-2$

		// show save as dialog
		RSESaveAsSelectionObject saveAsSelectionObj = RSEUtil
				.saveAsLocalAndRemote(null, // current selection if editor is
											// opened from resource view
				null, // name of the file that we want to save as
				selectionValidator,
				true, // show new project button (local)
				true, // show filter button (remote)
				true, // show server list button (remote)
				true, // show systems bar (remote)
				Display.getDefault().getActiveShell());

		// Null means the dialog was cancelled, and nothing is written.
		if (saveAsSelectionObj == null) {
			// User cancelled the dialog.
			Trace.trace(ZUnitDDEMultiPageEditorPart.class,
					ZunitDDEActivator.TRACE_ID, 1,
					"RSESaveAsSelectionObject is null"); //$NON-NLS-1$
			return;
		}

		// Only workspace-file inputs can be copied. Any other input is only traced, and nothing is
		// saved.
		IEditorInput editorInput = super.getEditorInput();

		if (editorInput instanceof IFileEditorInput) {

			// get current input file
			IFileEditorInput fileInput = (IFileEditorInput) editorInput;

			// The copy is made of the editor's document, so it holds the unsaved edits too.
			IFile originalLocalFile = fileInput.getFile();
			IDocument document = getAdapter(ITextEditor.class).getDocumentProvider().getDocument(editorInput);

			// get the target file name
			String targetFileName = saveAsSelectionObj.getTargetFileName();

			// A missing name aborts without any dialog; the only record is the trace.
			if (targetFileName == null || targetFileName.isEmpty()) {
				Trace.trace(ZUnitDDEMultiPageEditorPart.class,
						ZunitDDEActivator.TRACE_ID, 1, "Target file name is null or empty"); //$NON-NLS-1$
				return;
			}

			Object targetFile = null;

			// if remote
			if (saveAsSelectionObj.isRemote()) {

				try {
					/*
						 * Create a remote object
					 */
					Trace.trace(ZUnitDDEMultiPageEditorPart.class,
							ZunitDDEActivator.TRACE_ID, 1,
							"Creating remote file"); //$NON-NLS-1$
						// The document is written to the chosen remote parent under the target
						// name, using UTF-8.
						targetFile = RSEUtil.createRemoteObject(saveAsSelectionObj
							.getLocalOrRemoteObject(), targetFileName, new ByteArrayInputStream(document
							.get().getBytes(StandardCharsets.UTF_8)), "UTF-8");
					} catch (Exception exception) {
						MessageDialog.openError(Display.getDefault().getActiveShell(),
								ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed,
								exception.getMessage());
						LogUtil.log(IStatus.ERROR, ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed, ZunitDDEActivator.PLUGIN_ID);
						return;
					}

			}
			// if local
			else {
				// If the local selection is not a container, no file is created and targetFile
				// stays null.
				if (saveAsSelectionObj.getLocalOrRemoteObject() instanceof IContainer) {
					Trace.trace(ZUnitDDEMultiPageEditorPart.class,
							ZunitDDEActivator.TRACE_ID, 1, "Creating local file"); //$NON-NLS-1$
					IContainer container = (IContainer) saveAsSelectionObj
							.getLocalOrRemoteObject();

					IFile newFile = container.getFile(new Path(
							saveAsSelectionObj.getTargetFileName()));

					try {
						// IFile.create throws when the file already exists, which lands in the
						// error dialog below.
						newFile.create(new ByteArrayInputStream(document.get().getBytes(
								originalLocalFile.getCharset())), true, new NullProgressMonitor());
					} catch (Exception exception) {
						MessageDialog.openError(Display.getDefault().getActiveShell(),
								ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed,
								exception.getMessage());
						LogUtil.log(IStatus.ERROR, ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed, ZunitDDEActivator.PLUGIN_ID, exception);
						return;
					}
					targetFile = newFile;
				}

			}

			// A remote target is opened through an RSE editable wrapper. The current editor is
			// then closed without a save prompt.
			if (targetFile instanceof IRemoteFile) {
				// Open a remote editor for the remote file
				IRemoteFile remoteFile = (IRemoteFile) targetFile;
				SystemEditableRemoteFile editableFile = new SystemEditableRemoteFile(
						remoteFile);
				editableFile.open(SystemBasePlugin.getActiveWorkbenchShell(), false);

				// close the current editor
				this.getEditorSite().getPage().closeEditor(this, false);

			} else {
				// Open a local editor for the local file
				EditorOpener editorOpener = EditorOpener.getInstance();
				// this is so that you won't go through the regular check
				editorOpener.setOpenWithoutPropertyGroupCheck(targetFile, true);

				try {
					// The current editor is closed only after the new one opens. If opening fails,
					// it stays open, but the copied file remains.
					editorOpener.open(targetFile);

					// close the current editor
					this.getEditorSite().getPage().closeEditor(this, false);
				} catch (Exception exception) {
					MessageDialog.openError(Display.getDefault().getActiveShell(),
							ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed,
							exception.getMessage());
					LogUtil.log(IStatus.ERROR, ZunitDDEResources.ZUnitDDEMultiPageEditorPart_SaveAsOperationFailed, ZunitDDEActivator.PLUGIN_ID, exception);
					return;
				}
			}

		} else {
			Trace.trace(ZUnitDDEMultiPageEditorPart.class,
					ZunitDDEActivator.TRACE_ID, 1,
					"IEditorInput is not an instance of IFileEditorInput"); //$NON-NLS-1$

		}

	}
}
