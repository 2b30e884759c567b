/*
 * Checks a WSDL Definition in three passes, which validate runs in order, all adding to one list
 * that getDiagnostics returns as is. The first walks the model for unresolved references, the
 * second copies the XSD diagnostics of each inline schema, and the third runs the extensibility
 * validators taken from the platform extension registry. Both model walks prune at XSDSchema, so
 * schema contents are left to the schema pass. Errors made here point at the element's start line
 * and column and carry the offending attribute node. The list is never cleared, so a second
 * validate call on one instance adds to the first run's diagnostics.
 */
package com.ibm.xwt.wsdl.validation.wsdl;

import com.ibm.xwt.wsdl.validation.soap.SOAPExtensionsValidator;
import com.ibm.xwt.wsdl.validation.wsdl.extensibility.AbstractValidatorConfigurator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Validates a Definition: its references to messages, parts' schema components, port types,
 * bindings, operations and imported documents, its inline schemas, and its extensibility elements
 * through the validators registered on the extensibilityValidators extension point.
 */
public class DefinitionValidator
{
  /**
   * Extension point read in validateExtensibilityElements. Its elements named configurator and
   * validator are used there; elements with other names are ignored.
   */
  private static final String EXTENSION_POINT = "com.ibm.xwt.wsdl.validation.extensibilityValidators"; //$NON-NLS-1$

  protected Definition definition;
  /**
   * Shared sink for all three passes; callers of getDiagnostics get this same list, not a copy.
   */
  protected List<WSDLDiagnostic> diagnostics = new ArrayList<WSDLDiagnostic>();

  public DefinitionValidator(Definition definition)
  {
    this.definition = definition;
  }

  public List<WSDLDiagnostic> getDiagnostics()
  {
    return diagnostics;
  }

  public void validate(Map<Object, Object> options)
  {
    // This order fixes the order of the list: reference errors, then schema diagnostics, then
    // extensibility results.
    validateReferences();
    validateInlineSchemas();
    validateExtensibilityElements(options);
  }

  protected void validateReferences()
  {
    for (TreeIterator<EObject> i = definition.eAllContents(); i.hasNext();)
    {
      EObject object = i.next();
      if (object instanceof XSDSchema)
      {
        // Skips the inline schema's whole subtree, whose problems validateInlineSchemas reports,
        // so they are not checked twice.
        i.prune();
      }
      else if (object instanceof Import)
      {
        Import wsdlImport = (Import) object;
        // An import is reported only when it has a location and resolved to neither a WSDL
        // definition nor a schema; an import without a location is never reported.
        if (wsdlImport.getLocationURI() != null && wsdlImport.getEDefinition() == null && wsdlImport.getESchema() == null)
        {
          addError(wsdlImport, "location", "_UI_UnresolvedImport_message", //$NON-NLS-1$ //$NON-NLS-2$
              "Import location '" + wsdlImport.getLocationURI() + "' is unresolved"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
      else if (object instanceof MessageReference)
      {
        checkReference((WSDLElement) object, "message", "Message", ((MessageReference) object).getEMessage()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (object instanceof Part)
      {
        Part part = (Part) object;
        // Both attributes are checked, but checkReference ignores an attribute that is absent, so
        // a part naming only an element can get at most the element error.
        checkReference(part, "element", "Element", part.getElementDeclaration()); //$NON-NLS-1$ //$NON-NLS-2$
        checkReference(part, "type", "Type", part.getTypeDefinition()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (object instanceof Binding)
      {
        checkReference((Binding) object, "type", "Port type", ((Binding) object).getEPortType()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (object instanceof Port)
      {
        checkReference((Port) object, "binding", "Binding", ((Port) object).getEBinding()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (object instanceof BindingOperation)
      {
        BindingOperation operation = (BindingOperation) object;
        // The container of a binding operation is cast to Binding. The error is raised only when
        // the port type resolved, since otherwise there are no operations to look the name up in.
        Binding binding = (Binding) operation.getContainer();
        if (operation.getEOperation() == null && binding.getEPortType() != null)
        {
          addError(operation, "name", "_UI_UnresolvedOperation_message", //$NON-NLS-1$ //$NON-NLS-2$
              "Operation '" + operation.getName() + "' is not defined in port type '" //$NON-NLS-1$ //$NON-NLS-2$
                  + binding.getEPortType().getQName().getLocalPart() + "'"); //$NON-NLS-1$
        }
      }
    }
  }

  /**
   * Reports the QName the attribute holds when it names nothing: a null target, or a schema
   * component that belongs to no schema.
   */
  private void checkReference(WSDLElement source, String attribute, String kind, Object target)
  {
    Attr attr = source.getElement().getAttributeNode(attribute);
    if (attr != null && (target == null || target instanceof XSDConcreteComponent && ((XSDConcreteComponent) target).getSchema() == null))
    {
      String value = attr.getValue();
      int colon = value.indexOf(':');
      // Example: 'tns:Foo' gives colon 3, prefix 'tns' looked up on the element, local part 'Foo'.
      // With no colon, indexOf is -1, the namespace is null and substring(0) keeps the whole
      // value. A leading colon (index 0) is also treated as no prefix, but substring(1) drops it.
      // A null namespace, or an unbound prefix, becomes the empty namespace URI in the QName.
      String namespace = colon > 0 ? source.getElement().lookupNamespaceURI(value.substring(0, colon)) : null;
      QName name = new QName(namespace, value.substring(colon + 1));
      // The key drops the spaces from kind, so "Port type" gives _UI_UnresolvedPorttype_message. A
      // message looks like: Message reference 'urn:x#Order' is unresolved.
      addError(source, attribute, "_UI_Unresolved" + kind.replace(" ", "") + "_message", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          kind + " reference '" + name.getNamespaceURI() + "#" + name.getLocalPart() + "' is unresolved"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  private void addError(WSDLElement source, String attribute, String key, String message)
  {
    Element element = source.getElement();
    // Line and column come from the element's start tag. The attribute node, null when the
    // attribute is absent, is passed as the node to point at.
    diagnostics.add(new WSDLDiagnostic(WSDLDiagnosticSeverity.ERROR_LITERAL, key, message, XSDParser.getStartLine(element),
        XSDParser.getStartColumn(element), element.getAttributeNode(attribute), source));
  }

  /**
   * The XSD diagnostics of each inline schema, with the XSD component that holds each as container.
   */
  protected void validateInlineSchemas()
  {
    Types types = definition.getETypes();
    if (types == null)
    {
      return;
    }
    for (Iterator i = types.getSchemas().iterator(); i.hasNext();)
    {
      XSDSchema schema = (XSDSchema) i.next();
      schema.validate();
      for (XSDDiagnostic diagnostic : schema.getAllDiagnostics())
      {
        // The XSD severity's integer value is used as an index into the WSDL severity constants,
        // so the two enumerations must share their numbering.
        diagnostics.add(new WSDLDiagnostic(WSDLDiagnosticSeverity.values()[diagnostic.getSeverity().getValue()],
            diagnostic.getKey(), diagnostic.getMessage(), diagnostic.getLine(), diagnostic.getColumn(), diagnostic.getNode(),
            diagnostic.getContainer()));
      }
    }
  }

  /**
   * Lets the configurators put their options first, then runs each validator whose configurator is
   * enabled on the extensibility elements of its namespace.
   */
  protected void validateExtensibilityElements(Map<Object, Object> options)
  {
    // Configurators run in their own loop first, so each can put its values into the options
    // before any validator is configured. A configurator named by a validator is created again as
    // a new instance when it is checked below.
    IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
    try
    {
      for (IConfigurationElement element : elements)
      {
        if ("configurator".equals(element.getName())) //$NON-NLS-1$
        {
          ((AbstractValidatorConfigurator) element.createExecutableExtension("class")).isEnabled(options); //$NON-NLS-1$
        }
      }
      for (IConfigurationElement element : elements)
      {
        // Because && binds tighter than ||, every non-validator element is skipped. A validator
        // runs when it names no configurator, or when that configurator's isEnabled accepts the
        // options.
        if (!"validator".equals(element.getName()) //$NON-NLS-1$
            || element.getAttribute("configurator") != null //$NON-NLS-1$
                && !((AbstractValidatorConfigurator) element.createExecutableExtension("configurator")).isEnabled(options)) //$NON-NLS-1$
        {
          continue;
        }
        // The class attribute must name a SOAPExtensionsValidator. configure receives the options
        // after every configurator has run.
        SOAPExtensionsValidator validator = (SOAPExtensionsValidator) element.createExecutableExtension("class"); //$NON-NLS-1$
        validator.configure(options);
        // namespace is needed as soon as the walk meets an extensibility element, because equals
        // is called on it.
        String namespace = element.getAttribute("namespace"); //$NON-NLS-1$
        // Each validator walks the whole model again, pruning inline schemas as validateReferences
        // does. It sees only extensibility elements whose DOM namespace equals its own.
        for (TreeIterator<EObject> i = definition.eAllContents(); i.hasNext();)
        {
          EObject object = i.next();
          if (object instanceof XSDSchema)
          {
            i.prune();
          }
          else if (object instanceof ExtensibilityElement
              && namespace.equals(((ExtensibilityElement) object).getElement().getNamespaceURI()))
          {
            validator.validate((ExtensibilityElement) object);
          }
        }
        // Each validator's diagnostics are appended once, after its walk is done.
        diagnostics.addAll(validator.getDiagnostics());
      }
    }
    catch (CoreException e)
    {
      // The catch surrounds both loops, so a CoreException from creating any extension stops all
      // remaining validators. Diagnostics added before it stay in the list.
      e.printStackTrace();
    }
  }
}
