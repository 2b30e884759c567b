/*
 * Stand-in for WST's XSD editor XSDAdapterFactory: makes the adapters of XSD components. The one
 * instance is the factory a plug-in registers under the adapterFactory extension point, if any.
 */
package org.eclipse.wst.xsd.ui.internal.adapters;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class XSDAdapterFactory extends AdapterFactoryImpl {

	protected static XSDAdapterFactory instance;

	public static XSDAdapterFactory getInstance() {
		if (instance == null) {
			if (Platform.isRunning()) {
				for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.xsd.ui.adapterFactory")) {
					try {
						instance = (XSDAdapterFactory) e.createExecutableExtension("class");
						break;
					} catch (CoreException ex) {
						ex.printStackTrace();
					}
				}
			}
			if (instance == null)
				instance = new XSDAdapterFactory();
		}
		return instance;
	}

	public boolean isFactoryForType(Object type) {
		return type instanceof XSDAdapterFactory;
	}

	public Adapter adapt(Notifier target) {
		return adapt(target, this);
	}

	public Adapter createAdapter(Notifier target) {
		if (target instanceof XSDSchema)
			return new XSDSchemaAdapter();
		if (target instanceof XSDElementDeclaration)
			return new XSDElementDeclarationAdapter();
		if (target instanceof XSDAttributeDeclaration)
			return new XSDAttributeDeclarationAdapter();
		if (target instanceof XSDComplexTypeDefinition)
			return new XSDComplexTypeDefinitionAdapter();
		if (target instanceof XSDSimpleTypeDefinition)
			return new XSDSimpleTypeDefinitionAdapter();
		if (target instanceof XSDModelGroup)
			return new XSDModelGroupAdapter();
		if (target instanceof XSDModelGroupDefinition)
			return new XSDModelGroupDefinitionAdapter();
		if (target instanceof XSDAttributeGroupDefinition)
			return new XSDAttributeGroupDefinitionAdapter();
		if (target instanceof XSDEnumerationFacet)
			return new XSDEnumerationFacetAdapter();
		if (target instanceof XSDRedefine)
			return new XSDRedefineAdapter();
		if (target instanceof XSDSchemaDirective)
			return new XSDSchemaDirectiveAdapter();
		return null;
	}
}
