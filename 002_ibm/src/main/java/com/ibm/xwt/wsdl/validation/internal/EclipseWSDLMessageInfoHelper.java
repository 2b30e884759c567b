package com.ibm.xwt.wsdl.validation.internal;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/*
 * This class is used to determine what sort of squiggle is to be placed in the XSD / WSDL
 * for the error marker.
 */
public class EclipseWSDLMessageInfoHelper {
    
    // this is basically an empirically derived set of states that work...
    // these are values that are not externalized....
    private static final String START_TAG       = "START_TAG";       // underline the entire start tag
    private static final String ATTRIBUTE_VALUE = "ATTRIBUTE_VALUE"; // underline the attribute value 
    private static final String ATTRIBUTE_NAME  = "ATTRIBUTE_NAME";  // underline the attribute name
    
    /**
     * Returns {selection strategy, attribute name}. Diagnostics on schema components go through
     * the inline schema handling; all others are classified by DOM node type. Both entries start
     * empty, so an unmatched case carries no squiggle information.
     */
    public static String[] createMessageInfo(IFile file, WSDLDiagnostic diagnostic) {    
    	
        String name = ""; // represents next state's requiered info: attribute name
        String selectionStrategy = ""; // represents squiggle state

        if(diagnostic.getContainer() instanceof XSDConcreteComponent) {
            String[] ret = handleInlineSchemaCases(diagnostic);
            if(ret != null) {
                selectionStrategy = ret[0];
                name = ret[1];
            }
        }
        else {          
          Node node = diagnostic.getNode();
          
          // For an attribute node, the message text decides whether the name or the value is
          // underlined.
          if(node instanceof Attr) {
              String[] ret = handleAttrCases((Attr)node, diagnostic.getMessage());
              selectionStrategy = ret[0];
              name = ret[1];                  
          }
          else if (node instanceof Element)
          {
            String[] ret = handleComplexContent(diagnostic);
            if(ret != null) {
              selectionStrategy = ret[0]; 
              name = ret[1]; 
            }
            else {
              selectionStrategy = START_TAG;
            }
          }
          else if(node instanceof Text) {
            String errorKey = diagnostic.getKey();
            if(errorKey != null && errorKey.equals("content-valid.3")) { //$NON-NLS-1$
              selectionStrategy = "TEXT"; //$NON-NLS-1$
            }
          }
        } 

        return new String[] {selectionStrategy, name};
    }
    
    // underline the start tag for a fixed set of content errors; null for any other key
    protected static String[] handleComplexContent(WSDLDiagnostic diagnostic)  {
      String[] result = new String[2]; // only interested in the first part
      // if it is this error:
      String errorKey = diagnostic.getKey();
      if(errorKey != null && (errorKey.equals("content-valid.1")  //$NON-NLS-1$
          || errorKey.equals("content-valid.2") //$NON-NLS-1$
          || errorKey.equals("cvc-complex-type.4") //$NON-NLS-1$
          || errorKey.equals("src-element.2.2.1"))) { //$NON-NLS-1$
        result[0] = START_TAG;
        return result;
      }
      return null;    
    }
    
    /**
     * Returns null when the diagnostic has no node, or when the node is neither an attribute nor
     * an element, leaving the caller's empty defaults.
     */
    private static String[] handleInlineSchemaCases(WSDLDiagnostic diagnostic) {
        Node node = diagnostic.getNode();
        if(node != null) {
            String message = diagnostic.getMessage();
            if(node instanceof Attr) {
                return handleAttrCases((Attr)node, message);
            }
            else if (node instanceof Element) {
              String errorKey = diagnostic.getKey();
              // Unresolved-reference keys are matched against the attribute that holds the
              // reference.
              if(errorKey != null && errorKey.startsWith("_UI_Unresolved")) { //$NON-NLS-1$
                  // need to get the container of the error
                  return handleUnresolvedCases(errorKey, diagnostic, message);  
              }
              else {
                  // try to give some sensible defaults
                  // go with the start tag as the best that we can do
                  String[] result = new String[2];
                  result[0] =  START_TAG;
                  return result;
              }
            }
        }
        return null;
    }
    
    // att - the attribute in error
    // message - error text
    private static String[] handleAttrCases(Attr att, String message) {
        // then need to figure out what is in error
        String[] result = new String[2];
        // If the message's first quoted string equals the attribute name, the name is underlined;
        // otherwise the value is. E.g. attribute minOccurs with a message quoting 'minOccurs'
        // gives ATTRIBUTE_NAME, and a message with no quoted string falls to ATTRIBUTE_VALUE.
        String quotedString = getFirstStringBetweenSingleQuotes(message);
        result[1] = att.getName();
        if(result[1].equals(quotedString)) {
            result[0] = ATTRIBUTE_NAME;
        }
        else {
            result[0] = ATTRIBUTE_VALUE;
        }
        return result;
    }
    
    /**
     * Tries type for unresolved type definitions, then ref and then substitutionGroup for
     * unresolved element or attribute declarations. Any failed match falls back to the whole start
     * tag.
     */
    private static String[] handleUnresolvedCases(String errorKey, WSDLDiagnostic diagnostic, String message) {
        String ret[] = new String[2];
        Object o = diagnostic.getContainer();
        if(o instanceof XSDConcreteComponent) {
            XSDConcreteComponent container = (XSDConcreteComponent) o;
            if(errorKey.equals("_UI_UnresolvedTypeDefinition_message")) { //$NON-NLS-1$
                Attr attributeNode = container.getElement().getAttributeNode("type"); //$NON-NLS-1$
                XSDSchema schema = container.getSchema();
                if(attributeNode != null && 
                    sameValue(attributeNode.getValue(), getFirstStringBetweenSingleQuotes(message), schema)) {
                    ret[0] = ATTRIBUTE_VALUE;
                    ret[1] = "type"; //$NON-NLS-1$
                    return ret;   
                }                                
            }       
            else if(errorKey.equals("_UI_UnresolvedElementDeclaration_message") //$NON-NLS-1$
                || errorKey.equals("_UI_UnresolvedAttributeDeclaration_message")) { //$NON-NLS-1$
                XSDSchema schema = container.getSchema();
                Attr refAttrib = container.getElement().getAttributeNode("ref"); //$NON-NLS-1$
                if(refAttrib != null && 
                        sameValue(refAttrib.getValue(), getFirstStringBetweenSingleQuotes(message), schema)) {
                    ret[0] = ATTRIBUTE_VALUE;
                    ret[1] = "ref"; //$NON-NLS-1$
                    return ret;     
                }                               
                // else if <xsd:element> check for substitutionGroup
                else
                {
                    refAttrib = container.getElement().getAttributeNode("substitutionGroup"); //$NON-NLS-1$
                    if(refAttrib != null && sameValue(refAttrib.getValue(), getFirstStringBetweenSingleQuotes(message), schema)) {
                        ret[0] = ATTRIBUTE_VALUE;
                        ret[1] = "substitutionGroup"; //$NON-NLS-1$
                        return ret;     
                    }                               
                }
            }
        }
        ret[0] = START_TAG;    
        return ret;
    }
    
    // because the attribute may use a prefix, need to resolve it to
    // its namespace before comparing with the quoted value
    private static boolean sameValue(String value, String firstStringBetweenSingleQuotes, XSDSchema schema)
    {   
        String prefix = null;
        String namespace = null;
        
        // Compares namespace#localName with the quoted text. E.g. tns:Order with tns bound to
        // urn:a gives urn:a#Order. Without a colon the index is -1, so the substring below is the
        // whole value and the schema's xmlns attribute supplies the namespace.
        int separatorIndex = value.indexOf(':');
        if(separatorIndex > 0) {
            prefix = value.substring(0, separatorIndex);
        }
        Map<String, String> map = schema.getQNamePrefixToNamespaceMap();
        if(prefix != null) {
            namespace = map.get(prefix);
        }    
        else {
            namespace = getDefaultNamespaceOf(schema);
        }
        // be safe!
        if(namespace == null) {
            namespace = prefix;
        }
        // If no namespace was found, the prefix text itself stands in for it in this comparison.
        String stringToCompare = namespace + "#" + value.substring(separatorIndex + 1); //$NON-NLS-1$
        return stringToCompare.equals(firstStringBetweenSingleQuotes);
    }
 
    private static String getDefaultNamespaceOf(XSDSchema schema)
    {
        return schema.getElement().getAttribute("xmlns"); //$NON-NLS-1$
    } 
    // extracts the text between the first pair of single quotes
    protected static String getFirstStringBetweenSingleQuotes(String s)
    {
        // Returns null unless the string holds at least two single quotes. E.g. type 'urn:a#Order'
        // not found yields urn:a#Order.
        int first = s.indexOf("'"); //$NON-NLS-1$
        int second =s.indexOf("'", first + 1); //$NON-NLS-1$
        String betweenQuotes = null;
        if(first != -1 && second != -1) {
          betweenQuotes =  s.substring(first + 1, second);
        }
        return betweenQuotes;
    }
}
