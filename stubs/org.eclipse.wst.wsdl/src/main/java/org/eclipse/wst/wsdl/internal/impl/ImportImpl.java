/*
 * Stand-in for WST's WSDL model: wsdl:import. The location is loaded, relative to the importing
 * document, through the resource set of the importing definition: a WSDL document or a schema.
 */
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.xsd.XSDSchema;

public class ImportImpl extends WSDLElementImpl implements Import {

	private boolean imported;
	private Definition definition;
	private XSDSchema schema;

	public ImportImpl() {
		super("eImports");
	}

	public String getNamespaceURI() {
		return attribute("namespace");
	}

	public String getLocationURI() {
		return attribute("location");
	}

	/** Loads the location once; a location that does not load leaves both null. */
	public void importDefinitionOrSchema() {
		Resource resource = eResource();
		if (imported || getLocationURI() == null || resource == null || resource.getResourceSet() == null)
			return;
		imported = true;
		try {
			URI uri = URI.createURI(getLocationURI());
			if (uri.isRelative() && resource.getURI().isHierarchical())
				uri = uri.resolve(resource.getURI());
			Resource loaded = resource.getResourceSet().getResource(uri, true);
			Object root = loaded.getContents().isEmpty() ? null : loaded.getContents().get(0);
			if (root instanceof Definition)
				definition = (Definition) root;
			else if (root instanceof XSDSchema)
				schema = (XSDSchema) root;
		} catch (RuntimeException e) {
			// not loaded: the import is unresolved
		}
	}

	public Definition getEDefinition() {
		importDefinitionOrSchema();
		return definition;
	}

	public XSDSchema getESchema() {
		importDefinitionOrSchema();
		return schema;
	}
}
