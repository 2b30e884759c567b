/*
 * Stand-in for WST's WSDL editor adapter of an operation's input, output or fault: its parameters
 * (one per part of the message) and, for the simplified view, the parameters unwrapped from a
 * document-literal wrapper element; and the problems of either.
 */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.design.figures.ModelDiagnosticInfo;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IMessageReference;
import org.eclipse.wst.wsdl.ui.internal.asd.outline.ITreeElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class W11MessageReference extends WSDLBaseAdapter implements IMessageReference {

	public int getKind() {
		return getTarget() instanceof Input ? KIND_INPUT : getTarget() instanceof Output ? KIND_OUTPUT : KIND_FAULT;
	}

	/** The name attribute, else "input" or "output". */
	public String getName() {
		String name = super.getName();
		return name.length() > 0 ? name : getKind() == KIND_INPUT ? "input" : getKind() == KIND_OUTPUT ? "output" : "fault";
	}

	public Message getMessage() {
		return ((MessageReference) getTarget()).getEMessage();
	}

	public List getParameters() {
		return getMessage() == null ? new ArrayList() : adaptAll(getMessage().getEParts());
	}

	/**
	 * The one part of a message whose element is of a complex type holding only a sequence of
	 * elements (a document-literal wrapper) gives one parameter per element of the sequence; other
	 * messages give their parts' parameters.
	 */
	public List getSimplifiedParameters() {
		List wrapped = getMessage() == null ? null : getWrappedElements(getMessage());
		if (wrapped == null)
			return getParameters();
		List parameters = new ArrayList();
		for (Object element : wrapped)
			parameters.add(new W11ParameterForPart((Part) getMessage().getEParts().get(0), (XSDElementDeclaration) element));
		return parameters;
	}

	/** The elements of the message's wrapper element in their order, null when it has none. */
	public static List getWrappedElements(Message message) {
		if (message.getEParts().size() != 1)
			return null;
		Part part = (Part) message.getEParts().get(0);
		if (part.getElementName() == null || part.getElementDeclaration().getSchema() == null)
			return null;
		XSDTypeDefinition type = part.getElementDeclaration().getResolvedElementDeclaration().getTypeDefinition();
		if (!(type instanceof XSDComplexTypeDefinition) || !((XSDComplexTypeDefinition) type).getAttributeContents().isEmpty()
				|| !(((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle))
			return null;
		Object term = ((XSDParticle) ((XSDComplexTypeDefinition) type).getContent()).getTerm();
		if (!(term instanceof XSDModelGroup) || ((XSDModelGroup) term).getCompositor() != XSDCompositor.SEQUENCE_LITERAL)
			return null;
		List elements = new ArrayList();
		for (Object particle : ((XSDModelGroup) term).getContents()) {
			if (!(((XSDParticle) particle).getTerm() instanceof XSDElementDeclaration))
				return null;
			elements.add(((XSDParticle) particle).getTerm());
		}
		return elements;
	}

	public List getDiagnosticMessages() {
		return getDiagnosticMessages(getParameters());
	}

	public List getSimplifiedDiagnosticMessages() {
		return getDiagnosticMessages(getSimplifiedParameters());
	}

	/** An undefined message, parameters of an undefined element or type (errors) or of none (warnings). */
	private List getDiagnosticMessages(List parameters) {
		List diagnostics = new ArrayList();
		MessageReference reference = (MessageReference) getTarget();
		if (getMessage() == null) {
			diagnostics.add(new ModelDiagnosticInfo("The message '" + reference.getElement().getAttribute("message") + "' is undefined",
					ModelDiagnosticInfo.ERROR_TYPE));
		}
		for (Object object : parameters) {
			W11ParameterForPart parameter = (W11ParameterForPart) object;
			if (parameter.getComponentName().length() == 0)
				diagnostics.add(new ModelDiagnosticInfo("Parameter '" + parameter.getName() + "' has no element or type",
						ModelDiagnosticInfo.WARNING_TYPE));
			else if (!parameter.isComponentResolved())
				diagnostics.add(new ModelDiagnosticInfo("The element or type '" + parameter.getComponentName() + "' of parameter '"
						+ parameter.getName() + "' is undefined", ModelDiagnosticInfo.ERROR_TYPE));
		}
		return diagnostics;
	}

	protected String getImageName() {
		return getKind() == KIND_INPUT ? "input_obj.gif" : getKind() == KIND_OUTPUT ? "output_obj.gif" : "fault_obj.gif";
	}

	public ITreeElement[] getChildren() {
		return array(getParameters());
	}
}
