/*
 * Stand-in for WST's WSDL editor adapter factory: the adapter (W11*) of a WSDL model component,
 * made once and kept among the component's adapters.
 */
package org.eclipse.wst.wsdl.ui.internal.adapters;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Binding;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Description;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11EndPoint;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Interface;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Message;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11MessageReference;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Operation;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11ParameterForPart;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11Service;

public class WSDLAdapterFactory {

	private static final WSDLAdapterFactory instance = new WSDLAdapterFactory();

	public static WSDLAdapterFactory getInstance() {
		return instance;
	}

	/** The adapter of the component, null for null or a component the editor does not show. */
	public Adapter adapt(Notifier target) {
		if (target == null)
			return null;
		for (Object adapter : target.eAdapters()) {
			if (adapter instanceof WSDLBaseAdapter)
				return (Adapter) adapter;
		}
		WSDLBaseAdapter adapter = target instanceof Definition ? new W11Description()
				: target instanceof Service ? new W11Service()
				: target instanceof Port ? new W11EndPoint()
				: target instanceof Binding ? new W11Binding()
				: target instanceof PortType ? new W11Interface()
				: target instanceof Operation ? new W11Operation()
				: target instanceof MessageReference ? new W11MessageReference()
				: target instanceof Message ? new W11Message()
				: target instanceof Part ? new W11ParameterForPart() : null;
		if (adapter != null)
			target.eAdapters().add(adapter); // sets the adapter's target
		return adapter;
	}
}
