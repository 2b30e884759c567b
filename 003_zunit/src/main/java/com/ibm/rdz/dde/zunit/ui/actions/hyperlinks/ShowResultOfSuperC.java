/*
 * Opens, read-only, the z/OS sequential data set named in the supercResult attribute of a clicked
 * test or ftest element. hyperlink stores the clicked element in a field, and getResultFileName
 * then reads that field. It works out the remote system from the workspace path of the file open
 * in the editor, then asks the z/OS physical resource finder for the data set. A missing data set
 * or any exception is shown in an error dialog and also logged, and every path returns null.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.impl.CacheManager;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSequentialDataSet;
import com.ibm.ftt.ui.resources.core.editor.EditorOpener;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;
import com.ibm.rdz.dde.zunit.ZunitDDEResources;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.SystemResourceManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ShowResultOfSuperC implements ICustomHyperlinkObject {
	/**
	 * Platform line separator, placed between the fixed error text and the exception message in
	 * both the dialog and the log entry.
	 */
	public static String EOL = System.getProperty("line.separator");

	/**
	 * Set at the start of each hyperlink call and read by getResultFileName, so that assignment
	 * must come first.
	 */
	private Element sourceElement = null;

	@Override
	public Node hyperlink(Element sourceElement, IEditorPart editor) {
		this.sourceElement = sourceElement;
		IEditorInput editorInput = editor.getEditorInput();
		IFile editorFile = null;
		// Only file-based editor input has a workspace path to derive the system name from; any
		// other input is traced and ignored.
		if (editorInput instanceof IFileEditorInput) {
			editorFile = ((IFileEditorInput) editorInput).getFile();
		} else {
			Trace.trace(ShowResultOfSuperC.class, ZunitDDEActivator.TRACE_ID, 1,
					"IEditorInput is not an instance of IFileEditorInput");
			return null;
		}
		String pdsName = getResultFileName();
		// DOM getAttribute returns an empty string when the attribute is absent, so both null
		// (another tag) and empty mean there is nothing to open.
		if (pdsName==null || pdsName.isEmpty())return null;
		try {
			// systemName stays null when the path matches neither rule in getSystemName, and it is
			// passed to the identifier as it is.
			String systemName = getSystemName(editorFile.getFullPath());
			ZOSSequentialDataSet cachablePdds = getRemoteSequentialDataSet(systemName, pdsName);
			if (cachablePdds != null) {
				EditorOpener editorOpener = EditorOpener.getInstance();
				// Opens the data set in browse mode rather than for editing.
				editorOpener.browse(cachablePdds);
			} else {
				MessageDialog.openError(Display.getDefault().getActiveShell(), ZunitDDEResources.HyperLinksAction_showErrorStatus,
						NLS.bind(ZunitDDEResources.HyperLinksAction_ShowErrorText_NotFoundDataSet, pdsName));
				LogUtil.log(IStatus.ERROR, NLS.bind(ZunitDDEResources.HyperLinksAction_ShowErrorText_NotFoundDataSet, pdsName),
						"com.ibm.rdz.dde.zunit");
			}
		} catch (Exception e) {
			MessageDialog.openError(Display.getDefault().getActiveShell(), ZunitDDEResources.HyperLinksAction_showErrorStatus,
					ZunitDDEResources.HyperLinksAction_ShowErrorText + EOL + e.getMessage());
			LogUtil.log(IStatus.ERROR, ZunitDDEResources.HyperLinksAction_ShowErrorText + EOL + e.getMessage(),
					"com.ibm.rdz.dde.zunit", e);
		}
		return null;
	}

	public Element getSourceElement() {
		return sourceElement;
	}

	private String getResultFileName() {
		// Both tags read the same attribute; any other tag gives null.
		if (sourceElement.getTagName().equals("test")) {
			String resultFileName = sourceElement.getAttribute("supercResult");
			return resultFileName;
		} else if (sourceElement.getTagName().equals("ftest")) {
			String resultFileName = sourceElement.getAttribute("supercResult");
			return resultFileName;
		}
		return null;
	}

	private String getSystemName(IPath resourcePath) {
		String systemName = null;
		// A cached remote resource knows its system. Otherwise a path of the form /<remote temp
		// files project>/SYSA/... yields SYSA from its second segment, and any other path yields
		// null.
		if (CacheManager.isCachedResource(resourcePath)) {
			systemName = CacheManager.getSystemName(resourcePath);
		} else if (resourcePath.segmentCount() > 1 && resourcePath.segment(0).toString()
				.equals(SystemResourceManager.getRemoteSystemsTempFilesProject().getName())) {
			systemName = resourcePath.segment(1);
		}
		return systemName;
	}

	private ZOSSequentialDataSet getRemoteSequentialDataSet(String systemName, String pdsName) {
		IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		identifier.setSystem(systemName);
		identifier.setDataSetName(pdsName);
		IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
		IPhysicalResource zosResource = finder.findPhysicalResource(identifier);
		// A resource of any other type counts as not found, so the caller shows the not-found
		// error.
		if (zosResource != null && zosResource instanceof ZOSSequentialDataSet) {
			return (ZOSSequentialDataSet) zosResource;
		}
		return null;
	}
}
