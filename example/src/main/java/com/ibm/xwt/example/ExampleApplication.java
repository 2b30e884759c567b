/*
 * The example: it does the host's part for a job, as the workbench or the build would, and
 * prints what came out. The first argument names the job.
 */
package com.ibm.xwt.example;

import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class ExampleApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		if (args == null || args.length == 0) {
			System.out.println("usage: validate FILE_OR_FOLDER... [--legacy FILE...]");
			return Integer.valueOf(2);
		}
		String[] rest = Arrays.copyOfRange(args, 1, args.length);
		try {
			switch (args[0]) {
			case "validate":
				new ValidateJob().run(rest);
				break;
			default:
				System.out.println("unknown job: " + args[0]);
				return Integer.valueOf(2);
			}
		} finally {
			ResourcesPlugin.getWorkspace().save(true, null);
		}
		return IApplication.EXIT_OK;
	}

	public void stop() {
	}
}
