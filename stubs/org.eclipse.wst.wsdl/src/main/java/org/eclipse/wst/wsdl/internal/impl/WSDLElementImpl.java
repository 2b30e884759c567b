/*
 * Stand-in for WST's WSDL model implementation. Each component is an EMF object whose EClass is made
 * in code with the containment references of its children, so that eContainer, eResource and the
 * resource's URI fragments agree. A component is built from its DOM element (setElement); names and
 * attributes are read from the element, and references (message, port type, binding, operation,
 * schema components) are resolved by QName when asked for, in this definition and the ones it imports.
 */
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingFault;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.binding.http.HTTPOperation;
import org.eclipse.wst.wsdl.binding.http.internal.impl.HTTPBindingImpl;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderBase;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBindingImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds EMF objects from a WSDL DOM: setElement walks the children, createChild or
 * createExtensibilityElement picks the subclass, and the child is stored under the reference its
 * role names, then built in turn. Each subclass gets one EClass, made under a lock at its first
 * construction and shared by all its instances. QName lookups go through the enclosing
 * DefinitionImpl, which searches its own lists and then its imports.
 */
public class WSDLElementImpl extends EObjectImpl implements WSDLElement {

	public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
	public static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
	public static final String HTTP_NS = "http://schemas.xmlsoap.org/wsdl/http/";

	private static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();
	private static final Map<Class<?>, EClass> ECLASSES = new HashMap<Class<?>, EClass>();
	static {
		PACKAGE.setName("wsdl");
		PACKAGE.setNsPrefix("wsdl");
		PACKAGE.setNsURI(WSDL_NS);
	}

	protected Element element;

	/** The containment reference of the parent that holds this component. */
	private final String role;

	/**
	 * @param references the containment references of the EClass of this class, made at its first
	 *                   instance; a name ending in "*" holds many.
	 */
	protected WSDLElementImpl(String role, String... references) {
		this.role = role;
		synchronized (ECLASSES) {
			EClass eClass = ECLASSES.get(getClass());
			if (eClass == null) {
				eClass = EcoreFactory.eINSTANCE.createEClass();
				eClass.setName(getClass().getSimpleName().replace("Impl", ""));
				for (String name : references) {
					EReference reference = EcoreFactory.eINSTANCE.createEReference();
					reference.setName(name.replace("*", ""));
					reference.setEType(EcorePackage.Literals.EOBJECT);
					reference.setContainment(true);
					// An upper bound of -1 makes the reference many-valued, so eGet gives an EList
					// for names ending in "*" and a single object or null for the others.
					reference.setUpperBound(name.endsWith("*") ? -1 : 1);
					eClass.getEStructuralFeatures().add(reference);
				}
				PACKAGE.getEClassifiers().add(eClass);
				ECLASSES.put(getClass(), eClass);
			}
			eSetClass(eClass);
		}
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				Element child = (Element) node;
				WSDLElementImpl component = WSDL_NS.equals(child.getNamespaceURI()) ? createChild(child.getLocalName())
						: createExtensibilityElement(child);
				// A child with no component, such as wsdl:documentation, is skipped with its whole
				// subtree; so is one whose role is not a reference here, such as an extensibility
				// element under a message.
				EStructuralFeature feature = component == null ? null : eClass().getEStructuralFeature(component.role);
				if (feature != null) {
					if (feature.isMany())
						list(component.role).add(component);
					else
						eSet(feature, component);
					// The child is attached before it is built, so getEnclosingDefinition and
					// eResource already work inside its setElement; TypesImpl needs that for the
					// schema location.
					component.setElement(child);
				}
			}
		}
	}

	/** The component for a child element in the WSDL namespace, null for one that is not modelled. */
	protected WSDLElementImpl createChild(String localName) {
		return null;
	}

	protected WSDLElementImpl createExtensibilityElement(Element child) {
		String name = child.getLocalName();
		if (SOAP_NS.equals(child.getNamespaceURI())) {
			switch (name) {
			case "address": return new SOAPAddressImpl();
			case "binding": return new SOAPBindingImpl();
			case "operation": return new SOAPOperationImpl();
			case "body": return new SOAPBodyImpl();
			case "fault": return new SOAPFaultImpl();
			case "header": return new SOAPHeaderImpl();
			}
		} else if (HTTP_NS.equals(child.getNamespaceURI())) {
			switch (name) {
			case "binding": return new HTTPBindingImpl();
			case "operation": return new HTTPOperationImpl();
			}
		}
		return new ExtensibilityElementImpl();
	}

	public WSDLElement getContainer() {
		return eContainer() instanceof WSDLElement ? (WSDLElement) eContainer() : null;
	}

	public Definition getEnclosingDefinition() {
		WSDLElement component = this;
		while (component != null && !(component instanceof Definition))
			component = component.getContainer();
		return (Definition) component;
	}

	public Element getDocumentationElement() {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && WSDL_NS.equals(node.getNamespaceURI()) && "documentation".equals(node.getLocalName()))
				return (Element) node;
		}
		return null;
	}

	// The ExtensibleElement members, for the subclasses that implement it.
	public EList getEExtensibilityElements() {
		return list("eExtensibilityElements");
	}

	public List getExtensibilityElements() {
		return getEExtensibilityElements();
	}

	public String getName() {
		return attribute("name");
	}

	/** The name in the target namespace of the enclosing definition. */
	public QName getQName() {
		Definition definition = getEnclosingDefinition();
		// A null namespace becomes the empty one in QName, and a missing name gives the local part
		// "".
		return new QName(definition == null ? null : definition.getTargetNamespace(), getName() == null ? "" : getName());
	}

	/** The value of the attribute, null when it is absent. */
	protected String attribute(String name) {
		return element != null && element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** The QName an attribute holds, its prefix resolved by the xmlns declarations in scope. */
	protected QName qName(String name) {
		String value = attribute(name);
		if (value == null)
			return null;
		// For "tns:Foo" this looks for xmlns:tns, and for "Foo" it looks for xmlns, from this
		// element up to the root; an undeclared prefix leaves the namespace empty.
		int colon = value.indexOf(':');
		String declaration = colon > 0 ? "xmlns:" + value.substring(0, colon) : "xmlns";
		String namespace = null;
		for (Node node = element; node instanceof Element && namespace == null; node = node.getParentNode()) {
			if (((Element) node).hasAttribute(declaration))
				namespace = ((Element) node).getAttribute(declaration);
		}
		return new QName(namespace, value.substring(colon + 1));
	}

	protected EList list(String reference) {
		return (EList) eGet(eClass().getEStructuralFeature(reference));
	}

	protected Object get(String reference) {
		return eGet(eClass().getEStructuralFeature(reference));
	}

	/** The component of that reference list and QName in the enclosing definition or one it imports. */
	protected Object find(String reference, QName name) {
		Definition definition = getEnclosingDefinition();
		return definition == null ? null : ((DefinitionImpl) definition).find(reference, name, new HashSet<Object>());
	}

	/** The same-named child of an element of the given reference list (an operation, input, fault...). */
	protected static Object named(List<?> components, String name) {
		for (Object component : components) {
			if (name != null && name.equals(((WSDLElementImpl) component).getName()))
				return component;
		}
		return null;
	}

	public static class DefinitionImpl extends WSDLElementImpl implements Definition {
		public DefinitionImpl() {
			super(null, "eImports*", "eTypes", "eMessages*", "ePortTypes*", "eBindings*", "eServices*", "eExtensibilityElements*");
		}

		protected WSDLElementImpl createChild(String localName) {
			switch (localName) {
			case "import": return new ImportImpl();
			case "types": return new TypesImpl();
			case "message": return new MessageImpl();
			case "portType": return new PortTypeImpl();
			case "binding": return new BindingImpl();
			case "service": return new ServiceImpl();
			}
			return null;
		}

		public String getTargetNamespace() {
			return attribute("targetNamespace");
		}

		public String getLocation() {
			return eResource() == null ? null : eResource().getURI().toString();
		}

		public EList getEImports() {
			return list("eImports");
		}

		public Types getETypes() {
			return (Types) get("eTypes");
		}

		public EList getEMessages() {
			return list("eMessages");
		}

		public EList getEPortTypes() {
			return list("ePortTypes");
		}

		public EList getEBindings() {
			return list("eBindings");
		}

		public EList getEServices() {
			return list("eServices");
		}

		Object find(String reference, QName name, Set<Object> seen) {
			// The seen set stops import cycles; the first match wins, with this definition's own
			// components tried before those of its imports, which are tried in document order.
			if (name == null || !seen.add(this))
				return null;
			for (Object component : list(reference)) {
				if (name.equals(((WSDLElementImpl) component).getQName()))
					return component;
			}
			for (Object wsdlImport : getEImports()) {
				Definition definition = ((Import) wsdlImport).getEDefinition();
				Object component = definition == null ? null : ((DefinitionImpl) definition).find(reference, name, seen);
				if (component != null)
					return component;
			}
			return null;
		}

		/** The inline and imported schemas of this definition and of the definitions it imports. */
		void collectSchemas(List<XSDSchema> schemas, Set<Object> seen) {
			if (!seen.add(this))
				return;
			if (getETypes() != null)
				schemas.addAll(getETypes().getSchemas());
			for (Object object : getEImports()) {
				Import wsdlImport = (Import) object;
				if (wsdlImport.getESchema() != null)
					schemas.add(wsdlImport.getESchema());
				if (wsdlImport.getEDefinition() != null)
					((DefinitionImpl) wsdlImport.getEDefinition()).collectSchemas(schemas, seen);
			}
		}

		/**
		 * The element declaration or type definition of that QName: the first of these schemas (and the
		 * schema for schemas) that resolves it, else an unresolved one (no schema), else null.
		 */
		XSDNamedComponent resolve(QName name, boolean element) {
			if (name == null)
				return null;
			List<XSDSchema> schemas = new ArrayList<XSDSchema>();
			collectSchemas(schemas, new HashSet<Object>());
			// The schema for schemas comes last, so built-in types resolve when no collected
			// schema has them. The XSD resolve methods give a placeholder whose getSchema() is
			// null when unresolved, so the loop stops at the first real component; with no schemas
			// it returns null.
			if (XSDConstants.isSchemaForSchemaNamespace(name.getNamespaceURI()))
				schemas.add(XSDSchemaImpl.getSchemaForSchema(name.getNamespaceURI()));
			XSDNamedComponent component = null;
			for (XSDSchema schema : schemas) {
				component = element ? schema.resolveElementDeclaration(name.getNamespaceURI(), name.getLocalPart())
						: schema.resolveTypeDefinition(name.getNamespaceURI(), name.getLocalPart());
				if (component.getSchema() != null)
					break;
			}
			return component;
		}
	}

	/** The inline schemas: each xsd:schema child becomes an XSDSchema located at the WSDL document. */
	public static class TypesImpl extends WSDLElementImpl implements Types {
		public TypesImpl() {
			super("eTypes", "schemas*");
		}

		public void setElement(Element element) {
			this.element = element;
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element && XSDConstants.isSchemaForSchemaNamespace(node.getNamespaceURI())
						&& "schema".equals(node.getLocalName())) {
					// As XSDSchemaImpl.createSchema does, but in the resource with its location before
					// the schema is built, so that its imports resolve from there.
					XSDSchemaImpl.getSchemaForSchema(node.getNamespaceURI());
					XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
					getSchemas().add(schema);
					schema.setSchemaLocation(getEnclosingDefinition().getLocation());
					schema.setElement((Element) node);
				}
			}
		}

		public EList getSchemas() {
			return list("schemas");
		}
	}

	public static class MessageImpl extends WSDLElementImpl implements Message {
		public MessageImpl() {
			super("eMessages", "eParts*");
		}

		protected WSDLElementImpl createChild(String localName) {
			return "part".equals(localName) ? new PartImpl() : null;
		}

		public EList getEParts() {
			return list("eParts");
		}

		public Map getParts() {
			Map<String, Object> parts = new LinkedHashMap<String, Object>();
			for (Object part : getEParts())
				parts.put(((Part) part).getName(), part);
			return parts;
		}

		public List getOrderedParts(List partNames) {
			if (partNames == null)
				return new ArrayList<Object>(getEParts());
			List<Object> parts = new ArrayList<Object>();
			for (Object name : partNames) {
				if (getParts().get(name) != null)
					parts.add(getParts().get(name));
			}
			return parts;
		}
	}

	public static class PartImpl extends WSDLElementImpl implements Part {
		public PartImpl() {
			super("eParts");
		}

		public QName getElementName() {
			return qName("element");
		}

		public QName getTypeName() {
			return qName("type");
		}

		public XSDElementDeclaration getElementDeclaration() {
			Definition definition = getEnclosingDefinition();
			return (XSDElementDeclaration) ((DefinitionImpl) definition).resolve(getElementName(), true);
		}

		public XSDTypeDefinition getTypeDefinition() {
			Definition definition = getEnclosingDefinition();
			return (XSDTypeDefinition) ((DefinitionImpl) definition).resolve(getTypeName(), false);
		}
	}

	public static class PortTypeImpl extends WSDLElementImpl implements PortType {
		public PortTypeImpl() {
			super("ePortTypes", "eOperations*");
		}

		protected WSDLElementImpl createChild(String localName) {
			return "operation".equals(localName) ? new OperationImpl() : null;
		}

		public EList getEOperations() {
			return list("eOperations");
		}
	}

	public static class OperationImpl extends WSDLElementImpl implements Operation {
		public OperationImpl() {
			super("eOperations", "eInput", "eOutput", "eFaults*");
		}

		protected WSDLElementImpl createChild(String localName) {
			switch (localName) {
			case "input": return new InputImpl();
			case "output": return new OutputImpl();
			case "fault": return new FaultImpl();
			}
			return null;
		}

		public Input getEInput() {
			return (Input) get("eInput");
		}

		public Output getEOutput() {
			return (Output) get("eOutput");
		}

		public EList getEFaults() {
			return list("eFaults");
		}

		public List getParameterOrdering() {
			String order = attribute("parameterOrder");
			return order == null ? null : new ArrayList<String>(List.of(order.trim().split("\\s+")));
		}
	}

	public static class MessageReferenceImpl extends WSDLElementImpl {
		protected MessageReferenceImpl(String role) {
			super(role);
		}

		public Message getEMessage() {
			return (Message) find("eMessages", qName("message"));
		}
	}

	public static class InputImpl extends MessageReferenceImpl implements Input {
		public InputImpl() {
			super("eInput");
		}
	}

	public static class OutputImpl extends MessageReferenceImpl implements Output {
		public OutputImpl() {
			super("eOutput");
		}
	}

	public static class FaultImpl extends MessageReferenceImpl implements Fault {
		public FaultImpl() {
			super("eFaults");
		}
	}

	public static class BindingImpl extends WSDLElementImpl implements Binding {
		public BindingImpl() {
			super("eBindings", "eBindingOperations*", "eExtensibilityElements*");
		}

		protected WSDLElementImpl createChild(String localName) {
			return "operation".equals(localName) ? new BindingOperationImpl() : null;
		}

		public PortType getEPortType() {
			return (PortType) find("ePortTypes", qName("type"));
		}

		public EList getEBindingOperations() {
			return list("eBindingOperations");
		}

		public List getBindingOperations() {
			return getEBindingOperations();
		}
	}

	public static class BindingOperationImpl extends WSDLElementImpl implements BindingOperation {
		public BindingOperationImpl() {
			super("eBindingOperations", "eBindingInput", "eBindingOutput", "eBindingFaults*", "eExtensibilityElements*");
		}

		protected WSDLElementImpl createChild(String localName) {
			switch (localName) {
			case "input": return new BindingInputImpl();
			case "output": return new BindingOutputImpl();
			case "fault": return new BindingFaultImpl();
			}
			return null;
		}

		public Operation getEOperation() {
			// Looks the operation up by name in the binding's port type on each call; null when
			// the binding's type attribute does not resolve.
			PortType portType = ((Binding) getContainer()).getEPortType();
			return portType == null ? null : (Operation) named(portType.getEOperations(), getName());
		}

		public BindingInput getEBindingInput() {
			return (BindingInput) get("eBindingInput");
		}

		public BindingOutput getEBindingOutput() {
			return (BindingOutput) get("eBindingOutput");
		}

		public EList getEBindingFaults() {
			return list("eBindingFaults");
		}

		public BindingInput getBindingInput() {
			return getEBindingInput();
		}

		public BindingOutput getBindingOutput() {
			return getEBindingOutput();
		}

		public Map getBindingFaults() {
			Map<String, Object> faults = new LinkedHashMap<String, Object>();
			for (Object fault : getEBindingFaults())
				faults.put(((BindingFault) fault).getName(), fault);
			return faults;
		}
	}

	public static class BindingInputImpl extends WSDLElementImpl implements BindingInput {
		public BindingInputImpl() {
			super("eBindingInput", "eExtensibilityElements*");
		}

		public Input getEInput() {
			Operation operation = ((BindingOperation) getContainer()).getEOperation();
			return operation == null ? null : operation.getEInput();
		}
	}

	public static class BindingOutputImpl extends WSDLElementImpl implements BindingOutput {
		public BindingOutputImpl() {
			super("eBindingOutput", "eExtensibilityElements*");
		}

		public Output getEOutput() {
			Operation operation = ((BindingOperation) getContainer()).getEOperation();
			return operation == null ? null : operation.getEOutput();
		}
	}

	public static class BindingFaultImpl extends WSDLElementImpl implements BindingFault {
		public BindingFaultImpl() {
			super("eBindingFaults", "eExtensibilityElements*");
		}

		public Fault getEFault() {
			Operation operation = ((BindingOperation) getContainer()).getEOperation();
			return operation == null ? null : (Fault) named(operation.getEFaults(), getName());
		}
	}

	public static class ServiceImpl extends WSDLElementImpl implements Service {
		public ServiceImpl() {
			super("eServices", "ePorts*");
		}

		protected WSDLElementImpl createChild(String localName) {
			return "port".equals(localName) ? new PortImpl() : null;
		}

		public EList getEPorts() {
			return list("ePorts");
		}
	}

	public static class PortImpl extends WSDLElementImpl implements Port {
		public PortImpl() {
			super("ePorts", "eExtensibilityElements*");
		}

		public Binding getEBinding() {
			return (Binding) find("eBindings", qName("binding"));
		}
	}

	/** An extensibility element of a namespace that is not modelled. */
	public static class ExtensibilityElementImpl extends WSDLElementImpl implements ExtensibilityElement {
		public ExtensibilityElementImpl() {
			this("eExtensibilityElements");
		}

		protected ExtensibilityElementImpl(String role, String... references) {
			super(role, references);
		}

		/**
		 * Children of an unknown extensibility element are not modelled, since this returns null
		 * for each.
		 */
		protected WSDLElementImpl createExtensibilityElement(Element child) {
			return null;
		}
	}

	public static class SOAPAddressImpl extends ExtensibilityElementImpl implements SOAPAddress {
		public String getLocationURI() {
			return attribute("location");
		}
	}

	public static class SOAPOperationImpl extends ExtensibilityElementImpl implements SOAPOperation {
		public String getStyle() {
			return attribute("style");
		}

		public String getSoapActionURI() {
			return attribute("soapAction");
		}
	}

	public static class SOAPBodyImpl extends ExtensibilityElementImpl implements SOAPBody {
		public List getParts() {
			Message message = null;
			// The message is reached through the BindingInput or BindingOutput, its
			// BindingOperation, the port type operation and its input or output; any break in that
			// chain gives an empty list.
			if (getContainer() instanceof BindingInput && ((BindingInput) getContainer()).getEInput() != null)
				message = ((BindingInput) getContainer()).getEInput().getEMessage();
			else if (getContainer() instanceof BindingOutput && ((BindingOutput) getContainer()).getEOutput() != null)
				message = ((BindingOutput) getContainer()).getEOutput().getEMessage();
			if (message == null)
				return Collections.EMPTY_LIST;
			String parts = attribute("parts");
			return message.getOrderedParts(parts == null ? null : List.of(parts.trim().split("\\s+")));
		}

		public String getNamespaceURI() {
			return attribute("namespace");
		}

		public String getUse() {
			return attribute("use");
		}
	}

	public static class SOAPFaultImpl extends ExtensibilityElementImpl implements SOAPFault {
		public String getUse() {
			return attribute("use");
		}
	}

	public static class SOAPHeaderBaseImpl extends ExtensibilityElementImpl implements SOAPHeaderBase {
		protected SOAPHeaderBaseImpl(String role, String... references) {
			super(role, references);
		}

		public Message getEMessage() {
			return (Message) find("eMessages", qName("message"));
		}

		public Part getEPart() {
			Message message = getEMessage();
			return message == null ? null : (Part) message.getParts().get(attribute("part"));
		}

		public String getNamespaceURI() {
			return attribute("namespace");
		}

		public String getUse() {
			return attribute("use");
		}
	}

	public static class SOAPHeaderImpl extends SOAPHeaderBaseImpl implements SOAPHeader {
		public SOAPHeaderImpl() {
			super("eExtensibilityElements", "eHeaderFaults*");
		}

		protected WSDLElementImpl createExtensibilityElement(Element child) {
			return SOAP_NS.equals(child.getNamespaceURI()) && "headerfault".equals(child.getLocalName()) ? new SOAPHeaderFaultImpl() : null;
		}
	}

	public static class SOAPHeaderFaultImpl extends SOAPHeaderBaseImpl implements SOAPHeaderFault {
		public SOAPHeaderFaultImpl() {
			super("eHeaderFaults");
		}
	}

	public static class HTTPOperationImpl extends ExtensibilityElementImpl implements HTTPOperation {
		public String getLocationURI() {
			return attribute("location");
		}
	}
}
