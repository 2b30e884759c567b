/*
 * Subclass that adds no members and inherits all its validation behaviour unchanged.
 */
package com.ibm.ccl.soa.sdo.wsdl.validation.internal;

public class EclipseWSDLBasedValidator extends com.ibm.xwt.wsdl.validation.internal.EclipseWSDLBasedValidator {

}
