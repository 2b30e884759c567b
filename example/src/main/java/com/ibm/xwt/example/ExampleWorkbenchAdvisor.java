package com.ibm.xwt.example;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

/**
 * Opens the workbench window with the editor area, runs the job once the window is open and
 * closes the workbench after it and the WST jobs it left running.
 */
public class ExampleWorkbenchAdvisor extends WorkbenchAdvisor {

	public static final String PERSPECTIVE_ID = "com.ibm.xwt.example.perspective";

	/** The window's one perspective: the editor area. */
	public static class Perspective implements IPerspectiveFactory {
		public void createInitialLayout(IPageLayout layout) {
			layout.setEditorAreaVisible(true);
		}
	}

	private final ExampleApplication.WorkbenchJob job;
	private final String[] args;

	ExampleWorkbenchAdvisor(ExampleApplication.WorkbenchJob job, String[] args) {
		this.job = job;
		this.args = args;
	}

	public void initialize(IWorkbenchConfigurer configurer) {
		IDE.registerAdapters();
	}

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}

	public void postStartup() {
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
			try {
				job.run(args);
			} catch (Throwable e) {
				e.printStackTrace(System.out);
			} finally {
				settle();
				PlatformUI.getWorkbench().close();
			}
		});
	}

	/**
	 * Lets the jobs that WST's source pages schedule after a change (the grammar load, the task
	 * scan) finish, as they need the workspace that closes with the workbench (10 s at most).
	 */
	private static void settle() {
		long end = System.currentTimeMillis() + 10000;
		for (Job job : Job.getJobManager().find(null)) {
			while (job.getClass().getName().startsWith("org.eclipse.wst.") && job.getState() != Job.NONE && System.currentTimeMillis() < end) {
				if (!Display.getCurrent().readAndDispatch()) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}
}
