package com.ibm.rdz.dde.zunit.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Values of the test and test case elements of zUnit results. Each is read from the element's
 * attribute, else from the text of its child element of that name in namespace ns ("*" for any).
 */
public class XmlFunctions {

	/** The module name of a test case, the name of a test entry; null when absent. */
	public static String getTestOrCaseName(String ns, Element element) {
		return getValue(ns, element, element.getLocalName().equals("testCase") ? "moduleName" : "name"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The elapsed time of a test case or test entry; null when absent. */
	public static String getTestOrCaseElapsedTime(String ns, Element element) {
		return getValue(ns, element, "elapsedTime"); //$NON-NLS-1$
	}

	private static String getValue(String ns, Element element, String name) {
		if (element.hasAttribute(name))
			return element.getAttribute(name);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.equals(child.getLocalName()) && (ns.equals("*") || ns.equals(child.getNamespaceURI()))) //$NON-NLS-1$
				return child.getTextContent();
		}
		return null;
	}
}
