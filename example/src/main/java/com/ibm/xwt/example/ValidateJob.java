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
import org.eclipse.wst.validation.DependentResource;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ReporterHelper;
import org.eclipse.wst.validation.ValidationResults;
import org.eclipse.wst.validation.Validator;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.ws.service.policy.ServicePolicyPlatform;


/**
 * Makes a workspace project over each folder named (or over the folder of each file named), runs
 * the validation framework on the files as a build would, and prints each marker. The files
 * after --legacy go through the validators' legacy entry, as the source editor calls it. The
 * projects made for the folders and files after --wsi LEVEL get their WS-I policies set to LEVEL.
 */
public class ValidateJob {

	private final List<IProject> projects = new ArrayList<IProject>();

	public void run(String[] args) throws Exception {
		int legacy = Arrays.asList(args).indexOf("--legacy");
		List<IFile> files = new ArrayList<IFile>();
		String wsi = null;
		for (int i = 0; i < args.length; i++) {
			if (i == legacy)
				continue;
			if ("--wsi".equals(args[i])) {
				wsi = args[++i];
				continue;
			}
			File f = new File(args[i]).getAbsoluteFile();
			if (wsi != null)
				setWSIPolicies(container(f.isDirectory() ? f : f.getParentFile()).getProject(), wsi);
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
			for (DependentResource d : ValidationFramework.getDefault().getDependencyIndex().get(file)) {
				System.out.println(name((IFile) d.getResource()) + " depends on " + name(file));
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

	/**
	 * What the user does on the project's Service Policies properties page: the four WS-I policies
	 * (Basic Profile 1.1 with Simple SOAP Binding, Attachments, Basic Profile 1.2 and 2.0) at one level.
	 */
	private static void setWSIPolicies(IProject project, String level) {
		if (!Arrays.asList("require", "suggest", "ignore").contains(level))
			throw new IllegalArgumentException("--wsi takes require, suggest or ignore, not " + level);
		for (String id : ServicePolicyPlatform.WSI_POLICIES)
			ServicePolicyPlatform.getInstance().getServicePolicy(id).getPolicyStateEnum(project).setCurrentItem("org.eclipse.wst.sug." + level);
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
				if (!member.getName().startsWith(".")) // .settings holds the project's preferences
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
