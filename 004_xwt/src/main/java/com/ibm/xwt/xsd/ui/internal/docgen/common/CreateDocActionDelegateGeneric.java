/*
 * Generates HTML documentation for a workspace file through a two-page wizard. The user picks
 * frames or no frames, then an output folder to create. On finish, the subclass-supplied
 * docGenerator gets the file, the frames flag and the folder's filesystem location, runs in a
 * progress dialog, and its main HTML page is opened in the browser editor. The inner wizard
 * classes read the outer fields iFile, docGenerator and docGenType directly, so those must be set
 * before the wizard opens or finishes.
 */
package com.ibm.xwt.xsd.ui.internal.docgen.common;

import com.ibm.xwt.xsd.ui.internal.Messages;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;
import org.eclipse.ui.dialogs.WizardNewFolderMainPage;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;

public abstract class CreateDocActionDelegateGeneric extends ActionDelegate
		implements IEditorActionDelegate {

	/**
	 * Shared with the inner pages: the folder page reads it in its constructor and performFinish
	 * hands it to the generator. It is set by run from the selection and by setActiveEditor from
	 * the editor input.
	 */
	protected IFile iFile;
	protected IEditorPart editorPart;
	/**
	 * Never assigned in this class; a subclass must set it before the wizard finishes, because
	 * performFinish calls it directly.
	 */
	protected DocGenerator docGenerator;
	/**
	 * Substituted into the {0} placeholder of every formatted title and label, for example the
	 * frames radio button texts.
	 */
	protected String docGenType = ""; //$NON-NLS-1$

	protected static final String XALANRT_PLUGIN_ID = "com.ibm.etools.xalanrt"; //$NON-NLS-1$

    private static final String WEB_BROWSER_ID = "org.eclipse.ui.browser.editor"; //$NON-NLS-1$

	public CreateDocActionDelegateGeneric() {
		super();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// Only the first element of a structured selection is used, and only when it is an IFile;
		// any other selection does nothing.
		if (selection.isEmpty() == false) {
			if (selection instanceof IStructuredSelection) {

				IStructuredSelection stSel = (IStructuredSelection) selection;
				Object selObj = stSel.getFirstElement();
				if (selObj instanceof IFile) {
					iFile = (IFile) selObj;
                    try {
						// Nothing is generated here; the dialog is modal, and all generation
						// happens in performFinish when the user clicks Finish.
						NewWSDLDocFolderWizard wiz = new NewWSDLDocFolderWizard();
						NewWSDLDocDialog dlg = new NewWSDLDocDialog(Display
								.getCurrent().getActiveShell(), wiz);
						dlg.open();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */

	ISelection selection;

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}

	class DocNewFolderMainPage extends WizardNewFolderMainPage {

		public DocNewFolderMainPage(String pageName) {
			// The constructor reads iFile, so the page can only be built after run has set it;
			// addPages does this when the dialog opens.
			super(pageName, new StructuredSelection(iFile));
			setDescription(Messages._UI_SELECT_OUTPUT_TARGET_FOLDER);
		}

	}

	class DocOptionsPage extends WizardPage implements SelectionListener {

		private Button withFramesRadioButton;
		private Button withoutFramesRadioButton;
		private boolean generateWithFrames;

		public DocOptionsPage() {
			super("DOCUMENTATION_OPTIONS_PAGE"); //$NON-NLS-1$
			setTitle(MessageFormat.format(
					Messages._UI_DOCUMENTATION_GENERATION_OPTIONS, docGenType));
			setDescription(MessageFormat
					.format(
							Messages._UI_SELECT_OPTIONS_FOR_DOCUMENTATION_GEN,
							docGenType));
		}

		public void createControl(Composite parent) {
			Composite base = new Composite(parent, SWT.NONE);
			base.setLayout(new GridLayout());

			withFramesRadioButton = new Button(base, SWT.RADIO);
			withoutFramesRadioButton = new Button(base, SWT.RADIO);
			withFramesRadioButton.setText(MessageFormat.format(
					Messages._UI_GENERATE_DOC_WITH_FRAMES, docGenType));
			withoutFramesRadioButton
					.setText(MessageFormat.format(
							Messages._UI_GENERATE_DOC_WITHOUT_FRAMES,
							docGenType));
			// The field is set alongside the default selection because widgetSelected only fires
			// on user clicks.
			withFramesRadioButton.setSelection(true);
			generateWithFrames = true;

			withFramesRadioButton.addSelectionListener(this);
			withoutFramesRadioButton.addSelectionListener(this);
			setControl(base);
		}

		public boolean generateDocWithFrames() {
			return generateWithFrames;
		}

		public void widgetSelected(SelectionEvent e) {
			// Both radio buttons share this listener, so the event's widget decides which choice
			// is recorded.
			if (e.widget == withFramesRadioButton)
				generateWithFrames = true;
			else if (e.widget == withoutFramesRadioButton)
				generateWithFrames = false;
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}

	}

	class NewWSDLDocFolderWizard extends Wizard {

		IFolder folder;

		private DocOptionsPage optionsPage;
		private DocNewFolderMainPage newFolderPage;

		public NewWSDLDocFolderWizard() {
			// Lets the wizard dialog show a progress area while the wizard runs.
			setNeedsProgressMonitor(true);
		}

		public boolean performFinish() {
			// Creates the folder in the workspace; a null result keeps the wizard open, since
			// false cancels the finish.
			folder = newFolderPage.createNewFolder();
			if (folder == null) {
				MessageDialog
						.openError(
								Display.getCurrent().getActiveShell(),
								Messages._UI_DOCUMENTATION_GENERATION_ERROR,
								Messages._UI_ERROR_FOLDER_NOT_CREATED);
				return false;
			}
			docGenerator.setIFile(iFile);
			docGenerator.generateWithFrames(optionsPage.generateDocWithFrames());
			// The filesystem path, in OS form, becomes the base directory of the generator's file
			// writer.
			docGenerator.setOutputLocation(folder.getLocation().toOSString());
			try {
				try {
					ProgressMonitorDialog dialog = new ProgressMonitorDialog(
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getShell()) {
						protected void configureShell(Shell shell) {
							super.configureShell(shell);
							shell
									.setText(Messages._UI_GENERATING_DOCUMENTATION);
						}
					};
					// Disables the 'Cancel' button
					dialog.setCancelable(false);
					// Runs the operation on the UI thread (fork is false). Failures are swallowed;
					// the outcome is judged afterwards by whether the generated file exists.
					dialog.run(false, true, docGenerator);
				}
				catch (InvocationTargetException exception) {/* Do Nothing */}
				catch (InterruptedException exception) {/* Do Nothing */}

				// The generator writes through java.io, so without this refresh the workspace
				// would not know the new files and exists() below would be false.
				folder.refreshLocal(IResource.DEPTH_INFINITE, null);

				// Maps the generator's absolute output path back to a workspace file; a null or
				// missing file shows the error dialog instead.
				IFile fileToOpenFile = getWorkspaceFileFromLocalLocation(docGenerator.getGeneratedHTMLFile());				
				if (fileToOpenFile !=null && fileToOpenFile.exists()) {
					revealSelection(new StructuredSelection(fileToOpenFile));

					// Open the generated file in the web browser editor
					openEditor(fileToOpenFile,WEB_BROWSER_ID);
				}
				else
				 {
					MessageDialog.openError(
							Display.getCurrent().getActiveShell(),
							Messages._UI_DOCUMENTATION_GENERATION_ERROR,
							Messages._UI_ERROR_CREATING_HTML_FILES);
				}
			}
			catch (CoreException e) {
				// Do nothing
			}
			catch (Exception ge) {
				// Do nothing
			}

			// Returns true even after a generation error, so once the folder exists the wizard
			// always closes.
			return true;
		}

		protected void revealSelection(final ISelection selection) {

			if (selection != null) {
				IWorkbench workbench = PlatformUI.getWorkbench();
				final IWorkbenchWindow workbenchWindow = workbench
						.getActiveWorkbenchWindow();
				final IWorkbenchPart focusPart = workbenchWindow.getActivePage()
						.getActivePart();
				// Only parts such as a resource navigator implement ISetSelectionTarget; for
				// others the selection is not revealed. asyncExec defers the reveal until the
				// dialog has closed.
				if (focusPart instanceof ISetSelectionTarget) {
					Display.getCurrent().asyncExec(new Runnable() {

						public void run() {
							((ISetSelectionTarget) focusPart)
									.selectReveal(selection);
						}
					});
				}
			}
		}

		protected void openEditor(final IFile iFile, final String editorId) {
			if (iFile != null) {
				IWorkbench workbench = PlatformUI.getWorkbench();
				final IWorkbenchWindow workbenchWindow = workbench
						.getActiveWorkbenchWindow();
				// Deferred so the editor opens after the wizard dialog closes; a PartInitException
				// leaves no editor open and no message.
				Display.getDefault().asyncExec(new Runnable() {

					public void run() {
						try {
								workbenchWindow.getActivePage().openEditor(
										new FileEditorInput(iFile), editorId);
						}
						catch (PartInitException e) {

						}
					}
				});
			}
		}

		protected IFile getWorkspaceFileFromLocalLocation(String fileName) {
			IWorkspace wk = ResourcesPlugin.getWorkspace();
			if (wk != null) {
				// Returns null when the path lies outside every workspace project.
				IFile iFile = wk.getRoot().getFileForLocation(
						new Path(fileName));
				if (iFile != null)
					return iFile;
			}
			return null;
		}

		public void addPages() {
			newFolderPage = new DocNewFolderMainPage(MessageFormat.format(
					Messages._UI_LABEL_CREATE_FOLDER_FOR_DOCS, docGenType));
			optionsPage = new DocOptionsPage();
			// Page order follows the addPage calls: options first, then the folder page.
			addPage(optionsPage);
			addPage(newFolderPage);
		}

		public boolean canFinish() {
			// Finish is enabled only when both pages report themselves complete.
			if (newFolderPage.isPageComplete()
					&& optionsPage.isPageComplete())
				return true;
			else
				return false;
		}

		public IFolder getFolder() {
			return folder;
		}
	}

	class NewWSDLDocDialog extends WizardDialog {
		public NewWSDLDocDialog(Shell parentShell, IWizard newWizard) {
			super(parentShell, newWizard);
		}
	}

	/**
	 * @see IEditorActionDelegate#setActiveEditor(IAction, IEditorPart)
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		editorPart = targetEditor;
		// Cleared first so that an editor whose input is not a file leaves no stale file behind.
		iFile = null;
		if (editorPart != null) {
			IEditorInput input = targetEditor.getEditorInput();
			if (input instanceof IFileEditorInput)
				iFile = ((IFileEditorInput) input).getFile();
		}
	}

}
