package com.ibm.xwt.wsdl.validation.soap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderBase;
import org.eclipse.wst.wsdl.binding.soap.internal.util.SOAPSwitch;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;
import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Validates the soap:* extensibility elements of a definition, one at a time; subclasses check
 * them in the validateSOAP* methods and report through addDiagnostic. DefinitionValidator collects
 * the diagnostics.
 */
public class SOAPExtensionsValidator
{
  private List<WSDLDiagnostic> diagnostics = new ArrayList<WSDLDiagnostic>();
  private WSDLDiagnosticSeverity severity = WSDLDiagnosticSeverity.ERROR_LITERAL;

  public SOAPExtensionsValidator()
  {
  }

  /**
   * Takes what the validation options say; nothing here.
   */
  public void configure(Map<Object, Object> options)
  {
  }

  /**
   * The severity of the diagnostics added from now on (error until set).
   */
  public void setSeverity(WSDLDiagnosticSeverity severity)
  {
    this.severity = severity;
  }

  public List<WSDLDiagnostic> getDiagnostics()
  {
    return diagnostics;
  }

  /**
   * soap:header and soap:headerfault both go to validateSOAPHeaderBase.
   */
  public void validate(ExtensibilityElement extensibilityElement)
  {
    new SOAPSwitch()
    {
      public Object caseSOAPAddress(SOAPAddress object)
      {
        validateSOAPAddress(object);
        return object;
      }

      public Object caseSOAPBinding(SOAPBinding object)
      {
        validateSOAPBinding(object);
        return object;
      }

      public Object caseSOAPBody(SOAPBody object)
      {
        validateSOAPBody(object);
        return object;
      }

      public Object caseSOAPFault(SOAPFault object)
      {
        validateSOAPFault(object);
        return object;
      }

      public Object caseSOAPOperation(SOAPOperation object)
      {
        validateSOAPOperation(object);
        return object;
      }

      public Object caseSOAPHeader(SOAPHeader object)
      {
        validateSOAPHeaderBase(object);
        return object;
      }

      public Object caseSOAPHeaderFault(SOAPHeaderFault object)
      {
        validateSOAPHeaderBase(object);
        return object;
      }
    }.doSwitch(extensibilityElement);
  }

  protected void validateSOAPAddress(SOAPAddress soapAddress) {}

  protected void validateSOAPBinding(SOAPBinding soapBinding) {}

  protected void validateSOAPBody(SOAPBody soapBody) {}

  protected void validateSOAPFault(SOAPFault soapFault) {}

  protected void validateSOAPOperation(SOAPOperation soapOperation) {}

  protected void validateSOAPHeaderBase(SOAPHeaderBase soapHeaderBase) {}

  /**
   * The message with its parameters in place.
   */
  protected String getMessage(String message, Object[] params)
  {
    return NLS.bind(message, params);
  }

  protected String getMessagePrefix()
  {
    return ""; //$NON-NLS-1$
  }

  /**
   * Records a diagnostic on the target, at the line and column of the node (of its element for an
   * attribute), with the configured severity.
   */
  protected void addDiagnostic(WSDLElement target, String key, String message, Object[] params, Node node)
  {
    Element element = node instanceof Attr ? ((Attr) node).getOwnerElement() : (Element) node;
    diagnostics.add(new WSDLDiagnostic(severity, key, getMessagePrefix() + getMessage(message, params),
        XSDParser.getStartLine(element), XSDParser.getStartColumn(element), node, target));
  }
}
