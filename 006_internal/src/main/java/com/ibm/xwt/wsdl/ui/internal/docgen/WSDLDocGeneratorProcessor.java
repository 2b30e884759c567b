/*
 * Writes javadoc-style HTML documentation for WSDL 1.1 services, bindings, port types and messages
 * through a shared DocFileWriter. The public getters pick the components to document, keeping only
 * those whose namespace equals the description's target namespace. Each create*Content method
 * writes an intro section (anchored header, extra info, documentation text), a summary table of
 * child components, and usually a detail section. Anchors have the form Type.{namespace}.name, and
 * cross-links point either to per-component pages or to anchors in main.html, depending on the
 * generateWithFrames flag. sourceIndex numbers the collapsible source sections so that the final
 * toggle-all script can address every one of them.
 */
package com.ibm.xwt.wsdl.ui.internal.docgen;

import com.ibm.xwt.xsd.ui.internal.docgen.common.DocFileWriter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocGenSourceWriter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.HTMLTagHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.uriresolver.internal.util.URIHelper;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingFault;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.binding.http.HTTPOperation;
import org.eclipse.wst.wsdl.binding.http.internal.impl.HTTPBindingImpl;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBindingImpl;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Binding;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11EndPoint;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Interface;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Message;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Service;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IDescription;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLDocGeneratorProcessor {
	/**
	 * Image file names, turned into relative URLs by computeImageLocation under the resources
	 * folder. They are static but not final, so changing one affects every processor.
	 */
	protected static String PORT_IMAGE_LOCATION = "port_obj.gif";
	protected static String BINDING_IMAGE_LOCATION = "binding_obj.gif";
	protected static String SOAP_BINDING_IMAGE_LOCATION = "soapbinding_obj.gif";
	protected static String HTTP_BINDING_IMAGE_LOCATION = "httpbinding_obj.gif";
	protected static String SOAP_OPERATION_IMAGE_LOCATION = "soapoperation_obj.gif";
	protected static String HTTP_OPERATION_IMAGE_LOCATION = "httpoperation_obj.gif";
	protected static String PORTTYPE_IMAGE_LOCATION = "porttype_obj.gif";
	protected static String OPERATION_IMAGE_LOCATION = "operation_obj.gif";
	protected static String MESSAGE_IMAGE_LOCATION = "message_obj.gif";
	protected static String PART_IMAGE_LOCATION = "part_obj.gif";
	protected static String ELEMENT_IMAGE_LOCATION = "element_obj.gif";
	protected static String SIMPLETYPE_IMAGE_LOCATION = "simpletype_obj.gif";
	protected static String COMPLEXTYPE_IMAGE_LOCATION = "complextype_obj.gif";
	/**
	 * Source of every component documented here; the getters below read from it on each call.
	 */
	protected IDescription description;
	/**
	 * Output target shared by all write methods; its backtrack location also anchors every
	 * relative link and image path.
	 */
	protected DocFileWriter writer;
	protected int imageCounter = 0;
	/**
	 * True selects per-component page links (Type-name.html) and resets sourceIndex per service or
	 * binding; false selects main.html#anchor links and keeps sourceIndex counting across the
	 * page.
	 */
	protected boolean generateWithFrames = true;
	/**
	 * Next free suffix for the sourceToggleID/sourceDivID pairs; after a content method it equals
	 * the number of source sections written since the last reset.
	 */
	private int sourceIndex = 0;

	public WSDLDocGeneratorProcessor(IDescription desc, DocFileWriter writer) {
		this.description = desc;
		this.writer = writer;
	}

	public IDescription getDescription() {
		return description;
	}

	/**
	 * Keeps only services defined in this description's target namespace, so imported services are
	 * not documented here; the source order is kept.
	 */
	public List getServices() {
		List listOfServices = new ArrayList();
		String descriptionNamespace = description.getTargetNamespace();
		for (Iterator it = description.getServices().iterator(); it.hasNext();) {
			W11Service service = (W11Service) it.next();
			Service s = (Service) service.getTarget();
			if (s.getQName().getNamespaceURI().equals(descriptionNamespace))
				listOfServices.add(service);
		}
		return listOfServices;
	}

	/**
	 * Same namespace filter as getServices, applied to bindings.
	 */
	public List getBindings() {
		List listOfBindings = new ArrayList();
		String descriptionNamespace = description.getTargetNamespace();
		for (Iterator it = description.getBindings().iterator(); it.hasNext();) {
			W11Binding binding = (W11Binding) it.next();
			Binding b = (Binding) binding.getTarget();
			if (b.getQName().getNamespaceURI().equals(descriptionNamespace))
				listOfBindings.add(binding);
		}
		return listOfBindings;
	}

	/**
	 * Same namespace filter, applied to port types via the adapter's PortType target.
	 */
	public List getInterfaces() {
		List listOfInterfaces = new ArrayList();
		String descriptionNamespace = description.getTargetNamespace();
		for (Iterator it = description.getInterfaces().iterator(); it.hasNext();) {
			W11Interface interfaze = (W11Interface) it.next();
			PortType p = (PortType) interfaze.getTarget();
			if (p.getQName().getNamespaceURI().equals(descriptionNamespace))
				listOfInterfaces.add(interfaze);
		}
		return listOfInterfaces;
	}

	/**
	 * Same namespace filter, applied to messages.
	 */
	public List getMessages() {
		List listOfMessages = new ArrayList();
		String descriptionNamespace = description.getTargetNamespace();
		for (Iterator it = description.getMessages().iterator(); it.hasNext();) {
			W11Message message = (W11Message) it.next();
			Message m = (Message) message.getTarget();
			if (m.getQName().getNamespaceURI().equals(descriptionNamespace))
				listOfMessages.add(message);
		}
		return listOfMessages;
	}

	/**
	 * Unlike the component getters, imports are returned without a namespace filter.
	 */
	public List getImports() {
		return description.getImports();
	}

	/**
	 * Types are also returned unfiltered, straight from the description.
	 */
	public List getTypes() {
		return description.getTypes();
	}

	/**
	 * Given a docNode, return the value of its first child, or an empty string.
	 * 
	 * @param docNode
	 * @return String
	 */
	protected String getDocumentationText(Element docNode) {
		// Only the first child is read, so an element whose first child is itself an element
		// yields "" (DOM gives null as an Element's node value), and text after the first node is
		// dropped.
		String string = ""; //$NON-NLS-1$
		if (docNode != null) {
			// take the value of the first child node
			Node textNode = docNode.getFirstChild();
			// error checking
			if (textNode != null) {
				String docValue = textNode.getNodeValue();
				if (docValue != null) {
					string = docValue;
				}
			}
		}
		return string;
	}

	/**
	 * The overloads chain so that extraInfo defaults to "" and the name defaults to the adapter's
	 * name.
	 */
	protected void createIntroSection(String componentType, WSDLBaseAdapter adapter) throws Exception {
		createIntroSection(componentType, adapter, ""); //$NON-NLS-1$
	}

	protected void createIntroSection(String componentType, WSDLBaseAdapter adapter, String extraInfo) throws Exception {
		String name = adapter.getName();
		createIntroSection(componentType, adapter, name, extraInfo);
	}

	/**
	 * The header anchor is Type.{ns}.name with ns taken from the enclosing definition, e.g.
	 * "Service", "urn:a", "S" gives name="Service.{urn:a}.S", which must match the hrefs built by
	 * getSingleColumnSummarySectionTableRow and by getWSDLHref without frames.
	 */
	protected void createIntroSection(String componentType, WSDLBaseAdapter adapter, String name, String extraInfo) throws Exception {
		WSDLElement wsdlElement = (WSDLElement) adapter.getTarget();
		String ns = wsdlElement.getEnclosingDefinition().getTargetNamespace();
		// create the href anchor name for the header
		String hrefAnchorName = "<a name=\"" + componentType + ".{" + ns + "}." + name + "\">" + name + "</a>";
		// ***** create the javadoc section header
		writer.write(HTMLTagHelper.getJavaDocHeader(wsdlElement.getEnclosingDefinition().getTargetNamespace(), componentType + " " + hrefAnchorName)); //$NON-NLS-1$
		// extraInfo is placed between the header and the documentation text; bindings use it for
		// port type and protocol details.
		writer.write(extraInfo);
		// ***** create the component documentation section
		String docString = getDocumentationText(wsdlElement.getDocumentationElement());
		// error checking & adding documention to file
		if (docString != null && docString.length() > 0) {
			// Documentation and its two line breaks are written only when the text is non-empty,
			// so undocumented components get no blank gap.
			writer.write(docString);
			writer.write(HTMLTagHelper.getVerticalSpace());
			writer.write(HTMLTagHelper.getVerticalSpace());
		}
		// ***** create the component documentation section end
	}

	/**
	 * tableRows must be pre-built row HTML; the table title is the label plus " Summary".
	 */
	protected void createSummarySection(String componentLabel, String tableRows) throws Exception {
		// **** create the summary section
		writer.write(HTMLTagHelper.getJavadocSummaryTable(componentLabel + " Summary", tableRows)); //$NON-NLS-1$
		writer.write(HTMLTagHelper.getVerticalSpace());
		// **** create the summary section end
	}

	/**
	 * Builds a summary row linking to the in-page anchor "#Type.{ns}.name" written in the detail
	 * section; a null imageLocation leaves out the icon, and the element's documentation fills the
	 * second cell.
	 */
	protected String getSingleColumnSummarySectionTableRow(String componentType, String componentName, WSDLElement element, String imageLocation) {
		String partDoc = getDocumentationText(element.getDocumentationElement());
		String ns = element.getEnclosingDefinition().getTargetNamespace();
		String imageHTML = ""; //$NON-NLS-1$
		if (imageLocation != null) {
			imageHTML = HTMLTagHelper.getImageTag(imageLocation);
		}
		String hrefName = imageHTML + "<a href=\"#" + componentType + ".{" + ns + "}." + componentName + "\">" + componentName + "</a>";
		return HTMLTagHelper.getSingleColumnTableRow(hrefName, partDoc);
	}

	/**
	 * Normalises the file location (platform resource protocol removed, then passed through Path)
	 * and prefixes the writer's backtrack path. For a normalised location L, type "Binding" and
	 * name "B", frames mode gives L_doc/Binding-B.html, while no-frames gives
	 * L_doc/main.html#Binding.{ns}.B; componentNamespace is used only in the second case.
	 */
	protected String getWSDLHref(String componentFileLocation, String componentNamespace, String componentType, String componentName) {
		String fileLocation = URIHelper.removePlatformResourceProtocol(componentFileLocation);
		IPath filePath = new Path(fileLocation);
		fileLocation = filePath.toString();
		String backTrack = writer.getBacktrackToBaseOutputLocation();
		if (generateWithFrames) {
			return "<a href=\"" + backTrack + fileLocation + "_doc" + "/" + componentType + "-" + componentName + ".html\">" + componentName + "</a>";
		} else {
			String anchorText = componentType + ".{" + componentNamespace + "}." + componentName;
			return "<a href=\"" + backTrack + fileLocation + "_doc" + "/main.html#" + anchorText + "\">" + componentName + "</a>";
		}
	}

	/**
	 * Like getWSDLHref, but an anchor is always appended, even in frames mode, and the link text
	 * is anchorName. Binding pages use it to point at one operation on a port type page, e.g.
	 * L_doc/Porttype-PT.html#Operation.{ns}.op.
	 */
	protected String getAnchoredWSDLHref(String componentFileLocation, String componentType, String componentName, String anchorType, String anchorNS, String anchorName) {
		String fileLocation = URIHelper.removePlatformResourceProtocol(componentFileLocation);
		IPath filePath = new Path(fileLocation);
		fileLocation = filePath.toString();
		String backTrack = writer.getBacktrackToBaseOutputLocation();
		String anchorText = anchorType + ".{" + anchorNS + "}." + anchorName;
		if (generateWithFrames) {
			return "<a href=\"" + backTrack + fileLocation + "_doc" + "/" + componentType + "-" + componentName + ".html#" + anchorText + "\">" + anchorName + "</a>";
		} else {
			return "<a href=\"" + backTrack + fileLocation + "_doc" + "/main.html#" + anchorText + "\">" + anchorName + "</a>";
		}
	}

	/**
	 * A .wsdl location means the schema is inline, so the path becomes file.xsd_doc/prefix before
	 * the usual _doc suffix, e.g. "x.wsdl", prefix "tns", type "CT", name "Foo" gives
	 * x.wsdl.xsd_doc/tns_doc/CT-Foo.html in frames mode. A "/" is inserted after the backtrack
	 * path here, unlike in the WSDL href methods, and htmlLabel is placed before the anchor.
	 */
	protected String getXSDHref(String componentFile, String componentNamespacePrefix, String componentNamespace, String componentType, String componentName, String htmlLabel) {
		String fileLocation = componentFile;
		if (componentFile.endsWith(".wsdl"))
			fileLocation = componentFile + ".xsd_doc" + "/" + componentNamespacePrefix;
		String tempLocation = URIHelper.removePlatformResourceProtocol(fileLocation);
		IPath filePath = new Path(tempLocation);
		fileLocation = filePath.toString();
		String backTrack = writer.getBacktrackToBaseOutputLocation();
		if (generateWithFrames) {
			return htmlLabel + "<a href=\"" + backTrack + "/" + fileLocation + "_doc" + "/" + componentType + "-" + componentName + ".html\">" + componentName + "</a>";
		} else {
			String anchorText = componentType + ".{" + componentNamespace + "}." + componentName;
			return htmlLabel + "<a href=\"" + backTrack + "/" + fileLocation + "_doc" + "/" + "main.html#" + anchorText + "\">" + componentName + "</a>";
		}
	}

	/**
	 * Writes a service page: intro, a Port summary, then per-port detail with binding link,
	 * address, documentation and a collapsible source view, ending with the toggle-all script. The
	 * counter is reset only with frames, because each frame page holds its own ids, while a single
	 * main page needs ids unique across all sections.
	 */
	public void createServiceContent(W11Service item) throws Exception {
		if (generateWithFrames) {
			sourceIndex = 0;
		}
		String componentType = "Service"; //$NON-NLS-1$
		// the following gets the relative path to the location to place doc content (resources folder)
		String imageLocation = writer.getBacktrackToBaseOutputLocation();
		createIntroSection(componentType, item);
		// portImage is a resource and is dependent on location the html is placed
		// compute the directory picture location
		String portImage = computeImageLocation(PORT_IMAGE_LOCATION);
		String tableRows = ""; //$NON-NLS-1$
		// Endpoints are iterated twice, first for the summary rows and then for the detail blocks,
		// so both lists have the same order.
		for (Iterator endPointIt = item.getEndPoints().iterator(); endPointIt.hasNext();) {
			W11EndPoint endPoint = (W11EndPoint) endPointIt.next();
			Port port = (Port) endPoint.getTarget();
			String portName = endPoint.getName();
			tableRows += getSingleColumnSummarySectionTableRow("Port", portName, port, portImage); //$NON-NLS-1$
		}
		String componentLabel = "Port"; //$NON-NLS-1$
		createSummarySection(componentLabel, tableRows);

		// **************************************
		// fill in the detail section
		// **************************************
		writer.write(HTMLTagHelper.getJavadocSection(componentLabel + " Detail")); //$NON-NLS-1$ $NON-NLS-2$
		// The onload source-visibility check is written once for the whole service detail section.
		writer.write(HTMLTagHelper.getBodyOnLoadToggleAllSourceCheck(HTMLTagHelper.showSourceCodeCheckBoxID));
		for (Iterator endPointIt = item.getEndPoints().iterator(); endPointIt.hasNext();) {
			W11EndPoint endPoint = (W11EndPoint) endPointIt.next();
			Port port = (Port) endPoint.getTarget();
			String portName = endPoint.getName();
			String ns = port.getEnclosingDefinition().getTargetNamespace();
			// set up the build the binding image
			String bindingImage = computeImageLocation(BINDING_IMAGE_LOCATION);
			String protocol = ""; //$NON-NLS-1$
			if (endPoint.getBinding() != null) {
				protocol = endPoint.getBinding().getProtocol();
				if (protocol.equals("SOAP"))
					bindingImage = computeImageLocation(SOAP_BINDING_IMAGE_LOCATION);
				else if (protocol.equals("HTTP"))
					bindingImage = computeImageLocation(HTTP_BINDING_IMAGE_LOCATION);
			}
			// Detail anchor Port.{ns}.name is the target of the summary row link built above.
			String hrefName = "<a name=\"Port.{" + ns + "}." + portName + "\"><B>" + portName + "</B></a>"; //$NON-NLS-1$
			// get the documentation
			String portDoc = getDocumentationText(port.getDocumentationElement());
			// write the name href
			writer.write(HTMLTagHelper.getVerticalSpace());
			writer.write(HTMLTagHelper.getImageTag(portImage) + hrefName);
			writer.write(HTMLTagHelper.getVerticalSpace());
			writer.write(HTMLTagHelper.getVerticalSpace());
			// ********** write the binding information
			// ********** Binding label with binding image and binding href to the actual file location
			String bindingNameHref = ""; //$NON-NLS-1$
			// Without a resolved binding the "Binding:" label is still written, but with no link
			// after it.
			if (port.getEBinding() != null) {
				Binding binding = port.getEBinding();
				QName bindingQName = binding.getQName();
				String bindingFileLocation = binding.getEnclosingDefinition().getLocation();
				String bindingName = bindingQName.getLocalPart();
				bindingNameHref = getWSDLHref(bindingFileLocation, bindingQName.getNamespaceURI(), "Binding", bindingName);
			}
			writer.write(HTMLTagHelper.getIndent1() + HTMLTagHelper.getImageTag(bindingImage) + HTMLTagHelper.getBold("Binding: ") + bindingNameHref); //$NON-NLS-1$
			writer.write(HTMLTagHelper.getVerticalSpace());
			// ********** write the protocol address of the port
			writer.write(HTMLTagHelper.getIndent1() + HTMLTagHelper.getBold(endPoint.getProtocol() + " address: ") + endPoint.getAddress());
			writer.write(HTMLTagHelper.getVerticalSpace());
			// error checking & adding documention to file
			if (portDoc != null && portDoc.length() > 0) {
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write(portDoc);
				writer.write(HTMLTagHelper.getVerticalSpace());
			}
			writer.write(HTMLTagHelper.getVerticalSpace());
			// create the source toggle section for the port
			String toggleID = "sourceToggleID" + String.valueOf(sourceIndex);
			String divID = "sourceDivID" + String.valueOf(sourceIndex);
			sourceIndex++;
			// create and write the toggle button section
			writer.write(HTMLTagHelper.getToggleButton(toggleID, divID, imageLocation) + " <B>Source</B>");
			// create the processed XML
			DocGenSourceWriter domWriter = new DocGenSourceWriter();
			String sourceString = "<HR noshade=\"noshade\"><pre>\n" + domWriter.getString(port.getElement()) + "</pre>\n";
			// create and write the source section div
			writer.write(HTMLTagHelper.getCollapsableDiv(divID, sourceString));
			// A rule separates ports but is not written after the last one; the toggle-all script
			// written afterwards receives the final sourceIndex as its section count.
			if (endPointIt.hasNext()) {
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write("<HR>");
			}
		}
		// create the Javascript function that toggles the visibility of all nodes
		writer.write(HTMLTagHelper.getJavaScriptToggleAll(HTMLTagHelper.getBacktrackPath(imageLocation, "/"), "sourceDivID", "sourceToggleID", sourceIndex));
	}

	/**
	 * Writes a binding page. It first assembles extraInfo (bound port type link, protocol, and
	 * protocol attributes), then writes the intro, a Binding Operation summary, and per-operation
	 * details with nested input, output and fault sources.
	 */
	public void createBindingContent(W11Binding item) throws Exception {
		if (generateWithFrames) {
			sourceIndex = 0;
		}
		String componentType = "Binding"; //$NON-NLS-1$
		String indent1 = HTMLTagHelper.getIndent1();
		// the following gets the relative path to the location to place doc content (resources folder)
		String imageLocation = writer.getBacktrackToBaseOutputLocation();
		String extraInfo = HTMLTagHelper.getBold("Bound PortType:"); //$NON-NLS-1$
		extraInfo += HTMLTagHelper.getVerticalSpace();
		// The port type may be unresolved; then there is no port type link, ptQName stays null,
		// and the later operation links are left empty.
		PortType pt = ((Binding) item.getTarget()).getEPortType();
		String portTypeHref = "";
		String ptFileLocation = null;
		QName ptQName = null;
		if (pt != null) {
			ptQName = pt.getQName();
			ptFileLocation = pt.getEnclosingDefinition().getLocation();
			// "Porttype" must match the component type used by createInterfaceContent, or the
			// generated page name will not exist.
			portTypeHref = getWSDLHref(ptFileLocation, ptQName.getNamespaceURI(), "Porttype", ptQName.getLocalPart());
			String portTypeImage = computeImageLocation(PORTTYPE_IMAGE_LOCATION);
			extraInfo += HTMLTagHelper.getVerticalSpace();
			extraInfo += indent1 + HTMLTagHelper.getImageTag(portTypeImage) + portTypeHref;
		}
		extraInfo += HTMLTagHelper.getVerticalSpace();
		extraInfo += HTMLTagHelper.getVerticalSpace();
		String protocol = item.getProtocol();
		Binding binding = (Binding) item.getTarget();
		// **************** protocol can be either SOAP or HTTP
		Iterator eeIt = binding.getEExtensibilityElements().iterator();
		// The plain operation icon is the default; each SOAP or HTTP binding extension replaces
		// it, so the last one found decides. Map keys are display labels, so a repeated extension
		// overwrites earlier values.
		String bindingOperationImage = computeImageLocation(OPERATION_IMAGE_LOCATION);
		Map map = new HashMap();
		while (eeIt.hasNext()) {
			ExtensibilityElement ee = (ExtensibilityElement) eeIt.next();
			// set up binding operation image
			if (ee instanceof SOAPBindingImpl) {
				map.put("transport: ", ((SOAPBindingImpl) ee).getTransportURI());
				map.put("style: ", ((SOAPBindingImpl) ee).getStyle());
				bindingOperationImage = computeImageLocation(SOAP_OPERATION_IMAGE_LOCATION);
			} else if (ee instanceof HTTPBindingImpl) {
				map.put("verb: ", ((HTTPBindingImpl) ee).getVerb());
				bindingOperationImage = computeImageLocation(HTTP_OPERATION_IMAGE_LOCATION);
			}
		}
		extraInfo += HTMLTagHelper.getBold("Bound Protocol: ");
		extraInfo += protocol;
		extraInfo += HTMLTagHelper.getVerticalSpace();
		extraInfo += HTMLTagHelper.getVerticalSpace();
		// HashMap iteration order is unspecified, so the order of "transport" and "style" lines is
		// not fixed.
		for (Iterator keys = map.keySet().iterator(); keys.hasNext();) {
			String key = (String) keys.next();
			String value = (String) map.get(key);
			extraInfo += indent1 + HTMLTagHelper.getBold(key);
			extraInfo += value;
			extraInfo += HTMLTagHelper.getVerticalSpace();
		}
		extraInfo += HTMLTagHelper.getVerticalSpace();
		// The intro is written only now, because extraInfo must be complete before the header is
		// output.
		createIntroSection(componentType, item, extraInfo);
		// ****************** write summary table and details
		String tableRows = ""; //$NON-NLS-1$
		// As with services, operations are walked once for the summary and again for the details,
		// keeping both in the same order.
		for (Iterator bindingOpIt = binding.getEBindingOperations().iterator(); bindingOpIt.hasNext();) {
			BindingOperation bindingOp = (BindingOperation) bindingOpIt.next();
			String bindingOpName = bindingOp.getName();
			tableRows += getSingleColumnSummarySectionTableRow("Binding-Operation", bindingOpName, bindingOp, bindingOperationImage); //$NON-NLS-1$
		}
		String componentLabel = "Binding Operation"; //$NON-NLS-1$
		createSummarySection(componentLabel, tableRows);
		writer.write(HTMLTagHelper.getJavadocSection(componentLabel + " Detail")); //$NON-NLS-1$ $NON-NLS-2$
		// detail section write image and href for each operation
		for (Iterator bindingOpIt = binding.getEBindingOperations().iterator(); bindingOpIt.hasNext();) {
			BindingOperation bindingOp = (BindingOperation) bindingOpIt.next();
			String bindingOpName = bindingOp.getName();
			String ns = bindingOp.getEnclosingDefinition().getTargetNamespace();
			String bindingOpDoc = getDocumentationText(bindingOp.getDocumentationElement());
			String hrefName = "<a name=\"Binding-Operation.{" + ns + "}." + bindingOpName + "\"><B>" + bindingOpName + "</B></a>";
			writer.write(HTMLTagHelper.getVerticalSpace());
			writer.write(HTMLTagHelper.getImageTag(bindingOperationImage) + hrefName);
			// add onload to each binding operation
			writer.write(HTMLTagHelper.getVerticalSpace());
			// Unlike the service page, the onload source check is written once per binding
			// operation.
			writer.write(HTMLTagHelper.getBodyOnLoadToggleAllSourceCheck(HTMLTagHelper.showSourceCodeCheckBoxID));
			// write portType Operation reference
			writer.write(HTMLTagHelper.getVerticalSpace());
			// Links to the matching operation anchor on the port type page; operationHref stays
			// empty when the port type could not be resolved.
			Operation operation = bindingOp.getEOperation();
			if (operation != null) {
				String opName = operation.getName();
				String operationImage = computeImageLocation(OPERATION_IMAGE_LOCATION);
				String operationHref = "";
				if (ptFileLocation != null && ptQName != null) {
					operationHref = getAnchoredWSDLHref(ptFileLocation, "Porttype", ptQName.getLocalPart(), "Operation", ptQName.getNamespaceURI(), opName);
				}
				writer.write(HTMLTagHelper.getIndent1() + HTMLTagHelper.getImageTag(operationImage) + " <B>Bound Operation:</B> " + operationHref);
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write(HTMLTagHelper.getVerticalSpace());
			}
			// write binding op extension elements information
			Map mapEE = new HashMap();
			// The map collects soapAction or locationURI per extension, keyed by label, and its
			// entries are written next to each other with no line break between them.
			for (Iterator bindingOpEEIt = bindingOp.getEExtensibilityElements().iterator(); bindingOpEEIt.hasNext();) {
				Object operationEEItem = bindingOpEEIt.next();
				// fill in details
				if (operationEEItem instanceof SOAPOperation) {
					SOAPOperation soapOperation = (SOAPOperation) operationEEItem;
					mapEE.put("soapAction: ", soapOperation.getSoapActionURI());
				} else if (operationEEItem instanceof HTTPOperation) {
					HTTPOperation httpOperation = (HTTPOperation) operationEEItem;
					mapEE.put("locationURI: ", httpOperation.getLocationURI());
				}
			}
			for (Iterator keys = mapEE.keySet().iterator(); keys.hasNext();) {
				String key = (String) keys.next();
				String value = (String) mapEE.get(key);
				writer.write(indent1 + HTMLTagHelper.getBold(key) + value);
			}
			// Indices are taken in a fixed order (input, output, each fault, then the operation's
			// own source), so each section gets a distinct id pair.
			String toggleID = "";
			String divID = "";
			// write the input if necessary
			BindingInput bindingInput = (BindingInput) bindingOp.getBindingInput();
			if (bindingInput != null) {
				// create the source toggle section for the input
				toggleID = "sourceToggleID" + String.valueOf(sourceIndex);
				divID = "sourceDivID" + String.valueOf(sourceIndex);
				sourceIndex++;
				generateSubSourceSection(bindingInput, divID, HTMLTagHelper.getToggleButton(toggleID, divID, imageLocation), "Binding Input");
			}
			// write the output if necessary
			BindingOutput bindingOutput = (BindingOutput) bindingOp.getBindingOutput();
			if (bindingOutput != null) {
				// create the source toggle section for the output
				toggleID = "sourceToggleID" + String.valueOf(sourceIndex);
				divID = "sourceDivID" + String.valueOf(sourceIndex);
				sourceIndex++;
				generateSubSourceSection(bindingOutput, divID, HTMLTagHelper.getToggleButton(toggleID, divID, imageLocation), "Binding Output");
			}
			// write the faults if necessary
			Map bindingFaultsMap = bindingOp.getBindingFaults();
			// Fault order follows the key iteration of the binding faults map; each fault gets its
			// own source section.
			if (bindingFaultsMap.size() > 0) {
				for (Iterator mapKeysIt = bindingFaultsMap.keySet().iterator(); mapKeysIt.hasNext();) {
					toggleID = "sourceToggleID" + String.valueOf(sourceIndex);
					divID = "sourceDivID" + String.valueOf(sourceIndex);
					sourceIndex++;
					BindingFault bindingFault = (BindingFault) bindingFaultsMap.get(mapKeysIt.next());
					generateSubSourceSection(bindingFault, divID, HTMLTagHelper.getToggleButton(toggleID, divID, imageLocation), "Binding Fault");
				}
			}
			writer.write(HTMLTagHelper.getVerticalSpace());
			writer.write(HTMLTagHelper.getVerticalSpace());
			// error checking & adding documentation to file
			if (bindingOpDoc != null && bindingOpDoc.length() > 0) {
				writer.write(bindingOpDoc);
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write(HTMLTagHelper.getVerticalSpace());
			}
			// *******************************************
			// ************ create the processed XML
			// create the source toggle section for the binding operation
			toggleID = "sourceToggleID" + String.valueOf(sourceIndex);
			// The operation's own source section takes the next index after its nested sections.
			divID = "sourceDivID" + String.valueOf(sourceIndex);
			sourceIndex++;
			// write the toggle for the operation source display
			writer.write(HTMLTagHelper.getToggleButton(toggleID, divID, imageLocation) + " <B>Source</B>");
			// second, write the source of the individual binding operation
			DocGenSourceWriter domWriter = new DocGenSourceWriter();
			String sourceString = "<HR noshade=\"noshade\"><pre>\n" + domWriter.getString(bindingOp.getElement()) + "</pre>\n";
			// ********************************
			writer.write(HTMLTagHelper.getCollapsableDiv(divID, sourceString));
			// A rule separates operations but is not written after the last one, before the
			// toggle-all script gets the final count.
			if (bindingOpIt.hasNext()) {
				// insert a space
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write("<HR>");
			}
		}
		// create the Javascript function that toggles the visibility of all nodes
		writer.write(HTMLTagHelper.getJavaScriptToggleAll(HTMLTagHelper.getBacktrackPath(imageLocation, "/"), "sourceDivID", "sourceToggleID", sourceIndex));
	}

	// end createBindingContent
	private void generateSubSourceSection(WSDLElement element, String divID, String toggleButtonHTML, String label) throws Exception {
		// write the source of the given sub element
		DocGenSourceWriter domWriter = new DocGenSourceWriter();
		// Indent level 8 shifts the nested source relative to the operation's own source; the 95%
		// right-aligned rules set it apart visually as well.
		domWriter.setInitialIndentLevel(8);
		String inputSource = "<pre>\n" + domWriter.getString(element.getElement()) + "</pre>\n";
		String indent1 = HTMLTagHelper.getIndent1();
		writer.write(HTMLTagHelper.getVerticalSpace());
		String sourceString = indent1 + indent1 + "<B>Source</B>" + "<HR noshade=\"noshade\" width=\"95%\" align=\"right\">" + inputSource + "<HR noshade=\"noshade\" width=\"95%\" align=\"right\">";
		// Two breaks come before the indented toggle line, and the collapsible div with the source
		// follows it.
		writer.write(HTMLTagHelper.getVerticalSpace());
		// ********************************
		// write the toggle for the source display
		writer.write(indent1 + toggleButtonHTML + HTMLTagHelper.getBold(label));
		writer.write(HTMLTagHelper.getCollapsableDiv(divID, sourceString));
	}

	/**
	 * Writes a port type page with an Operation summary and per-operation details of input, output
	 * and fault messages. It creates no source sections and leaves sourceIndex untouched;
	 * namespaceMap (namespace to prefix) is passed through for schema links.
	 */
	public void createInterfaceContent(W11Interface item, Map namespaceMap) throws Exception {
		String componentType = "Porttype"; //$NON-NLS-1$
		createIntroSection(componentType, item);
		String operationImage = computeImageLocation(OPERATION_IMAGE_LOCATION);
		// write Operation Summary Table
		String tableRows = ""; //$NON-NLS-1$
		PortType pt = (PortType) item.getTarget();
		for (Iterator opIt = pt.getEOperations().iterator(); opIt.hasNext();) {
			Operation op = (Operation) opIt.next();
			String opName = op.getName();
			tableRows += getSingleColumnSummarySectionTableRow("Operation", opName, op, operationImage); //$NON-NLS-1$
		}
		String componentLabel = "Operation"; //$NON-NLS-1$
		createSummarySection(componentLabel, tableRows);
		writer.write(HTMLTagHelper.getJavadocSection(componentLabel + " Detail")); //$NON-NLS-1$ $NON-NLS-2$
		// detail section write image and name href stuff for each operation
		for (Iterator opIt = pt.getEOperations().iterator(); opIt.hasNext();) {
			Operation op = (Operation) opIt.next();
			String opName = op.getName();
			String ns = op.getEnclosingDefinition().getTargetNamespace();
			// This Operation.{ns}.name anchor is what getAnchoredWSDLHref targets from binding
			// pages.
			String hrefName = "<a name=\"Operation.{" + ns + "}." + opName + "\"><B>" + opName + "</B></a>";
			String opDoc = getDocumentationText(op.getDocumentationElement());
			writer.write(HTMLTagHelper.getVerticalSpace());
			writer.write(HTMLTagHelper.getImageTag(operationImage) + hrefName);
			// error checking & adding interface doc to file
			if (opDoc != null && opDoc.length() > 0) {
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write(opDoc);
			}
			// ****************************************************************
			// write the input, output and fault messages
			if (op.getEInput() != null) {
				// Input and output are written only when present, followed by zero or more faults,
				// each with the same layout.
				createInterfaceMessageReferenceContent("Input Message: ", op.getEInput(), namespaceMap);
			}
			if (op.getEOutput() != null) {
				createInterfaceMessageReferenceContent("Output Message: ", op.getEOutput(), namespaceMap);
			}
			for (Iterator faults = op.getEFaults().iterator(); faults.hasNext();) {
				Fault fault = (Fault) faults.next();
				createInterfaceMessageReferenceContent("Fault Message: ", fault, namespaceMap);
			}
			// ************************************************************
			if (opIt.hasNext()) {
				writer.write(HTMLTagHelper.getVerticalSpace());
				writer.write("<HR>");
			}
		}
	}

	/**
	 * Writes one message reference: a labelled link to the message page, its documentation and a
	 * parts table. When the message is unresolved, the label is written with no link and the parts
	 * table is left out.
	 */
	private void createInterfaceMessageReferenceContent(String label, MessageReference messageReference, Map namespaceMap) throws Exception {
		Message message = messageReference.getEMessage();
		String messageHref = "";
		String messageDoc = null;
		if (message != null) {
			messageDoc = getDocumentationText(message.getDocumentationElement());
			Definition def = message.getEnclosingDefinition();
			String componentFileLocation = def.getLocation();
			String componentName = message.getQName().getLocalPart();
			String ns = message.getQName().getNamespaceURI();
			messageHref = getWSDLHref(componentFileLocation, ns, "Message", componentName);
		}
		String messageImage = computeImageLocation(MESSAGE_IMAGE_LOCATION);
		writer.write(HTMLTagHelper.getVerticalSpace());
		writer.write(HTMLTagHelper.getVerticalSpace());
		writer.write(HTMLTagHelper.getIndent1() + HTMLTagHelper.getImageTag(messageImage) + "<B>" + label + "</B>" + messageHref);
		writer.write(HTMLTagHelper.getVerticalSpace());
		// write doc
		if (messageDoc != null && messageDoc.length() > 0) {
			writer.write(HTMLTagHelper.getVerticalSpace());
			// Message documentation is indented twice so it sits under the message line.
			writer.write(HTMLTagHelper.getIndent1() + HTMLTagHelper.getIndent1() + messageDoc);
			writer.write(HTMLTagHelper.getVerticalSpace());
		}
		// next do the message part stuff
		writer.write(HTMLTagHelper.getVerticalSpace());
		// The part rows are wrapped in the indented table header and footer rather than in a
		// summary section.
		if (message != null) {
			String tableRows = createPartSummaryTableRows(message.getEParts(), namespaceMap);
			writer.write(HTMLTagHelper.getIndentedTableHeader());
			writer.write(tableRows);
			writer.write(HTMLTagHelper.getTableFooter());
		}
	}

	/**
	 * Builds one row per part, showing the part name and a link to its schema element or type, and
	 * adds a documentation cell only when the part has documentation.
	 */
	private String createPartSummaryTableRows(List parts, Map namespaceMap) {
		String partImage = computeImageLocation(PART_IMAGE_LOCATION);
		String tableRows = ""; //$NON-NLS-1$
		for (Iterator partIt = parts.iterator(); partIt.hasNext();) {
			// The simple type icon is the default; elements and complex types replace it below.
			String objectImage = computeImageLocation(SIMPLETYPE_IMAGE_LOCATION);
			String typeOrElement = "";
			String typeOrElementLabel = "";
			String objectRefName = "";
			String objectRefFileLocation = "";
			String ns = "";
			boolean createObjectLink = true;
			Part part = (Part) partIt.next();
			String partName = part.getName();
			// An element declaration takes precedence, so the type is considered only when the
			// part has no element.
			if (part.getElementDeclaration() != null) {
				objectImage = computeImageLocation(ELEMENT_IMAGE_LOCATION);
				typeOrElementLabel = "element";
				typeOrElement = "Element";
				XSDElementDeclaration xsdElement = part.getElementDeclaration();
				objectRefName = xsdElement.getName();
				// An unresolved element or type has no schema, and so no page to link to.
				if (xsdElement.getSchema() == null)
					createObjectLink = false;
				else {
					objectRefFileLocation = xsdElement.getSchema().getSchemaLocation();
					ns = xsdElement.getSchema().getTargetNamespace();
				}
			} else if (part.getTypeDefinition() != null) {
				// image computation for Simple Types vs Complex Types
				typeOrElementLabel = "type";
				typeOrElement = "Type";
				XSDTypeDefinition xsdType = part.getTypeDefinition();
				// Built-in XML Schema simple types have no generated page, so they are shown
				// without a link.
				if (xsdType instanceof XSDSimpleTypeDefinition) {
					// built-in schema types get no link
					if ("http://www.w3.org/2001/XMLSchema".equals(xsdType.getTargetNamespace()))
						createObjectLink = false;
					// "ST" and "CT" become the page prefix in getXSDHref, e.g. CT-Address.html; a
					// type that is neither simple nor complex keeps "Type".
					typeOrElement = "ST";
				} else if (xsdType instanceof XSDComplexTypeDefinition) {
					objectImage = computeImageLocation(COMPLEXTYPE_IMAGE_LOCATION);
					typeOrElement = "CT";
				}
				objectRefName = xsdType.getName();
				if (xsdType.getSchema() == null)
					createObjectLink = false;
				else {
					objectRefFileLocation = xsdType.getSchema().getSchemaLocation();
					ns = xsdType.getSchema().getTargetNamespace();
				}
			}
			// The prefix comes from the schema namespace and affects the path only when the
			// location ends in .wsdl.
			String prefix = (String) namespaceMap.get(ns);
			// need to get the relative file location for the trg file
			objectRefFileLocation = URIHelper.removePlatformResourceProtocol(objectRefFileLocation);
			String htmlLabel = HTMLTagHelper.getImageTag(objectImage) + typeOrElementLabel + ": ";
			// Without a link the row shows the label followed by the plain name.
			String objectRefHref = htmlLabel + objectRefName;
			if (createObjectLink)
				objectRefHref = getXSDHref(objectRefFileLocation, prefix, ns, typeOrElement, objectRefName, htmlLabel);
			// An empty documentation string chooses the two-cell row, and a non-empty one adds a
			// third cell.
			String doc = getDocumentationText(part.getDocumentationElement());
			if (doc == null || doc.length() == 0)
				tableRows += HTMLTagHelper.getSingleColumnTableRow(HTMLTagHelper.getImageTag(partImage) + partName, objectRefHref);
			else
				tableRows += HTMLTagHelper.getSingleColumnTableRow(HTMLTagHelper.getImageTag(partImage) + partName, objectRefHref, doc);
		}
		return tableRows;
	}

	/**
	 * Writes a message page: the intro followed by a Part summary, with no detail section.
	 */
	public void createMessageContent(W11Message item, Map namespaceMap) throws Exception {
		String componentType = "Message"; //$NON-NLS-1$
		createIntroSection(componentType, item);
		// now write the summary section
		Message message = (Message) item.getTarget();
		String tableRows = createPartSummaryTableRows(message.getEParts(), namespaceMap);
		createSummarySection("Part", tableRows);
	}

	/**
	 * Should be called before the create*Content methods, as it decides both the link form and
	 * whether sourceIndex resets per page.
	 */
	public void generateWithFrames(boolean withFrames) {
		generateWithFrames = withFrames;
	}

	/**
	 * Paths are relative to the current page, e.g. a backtrack of "../" gives
	 * "../resources/port_obj.gif".
	 */
	private String computeImageLocation(String imageName) {
		String imageLocation = writer.getBacktrackToBaseOutputLocation();
		return imageLocation + "resources/" + imageName;
	}
}
