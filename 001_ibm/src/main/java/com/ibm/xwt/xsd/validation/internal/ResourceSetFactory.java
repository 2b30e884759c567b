/*
 * Builds EMF ResourceSets prepared for loading schemas. Each new set gets load options for
 * location tracking and a JAXP parser pool and configuration, plus an adapter factory that answers
 * XSDSchemaLocationResolver requests. The resolver sends schema locations through the common URI
 * resolver, relative to the nearest enclosing schema that has a location. INSTANCE is the only
 * instance, and each createResourceSet call returns a separate set with its own options and
 * resolver.
 */
package com.ibm.xwt.xsd.validation.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.DefaultJAXPConfiguration;
import org.eclipse.xsd.util.DefaultJAXPPool;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

public class ResourceSetFactory {

	public static final ResourceSetFactory INSTANCE = new ResourceSetFactory();

	private ResourceSetFactory() {}

	public ResourceSet createResourceSet() {		
		ResourceSet resourceSet = new ResourceSetImpl();
		// The options are copied into the set's load options, which the validator passes to each
		// resource load.
		resourceSet.getLoadOptions().putAll(getLoadOptions());
		setupXSDURIResolution(resourceSet);
		return resourceSet;
	}

	private void setupXSDURIResolution(ResourceSet resourceSet) {
		EList adapterFactories = resourceSet.getAdapterFactories();
		// The factory hands out its single resolver instance for every schema that requests one.
		adapterFactories.add(new AdapterFactoryImpl() {
			class XSDURIResolver extends AdapterImpl implements XSDSchemaLocationResolver {
				public boolean isAdapterForType(Object type) {
					if (type == XSDSchemaLocationResolver.class) {
						return true;
					}
					return false;
				}
				
				public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocationURI) {					
					String baseLocation = getBaseLocation(xsdSchema);
					if (schemaLocationURI != null)
					{
						schemaLocationURI = schemaLocationURI.replace('\\', '/');
					}
					String resolvedLocation = URIResolverPlugin.createResolver().resolve(baseLocation, namespaceURI, schemaLocationURI);
					// if no mapping found and no hint in location, set hint = namespaceURI
					if (resolvedLocation == null) {
						resolvedLocation = namespaceURI;
					}
					return resolvedLocation;
				}

				/**
				 * Walks up through enclosing schemas until one has a location, stopping when the
				 * container or its schema is null; returns null if none has a location.
				 */
				private String getBaseLocation(XSDSchema xsdSchema) {									
					String baseLocation = xsdSchema.getSchemaLocation();
					// if the location has already been set no need to go further
					if (baseLocation == null) {
						XSDSchema parentSchema = xsdSchema;
						// don't need to check if containing component is an XSD Schema
						// calls to getContainer() eventually bubble up to nearest new XSDSchema
						// just need to do this until get container returns null
						do {
							XSDConcreteComponent container = parentSchema.getContainer();  
							if (container==null) {
								break;								
							}
							XSDSchema containingXSDSchema = container.getSchema();
							if (containingXSDSchema == null) {
								break;
							}
							parentSchema = containingXSDSchema;							
							baseLocation = parentSchema.getSchemaLocation();							
						} while (baseLocation == null); // try the parent XSDSchema's base loc if base loc is null
					}
					return baseLocation;
				}
			}

			// Created once per factory, and so once per ResourceSet.
			protected XSDURIResolver xsdURIResolver = new XSDURIResolver();

			public boolean isFactoryForType(Object type) {
				if (type == XSDSchemaLocationResolver.class) {
					return true;
				}
				return false;
			}

			// Ignores the target and the type and always returns the shared resolver.
			public Adapter adaptNew(Notifier target, Object type) {
				return xsdURIResolver;
			}
		});
	}

	private Map getLoadOptions() {
		Map loadOptionsMap = new HashMap();
		// Location tracking keeps the line and column data that the validator reads from
		// diagnostics.
		loadOptionsMap.put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
		loadOptionsMap.put(XSDResourceImpl.XSD_JAXP_POOL, new DefaultJAXPPool());
		loadOptionsMap.put(XSDResourceImpl.XSD_JAXP_CONFIG, new DefaultJAXPConfiguration());		
		return loadOptionsMap;
	}

}
