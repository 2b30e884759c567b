package com.ibm.ccl.soa.sdo.xsd.validation.internal;

/**
 * Version of <code>EclipseXSDBasedValidator</code> in the sdo package.
 */
public class EclipseXSDBasedValidator extends com.ibm.xwt.xsd.validation.internal.EclipseXSDBasedValidator{
}
