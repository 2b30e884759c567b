package com.ibm.xwt.wsdl.ui.internal.docgen;

import com.ibm.xwt.wsdl.ui.internal.WSDLEditorExtensionPlugin;
import com.ibm.xwt.xsd.ui.internal.docgen.XSDHTMLFramesGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.XSDHTMLNoFramesGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.HTMLTagHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.editors.text.TextFileDocumentProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.uriresolver.internal.util.URIHelper;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.internal.impl.ImportImpl;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLAdapterFactory;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Binding;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Description;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Interface;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Message;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Service;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IDescription;
import org.eclipse.wst.wsdl.ui.internal.text.WSDLModelAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;

/**
 * Generates HTML based documentation for a given WSDL file and its imports.
 */
public class WSDLDocGenerator extends DocGenerator {

	/** Service component type. */
	protected static final String SERVICE_TYPE = "Service"; //$NON-NLS-1$
	/** Port component type. */
	protected static final String PORT_TYPE = "Port"; //$NON-NLS-1$
	/** Binding component type. */
	protected static final String BINDING_TYPE = "Binding"; //$NON-NLS-1$
	/** Porttype component type. */
	protected static final String PORTTYPE_TYPE = "Porttype"; //$NON-NLS-1$
	/** Operation component type. */
	protected static final String OPERATION_TYPE = "Operation"; //$NON-NLS-1$
	/** Message component type. */
	protected static final String MESSAGE_TYPE = "Message"; //$NON-NLS-1$
	/** Part component type. */
	protected static final String PART_TYPE = "Part"; //$NON-NLS-1$
	/** Binding operation component type. */
	protected static final String BINDING_OPERATION_TYPE = "Binding-Operation"; //$NON-NLS-1$

	/** Map used for inline schemas and their namespace mapping. */
	private Map namespaceMap = new HashMap();

	/**
	 * Starts the HTML file by writing out the HTML header, head and body tags.
	 * 
	 * @param htmlFileName
	 *            name of the HTML file.
	 * @throws Exception
	 *             if unable to write to the file.
	 */
	protected void startHTMLFile(String htmlFileName) throws Exception {
		// Selects the output file first, because every write below goes to whatever file was last
		// set. Each call must be paired with endHTMLFile, which closes the writer.
		writer.setRelativeWriteFilename(htmlFileName);
		writer.write(HTMLTagHelper.getHTMLHeaderWithTitle("")); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getHeadHeader());
		writer.write(HTMLTagHelper.getCharsetString(writer.getEncoding()));
		writer.write(HTMLTagHelper.getCSS());
		writer.write(HTMLTagHelper.getHeadFooter());
		writer.write(HTMLTagHelper.getBodyHeader());
	}

	/**
	 * Ends the HTML file by writing out the HTML close and body close tags.
	 * 
	 * @throws Exception
	 *             if unable to write to the file.
	 */
	protected void endHTMLFile() throws Exception {
		writer.write(HTMLTagHelper.getBodyFooter());
		writer.write(HTMLTagHelper.getHTMLClose());
		// Closing here finishes the current page. The next startHTMLFile picks a new file name
		// before anything else is written.
		writer.close();
	}

	/**
	 * Creates links for the table of contents in the no frames case.
	 * 
	 * @param list
	 *            list of objects used to make the link (a href).
	 * @param componentType
	 *            component type.
	 * @throws Exception
	 *             if unable to write the link to the file.
	 */
	protected void createAndWriteNoFramesTOCLinks(List list, String componentType) throws Exception {
		// Create links.
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			// Items that are not WSDLBaseAdapter are skipped without output.
			if (item instanceof WSDLBaseAdapter) {
				WSDLBaseAdapter adapter = (WSDLBaseAdapter) item;
				WSDLElement wsdlelement = (WSDLElement) adapter.getTarget();
				String name = adapter.getName();
				String ns = wsdlelement.getEnclosingDefinition().getTargetNamespace();
				// Builds an in-page anchor of the form type.{namespace}.name. For example, a
				// Service named "Svc" in namespace "urn:a" gives "#Service.{urn:a}.Svc". It points
				// inside the single main.html page built by generateWSDLWithoutFrames.
				String href = "<a HREF=\"#" + componentType + ".{" + ns + "}." + name + "\">" + name + "</a>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				writer.write(HTMLTagHelper.getIndent1() + href);
				writer.write(HTMLTagHelper.getVerticalSpace());
			}
		}
	}

	/**
	 * Creates links for the table of contents links.
	 * 
	 * @param list
	 *            list of objects used to make the link (a href).
	 * @param componentType
	 *            component type.
	 * @throws Exception
	 *             if unable to write the link to the file.
	 */
	protected void createAndWriteTOCLinks(List list, String componentType) throws Exception {
		// Create links.
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			if (item instanceof WSDLBaseAdapter) {
				WSDLBaseAdapter adapter = (WSDLBaseAdapter) item;
				String name = adapter.getName();
				// The file name must match the one createServicesHTML, createBindingsHTML,
				// createPorttypesHTML and createMessagesHTML write: type + "-" + name + ".html".
				// For example, "Binding-MyBinding.html". Changing either side alone breaks the
				// link.
				String href = " HREF=\"" + componentType + "-" + name + ".html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				String linkString = "<a " + href + "\" target=\"detailFrame\">" + name + "</a><br/>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				writer.write(linkString);
			}
		}
	}

	/**
	 * Creates links for the list frame where a table of contents will be
	 * placed.
	 * 
	 * @param name
	 *            name to be used in anchor tags.
	 * @param tocFolder
	 *            path to the toc folder used for the href.
	 * @throws Exception
	 *             if unable to write the link to the file.
	 */
	protected void createAndWriteOverviewLinks(String name, String tocFolder) throws Exception {
		// The tocFolder must already end in "/", because nothing is added between it and
		// "toc.html". Callers pass a location followed by "_doc/".
		String listHref = " HREF=\"./" + tocFolder + "toc.html"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		String linkString = "<a " + listHref + "\" target=\"listFrame\">" + name + "</a><br/>\n"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
		writer.write(linkString);
	}

	/**
	 * Creates links for the no frames case.
	 * 
	 * @param name
	 *            name to be used in anchor tags.
	 * @param tocFolder
	 *            path to the toc folder used for the href.
	 * @throws Exception
	 *             if unable to write the link to the file.
	 */
	protected void createAndWriteNoFramesOverviewLinks(String name, String tocFolder) throws Exception {
		String listHref = " HREF=\"./" + tocFolder + "main.html"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		String linkString = "<a " + listHref + "\">" + name + "</a><br/>\n"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
		writer.write(linkString);
	}

	/**
	 * Creates links for the list frame where a table of contents will be
	 * placed.
	 * 
	 * @param tocFolder
	 *            path to the toc folder used for the href.
	 * @param label
	 *            label to be used in anchor tags.
	 * @throws Exception
	 *             if unable to write the link to the file.
	 */
	protected void createAndWriteOverviewSchemaLinks(String tocFolder, String label) throws Exception {
		String listHref = " HREF=\"./" + tocFolder + "toc.html"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		String linkString = "<a " + listHref + "\" target=\"listFrame\">" + label + "</a><br/>\n"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
		writer.write(linkString);
	}

	/**
	 * Creates links for the no frames case.
	 * 
	 * @param tocFolder
	 *            path to the toc folder used for the href.
	 * @param label
	 *            label to be used in anchor tags.
	 * @throws Exception
	 *             if unable to write the link to the file.
	 */
	protected void createAndWriteNoFramesOverviewSchemaLinks(String tocFolder, String label) throws Exception {
		String listHref = " HREF=\"./" + tocFolder + "main.html"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		String linkString = "<a " + listHref + "\">" + label + "</a><br/>\n"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
		writer.write(linkString);
	}

	/**
	 * Returns true if the location is in the list of WSDLs. Returns false
	 * otherwise.
	 * 
	 * @param wsdls
	 *            list of WSDLs.
	 * @param location
	 *            wsdl location.
	 * @return true if the location exists in the list of WSDLs. False
	 *         otherwise.
	 */
	private boolean containsWSDL(List wsdls, String location) {
		Iterator it = wsdls.iterator();
		while (it.hasNext()) {
			Definition def = (Definition) it.next();
			// Matching uses the exact location string, so two spellings of the same file count as
			// different WSDLs.
			if (def.getLocation().equals(location)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if the location is in the list of XSDs. Returns false
	 * otherwise.
	 * 
	 * @param xsds
	 *            list of XSDs.
	 * @param location
	 *            schema location.
	 * @return true if the location exists in the list of XSDs. False
	 *         otherwise.
	 */
	private boolean containsXSD(List xsds, String location) {
		Iterator it = xsds.iterator();
		while (it.hasNext()) {
			XSDSchema schema = (XSDSchema) it.next();
			if (schema.getSchemaLocation().equals(location)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Computes the imported WSDLs and XSDs into the appropriate lists. If deep
	 * is true, then branch to all importing wsdls through out the multiple
	 * layers. If deep is false, then only compute the first level of imports.
	 * 
	 * @param definition
	 *            the definition to begin with.
	 * @param wsdls
	 *            the list of WSDLs.
	 * @param xsds
	 *            the list of XSDs.
	 * @param inlineXSDs
	 *            list of inline XSDs.
	 * @param deep
	 *            if true then branch to multiple layers. Else just go 1 layer
	 *            deep.
	 */
	protected void computeWSDLAndXSDImports(Definition definition, List wsdls, List xsds, List inlineXSDs, boolean deep) {

		// Compute the wsdl imports.
		wsdls.add(definition);
		// Compute the xsd imports.
		Iterator it = definition.getEImports().iterator();
		// The definition itself was added before its imports are walked. So with deep recursion,
		// an import cycle A→B→A finds A already in the list and stops.
		while (it.hasNext()) {
			ImportImpl theImport = (ImportImpl) it.next();
			// Resolves the import before its location, definition or schema is read below.
			theImport.importDefinitionOrSchema();
			String location = theImport.getLocationURI();
			// Only locations ending in ".wsdl" or ".xsd" are followed. Imports with any other
			// extension are ignored.
			if (location.endsWith(".wsdl") && !containsWSDL(wsdls, location)) { //$NON-NLS-1$
				// Add the new definition to the list.
				Definition importedDef = theImport.getEDefinition();
				// In the deep case, the recursive call adds importedDef as its own first step, so
				// it is not added here as well.
				if (deep) {
					// Compute imports in that definition.
					computeWSDLAndXSDImports(importedDef, wsdls, xsds, inlineXSDs, deep);
				} else {
					// Just add the def to the list.
					wsdls.add(importedDef);
				}
			} else if (location.endsWith(".xsd") && !containsXSD(xsds, location)) { //$NON-NLS-1$
				XSDSchema importedSchema = theImport.getESchema();
				xsds.add(importedSchema);
			}
		}

		Types types = definition.getETypes();
		if (types != null) {
			// Compute the xsd imports within the wsdl.
			Iterator schemaIt = types.getSchemas().iterator();
			while (schemaIt.hasNext()) {
				XSDSchema schema = (XSDSchema) schemaIt.next();
				// A schema without a target namespace only serves to import
				// other schemas; one with a target namespace is an inline
				// schema.
				if (schema.getTargetNamespace() == null) {
					Iterator wsiIt = schema.getContents().iterator();
					while (wsiIt.hasNext()) {
						Object item = wsiIt.next();
						if (item instanceof XSDImport) {
							XSDImport xsdImport = (XSDImport) item;
							// No location check is made here, unlike direct ".xsd" imports. The
							// resolved schema goes into the list as is.
							xsds.add(xsdImport.getResolvedSchema());
						}
					}
				} else {
					// Inline schemas are collected at every level reached, not only from the root
					// definition.
					inlineXSDs.add(schema);
				}
			}
		}

	}

	/**
	 * Creates the overview HTML page.
	 * 
	 * @param htmlFileName
	 *            the name of the html file.
	 * @param wsdls
	 *            list of wsdls.
	 * @param xsds
	 *            list of xsds.
	 * @param inlineXSDs
	 *            list of inline xsds.
	 * @throws Exception
	 *             if unable to write the link to the HTML file.
	 */
	protected void createOverviewHTML(String htmlFileName, List wsdls, List xsds, List inlineXSDs) throws Exception {
		startHTMLFile(htmlFileName);
		writer.write(HTMLTagHelper.getFrameHeader("WSDLs")); //$NON-NLS-1$

		// Create the WSDL links.
		Iterator it = wsdls.iterator();
		while (it.hasNext()) {
			Definition def = (Definition) it.next();
			IPath path = new Path(def.getLocation());
			// This is the same folder generateWSDLWithFrames writes each WSDL's pages into: the
			// location without the platform resource prefix, plus "_doc/".
			String fileLocation = URIHelper.removePlatformResourceProtocol(def.getLocation()) + "_doc" + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			createAndWriteOverviewLinks(path.lastSegment(), fileLocation);
		}

		writer.write(HTMLTagHelper.getClosingFrameHeader());
		writer.write(HTMLTagHelper.getFrameHeader("Inline XML Schemas")); //$NON-NLS-1$

		// Create the inline Schema links.
		it = inlineXSDs.iterator();
		while (it.hasNext()) {
			XSDSchema schema = (XSDSchema) it.next();
			String ns = schema.getTargetNamespace();
			// The inline schema link path is the schema location + ".xsd_doc/" + prefix + "_doc/".
			// For example, with prefix "inline1" the link ends in ".xsd_doc/inline1_doc/toc.html".
			String fileLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation()) + ".xsd_doc" + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The prefix comes from namespaceMap, which is only filled while inline schemas are
			// generated. This page must therefore be written after that loop. Because the map is
			// keyed by namespace, two inline schemas with the same namespace share the later
			// prefix.
			String prefix = (String) namespaceMap.get(ns);
			createAndWriteOverviewSchemaLinks(fileLocation + prefix + "_doc" + "/", ns); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		writer.write(HTMLTagHelper.getClosingFrameHeader());
		writer.write(HTMLTagHelper.getFrameHeader("XML Schemas")); //$NON-NLS-1$

		// Create the XSD links.
		it = xsds.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			// The list can mix ready-made HTML strings with schemas. Strings are written verbatim;
			// anything else is ignored.
			if (item instanceof String) {
				writer.write((String) item);
			} else if (item instanceof XSDSchema) {
				XSDSchema schema = (XSDSchema) item;
				IPath path = new Path(schema.getSchemaLocation());
				String fileLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation()) + "_doc" + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				createAndWriteOverviewSchemaLinks(fileLocation, path.lastSegment());
			}
		}

		writer.write(HTMLTagHelper.getClosingFrameHeader());
		writer.write(HTMLTagHelper.getExpandSourceByDefault("sourceToggleID", "sourceDivID", HTMLTagHelper.showSourceCodeCheckBoxID)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		endHTMLFile();
	}

	/**
	 * Creates the HTML index page using a no frames approach.
	 * 
	 * @param htmlFileName
	 *            HTML file name used for the no frames case.
	 * @param wsdls
	 *            list of wsdls.
	 * @param xsds
	 *            list of xsds.
	 * @throws Exception
	 *             if unable to write to the HTML file.
	 */
	protected void createNoFramesIndexHTML(String htmlFileName, List wsdls, List xsds) throws Exception {
		startHTMLFile(htmlFileName);
		writer.write(HTMLTagHelper.getFrameHeader("WSDLs")); //$NON-NLS-1$

		// Create the WSDL links.
		Iterator it = wsdls.iterator();
		while (it.hasNext()) {
			Definition def = (Definition) it.next();
			IPath path = new Path(def.getLocation());
			String fileLocation = URIHelper.removePlatformResourceProtocol(def.getLocation()) + "_doc" + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			createAndWriteNoFramesOverviewLinks(path.lastSegment(), fileLocation);
		}

		writer.write(HTMLTagHelper.getClosingFrameHeader());
		writer.write(HTMLTagHelper.getFrameHeader("XML Schemas")); //$NON-NLS-1$

		// Create the XSD links.
		it = xsds.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			if (item instanceof String) {
				writer.write((String) item);
			} else if (item instanceof XSDSchema) {
				XSDSchema schema = (XSDSchema) item;
				IPath path = new Path(schema.getSchemaLocation());
				String fileLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation()) + "_doc" + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				createAndWriteNoFramesOverviewSchemaLinks(fileLocation, path.lastSegment());
			}
		}

		writer.write(HTMLTagHelper.getClosingFrameHeader());
		endHTMLFile();
	}

	/**
	 * Creates the table of contents for the no frames approach.
	 * 
	 * @param processor
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the HTML file.
	 */
	protected void createNoFramesTOC(WSDLDocGeneratorProcessor processor) throws Exception {

		writer.write(HTMLTagHelper.getBold("Services")); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getVerticalSpace());
		createAndWriteNoFramesTOCLinks(processor.getServices(), SERVICE_TYPE);
		writer.write(HTMLTagHelper.getVerticalSpace());

		writer.write(HTMLTagHelper.getBold("Bindings")); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getVerticalSpace());
		createAndWriteNoFramesTOCLinks(processor.getBindings(), BINDING_TYPE);
		writer.write(HTMLTagHelper.getVerticalSpace());

		writer.write(HTMLTagHelper.getBold("Porttypes")); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getVerticalSpace());
		createAndWriteNoFramesTOCLinks(processor.getInterfaces(), PORTTYPE_TYPE);
		writer.write(HTMLTagHelper.getVerticalSpace());

		writer.write(HTMLTagHelper.getBold("Messages")); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getVerticalSpace());
		createAndWriteNoFramesTOCLinks(processor.getMessages(), MESSAGE_TYPE);

	}

	/**
	 * Creates the table of contents HTML file.
	 * 
	 * @param htmlFileName
	 *            name of the toc HTML file.
	 * @param proc
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the HTML file.
	 */
	protected void createTOCHTML(String htmlFileName, WSDLDocGeneratorProcessor proc) throws Exception {
		startHTMLFile(htmlFileName);
		// Assumes a WSDL 1.1 description whose target is a Definition.
		Definition def = (Definition) ((W11Description) proc.getDescription()).getTarget();
		IPath path = new Path(def.getLocation());
		String name = path.lastSegment();
		// The link is relative to this TOC page and matches the ns.html that
		// generateWSDLWithFrames writes into the same folder.
		String href = " HREF=\"ns.html"; //$NON-NLS-1$ 
		String linkString = "<a " + href + "\" target=\"detailFrame\">" + name + "</a><br/>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		writer.write(linkString);
		writer.write(HTMLTagHelper.getVerticalSpace());

		// Create the services links.
		writer.write(HTMLTagHelper.getFrameHeader("Services")); //$NON-NLS-1$
		createAndWriteTOCLinks(proc.getServices(), SERVICE_TYPE);
		writer.write(HTMLTagHelper.getClosingFrameHeader());

		// Create the bindings links.
		writer.write(HTMLTagHelper.getFrameHeader("Bindings")); //$NON-NLS-1$
		createAndWriteTOCLinks(proc.getBindings(), BINDING_TYPE);
		writer.write(HTMLTagHelper.getClosingFrameHeader());

		// Create the porttypes links.
		writer.write(HTMLTagHelper.getFrameHeader("PortTypes")); //$NON-NLS-1$
		createAndWriteTOCLinks(proc.getInterfaces(), PORTTYPE_TYPE);
		writer.write(HTMLTagHelper.getClosingFrameHeader());

		// Create the messages links.
		writer.write(HTMLTagHelper.getFrameHeader("Messages")); //$NON-NLS-1$
		createAndWriteTOCLinks(proc.getMessages(), MESSAGE_TYPE);
		writer.write(HTMLTagHelper.getClosingFrameHeader());

		endHTMLFile();
	}

	/**
	 * Creates the WSDL namespace HTML file.
	 * 
	 * @param htmlFileName
	 *            name of the namespace HTML file.
	 * @param element
	 *            WSDL element.
	 * @param proc
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the HTML file.
	 */
	protected void createWSDLNamespaceHTML(String htmlFileName, W11Description element, WSDLDocGeneratorProcessor proc) throws Exception {
		startHTMLFile(htmlFileName);

		Definition def = (Definition) element.getTarget();
		String wsdl = new Path(def.getLocation()).lastSegment();
		proc.createIntroSection(wsdl, element, "", ""); //$NON-NLS-1$ //$NON-NLS-2$

		endHTMLFile();
	}

	/**
	 * Creates the services HTML file.
	 * 
	 * @param htmlFilePath
	 *            path to the folder where the HTML file will reside.
	 * @param proc
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the file.
	 */
	protected void createServicesHTML(String htmlFilePath, WSDLDocGeneratorProcessor proc) throws Exception {
		// Create a page for each service.
		Iterator it = proc.getServices().iterator();
		while (it.hasNext()) {
			// Every service is assumed to be a W11Service adapter; another type fails at the cast
			// below.
			WSDLBaseAdapter item = (WSDLBaseAdapter) it.next();
			String name = item.getName();
			IPath fileNamePath = new Path(htmlFilePath + SERVICE_TYPE + "-" + name + ".html"); //$NON-NLS-1$ //$NON-NLS-2$

			startHTMLFile(fileNamePath.toOSString());
			proc.createServiceContent((W11Service) item);
			endHTMLFile();
		}
	}

	/**
	 * Creates the bindings HTML file.
	 * 
	 * @param htmlFilePath
	 *            path to the folder where the HTML file will reside.
	 * @param proc
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the file.
	 */
	protected void createBindingsHTML(String htmlFilePath, WSDLDocGeneratorProcessor proc) throws Exception {
		// Create a page for each binding.
		Iterator it = proc.getBindings().iterator();
		while (it.hasNext()) {
			WSDLBaseAdapter item = (WSDLBaseAdapter) it.next();
			String name = item.getName();
			IPath fileNamePath = new Path(htmlFilePath + BINDING_TYPE + "-" + name + ".html"); //$NON-NLS-1$ //$NON-NLS-2$

			startHTMLFile(fileNamePath.toOSString());
			proc.createBindingContent((W11Binding) item);
			endHTMLFile();
		}
	}

	/**
	 * Creates a message reference row.
	 * 
	 * @param messageRef
	 *            the message reference.
	 * @param heading
	 *            the message reference heading (i.e. input, output, or fault).
	 * @return the message reference row string.
	 */
	protected String createMessageReferenceRow(MessageReference messageRef, String heading) {
		// This returns one table row: the heading links to the message's page, and an inner table
		// lists each part.
		String row = "<tr><td BGCOLOR=\"khaki\">\n" + "&nbsp;&nbsp;&nbsp;&nbsp;"; //$NON-NLS-1$ //$NON-NLS-2$
		Message message = messageRef.getEMessage();
		String messageName = message.getQName().getLocalPart();
		String messageHref = "<a href=\"../Message/" + messageName + ".html\">" + heading + "</a>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		row += messageHref;
		row += "</td><td>\n"; //$NON-NLS-1$

		String innerTable = "<TABLE WIDTH=\"100%\" CELLPADDING=\"3\" CELLSPACING=\"0\" SUMMARY=\"\" FRAME=\"void\" RULES=\"all\">"; //$NON-NLS-1$

		Iterator partIt = message.getEParts().iterator();
		while (partIt.hasNext()) {
			Part part = (Part) partIt.next();
			String partName = part.getName();
			QName partRefQName = null;
			String partRefComponentType = ""; //$NON-NLS-1$
			// A part's element reference takes precedence over its type reference when both are
			// set.
			if (part.getElementName() != null) {
				partRefQName = part.getElementName();
				partRefComponentType = "element"; //$NON-NLS-1$
			} else if (part.getTypeName() != null) {
				partRefQName = part.getTypeName();
				partRefComponentType = "type"; //$NON-NLS-1$
			}

			String href = "href=../Message/" + messageName + ".html"; //$NON-NLS-1$ //$NON-NLS-2$
			String ns = part.getEnclosingDefinition().getTargetNamespace();
			String partHref = HTMLTagHelper.getIndexLink(href, MESSAGE_TYPE, ns, partName);
			String partRefHref = HTMLTagHelper.getIndexLink(href, partRefComponentType, partRefQName.getNamespaceURI(), partRefQName.getLocalPart());

			innerTable += "<tr><td>" + partHref + "</td><td>" + partRefHref + "</td></tr>"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return row + innerTable + "</table>"; //$NON-NLS-1$
	}

	/**
	 * Creates the porttypes HTML file.
	 * 
	 * @param htmlFilePath
	 *            path to the folder where the HTML file will reside.
	 * @param proc
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the file.
	 */
	protected void createPorttypesHTML(String htmlFilePath, WSDLDocGeneratorProcessor proc) throws Exception {
		// Create a page for each porttype.
		Iterator it = proc.getInterfaces().iterator();
		while (it.hasNext()) {
			WSDLBaseAdapter item = (WSDLBaseAdapter) it.next();
			String name = item.getName();
			IPath fileNamePath = new Path(htmlFilePath + PORTTYPE_TYPE + "-" + name + ".html"); //$NON-NLS-1$ //$NON-NLS-2$

			startHTMLFile(fileNamePath.toOSString());
			proc.createInterfaceContent((W11Interface) item, namespaceMap);
			endHTMLFile();
			writer.close();
		}
	}

	/**
	 * Creates the messages HTML file.
	 * 
	 * @param htmlFilePath
	 *            path to the folder where the HTML file will reside.
	 * @param proc
	 *            WSDL generator processor.
	 * @throws Exception
	 *             if unable to write to the file.
	 */
	protected void createMessagesHTML(String htmlFilePath, WSDLDocGeneratorProcessor proc) throws Exception {
		// Create a page for each message.
		Iterator it = proc.getMessages().iterator();
		while (it.hasNext()) {
			WSDLBaseAdapter item = (WSDLBaseAdapter) it.next();
			String name = item.getName();
			IPath fileNamePath = new Path(htmlFilePath + MESSAGE_TYPE + "-" + name + ".html"); //$NON-NLS-1$ //$NON-NLS-2$

			startHTMLFile(fileNamePath.toOSString());
			proc.createMessageContent((W11Message) item, namespaceMap);
			endHTMLFile();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void generateWithFrames(IProgressMonitor monitor) throws Exception {
		setupResourceFolder();
		List wsdls = new ArrayList();
		List xsds = new ArrayList();
		List inlineXSDs = new ArrayList();

		// The root definition is loaded from the workspace file. Every later step starts from it.
		Definition definition = createDefinition(iFile);

		// Initializing the WSDL and XSD lists.
		computeWSDLAndXSDImports(definition, wsdls, xsds, inlineXSDs, true);
		monitor.worked(25);

		// Create the index.html.
		String relativeFileLocation = URIHelper.removePlatformResourceProtocol(definition.getLocation());
		String wsdlFileName = new Path(definition.getLocation()).lastSegment();
		String topLeftSource = "overview.html"; //$NON-NLS-1$
		String tocSource = relativeFileLocation + "_doc" + "/toc.html"; //$NON-NLS-1$ //$NON-NLS-2$
		String detailsSource = relativeFileLocation + "_doc" + "/ns.html"; //$NON-NLS-1$ //$NON-NLS-2$

		List definedInlineXSDs = new ArrayList();
		// Second pass, one level only, with throwaway lists. It collects just the root
		// definition's own inline schemas for the overview page. It resolves the root's imports
		// again.
		computeWSDLAndXSDImports(definition, new ArrayList(), new ArrayList(), definedInlineXSDs, false);

		List importedXSDs = new ArrayList();

		// The frameset index is written at the root of the output location. It points at the root
		// WSDL's toc.html and ns.html.
		writer.setRelativeWriteFilename("index.html"); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getIndexHTML(wsdlFileName, topLeftSource, tocSource, detailsSource, writer.getEncoding()));
		writer.close();
		// Records the page to open once generation finishes.
		generatedHTMLFile = outputLocation + "/" + "index.html"; //$NON-NLS-1$ //$NON-NLS-2$

		// Generate the XSDs.
		Iterator xsdIt = xsds.iterator();
		XSDHTMLFramesGenerator action = new XSDHTMLFramesGenerator(outputLocation);
		action.setGenerateIndexOverview(false);
		action.setEncoding(writer.getEncoding());
		action.setOverwriteDocs(false);
		while (xsdIt.hasNext()) {
			XSDSchema schema = (XSDSchema) xsdIt.next();
			String schemaFileName = new Path(schema.getSchemaLocation()).lastSegment();
			String schemaLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation());
			action.setUp(schema, schemaLocation, schemaFileName);
			action.run();
		}
		monitor.worked(45);

		// Generate the inline XSDs.
		action.setIncludeFirstSchemaInList(false);
		Iterator inlineIt = inlineXSDs.iterator();
		// Prefixes are numbered from 1 in list order: "inline1", "inline2", and so on.
		int counter = 1;
		while (inlineIt.hasNext()) {
			XSDSchema schema = (XSDSchema) inlineIt.next();
			String namespace = schema.getTargetNamespace();
			String wsdlParentLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation()) + ".xsd_doc"; //$NON-NLS-1$
			String prefix = "inline" + counter; //$NON-NLS-1$
			counter++;
			// This map must be filled before the WSDL pages and the overview are written. Both the
			// processor content methods and createOverviewHTML read it.
			namespaceMap.put(namespace, prefix);
			String relativeLocation = wsdlParentLocation + "/" + prefix; //$NON-NLS-1$
			// Each inline schema gets its own subfolder under the parent location's ".xsd_doc"
			// folder, named by its prefix.
			action.setUp(schema, relativeLocation, prefix + ".xsd"); //$NON-NLS-1$
			action.run();
		}
		// Collected after both loops, so it holds whatever the schema generator recorded for
		// external and inline schemas alike.
		importedXSDs.addAll(action.getSchemaList());
		monitor.worked(75);

		Iterator wsdlIt = wsdls.iterator();
		while (wsdlIt.hasNext()) {
			Definition def = (Definition) wsdlIt.next();
			IDescription description = (IDescription) WSDLAdapterFactory.getInstance().adapt(def);
			// Every WSDL found, including the root, gets its own "_doc" folder of pages.
			generateWSDLWithFrames(description);
		}

		// Written last because it reads namespaceMap and the schema list gathered above.
		createOverviewHTML(topLeftSource, wsdls, importedXSDs, definedInlineXSDs);
	}

	/**
	 * Generates the WSDL file using a framed based approach.
	 * 
	 * @param description
	 *            description of the WSDL to generate a doc for.
	 * @throws Exception
	 *             if unable to create the HTML file.
	 */
	protected void generateWSDLWithFrames(IDescription description) throws Exception {

		Definition def = (Definition) ((W11Description) description).getTarget();
		String relativeFileLocation = URIHelper.removePlatformResourceProtocol(def.getLocation());
		// All pages for this WSDL go under its location plus "_doc", relative to the writer's
		// output base.
		String mainOutputFolderForWSDL = relativeFileLocation + "_doc" + File.separator; //$NON-NLS-1$

		WSDLDocGeneratorProcessor processor = new WSDLDocGeneratorProcessor(description, writer);
		processor.generateWithFrames(true);
		// The folder must exist before the pages below are opened in it.
		writer.mkdirs(new File(writer.getBaseOutputLocation() + File.separator + mainOutputFolderForWSDL));
		createServicesHTML(mainOutputFolderForWSDL, processor);
		createBindingsHTML(mainOutputFolderForWSDL, processor);
		// Porttype and message pages receive namespaceMap, so the inline schema loop must already
		// have run.
		createPorttypesHTML(mainOutputFolderForWSDL, processor);
		createMessagesHTML(mainOutputFolderForWSDL, processor);

		String tocSource = mainOutputFolderForWSDL + File.separator + "toc.html"; //$NON-NLS-1$
		String nsSource = mainOutputFolderForWSDL + File.separator + "ns.html"; //$NON-NLS-1$

		// The TOC links to the page names created just above, so both must use the same naming.
		createTOCHTML(tocSource, processor);
		createWSDLNamespaceHTML(nsSource, (W11Description) description, processor);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void generateWithoutFrames(IProgressMonitor monitor) throws Exception {
		setupResourceFolder();
		// Loads the root definition and adapts it in one step. The cast below assumes a WSDL 1.1
		// description.
		IDescription description = createDescription(iFile);

		// Create a list of wsdls and xsds.
		List importedXSDs = new ArrayList();
		List wsdls = new ArrayList();
		List xsds = new ArrayList();
		List inlineXSDs = new ArrayList();

		Definition definition = (Definition) ((W11Description) description).getTarget();

		// Initialize the wsdl and xsd lists.
		computeWSDLAndXSDImports(definition, wsdls, xsds, inlineXSDs, true);
		monitor.worked(25);

		// Generate the XSDs.
		String fileLocation = URIHelper.removePlatformResourceProtocol(definition.getLocation()) + "_doc"; //$NON-NLS-1$
		// Points at the root WSDL's main.html. That file is only written later, by
		// generateWSDLWithoutFrames.
		generatedHTMLFile = outputLocation + "/" + fileLocation + "/" + "main.html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		XSDHTMLNoFramesGenerator action = new XSDHTMLNoFramesGenerator(outputLocation);
		action.setEncoding(writer.getEncoding());
		action.setGenerateIndexOverview(false);
		action.setOverwriteDocs(false);
		Iterator xsdIt = xsds.iterator();
		while (xsdIt.hasNext()) {
			XSDSchema schema = (XSDSchema) xsdIt.next();
			String schemaFileName = new Path(schema.getSchemaLocation()).lastSegment();
			String schemaLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation());
			action.setUp(schema, schemaLocation, schemaFileName);
			action.run();
		}
		// Captured before the inline loop runs. So the index lists only what the external schema
		// runs recorded.
		importedXSDs.addAll(action.getSchemaList());
		monitor.worked(50);

		// Generate the inline XSDs.
		int counter = 1;
		Iterator inlineIt = inlineXSDs.iterator();
		while (inlineIt.hasNext()) {
			XSDSchema schema = (XSDSchema) inlineIt.next();
			String namespace = schema.getTargetNamespace();
			String wsdlParentLocation = URIHelper.removePlatformResourceProtocol(schema.getSchemaLocation()) + ".xsd_doc"; //$NON-NLS-1$
			String prefix = "inline" + counter; //$NON-NLS-1$
			counter++;
			namespaceMap.put(namespace, prefix);
			String relativeLocation = wsdlParentLocation + "/" + prefix; //$NON-NLS-1$
			String wsdlName = new Path(schema.getSchemaLocation()).lastSegment();
			// Inline schema files are named after the WSDL. For example, "a.wsdl" with prefix
			// "inline2" gives "a.wsdl.inline2.xsd".
			action.setUp(schema, relativeLocation, wsdlName + "." + prefix + ".xsd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			action.run();
		}

		monitor.worked(75);
		// Generate the WSDLs.
		Iterator wsdlIt = wsdls.iterator();
		while (wsdlIt.hasNext()) {
			Definition def = (Definition) wsdlIt.next();
			IDescription desc = (IDescription) WSDLAdapterFactory.getInstance().adapt(def);
			// Each WSDL gets a single main.html in its own "_doc" folder.
			generateWSDLWithoutFrames(desc);
		}

		// The index is written last, at the output root, after every linked page exists.
		createNoFramesIndexHTML("index.html", wsdls, importedXSDs); //$NON-NLS-1$

	}

	/**
	 * Generates the WSDL using a no frames approach.
	 * 
	 * @param description
	 *            description of the WSDL whose doc is to be generated.
	 * @throws Exception
	 *             if the WSDL doc file cannot be written to.
	 */
	protected void generateWSDLWithoutFrames(IDescription description) throws Exception {
		Definition def = (Definition) ((W11Description) description).getTarget();
		String relativeFileLocation = URIHelper.removePlatformResourceProtocol(def.getLocation());
		String mainOutputFolderForWSDL = relativeFileLocation + "_doc" + File.separator; //$NON-NLS-1$
		WSDLDocGeneratorProcessor processor = new WSDLDocGeneratorProcessor(description, writer);
		// False selects the single-page layout for the processor's output.
		processor.generateWithFrames(false);

		writer.mkdirs(new File(outputLocation + File.separator + mainOutputFolderForWSDL));
		// Everything for this WSDL goes into one page, in this order: intro, TOC, then services,
		// bindings, porttypes and messages. The TOC's "#" anchors point into this page.
		startHTMLFile(mainOutputFolderForWSDL + File.separator + "main.html"); //$NON-NLS-1$
		String wsdl = new Path(def.getLocation()).lastSegment();
		processor.createIntroSection(wsdl, (W11Description) description, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		writer.write(HTMLTagHelper.getSeparator());
		writer.write(HTMLTagHelper.getVerticalSpace());
		createNoFramesTOC(processor);
		writer.write(HTMLTagHelper.getVerticalSpace());
		writer.write(HTMLTagHelper.getSeparator());

		// Create the Service links.
		Iterator it = processor.getServices().iterator();
		while (it.hasNext()) {
			processor.createServiceContent((W11Service) it.next());
		}
		writer.write(HTMLTagHelper.getSeparator());

		// Create the Binding links.
		it = processor.getBindings().iterator();
		while (it.hasNext()) {
			processor.createBindingContent((W11Binding) it.next());
		}
		writer.write(HTMLTagHelper.getSeparator());

		// Create the Porttypes links.
		it = processor.getInterfaces().iterator();
		while (it.hasNext()) {
			// These calls need namespaceMap already filled by the inline schema loop in
			// generateWithoutFrames.
			processor.createInterfaceContent((W11Interface) it.next(), namespaceMap);
		}
		writer.write(HTMLTagHelper.getSeparator());

		// Create the Messages links.
		it = processor.getMessages().iterator();
		while (it.hasNext()) {
			processor.createMessageContent((W11Message) it.next(), namespaceMap);
		}

		endHTMLFile();
	}

	/**
	 * Copies the content at the given URL into the named file of the
	 * container, replacing the file's content if it already exists.
	 */
	protected void copyFile(URL url, IContainer containerResource, String name) throws Exception {
		IFile targetResource = containerResource.getFile(new Path(name));
		// New files are created. Existing ones are overwritten with force set and without keeping
		// local history.
		if (!targetResource.exists()) {
			targetResource.create(url.openStream(), true, null);
		} else {
			targetResource.setContents(url.openStream(), true, false, null);
		}
	}

	/**
	 * Creates the shared "resources" folder under the output location and copies the icons the
	 * pages use into it.
	 */
	protected void setupResourceFolder() {
		// Create the resources folder.
		String resourceFolder = outputLocation + File.separator + "resources"; //$NON-NLS-1$

		try {
			// The folder is created through java.io, outside the workspace API.
			writer.mkdirs(new File(resourceFolder));
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IContainer containerResource = workspaceRoot.getContainerForLocation(new Path(resourceFolder));
			// Refreshing makes the workspace see the folder just created on disk, so the exists
			// checks in copyFile are accurate.
			containerResource.refreshLocal(IResource.DEPTH_INFINITE, null);
			// Copy the service images into the resources folder.
			URL fault = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/fault_obj.gif")); //$NON-NLS-1$
			URL input = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/input_obj.gif")); //$NON-NLS-1$
			URL message = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/message_obj.gif")); //$NON-NLS-1$
			URL operation = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/operation_obj.gif")); //$NON-NLS-1$
			URL output = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/output_obj.gif")); //$NON-NLS-1$
			URL part = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/part_obj.gif")); //$NON-NLS-1$
			URL port = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/port_obj.gif")); //$NON-NLS-1$
			URL porttype = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/porttype_obj.gif")); //$NON-NLS-1$
			URL service = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/service_obj.gif")); //$NON-NLS-1$
			URL binding = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/binding_obj.gif")); //$NON-NLS-1$
			URL soapBinding = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/soapbinding_obj.gif")); //$NON-NLS-1$
			URL httpBinding = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/httpbinding_obj.gif")); //$NON-NLS-1$
			URL soapOperation = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/soapoperation_obj.gif")); //$NON-NLS-1$
			URL httpOperation = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/httpoperation_obj.gif")); //$NON-NLS-1$
			URL element = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/element_obj.gif")); //$NON-NLS-1$
			URL simpleType = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/simpletype_obj.gif")); //$NON-NLS-1$
			URL complexType = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/complextype_obj.gif")); //$NON-NLS-1$
			URL collapse = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/collapse.gif")); //$NON-NLS-1$
			URL expand = FileLocator.resolve(WSDLEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/expand.gif")); //$NON-NLS-1$

			// Any failure in this block ends the copying silently. Icons after the failing one are
			// not copied, and generation continues.
			copyFile(fault, containerResource, "fault_obj.gif"); //$NON-NLS-1$
			copyFile(input, containerResource, "input_obj.gif"); //$NON-NLS-1$
			copyFile(message, containerResource, "message_obj.gif"); //$NON-NLS-1$
			copyFile(operation, containerResource, "operation_obj.gif"); //$NON-NLS-1$
			copyFile(output, containerResource, "output_obj.gif"); //$NON-NLS-1$
			copyFile(part, containerResource, "part_obj.gif"); //$NON-NLS-1$
			copyFile(port, containerResource, "port_obj.gif"); //$NON-NLS-1$
			copyFile(porttype, containerResource, "porttype_obj.gif"); //$NON-NLS-1$
			copyFile(service, containerResource, "service_obj.gif"); //$NON-NLS-1$
			copyFile(binding, containerResource, "binding_obj.gif"); //$NON-NLS-1$
			copyFile(soapBinding, containerResource, "soapbinding_obj.gif"); //$NON-NLS-1$
			copyFile(httpBinding, containerResource, "httpbinding_obj.gif"); //$NON-NLS-1$
			copyFile(soapOperation, containerResource, "soapoperation_obj.gif"); //$NON-NLS-1$
			copyFile(httpOperation, containerResource, "httpoperation_obj.gif"); //$NON-NLS-1$
			copyFile(element, containerResource, "element_obj.gif"); //$NON-NLS-1$
			copyFile(simpleType, containerResource, "simpletype_obj.gif"); //$NON-NLS-1$
			copyFile(complexType, containerResource, "complextype_obj.gif"); //$NON-NLS-1$
			copyFile(collapse, containerResource, "collapse.gif"); //$NON-NLS-1$
			copyFile(expand, containerResource, "expand.gif"); //$NON-NLS-1$
		} catch (IOException e) {
		} catch (Exception e) {
		}
	}

	protected IDescription createDescription(IFile resourceIFile) {
		// Returns whatever the adapter factory gives for the definition, which may be null when
		// loading fails.
		Definition definition = createDefinition(resourceIFile);
		return (IDescription) WSDLAdapterFactory.getInstance().adapt(definition);
	}

	protected Definition createDefinition(IFile resourceIFile) {
		Definition definition = null;
		IStructuredModel model = null;
		TextFileDocumentProvider fileDocProvider = new TextFileDocumentProvider();
		FileEditorInput input = new FileEditorInput(resourceIFile);

		try {
			// Connecting must be paired with the disconnect in the finally block.
			fileDocProvider.connect(input);
			IDocument doc = fileDocProvider.getDocument(input);
			if (doc instanceof IStructuredDocument) {
				// A read reference is taken here, so it must be released in the finally block
				// whatever happens.
				model = StructuredModelManager.getModelManager().getModelForRead((IStructuredDocument) doc);
				Document document = ((IDOMModel) model).getDocument();
				// A definition is only built when the DOM document accepts adapters. Otherwise
				// null is returned.
				if (document instanceof INodeNotifier) {
					INodeNotifier notifier = (INodeNotifier) document;
					WSDLModelAdapter modelAdapter = new WSDLModelAdapter();
					// The adapter is attached to the document before the definition is built from
					// it.
					notifier.addAdapter(modelAdapter);
					definition = modelAdapter.createDefinition(document);
					// A null result triggers exactly one more attempt. A second null is returned
					// as is.
					if (definition == null) {
						definition = modelAdapter.createDefinition(document);
					}
				}
			}
		} catch (Exception e) {
			// A file that cannot be connected or parsed ends the generation with that failure.
			throw new RuntimeException(e);
		} finally {
			if (model != null) {
				model.releaseFromRead();
			}
			// Runs even after a failure, releasing the document connected above.
			fileDocProvider.disconnect(input);
		}
		// Null when the document is not a structured DOM document or when building fails.
		// Callers use the result directly.
		return definition;
	}
}
