package com.ibm.xwt.wsdl.validation.wsdl.extensibility;

import java.util.Map;

/**
 * Decides from the validation options whether an extensibility validator runs, and may put what
 * it finds (a compliance level) into the options that the validator is configured with.
 */
public abstract class AbstractValidatorConfigurator
{
  public AbstractValidatorConfigurator()
  {
  }

  public abstract boolean isEnabled(Map<Object, Object> options);
}
