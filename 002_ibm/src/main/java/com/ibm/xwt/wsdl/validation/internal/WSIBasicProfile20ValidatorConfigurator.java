/*
 * Decides whether validation runs from the policy WSI_BP_20_POLICY_ID, storing its level under the
 * WSIBP20ComplianceLevel option first.
 */
package com.ibm.xwt.wsdl.validation.internal;

import java.util.Map;

public class WSIBasicProfile20ValidatorConfigurator extends WSIBasicProfileValidatorConfigurator
{
    protected static final String WSI_BP_20_POLICY_ID = "org.eclipse.wst.ws.service.policy.ui.servicepols.wsiprofilecomp.wsibp20";

    @Override
    public boolean isEnabled(Map<Object, Object> options)
    {
        // Replaces the base check, so the AP option is not configured here.
        return isEnabled(options, WSI_BP_20_POLICY_ID, "WSIBP20ComplianceLevel"); //$NON-NLS-1$
    }

}
