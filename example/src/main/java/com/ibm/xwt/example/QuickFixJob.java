package com.ibm.xwt.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.ISourceViewerExtension3;
import org.eclipse.jface.text.source.TextInvocationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.MarkerAnnotation;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;
import org.eclipse.wst.validation.ValidationFramework;

/**
 * Removes unused imports as a user does, once per FILE WAY [--open]: validates the file as a build
 * would and prints its markers, then fixes every unused-import marker (problemKey src-import.0.2)
 * one way: "editor", the quick fix of the source page (Ctrl+1 on the annotation at each marker's
 * line, as-you-type validation giving the annotations; the first proposal); "marker", the Problems
 * view's Quick Fix on one marker at a time (its resolution that is not for many markers), the file
 * revalidated between; "all", the Problems view's Quick Fix for all markers (the resolution that
 * finds the other markers, run on them all at once). With --open (always for "editor") the file is
 * open in its editor, which is saved afterwards. Then prints the file and revalidates it.
 */
public class QuickFixJob implements ExampleApplication.WorkbenchJob {

	static final String KEY = "src-import.0.2";

	private final ValidateJob workspace = new ValidateJob();

	public void run(String[] args) throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The workspace projects over the files' folders, made first as the user has them.
		for (int i = 0; i < args.length; i++)
			if (i == 0 || args[i - 1].matches("editor|marker|all|--open"))
				workspace.container(new File(args[i]).getAbsoluteFile().getParentFile());
		for (int i = 0; i < args.length; i++) {
			File source = new File(args[i]).getAbsoluteFile();
			String way = args[++i];
			boolean open = "editor".equals(way) || i + 1 < args.length && "--open".equals(args[i + 1]) && ++i > 0;
			IFile file = workspace.container(source.getParentFile()).getFile(new Path(source.getName()));
			System.out.println("== " + file.getName() + ": " + way + (open ? ", open in the editor" : ", closed"));
			List<IMarker> markers = validate(file);
			IEditorPart editor = open ? IDE.openEditor(page, file) : null;
			if ("editor".equals(way)) {
				fixInSourcePage(editor, markers);
			} else if ("marker".equals(way)) {
				for (IMarker marker; (marker = first(markers)) != null;) {
					IMarkerResolution resolution = resolution(marker, false);
					System.out.println("quick fix line " + marker.getAttribute(IMarker.LINE_NUMBER, 0) + ": " + resolution.getLabel());
					IMarker one = marker;
					runAndSettle(() -> resolution.run(one));
					if (editor != null)
						page.saveEditor(editor, false);
					markers = validate(file);
				}
			} else if ("all".equals(way)) {
				IMarker selected = first(markers);
				WorkbenchMarkerResolution resolution = (WorkbenchMarkerResolution) resolution(selected, true);
				// The Problems view offers the other markers it shows that the resolution can fix.
				List<IMarker> shown = new ArrayList<IMarker>(Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)));
				shown.remove(selected);
				List<IMarker> chosen = new ArrayList<IMarker>(Arrays.asList(resolution.findOtherMarkers(shown.toArray(new IMarker[0]))));
				chosen.add(0, selected);
				System.out.println("quick fix " + resolution.getLabel() + " on lines " + lines(chosen));
				runAndSettle(() -> resolution.run(chosen.toArray(new IMarker[0]), new NullProgressMonitor()));
			}
			if (editor != null) {
				page.saveEditor(editor, false);
				page.closeEditor(editor, false);
			}
			System.out.print(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
			validate(file);
		}
	}

	/** Ctrl+1 on each unused-import annotation of the source page, as the markers' lines show them. */
	private void fixInSourcePage(IEditorPart editor, List<IMarker> markers) throws Exception {
		ITextEditor text = null;
		for (IEditorPart part : ((MultiPageEditorPart) editor).findEditors(editor.getEditorInput()))
			if (part instanceof ITextEditor)
				text = (ITextEditor) part;
		((MultiPageEditorPart) editor).setActiveEditor(text);
		ISourceViewer viewer = (ISourceViewer) text.getAdapter(ITextOperationTarget.class);
		IDocument document = viewer.getDocument();
		Set<String> texts = new HashSet<String>();
		for (IMarker marker : markers)
			if (KEY.equals(marker.getAttribute("problemKey", null)))
				texts.add(marker.getAttribute(IMarker.MESSAGE, ""));
		Set<Annotation> seen = new HashSet<Annotation>();
		for (int fixes = 0; fixes < 10; fixes++) {
			// As-you-type validation replaces its annotations after each change.
			List<Annotation> annotations = waitForNewAnnotations(viewer.getAnnotationModel(), texts, seen);
			seen.addAll(annotations);
			if (annotations.isEmpty())
				return;
			Annotation unused = annotations.get(0);
			Position position = viewer.getAnnotationModel().getPosition(unused);
			viewer.setSelectedRange(position.getOffset(), 0);
			ICompletionProposal[] proposals = ((ISourceViewerExtension3) viewer).getQuickAssistAssistant().getQuickAssistProcessor()
					.computeQuickAssistProposals(new TextInvocationContext(viewer, position.getOffset(), -1));
			System.out.println("quick fix line " + (document.getLineOfOffset(position.getOffset()) + 1) + ": "
					+ (proposals == null ? "none" : proposals[0].getDisplayString()));
			if (proposals == null)
				return;
			ICompletionProposal proposal = proposals[0];
			runAndSettle(() -> proposal.apply(document));
		}
	}

	/**
	 * The annotations of as-you-type validation (not the markers' own) with those texts, once there
	 * are some and none of those seen before is left (after at most 15 s).
	 */
	private static List<Annotation> waitForNewAnnotations(IAnnotationModel model, Set<String> texts, Set<Annotation> seen) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 15000;
		List<Annotation> annotations = new ArrayList<Annotation>();
		while (System.currentTimeMillis() < end) {
			annotations.clear();
			boolean old = false;
			for (Iterator<?> i = model.getAnnotationIterator(); i.hasNext();) {
				Annotation annotation = (Annotation) i.next();
				if (annotation instanceof MarkerAnnotation || !texts.contains(annotation.getText()))
					continue;
				old |= seen.contains(annotation);
				annotations.add(annotation);
			}
			if (!old && (!annotations.isEmpty() || !seen.isEmpty())) {
				annotations.sort((a, b) -> model.getPosition(a).getOffset() - model.getPosition(b).getOffset());
				break;
			}
			if (!display.readAndDispatch())
				sleep();
		}
		return annotations;
	}

	/** The marker's resolution that is for many markers, or the one that is not. */
	private static IMarkerResolution resolution(IMarker marker, boolean many) {
		for (IMarkerResolution resolution : IDE.getMarkerHelpRegistry().getResolutions(marker))
			if (resolution instanceof WorkbenchMarkerResolution == many)
				return resolution;
		throw new IllegalStateException("no quick fix for " + marker.getAttribute(IMarker.MESSAGE, ""));
	}

	/** Runs the fix, then the event loop until no UI job that the fix scheduled is left (at most 10 s). */
	private static void runAndSettle(Runnable fix) {
		Set<Job> before = new HashSet<Job>(Arrays.asList(Job.getJobManager().find(null)));
		fix.run();
		Display display = Display.getCurrent();
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 10000) {
			boolean pending = false;
			for (Job job : Job.getJobManager().find(null))
				pending |= job instanceof UIJob && !before.contains(job);
			if (!pending)
				return;
			if (!display.readAndDispatch())
				sleep();
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
		}
	}

	/** Validates the file as a build does and prints its markers; returns them. */
	private static List<IMarker> validate(IFile file) throws Exception {
		ValidationFramework.getDefault().validate(file, new NullProgressMonitor());
		List<IMarker> markers = new ArrayList<IMarker>(Arrays.asList(file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO)));
		markers.sort((a, b) -> a.getAttribute(IMarker.LINE_NUMBER, 0) - b.getAttribute(IMarker.LINE_NUMBER, 0));
		for (IMarker m : markers)
			System.out.println(file.getName() + ":" + m.getAttribute(IMarker.LINE_NUMBER, 0) + ": " + m.getAttribute(IMarker.MESSAGE, "") + " ["
					+ m.getAttribute("problemKey", null) + ", " + m.getType() + "]");
		System.out.println(file.getName() + ": " + markers.size() + " markers");
		return markers;
	}

	private static IMarker first(List<IMarker> markers) {
		for (IMarker marker : markers)
			if (KEY.equals(marker.getAttribute("problemKey", null)))
				return marker;
		return null;
	}

	private static List<Integer> lines(List<IMarker> markers) {
		List<Integer> lines = new ArrayList<Integer>();
		for (IMarker marker : markers)
			lines.add(marker.getAttribute(IMarker.LINE_NUMBER, 0));
		return lines;
	}
}
