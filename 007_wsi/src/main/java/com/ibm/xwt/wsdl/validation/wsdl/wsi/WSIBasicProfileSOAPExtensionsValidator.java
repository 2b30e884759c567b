package com.ibm.xwt.wsdl.validation.wsdl.wsi;

import com.ibm.xwt.wsdl.validation.soap.SOAPExtensionsValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingFault;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderBase;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.SOAPPackage;
import org.eclipse.wst.wsdl.binding.soap.internal.util.SOAPSwitch;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class runs the WS-I Basic Profile 1.1 rules on SOAP binding extensions. Messages come from
 * WSIMessages and carry the "WS-I BP 1.1: " prefix.
 */
public class WSIBasicProfileSOAPExtensionsValidator extends SOAPExtensionsValidator
{
  private static final String HTTP_TRANSPORT = "http://schemas.xmlsoap.org/soap/http";
  protected boolean shouldValidate ;

  public WSIBasicProfileSOAPExtensionsValidator()
  {
    super();
  }
  
  /**
   * This applies the shared WS-I options to this validator and decides whether any WS-I checks
   * run.
   */
  public void configure(Map<Object, Object> options) { 
    WSIValidatorConstants.configure(options, this); 
    shouldValidate = WSIValidatorConstants.shouldValidate(options); 
  }
  
  public void validate(ExtensibilityElement extensibilityElement) 
  { 
    // shouldValidate starts false, so nothing is checked until configure has been called with
    // options that enable validation.
    if(!shouldValidate)
      return;
    
    super.validate(extensibilityElement); 
  }

  protected String getMessage(String messageID, Object[] params) {
    return WSIMessages.bind(messageID, params);
  }

  protected String getMessagePrefix(){
    return "WS-I BP 1.1: "; //$NON-NLS-1$
  }
  
  protected void validateSOAPAddress(SOAPAddress soapAddress) {}

  protected void validateSOAPBinding(SOAPBinding soapBinding) {
    checkBP2404(soapBinding);
    checkBP2017(soapBinding);
    checkBP2120(soapBinding);
  }

  /**
   * Each check decides for itself whether the binding is document-literal or rpc-literal, so the
   * order of the calls does not affect the results.
   */
  protected void validateSOAPBody(SOAPBody soapBody) {
    checkBP2012(soapBody);
    checkBP2013(soapBody);
    checkBP2019(soapBody);
    checkBP2020(soapBody);
    checkBP2111(soapBody);
    checkBP2112(soapBody);
    checkBP2119(soapBody);
    checkBP2406(soapBody);
  }

  protected void validateSOAPFault(SOAPFault soapFault) {
    checkBP2113(soapFault);
    checkBP2406(soapFault);
    checkBP2019 (soapFault);
  }

  protected void validateSOAPOperation( SOAPOperation soapOperation){
    checkBP2014(soapOperation);
    checkBP2119(soapOperation);
  }
  
  

  /**
   * This covers both soap:header and soap:headerfault.
   */
  protected void validateSOAPHeaderBase( SOAPHeaderBase soapHeaderBase )
  {
    checkBP2406(soapHeaderBase);
    checkBP2019 (soapHeaderBase);
    checkBP2113(soapHeaderBase);
  }
  
  /**
   * For operations exchanging concrete XML schema elements that are also
   * grouped within [a]SOAP:body blocks, the SOAP:body block is not allowed to
   * contain more than one child element. The format for the message is:
   * <element><child1/ ><child2/ ></element>
   * @param soapBody
   */
  private void checkBP2012(SOAPBody soapBody) {
    if (isDocumentLiteral(soapBody)) {
      List parts = soapBody.getParts();
      if (parts.isEmpty())
        return;
      Part firstPart = (Part) parts.get(0);
      XSDElementDeclaration xsdElementDecl = firstPart.getElementDeclaration();
      XSDTypeDefinition xsdTypeDefn = firstPart.getTypeDefinition();
      // Only the first part is checked. A part declared with type, or whose element reference does
      // not resolve to a declaration in a schema, is reported.
      if (isXSDComponentDefined(xsdTypeDefn) || !isXSDComponentDefined(xsdElementDecl)) {
        Message message = (Message) firstPart.eContainer();
        String messageName = message.getQName().getLocalPart();
        // The chain runs soap:body, then binding input or output, then binding operation, then
        // binding.
        Binding binding = (Binding) soapBody.eContainer().eContainer().eContainer();
        String bindingName = binding.getQName().getLocalPart();
        PortType pt = binding.getEPortType();
        String portTypeName = pt.getQName().getLocalPart();
        String partName = firstPart.getName();
        addDiagnostic(binding, "BP2012", "(BP2012) " + WSIMessages.BP2012, //$NON-NLS-1$ //$NON-NLS-2$
                      new Object[] { bindingName, portTypeName, messageName, partName }, binding.getElement());
      }
    }
  }
  
  /**
   * For operations that exchange RPC-style messages, the SOAP:body block is not
   * allowed to contain a ... element. The format for the message is:
   * <name><value >...</ value ></name>
   * 
   * @param soapBody
   */
  private void checkBP2013( SOAPBody soapBody )
  {
    if ( isRPCLiteral(soapBody) ) {
      List parts = soapBody.getParts();
      if ( parts.isEmpty() ) return;
      Part firstPart = (Part)parts.get(0);
      XSDElementDeclaration xsdElementDecl = firstPart.getElementDeclaration();
      XSDTypeDefinition xsdTypeDefn = firstPart.getTypeDefinition();
      // This is the rpc counterpart of BP2012. The first part must use type and not element, and
      // the type must resolve to a schema.
      if ( isXSDComponentDefined(xsdElementDecl) || !isXSDComponentDefined(xsdTypeDefn) ) {
        Message message = (Message)firstPart.eContainer(); 
        String messageName = message.getQName().getLocalPart();
        Binding binding = (Binding)soapBody.eContainer().eContainer().eContainer();
        String bindingName = binding.getQName().getLocalPart();
        PortType pt = binding.getEPortType();
        String portTypeName = pt.getQName().getLocalPart();
        String partName = firstPart.getName();
        addDiagnostic(binding, "BP2013", "(BP2013) " + WSIMessages.BP2013, //$NON-NLS-1$ //$NON-NLS-2$
                new Object[]{bindingName, portTypeName, messageName, partName}, binding.getElement());
      }
    }
  }
  
  /**
   * In order to guarantee that all SOAP body parts in an RPC message for a specific operation 
   * have appropriate identifiers, the SOAP body parts must be namespace qualified.
   * @param soapBody
   */
  private void checkBP2020(SOAPBody soapBody){
    if (isRPCLiteral(soapBody)) {
      String namespace = soapBody.getNamespaceURI();
      URI uri = null;
      if (namespace != null)
        uri = URI.createURI(namespace);
      // A missing, empty or relative namespace is reported. "urn:x" passes, while "myns" is
      // relative and is reported.
      boolean emptyOrRelative = (namespace == null || namespace.length() == 0
              || (uri != null && uri.isRelative()));

      if (emptyOrRelative) {
        Element soapBodyElement = soapBody.getElement();
        Node namespaceAttr = soapBodyElement.getAttributeNode("namespace");
        // When the attribute is absent, the diagnostic is anchored on the element itself. The same
        // fallback is used for "style", "transport" and "use".
        if (namespaceAttr == null){
          namespaceAttr = soapBodyElement;
        }
        addDiagnostic(soapBody, "BP2020", "(BP2020) " + WSIMessages.BP2020, //$NON-NLS-1$ //$NON-NLS-2$
                null, namespaceAttr);
      }
    }
  }
  
  private void checkBP2019( ExtensibilityElement extensibilityElement){
    if (!isDocumentLiteral(extensibilityElement)){
      return;
    }
    Element extElement = extensibilityElement.getElement();
    Node namespaceAttr = extElement.getAttributeNode("namespace");
    if (namespaceAttr != null){
      addDiagnostic(extensibilityElement, "BP2019", //$NON-NLS-1$
              "(BP2019) " + WSIMessages.BP2019, //$NON-NLS-1$
              null, namespaceAttr);
    }
  }
  
  /**
   * Within a WSDL document, [a]WSDL binding element is not allowed to contain multiple choreography styles. 
   * It is significant to understand that the operations in a WSDL description follow the choreography style  
   * identified by the SOAP:binding element.
   * 
   * @param soapBinding
   */
  private void checkBP2017(SOAPBinding soapBinding) {
    String bindingStyle = getSOAPBindingStyle(soapBinding);
    Binding binding = (Binding) soapBinding.getContainer();
    List bindingOperations = binding.getBindingOperations();

    String previousOperationStyle = bindingStyle;
    for (Iterator iter = bindingOperations.iterator(); iter.hasNext();) {
      BindingOperation operation = (BindingOperation) iter.next();
      SOAPOperation soapOperation = getSOAPOperation(operation);
      if (soapOperation != null) {
        String operationStyle = soapOperation.getStyle();
        if (operationStyle == null) {
          // Default is to take the style of SOAP binding
          previousOperationStyle = bindingStyle;
          continue;
        }
        // previousOperationStyle is only ever assigned the binding style, so in effect an explicit
        // operation style is reported whenever it differs from the binding style. That style is
        // "document" when missing. Operations without soap:operation or without a style attribute
        // are skipped.
        if (!(previousOperationStyle.equals(operationStyle) && operationStyle
                .equals(bindingStyle))) {
          Element soapOperationElement = soapOperation.getElement();
          Node node = soapOperationElement.getAttributeNode("style");
          if (node == null) {
            node = soapOperationElement;
          }
          addDiagnostic(soapOperation, "BP2017", "(BP2017) " + WSIMessages.BP2017,
                  null, node);

        }// end if previousOperationStyle equals operationStyle
      }// end if soapOperation not null
    }
  }
  
  /**
   * The format for the message is: <element>...</element>, which equates to
   * exactly one part per body element. In order to ensure predictable and 
   * interoperable behavior, the SOAP:body "parts" attribute must not be present.
   * @param soapBody
   
   */
  private void checkBP2111(SOAPBody soapBody){
    if ( isDocumentLiteral(soapBody) ) {
      Element soapBodyElement = soapBody.getElement();
      // The check runs only when the attribute holds some non-blank text. It reports when more
      // than one part name is listed: "a b" is reported, "a" passes.
      Node partsAttr = soapBodyElement.getAttributeNode("parts");
      if (partsAttr != null){
        String parts = soapBodyElement.getAttribute("parts");
        parts = parts.trim();
        if (parts.length() > 0){
          List partsList = parseParts(soapBodyElement);
          if (partsList.size() > 1){
            addDiagnostic(soapBody, "BP2111", "(BP2111) " + WSIMessages.BP2111, //$NON-NLS-1$ //$NON-NLS-2$
                    null, partsAttr);
          }
        }
      }
    }
  }
  
  private void checkBP2112(SOAPBody soapBody){
    if ( isRPCLiteral(soapBody)){
      
    }
  }

  /**
   * In a document-literal binding, a soap:body without a "parts" attribute
   * must not belong to a message with more than one part, and a single part
   * named in the "parts" attribute must exist in the message.
   * @param soapBody
   */
  private void checkBP2119( SOAPBody soapBody )
  {
    if ( isDocumentLiteral(soapBody)) {
      Element soapBodyElement = soapBody.getElement();
      Node partsAttr = soapBodyElement.getAttributeNode("parts");
      WSDLElement bindingChildElement = soapBody.getContainer();
          BindingOperation bindingOperation = null;

          if ( bindingChildElement instanceof BindingInput
                  || bindingChildElement instanceof BindingOutput )
            bindingOperation = (BindingOperation) bindingChildElement
                    .getContainer();
          Operation pto = bindingOperation.getEOperation();
          if (pto != null) {
            Map msgParts = null;
            Message message = null;
            if ( bindingChildElement instanceof BindingInput ) {
              Input input = pto.getEInput();
              if (input != null) message = input.getEMessage();
            }else if ( bindingChildElement instanceof BindingOutput ) {
              Output output = pto.getEOutput();
              if (output != null) message = output.getEMessage();
            }
            if (message != null) msgParts = message.getParts();

            // Without a parts attribute, the body takes every part of the message, so a message
            // with more than one part is reported.
            if (partsAttr == null) {
              boolean multipleParts = false;
              if (msgParts != null){
                if (msgParts.size() > 1){
                  multipleParts = true;
                }
              }
              if (multipleParts) {
                addDiagnostic(soapBody, "BP2119_3", "(BP2119) "
                        + WSIMessages.BP2119_3, null, soapBodyElement);
              }
            } else {// if parts attribute is present
               List soapBodyParts = parseParts(soapBodyElement);
              int size = soapBodyParts.size();
              // Only a single listed name is looked up in the message, once the message resolved. An
              // empty list or several names are not checked here; several names are reported by BP2111.
              if (size == 1 && msgParts != null){  
                String partValue = (String) soapBodyParts.get(0);
                Part part = (Part) msgParts.get(partValue);
                if (part == null) {
                  addDiagnostic(soapBody, "BP2119_2", "(BP2119) "
                          + WSIMessages.BP2119_2, null, partsAttr);
                }
              }
            }
          }// end if pto != null
    }
  }
  
  /**
   * In a document-literal binding, the binding input and output of an
   * operation whose messages have parts must contain a soap:body.
   * @param soapOperation
   */
  private void checkBP2119( SOAPOperation soapOperation )
  {
    // The test covers the whole binding, not just this operation, so a single non-literal
    // operation elsewhere turns the check off.
    boolean isLiteral = isStyleAndLiteral(soapOperation,"document");
    if ( isLiteral ) {
      BindingOperation bindingOperation = (BindingOperation)soapOperation.getContainer();
      Operation pto = bindingOperation.getEOperation();
      if ( pto != null ) {
        Input input = pto.getEInput();
        if(input != null){
          Message inputMessage = input.getEMessage();
          if(inputMessage != null) {
            Map inputMessageParts = inputMessage.getParts();
            if ( !inputMessageParts.isEmpty())
            {
              BindingInput bindingInput = bindingOperation.getEBindingInput();
              SOAPBody inputSoapBody = getSoapBody(bindingInput);
              if(inputSoapBody == null){
                addDiagnostic(bindingInput, "BP2119_1", "(BP2119) " + WSIMessages.BP2119_1, 
                        null, bindingInput.getElement());
              }
            }
          }
        }//end if input
        Output output = pto.getEOutput();
        if(output != null){
          Message outputMessage = output.getEMessage();
          if(outputMessage != null) {
            Map outputMessageParts = outputMessage.getParts();
            if ( !outputMessageParts.isEmpty())
            {
              BindingOutput bindingOutput = bindingOperation.getEBindingOutput();
              SOAPBody outputSoapBody = getSoapBody(bindingOutput);
              if(outputSoapBody == null){
                addDiagnostic(bindingOutput, "BP2119_1", "(BP2119) " + WSIMessages.BP2119_1, 
                        null, bindingOutput.getElement());
              }
            }
          }
        }//end if ouput
      } //end pto != null
    } //end isLiteral
  }
  
  /**
   * In order to ensure unambiguous processing by a Receiver, Operations within
   * a [a]WSDL Binding element are not allowed to use the same binding signature
   * for [a]SOAP body/header content values<br>
   * Even if two operations' body parts are interchangeable from the client and
   * server perspective, processing is ambiguous due to the intermediaries
   * 
   * @param soapBinding
   */
  private void checkBP2120(SOAPBinding soapBinding) {

    if (soapBinding.getContainer() instanceof Binding) {
      Binding binding = (Binding) soapBinding.getContainer();
      Map operationNamesBySignature = new HashMap();
       
      List bOps =  binding.getEBindingOperations();

      for (Iterator iter = bOps.iterator(); iter.hasNext();) {
        BindingOperation bindingOperation = (BindingOperation) iter.next();
        String signature = createSignature(soapBinding, bindingOperation);

        // A non-null result is the name of the earlier operation that has the same signature.
        String otherOperationName = getOperationNameForSignature(operationNamesBySignature, signature);
        if ( otherOperationName != null ) {
          addDiagnostic(binding, "BP2120", "(BP2120) " + WSIMessages.BP2120, 
                  new String[] {binding.getQName().getLocalPart(), otherOperationName ,bindingOperation.getName()},
                  binding.getElement());
        }
        // The map is written after the lookup, so a later duplicate is reported against the most
        // recent earlier operation with that signature. The first operation of a group is never
        // reported itself.
        operationNamesBySignature.put(signature, bindingOperation.getName());
      }
    }// end if Binding
  }
  /**
   * Builds the key for BP2120 from the input message parts only. In rpc style it is "<opName>#"
   * followed by each part name; "??#" stands in for an unnamed part. In document style it is "#"
   * followed by "namespace:name#" per part, e.g. "#urn:a:Foo#" for one part with element
   * {urn:a}Foo. A part without an element gives "??#".
   */
  private String createSignature(SOAPBinding soapBinding, BindingOperation operation){
    StringBuffer signature = new StringBuffer();
 
    if (getSOAPBindingStyle(soapBinding).equals("rpc")) {
      signature.append("<" + operation.getName() + ">");
    }
    signature.append("#");
    
    List mParts = getPartsForBindingInput(operation);
    for ( Iterator iter = mParts.iterator(); iter.hasNext();){
      Part part = (Part)iter.next();
      if (getSOAPBindingStyle(soapBinding).equals("rpc")) {
        String name = part.getName();
        if (name == null || name.equals("")) signature.append("??#");
        else signature.append(name);
      }else {// styleAndLiteral is "document/literal"
        XSDElementDeclaration element = part.getElementDeclaration();
        if (element != null) {
          String namespace = element.getTargetNamespace();
          String localpart = element.getName();
          signature.append(namespace + ':' + localpart + '#');
        } else {
          signature.append("??#");
        }
   }
  }
    return signature.toString();
  }
  
  private List getPartsForBindingInput(BindingOperation operation){
    BindingInput bIn = operation.getEBindingInput();
    if (bIn != null){
      Input input = bIn.getEInput();
      if (input != null){
        Message message = input.getEMessage();
        if (message != null) {
          return message.getEParts();
        }
      }
    }
    // An operation without a binding input, input or message contributes no parts. Two such
    // document-style operations therefore both get the signature "#".
    return Collections.EMPTY_LIST;
  }
  
  private String getOperationNameForSignature(Map operationNamesBySignature, String signature) {
    if((operationNamesBySignature != null) && (operationNamesBySignature.containsKey(signature))){
      Object value = operationNamesBySignature.get(signature);
      if(value instanceof String){
        return (String)value;
      }
    }
    return null;
  }
  /**
   * A WSDL document must use the HTTP transport for SOAP.
   */
  private void checkBP2404(SOAPBinding soapBinding){
    String transportURI = soapBinding.getTransportURI();
    // A missing transport attribute is reported as well, anchored on the soap:binding element.
    if (!HTTP_TRANSPORT.equals(transportURI)){
      Element soapBindingElement = soapBinding.getElement();
      Node transportAttr = soapBindingElement.getAttributeNode("transport");
      if (transportAttr == null) {
        transportAttr = soapBindingElement;
      }
      addDiagnostic(soapBinding, "BP2404", "(BP2404) " + WSIMessages.BP2404, //$NON-NLS-1$ //$NON-NLS-2$
              null, transportAttr);
    }
  }
  
  /**
   * <p>
   * In an interoperable Web service using the document/literal style, all SOAP
   * messages may reference XML schema definitions, however, a [a]SOAP
   * declaration, fault, body or header element may not define a "use"
   * attribute. If present, this property must be explicitly set to "literal" as
   * a fixed value.
   * </p>
   * 
   * @param extensibilityElement
   */
  private void checkBP2406( ExtensibilityElement extensibilityElement ) {

    // Any element the switch does not match leaves use null, which counts as literal. A null
    // element counts as non-literal and is reported.
    if (!isLiteral(extensibilityElement)) {
      generateBP2406Message(extensibilityElement);
    }
  }
  private void generateBP2406Message( ExtensibilityElement extensibilityElement )
  {
    Element extElement = extensibilityElement.getElement();
    Node attr = extElement.getAttributeNode("use");
    if (attr == null)
    {
      attr = extElement;
    }
    String tagName = extElement.getNodeName();
    addDiagnostic(extensibilityElement, "BP2406", "(BP2406) "+WSIMessages.BP2406, //$NON-NLS-1$ //$NON-NLS-2$
            new Object[]{tagName},attr);
   
  }
  /**
   * Returns the style of the SOAP binding, "document" if none is set.
   */
  private String getSOAPBindingStyle(SOAPBinding soapBinding){
    String bindingStyle = soapBinding.getStyle();
    // A missing style defaults to "document", which all style comparisons here rely on.
    bindingStyle = bindingStyle == null ? "document" : bindingStyle;
    return bindingStyle;
  }
  

  
  
  /**
   * Returns the SOAP body of the given element, if it exists, null otherwise
   * 
   * @param extensibleElement
   * @return
   */
  private SOAPBody getSoapBody(ExtensibleElement extensibleElement) {
    return (SOAPBody) getExtensibilityElement(extensibleElement, SOAPPackage.eINSTANCE.getSOAPBody());
  }
  
  /**
   * Returns SoapFault, if exist, null otherwise
   * 
   * @param extensibleElement
   * 
   * @return
   */
  private SOAPFault getSoapFault(ExtensibleElement extensibleElement) {
    return (SOAPFault) getExtensibilityElement(extensibleElement, SOAPPackage.eINSTANCE.getSOAPFault());
  }
  
  private ExtensibilityElement getExtensibilityElement(ExtensibleElement extensibleElement, EClass eClass) {
    if (extensibleElement == null){
      return null;
    }
    
    List extensibilityElements = extensibleElement.getExtensibilityElements();
    if (extensibilityElements.isEmpty()) {
      return null;
    }
    
    for (Iterator iterator = extensibilityElements.iterator(); iterator.hasNext();) {
      ExtensibilityElement element = (ExtensibilityElement) iterator.next();
      // This is an exact EClass match, so subclasses are not found. In contrast, getSOAPOperation
      // and getSOAPBinding use instanceof.
      if(eClass == element.eClass()){
        return element;
      }
    }
    return null;
  }
  
  /**
   * Returns the first soap:operation; any further ones are ignored.
   */
  private SOAPOperation getSOAPOperation(BindingOperation bindingOperation){
    List extensibilityElements = bindingOperation.getExtensibilityElements();
    if(extensibilityElements.isEmpty()) return null;
    for (Iterator iter = extensibilityElements.iterator(); iter.hasNext();) {
      ExtensibilityElement element = (ExtensibilityElement)iter.next();
      if(element instanceof SOAPOperation){
        return (SOAPOperation)element;
      }
    }
    return null;
  }
  
  private SOAPBinding getSOAPBinding(Binding binding){
    List list = binding.getExtensibilityElements();
    if (list.isEmpty()) return null;
    for (Iterator iter = list.iterator(); iter.hasNext();) {
      ExtensibilityElement element = (ExtensibilityElement)iter.next();
      if(element instanceof SOAPBinding){
        return (SOAPBinding)element;
      }
    }
    return null;
  }
  
  /**
   * Determines an input or output of a SOAP:body represents Document-literal
   * style
   * 
   * @param soapBody
   * @return
   */
  private boolean isDocumentLiteral(SOAPBody soapBody) {
    // The cast chain assumes the body's container is a binding input or output, whose container is
    // the binding operation.
    BindingOperation bindingOperation = (BindingOperation) soapBody.eContainer().eContainer();
    Binding binding = (Binding) bindingOperation.getContainer();

    SOAPBinding soapBinding = getSOAPBinding(binding);
    return isStyleAndLiteral(soapBinding, "document");

  }
  
  private boolean isLiteral(ExtensibilityElement extensibilityElement){
    if (extensibilityElement == null) return false;
    
    class UseSOAPSwitch extends SOAPSwitch 
    {
      private String use;
        
      public Object caseSOAPFault(SOAPFault object)
      {
          use = object.getUse();
          return object;
      }
  
      public Object caseSOAPHeader(SOAPHeader object)
      {
          use = object.getUse();
          return object;
      }
      
      public Object caseSOAPBody(SOAPBody object)
      {
          use = object.getUse();
          return object;
      }
      
      public Object caseSOAPHeaderFault(SOAPHeaderFault object)
      {
          use = object.getUse();
          return object;
      }
       
      public String getUse() { return use;} 
    }
    UseSOAPSwitch soapSwitch = new UseSOAPSwitch();
    
    soapSwitch.doSwitch(extensibilityElement);
    return isLiteral(soapSwitch.getUse());
  }

  /**
   * A missing use is treated as literal; otherwise use must be "literal".
   * 
   * @param use
   * @return
   */
  private boolean isLiteral(String use) {
    // A use of null counts as literal, so only an explicit value other than "literal" fails. For
    // example, "encoded" fails.
    return null == use || "literal".equals(use);
  }

  private boolean isRPCLiteral(SOAPBody soapBody) {
    BindingOperation bindingOperation = (BindingOperation) soapBody.eContainer().eContainer();
    Binding binding = (Binding) bindingOperation.getContainer();

    SOAPBinding soapBinding = getSOAPBinding(binding);
    return isStyleAndLiteral(soapBinding, "rpc");
  }
  
  /**
   * A component that exists but has no schema counts as undefined. This happens with an unresolved
   * reference.
   */
  private boolean isXSDComponentDefined(XSDConcreteComponent component)
  {
    return component != null && component.getSchema() != null;
  }
  
  private boolean isStyleAndLiteral(SOAPOperation soapOperation, String style) {
    BindingOperation bindingOperation = (BindingOperation) soapOperation.getContainer();
    Binding binding = (Binding) bindingOperation.getContainer();
    SOAPBinding soapBinding = getSOAPBinding(binding);
    return isStyleAndLiteral(soapBinding, style);
  }
  
  /**
   * This is true only when the binding style (missing means "document") equals the given style and
   * no operation breaks it. Each soap:body of an operation's input and output and each fault's
   * soap:fault, where there is one, must have use "literal" or no use. An operation's explicit
   * soap:operation style must equal the given style.
   */
  private boolean isStyleAndLiteral(SOAPBinding soapBinding, String style) {
    
    String soapBindingStyle = getSOAPBindingStyle(soapBinding);
    if (!soapBindingStyle.equals(style))
    {
      return false;
    }

    Binding binding = (Binding) soapBinding.getContainer();
    List bindingOperations = binding.getBindingOperations();
    boolean isStyle = true;
    boolean isLiteral = true;
    for (Iterator iter = bindingOperations.iterator(); iter.hasNext();)
    {
      BindingOperation bindingOperation = (BindingOperation) iter.next();

      BindingInput input = bindingOperation.getEBindingInput();
      SOAPBody soapBody = getSoapBody(input);
      // An operation with no input or output, or with no soap:body there, or a fault without
      // soap:fault, does not make the binding non-literal: BP2119 reports a missing soap:body.
      if (soapBody != null && !isLiteral(soapBody))
      {
        isLiteral = false;
        break;
      }
      BindingOutput output = bindingOperation.getEBindingOutput();
      soapBody = getSoapBody(output);
      if (soapBody != null && !isLiteral(soapBody))
      {
        isLiteral = false;
        break;
      }

      List bindingFaults = bindingOperation.getEBindingFaults();
      for (Iterator iterator = bindingFaults.iterator(); iterator.hasNext();)
      {
        BindingFault bindingFault = (BindingFault) iterator.next();
        SOAPFault soapFault = getSoapFault(bindingFault);
        if (soapFault != null && !isLiteral(soapFault))
        {
          isLiteral = false;
          break;
        }
      }
      if (!isLiteral)
      {
        break;
      }
      SOAPOperation soapOperation = getSOAPOperation(bindingOperation);
      if (soapOperation != null)
      {
        String soapOperationStyle = soapOperation.getStyle();
        // Explicit value for operation
        if (!style.equals(soapOperationStyle))
        {
          // The binding style already equals the given style here, so a missing operation style
          // inherits it and passes. Only an explicit, different style fails.
          if (soapOperationStyle != null || !style.equals(soapBindingStyle))
          {
            isStyle = false;
            break;
          }
        }
      }
    }
    return isStyle && isLiteral;
  }
  
  /**
   * Parses the value for the "parts" attribute. The parts attribute in the
   * soap:body to indicate the parts that will appear in the soap body. The
   * parts attribute is a white-space separated list of the message part names.
   * The presence of the parts attribute implies that only the parts listed will
   * appear within the SOAP body. Parts that are not listed in the value for the
   * parts attribute must appear as headers in the soap:header element that are
   * described next.
   * 
   * @param soapBodyElement
   * @return
   */
  private List parseParts(Element soapBodyElement){

    List soapBodyParts = new ArrayList();
    String partNames = soapBodyElement.getAttribute("parts");
    // Only the space character separates names, and runs of spaces yield no empty tokens. A tab or
    // newline stays inside a name.
    StringTokenizer parser = new StringTokenizer(partNames, " ");
    while ( parser.hasMoreTokens() ) {
      String partName = parser.nextToken();
      soapBodyParts.add(partName);
    }

    return soapBodyParts;
    
  }
  
  /**
   * Operation signatures in rpc/literal bindings must not have out-of-order
   * parts. The order in which parts appear is specified in the WSDL operation's
   * parameterOrder attribute. The child elements of the SOAP body of a
   * rpc/literal binding must appear in the order specified in a WSDL's
   * parameterOrder attribute. The WSDL parameterOrder attribute should contain
   * the order of the parts' names of an operation's input and output messages.
   */
  private void checkBP2014(SOAPOperation soapOperation){
    boolean isRPCLiteral = isStyleAndLiteral(soapOperation,"rpc");
    if (!isRPCLiteral){
      return;
    }
    
    BindingOperation bindingOperation = (BindingOperation)soapOperation.eContainer();
    
    Operation operation = bindingOperation.getEOperation();
    if (operation == null) return;
    
    // Without a parameterOrder, no order is enforced. Without an output message, nothing is
    // checked either.
    List orderedList = operation.getParameterOrdering();
    if (orderedList == null) return;
    
    Output output = operation.getEOutput();
    if(output == null) return;
    
    Message outputMessage = output.getEMessage();
    if(outputMessage == null) return;
    
    Map outputMessageParts = outputMessage.getParts();
    int count = 0;
    for (Iterator iter = orderedList.iterator(); iter.hasNext();) {
      String paramName = (String) iter.next();
      if(outputMessageParts.containsKey(paramName)){
        count++;
      }
    }
    int size = outputMessageParts.keySet().size();
    // The parameterOrder may leave out at most one output part, the one carried as the return
    // value. Only names that are output parts are counted. With 3 output parts, naming 3 or 2 of
    // them passes, while naming 1 or none is reported.
    boolean bp2014Error = (count != size) && (count != (size -1));
    if(bp2014Error){
      String messageName = outputMessage.getQName().getLocalPart();
      addDiagnostic(soapOperation, "BP2014", "(BP2014) " + WSIMessages.BP2014, 
              new Object[] {messageName}, operation.getElement());
    }
  }
  
  /**
   * Only a soap:body can make this true. For soap:fault, soap:header and soap:headerfault the
   * switch never sets the flag, so checkBP2019 reports nothing for them.
   */
  private boolean isDocumentLiteral(ExtensibilityElement extensibilityElement){
    
    class DocumentLiteralSOAPSwitch extends SOAPSwitch
    {
      private boolean isDocumentLiteral;

      public Object caseSOAPBody(SOAPBody object)
      {
        isDocumentLiteral = isDocumentLiteral(object);
        return object;
      }

      public boolean getDocumentLiteral()
      {
        return isDocumentLiteral;
      }
    }
    DocumentLiteralSOAPSwitch soapSwitch = new DocumentLiteralSOAPSwitch();
    soapSwitch.doSwitch(extensibilityElement);

    return soapSwitch.getDocumentLiteral();
  }
  
  private void checkBP2113(SOAPFault soapFault){
    EObject eContainer = soapFault.eContainer();
    if(eContainer instanceof BindingFault){
      BindingFault bindingFault = (BindingFault)eContainer;
      Fault fault = bindingFault.getEFault();
      if(fault != null){
        Message message = fault.getEMessage();
        if(message != null){
          Map parts = message.getParts();
          // Only a fault message with exactly one part is checked. That part is taken from the
          // ordered parts.
          boolean isDocument = (parts != null) && (parts.size() == 1);
          if (isDocument){
            List partsList = message.getOrderedParts(null);
            Part part = (Part)partsList.get(0); // For WSIBP document has 1 part only
            if (part != null){
              checkBP2113Part(soapFault,message, part);
            }
          }
        }
      }
    }
  }
  
  /**
   * The element referenced by each body block must be a wsdl:part that was
   * defined using the element attribute.
   * 
   * @param soapHeaderBase
   */
  private void checkBP2113(SOAPHeaderBase soapHeaderBase)
  {
    // The header's message and part must both resolve before the part is checked.
    Message message =soapHeaderBase.getEMessage();
    Part part = soapHeaderBase.getEPart();
    if ((message != null) && (part != null)){
      checkBP2113Part(soapHeaderBase, message,part);
    }
  }
  

  private void checkBP2113Part( ExtensibilityElement extensibilityElement,Message message, Part part )
  {
    XSDElementDeclaration xsdElementDecl = part.getElementDeclaration();
    // A part declared with type, or with an element that does not resolve, is reported on the
    // fault or header element.
    if (!isXSDComponentDefined(xsdElementDecl)){
      String messageName = message.getQName().getLocalPart();
      String partName = part.getName();
      Element extElement = extensibilityElement.getElement();
      String elementName = extElement.getNodeName();
      addDiagnostic(extensibilityElement, "BP2113", "(BP2113) "+WSIMessages.BP2113, //$NON-NLS-1$ //$NON-NLS-2$
            new Object[] { elementName , messageName , partName },
            extElement);
    }
  }
}
