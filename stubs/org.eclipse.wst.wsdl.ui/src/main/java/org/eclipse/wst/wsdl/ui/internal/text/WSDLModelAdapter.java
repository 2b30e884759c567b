/*
 * Stand-in for WST's WSDL editor WSDLModelAdapter: kept on the editor's DOM document, it builds the
 * WSDL model of the document, in a resource at the document's workspace location
 * (platform:/resource/...) so that the imports and schema locations resolve from there.
 */
package org.eclipse.wst.wsdl.ui.internal.text;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.w3c.dom.Document;

/**
 * Holds the definition that the last createDefinition call built, null before any call; each call
 * makes a new resource set that maps .wsdl and .xsd, so the documents the definition imports load
 * into it.
 */
public class WSDLModelAdapter implements INodeAdapter {

	protected Definition definition;

	public boolean isAdapterForType(Object type) {
		return type == WSDLModelAdapter.class;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}

	public Definition getDefinition() {
		return definition;
	}

	public Definition createDefinition(Document document) {
		String location = document instanceof IDOMNode ? ((IDOMNode) document).getModel().getBaseLocation() : null;
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		Resource resource = new WSDLResourceFactoryImpl().createResource(location == null ? URI.createURI("document.wsdl")
				: URI.createPlatformResourceURI(location, true));
		resourceSet.getResources().add(resource);
		definition = WSDLFactory.eINSTANCE.createDefinition();
		resource.getContents().add(definition);
		definition.setElement(document.getDocumentElement());
		return definition;
	}
}
