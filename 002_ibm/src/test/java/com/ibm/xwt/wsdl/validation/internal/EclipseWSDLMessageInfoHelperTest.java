/*
 * Checks that EclipseWSDLMessageInfoHelper.createMessageInfo, given a null key and a diagnostic
 * whose node is an inline schema's DOM element, puts START_TAG first in its result.
 */
package com.ibm.xwt.wsdl.validation.internal;

import static org.junit.Assert.assertEquals;

import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;

/** Which part of the offending node the editor underlines. */
public class EclipseWSDLMessageInfoHelperTest {

	@Test
	public void anInlineSchemaProblemWithoutKeyUnderlinesTheStartTag() {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		// Builds the schema's DOM element, so getElement gives a node to point at.
		schema.updateElement();
		WSDLDiagnostic diagnostic = new WSDLDiagnostic(WSDLDiagnosticSeverity.ERROR_LITERAL, null, "problem", 2, 3,
				schema.getElement(), schema);
		assertEquals("START_TAG", EclipseWSDLMessageInfoHelper.createMessageInfo(null, diagnostic)[0]);
	}
}
