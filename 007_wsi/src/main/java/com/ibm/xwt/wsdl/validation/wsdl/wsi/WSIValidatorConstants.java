package com.ibm.xwt.wsdl.validation.wsdl.wsi;

import com.ibm.xwt.wsdl.validation.soap.SOAPExtensionsValidator;

import java.util.Map;

import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;

/**
 * The WS-I compliance levels that the configurators put in the validation options: "0" require
 * (errors), "1" suggest (warnings), "2" ignore (no WS-I validation). Without a level, suggest.
 */
public class WSIValidatorConstants
{
  public static final String WSI_COMPLIANCE_LEVEL = "WSIComplianceLevel"; //$NON-NLS-1$
  public static final String REQUIRE = "0"; //$NON-NLS-1$
  public static final String SUGGEST = "1"; //$NON-NLS-1$
  public static final String IGNORE = "2"; //$NON-NLS-1$

  public static boolean shouldValidate(Map<Object, Object> options, String optionID)
  {
    return !IGNORE.equals(options.get(optionID));
  }

  public static boolean shouldValidate(Map<Object, Object> options)
  {
    return shouldValidate(options, WSI_COMPLIANCE_LEVEL);
  }

  /**
   * Gives the validator's messages the severity of the Basic Profile level: errors for require,
   * warnings otherwise.
   */
  public static void configure(Map<Object, Object> options, SOAPExtensionsValidator validator)
  {
    validator.setSeverity(REQUIRE.equals(options.get(WSI_COMPLIANCE_LEVEL)) ? WSDLDiagnosticSeverity.ERROR_LITERAL
        : WSDLDiagnosticSeverity.WARNING_LITERAL);
  }
}
