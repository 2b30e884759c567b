package com.ibm.xwt.example;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ReporterHelper;
import org.eclipse.wst.validation.ValidationResults;
import org.eclipse.wst.validation.Validator;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;


/**
 * Makes a workspace project over each folder named (or over the folder of each file named), runs
 * the validation framework on the files as a build would, and prints each marker. The files
 * after --legacy go through the validators' legacy entry, as the source editor calls it.
 */
public class ValidateJob {

	private final List<IProject> projects = new ArrayList<IProject>();

	public void run(String[] args) throws Exception {
		int legacy = Arrays.asList(args).indexOf("--legacy");
		List<IFile> files = new ArrayList<IFile>();
		for (int i = 0; i < args.length; i++) {
			if (i == legacy)
				continue;
			File f = new File(args[i]).getAbsoluteFile();
			if (f.isDirectory()) {
				collect(container(f), files);
			} else {
				IFile file = container(f.getParentFile()).getFile(new Path(f.getName()));
				if (legacy >= 0 && i > legacy)
					validateLegacy(file);
				else
					files.add(file);
			}
		}
		for (IFile file : files) {
			ValidationResults results = ValidationFramework.getDefault().validate(file, new NullProgressMonitor());
			IMarker[] markers = file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			Arrays.sort(markers, (a, b) -> a.getAttribute(IMarker.LINE_NUMBER, 0) - b.getAttribute(IMarker.LINE_NUMBER, 0));
			for (IMarker m : markers) {
				print(name(file), m.getAttribute(IMarker.LINE_NUMBER, 0), m.getAttribute("columnNumber"),
						m.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR ? "error"
								: m.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_WARNING ? "warning" : "info",
						m.getAttribute(IMarker.MESSAGE, ""), m.getAttribute("problemKey"));
			}
			System.out.println(name(file) + ": " + results.getSeverityError() + " errors, " + results.getSeverityWarning()
					+ " warnings, " + results.getSeverityInfo() + " infos");
		}
		// The index maps a file to the files whose validation read it.
		for (IFile file : files) {
			for (Validator v : ValidationFramework.getDefault().getValidatorsFor(file)) {
				for (IResource r : ValidationFramework.getDefault().getDependencyIndex().get(v.getId(), file)) {
					System.out.println(name((IFile) r) + " depends on " + name(file));
				}
			}
		}
	}

	private void validateLegacy(final IFile file) throws Exception {
		for (Validator v : ValidationFramework.getDefault().getValidatorsFor(file)) {
			IValidator validator = v.asIValidator();
			if (validator == null)
				continue;
			IValidationContext context = new IValidationContext() {
				public Object loadModel(String symbolicName) {
					return loadModel(symbolicName, null);
				}

				public Object loadModel(String symbolicName, Object[] parms) {
					try {
						if ("getFile".equals(symbolicName))
							return file;
						if ("inputStream".equals(symbolicName))
							return file.getContents(true);
					} catch (CoreException e) {
						e.printStackTrace();
					}
					return null;
				}

				public String[] getURIs() {
					return new String[] { file.getFullPath().toString() };
				}
			};
			IReporter reporter = new ReporterHelper(new NullProgressMonitor()) {
				public void addMessage(IValidator origin, IMessage m) {
					print("legacy " + name(file), m.getLineNumber(), m.getAttribute("columnNumber"),
							m.getSeverity() == IMessage.HIGH_SEVERITY ? "error"
									: m.getSeverity() == IMessage.NORMAL_SEVERITY ? "warning" : "info",
							m.getText(), m.getAttribute("problemKey"));
				}
			};
			validator.validate(context, reporter);
			System.out.println("legacy " + name(file) + ": validated by " + v.getId());
		}
	}

	private static void print(String file, int line, Object column, String severity, String text, Object key) {
		System.out.println(file + ":" + line + (column != null ? ":" + column : "") + ": " + severity + ": " + text
				+ (key != null ? " [" + key + "]" : ""));
	}

	private static String name(IFile file) {
		return file.getProjectRelativePath().toString();
	}

	private void collect(IResource resource, List<IFile> files) throws CoreException {
		if (resource instanceof IFile) {
			if (!resource.getName().startsWith("."))
				files.add((IFile) resource);
		} else {
			for (IResource member : ((IContainer) resource).members())
				collect(member, files);
		}
	}

	/**
	 * The folder as a workspace container: a folder of a project made earlier in this run, or a
	 * project made afresh over it, so that it sees the folder as it is.
	 */
	IContainer container(File folder) throws CoreException {
		IPath location = new Path(folder.getPath());
		for (IProject project : projects) {
			if (project.getLocation().isPrefixOf(location))
				return location.equals(project.getLocation()) ? project
						: project.getFolder(location.removeFirstSegments(project.getLocation().segmentCount()));
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String name = folder.getName() + (projects.isEmpty() ? "" : "_" + projects.size());
		for (IProject old : workspace.getRoot().getProjects()) {
			if (old.getName().equals(name) || location.isPrefixOf(old.getLocation()) || old.getLocation().isPrefixOf(location))
				old.delete(IResource.NEVER_DELETE_PROJECT_CONTENT | IResource.FORCE, null);
		}
		IProject project = workspace.getRoot().getProject(name);
		IProjectDescription description = workspace.newProjectDescription(name);
		description.setLocation(location);
		project.create(description, null);
		project.open(null);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		projects.add(project);
		return project;
	}
}
