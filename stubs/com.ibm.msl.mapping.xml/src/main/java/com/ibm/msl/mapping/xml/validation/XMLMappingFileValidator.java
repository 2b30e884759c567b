/*
 * Stand-in for the mapping tools' XMLMappingFileValidator, which no package registry serves.
 * It checks what it can of a mapping file for real: the file must be well-formed XML with a
 * mappingRoot root element, and the input and output files that it names must exist.
 */
package com.ibm.msl.mapping.xml.validation;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLMappingFileValidator {

	private static final String PLUGIN_ID = "com.ibm.msl.mapping.xml";

	/**
	 * Returns a MultiStatus with one child per problem found. checkReferences turns on the check
	 * of the input files (a missing one is an error) and output files (a warning: they may be
	 * written later); the stand-in does nothing with the second flag.
	 */
	public IStatus validateFile(IFile file, boolean checkReferences, boolean secondFlag, IProgressMonitor monitor) {
		MultiStatus result = new MultiStatus(PLUGIN_ID, 0, "Mapping file " + file.getFullPath(), null);
		Element root;
		try (InputStream in = file.getContents(true)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			root = builder.parse(in).getDocumentElement();
		} catch (SAXParseException e) {
			result.add(new Status(IStatus.ERROR, PLUGIN_ID, "Line " + e.getLineNumber() + ": " + e.getMessage()));
			return result;
		} catch (Exception e) {
			result.add(new Status(IStatus.ERROR, PLUGIN_ID, "Cannot read the mapping file: " + e.getMessage()));
			return result;
		}
		if (!"mappingRoot".equals(root.getLocalName())) {
			result.add(new Status(IStatus.ERROR, PLUGIN_ID, "The root element is " + root.getLocalName() + ", not mappingRoot"));
			return result;
		}
		if (checkReferences) {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()))) {
					String path = ((Element) n).getAttribute("path");
					IResource target = path.startsWith("/") ? file.getWorkspace().getRoot().findMember(path)
							: file.getParent().findMember(new Path(path));
					if (target == null || !target.exists()) {
						int severity = "output".equals(n.getLocalName()) ? IStatus.WARNING : IStatus.ERROR;
						result.add(new Status(severity, PLUGIN_ID, "The " + n.getLocalName() + " file " + path + " does not exist"));
					}
				}
			}
		}
		return result;
	}
}
