/*
 * The example: it does the host's part for a job, as the workbench or the build would, and
 * prints what came out. The first argument names the job (run.sh starts the Eclipse IDE for a person
 * instead).
 */
package com.ibm.xwt.example;

import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class ExampleApplication implements IApplication {

	/** A job that runs in the workbench, in the UI thread, once the window is open. */
	public interface WorkbenchJob {
		void run(String[] args) throws Exception;
	}

	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		if (args == null)
			args = new String[0];
		String[] rest = args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args;
		WorkbenchJob job = null;
		try {
			switch (args.length > 0 ? args[0] : "") {
			case "validate":
				new ValidateJob().run(rest);
				return IApplication.EXIT_OK;
			case "prefs":
				job = new PrefsJob();
				break;
			case "doc":
				job = new DocJob();
				break;
			case "zunit":
				job = new ZUnitJob();
				break;
			case "xsdeditor":
				job = new XsdEditorJob();
				break;
			case "wsdleditor":
				job = new WsdlEditorJob();
				break;
			case "quickfix":
				job = new QuickFixJob();
				break;
			default:
				System.out.println((args.length > 0 ? "unknown job: " + args[0] + "\n" : "") + "usage: validate [--wsi require|suggest|ignore] FILE_OR_FOLDER... [--legacy FILE...]"
						+ "\n       prefs [--toggle] [SCHEMA...]"
						+ "\n       doc SCHEMA_OR_WSDL frames|noframes NEW_FOLDER"
						+ "\n       zunit [--remote DIR] FILE CLASS [--click PATH] [--item ITEM] [--to FOLDER --name NAME] [--file FILE] [--choose FILE] [--press BUTTON] [FILE CLASS ...]"
						+ "\n       xsdeditor SCHEMA MODE [--open NAME] [--expand NAME] [--inherit NAME] [--back] [--mode MODE [--dont-show-again]] [--history-back] [--print] [--menu NAME] [--outline] [--png FILE]"
						+ "\n                  [--filter CATEGORY TEXT] [--show-all CATEGORY] [--add NAME ACTION [--keep-filter]] [--edit VALUE TEXT] [--drag VALUE before|after VALUE] [--save]"
						+ "\n       wsdleditor WSDL [VIEW [--dont-show-again]]..."
						+ "\n       quickfix FILE editor|marker|all [--open] [FILE ...]");
				return Integer.valueOf(2);
			}
			Display display = PlatformUI.createDisplay();
			try {
				return PlatformUI.createAndRunWorkbench(display, new ExampleWorkbenchAdvisor(job, rest)) == PlatformUI.RETURN_OK
						? IApplication.EXIT_OK : Integer.valueOf(1);
			} finally {
				display.dispose();
			}
		} finally {
			ResourcesPlugin.getWorkspace().save(true, null);
		}
	}

	public void stop() {
	}
}
