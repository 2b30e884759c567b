/* Stand-in for WST's WSDL model: the Definition interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import org.eclipse.emf.common.util.EList;

public interface Definition extends ExtensibleElement {
	String getTargetNamespace();

	/** The URI of the document. */
	String getLocation();

	EList getEImports();

	Types getETypes();

	EList getEMessages();

	EList getEPortTypes();

	EList getEBindings();

	EList getEServices();
}
