/* Stand-in for WST's WSDL editor adapter of a Definition: its services, bindings, port types and messages. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IDescription;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;

public class W11Description extends WSDLBaseAdapter implements IDescription {

	private Definition definition() {
		return (Definition) getTarget();
	}

	public String getTargetNamespace() {
		return definition().getTargetNamespace();
	}

	public List getServices() {
		return adaptAll(definition().getEServices());
	}

	public List getBindings() {
		return adaptAll(definition().getEBindings());
	}

	public List getInterfaces() {
		return adaptAll(definition().getEPortTypes());
	}

	public List getMessages() {
		return adaptAll(definition().getEMessages());
	}

	public List getImports() {
		return definition().getEImports();
	}

	public List getTypes() {
		return definition().getETypes() == null ? new ArrayList() : definition().getETypes().getSchemas();
	}

	/** Services, bindings and port types, as the design view shows them side by side. */
	public ITreeElement[] getChildren() {
		List children = getServices();
		children.addAll(getBindings());
		children.addAll(getInterfaces());
		return array(children);
	}
}
