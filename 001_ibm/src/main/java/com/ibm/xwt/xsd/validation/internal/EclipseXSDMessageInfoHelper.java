/*
 * Chooses where an editor should underline a schema problem, using the diagnostic's key, node and
 * message text, and returns a two-element array of selection strategy and attribute name.
 * createMessageInfo handles fixed sets of keys directly, hands unresolved-reference keys to
 * handleUnresolvedCases, and otherwise inspects the DOM node. For unresolved references, the
 * candidate attribute's QName is resolved through the schema's prefix map and compared with the
 * first single-quoted string in the message.
 */
package com.ibm.xwt.xsd.validation.internal;

import java.util.Map;

import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EclipseXSDMessageInfoHelper {

	private static final String SUBSTITUTION_GROUP = "substitutionGroup";
	private static final String ATTRIBUTE_VALUE = "ATTRIBUTE_VALUE";
	private static final String START_TAG = "START_TAG";
	private static final String REF_ATT_NAME = "ref";
	private static final String TYPE_ATT_NAME = "type";

	/**
	 * A null key, or a node that is neither Attr nor Element, leaves both entries as empty
	 * strings.
	 */
	public static String[] createMessageInfo(String errorKey, XSDDiagnostic diagnostic) {
		String name = "";
		String selectionStrategy = "";
		
		String message = diagnostic.getMessage();
		
		if (errorKey != null) {
			if (errorKey.equals("content-valid.1") || errorKey.equals("content-valid.2") || errorKey.equals("cvc-complex-type.4") || errorKey.equals("src-element.2.2.1") ) {
				selectionStrategy = START_TAG;
			} 
			else if (errorKey.equals("cvc-complex-type.3")) {
				selectionStrategy = "ATTRIBUTE_NAME";
				// The diagnostic's node must be non-null here; its node name becomes the attribute
				// to highlight.
				name = diagnostic.getNode().getNodeName();
			}
			else if (errorKey.equals("cvc-datatype-valid.1.2.1") || errorKey.equals("cvc-datatype-valid.1.2.3") || errorKey.equals("cvc-pattern-valid") ) {
				selectionStrategy = ATTRIBUTE_VALUE;
				name = diagnostic.getNode().getNodeName();
			}			
			else if (errorKey.startsWith("_UI_Unresolved")) {			
				String[] ret = handleUnresolvedCases(errorKey, diagnostic, message);
				selectionStrategy = ret[0];
				name = ret[1];
			} else {								
				Node node = diagnostic.getNode();
				// For an attribute, the value is highlighted when it equals the first quoted text
				// in the message, otherwise the name; value xs:foo with a message quoting 'xs:foo'
				// gives ATTRIBUTE_VALUE.
				if (node instanceof Attr) {
					Attr att = (Attr) node;
					String quotedString = getFirstStringBetweenSingleQuotes(message);
					name = att.getName();
					if (att.getValue().equals(quotedString)) {
						selectionStrategy = ATTRIBUTE_VALUE;
					} else {
						selectionStrategy = "ATTRIBUTE_NAME";
					}
				} else if (node instanceof Element) {
					selectionStrategy = START_TAG;
				}
			}
		}
		
		String[] messageInfo = new String[2];
		messageInfo[0] = selectionStrategy;
		messageInfo[1] = name;		
		
		return messageInfo;
	}

	/**
	 * Looks for the attribute that holds the unresolved reference: type for type definitions, then
	 * ref and then substitutionGroup for element or attribute declarations. If none matches, the
	 * start tag is selected and the name is left null.
	 */
	private static String[] handleUnresolvedCases(String errorKey, XSDDiagnostic diagnostic, String message) {
		String[] ret = new String[2];
		if (errorKey.equals("_UI_UnresolvedTypeDefinition_message")) {
			// getContainer and its element must be non-null here.
			Attr attributeNode = diagnostic.getContainer().getElement().getAttributeNode(TYPE_ATT_NAME);
			XSDSchema schema = diagnostic.getSchema();
			if (attributeNode != null && sameValue(attributeNode.getValue(), getFirstStringBetweenSingleQuotes(message), schema)) {
				ret[0] = ATTRIBUTE_VALUE;
				ret[1] = TYPE_ATT_NAME;
				return ret;
			}
		}
		else if (errorKey.equals("_UI_UnresolvedElementDeclaration_message") || errorKey.equals("_UI_UnresolvedAttributeDeclaration_message")) {
			XSDSchema schema = diagnostic.getSchema();
			Attr attributeNode = diagnostic.getContainer().getElement().getAttributeNode(REF_ATT_NAME);
			if (attributeNode != null && sameValue(attributeNode.getValue(), getFirstStringBetweenSingleQuotes(message), schema)) {
				ret[0] = ATTRIBUTE_VALUE;
				ret[1] = REF_ATT_NAME;
				return ret;
			}
			attributeNode = diagnostic.getContainer().getElement().getAttributeNode(SUBSTITUTION_GROUP);
			if (attributeNode != null && sameValue(attributeNode.getValue(), getFirstStringBetweenSingleQuotes(message), schema)) {
				ret[0] = ATTRIBUTE_VALUE;
				ret[1] = SUBSTITUTION_GROUP;
				return ret;
			}			
		}
		ret[0] = START_TAG;
		return ret;
	}

	/**
	 * Rebuilds the reference as namespace#localName and compares it with the quoted message text.
	 * For example, tns:Foo with tns mapped to urn:a gives urn:a#Foo. Without a prefix the schema's
	 * xmlns attribute is used; if no namespace is found the prefix itself, or null, is used, so
	 * Foo with no default namespace gives null#Foo.
	 */
	private static boolean sameValue(final String value, String firstStringBetweenSingleQuotes, XSDSchema schema) {
		int separatorIndex = value.indexOf(':');

		String prefix = null;		
		if (separatorIndex > 0) {
			prefix = value.substring(0, separatorIndex);
		}
						
		Map map = schema.getQNamePrefixToNamespaceMap();			
		String namespace;
		if (prefix != null) {
			namespace = (String) map.get(prefix);
		} else {
			namespace = getDefaultNamespaceOf(schema);
		}
		
		if (namespace == null || namespace.length() == 0) {
			namespace = prefix;
		}

		String resolvedOfValue = namespace + '#' + value.substring( separatorIndex + 1);
		return resolvedOfValue.equals(firstStringBetweenSingleQuotes);
	}

	private static String getDefaultNamespaceOf(XSDSchema schema) {		
		return schema.getElement().getAttribute("xmlns");
	}

	/**
	 * Returns the text between the first two single quotes, or null when there are fewer than two;
	 * "Type 'a#b' not found" gives a#b, and two adjacent quotes give an empty string.
	 */
	protected static String getFirstStringBetweenSingleQuotes(String s) {
		int first = s.indexOf("'");
		int second = s.indexOf("'", first+1);
		String betweenQuotes = null;
		if (first != -1 && second != -1) {
			betweenQuotes = s.substring(first+1, second);
		}		
		return betweenQuotes;
	}	
}
