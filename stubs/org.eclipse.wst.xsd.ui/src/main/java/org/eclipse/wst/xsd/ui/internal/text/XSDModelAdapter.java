/*
 * Stand-in for WST's XSD editor XSDModelAdapter: the XSD model built on a structured (SSE) DOM
 * document, kept on the document so that everyone editing it shares one schema.
 */
package org.eclipse.wst.xsd.ui.internal.text;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.w3c.dom.Document;

public class XSDModelAdapter implements INodeAdapter {

	protected XSDSchema schema;

	public XSDSchema getSchema() {
		return schema;
	}

	public static XSDSchema lookupOrCreateSchema(Document document) {
		INodeNotifier notifier = (INodeNotifier) document;
		XSDModelAdapter adapter = (XSDModelAdapter) notifier.getAdapterFor(XSDModelAdapter.class);
		if (adapter == null) {
			adapter = new XSDModelAdapter();
			adapter.schema = createSchema(document);
			// Only this adapter is added to the document here; WST's XSDModelAdapter also attaches
			// a reconcile adapter that updates the schema on each DOM change, which this stub
			// leaves to XSDEditor.pageChange.
			notifier.addAdapter(adapter);
		}
		return adapter.schema;
	}

	/** A schema over the document, in a resource named by the document's location so that directives resolve. */
	protected static XSDSchema createSchema(Document document) {
		String location = ((IDOMNode) document).getModel().getBaseLocation();
		URI uri = location.startsWith("/") && ResourcesPlugin.getWorkspace().getRoot().exists(new Path(location))
				? URI.createPlatformResourceURI(location, true) : URI.createFileURI(location);
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XSDResourceFactoryImpl());
		Resource resource = resourceSet.createResource(uri);
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaLocation(uri.toString());
		schema.setDocument(document);
		resource.getContents().add(schema);
		schema.setElement(document.getDocumentElement());
		return schema;
	}

	public boolean isAdapterForType(Object type) {
		return type == XSDModelAdapter.class;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}
}
