/*
 * Turns a project's service-policy state into a compliance-level entry in a validation options
 * map, then asks WSIValidatorConstants.shouldValidate whether to run. Each isEnabled call goes
 * through configure, which writes into the caller's own map. Afterwards that map holds the level
 * for the option ID, when one was found. Subclasses reuse this path with their own policy and
 * option IDs.
 */
package com.ibm.xwt.wsdl.validation.internal;

import com.ibm.xwt.wsdl.validation.wsdl.extensibility.AbstractValidatorConfigurator;
import com.ibm.xwt.wsdl.validation.wsdl.wsi.WSIValidatorConstants;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.ws.service.policy.IPolicyStateEnum;
import org.eclipse.wst.ws.service.policy.IServicePolicy;
import org.eclipse.wst.ws.service.policy.IStateEnumerationItem;
import org.eclipse.wst.ws.service.policy.ServicePolicyPlatform;

public class WSIBasicProfileValidatorConfigurator extends AbstractValidatorConfigurator
{
    /**
     * These are the current-item IDs of a policy's state enumeration, and configure maps each one
     * to a WSIValidatorConstants level.
     */
    private static final String STATE_ENUM_IGNORE = "org.eclipse.wst.sug.ignore";
    private static final String STATE_ENUM_REQUIRE = "org.eclipse.wst.sug.require";
    private static final String STATE_ENUM_SUGGEST = "org.eclipse.wst.sug.suggest";

    public boolean isEnabled(Map<Object, Object> options)
    {
        // The AP option is set only as a side effect, and the return value depends only on
        // WSIComplianceLevel.
        configure(options, "org.eclipse.wst.ws.service.policy.ui.servicepols.wsiprofilecomp.wsiap", "WSIAP10ComplianceLevel"); //$NON-NLS-1$ //$NON-NLS-2$
        return isEnabled(options, "org.eclipse.wst.ws.service.policy.ui.servicepols.wsiprofilecomp.wsissbp", "WSIComplianceLevel"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    protected boolean isEnabled(Map<Object, Object> options, String policyID, String optionID)
    {
        // Writing the option first lets shouldValidate see the project's policy level whenever a
        // policy is found.
        configure(options, policyID, optionID);
        return WSIValidatorConstants.shouldValidate(options, optionID);
    }
    
    protected void configure(Map<Object, Object> options, String policyID, String optionID)
    {
        // The project comes from the entry the validator stores under PROJECT. A missing project,
        // or no policy registered for policyID, leaves the map unchanged.
        IProject project = (IProject)options.get(EclipseWSDLBasedValidator.PROJECT);
        if (project != null)
        {
            ServicePolicyPlatform servicePolicyPlatform = ServicePolicyPlatform.getInstance();
            IServicePolicy policy = servicePolicyPlatform.getServicePolicy(policyID);
            if (policy != null)
            {
                IPolicyStateEnum policyStateEnum = policy.getPolicyStateEnum(project);
                IStateEnumerationItem currentItem = policyStateEnum.getCurrentItem();
                String id = currentItem.getId();
                String wsiComplianceLevel = null;
                if (STATE_ENUM_REQUIRE.equals(id))
                {
                    wsiComplianceLevel = WSIValidatorConstants.REQUIRE;
                }
                else if (STATE_ENUM_SUGGEST.equals(id))
                {
                    wsiComplianceLevel = WSIValidatorConstants.SUGGEST;
                }
                else if (STATE_ENUM_IGNORE.equals(id))
                {
                    wsiComplianceLevel = WSIValidatorConstants.IGNORE;
                }
                // An item ID other than the three known ones sets nothing, so any existing value
                // for optionID stays.
                if (wsiComplianceLevel != null)
                {
                    options.put(optionID, wsiComplianceLevel);
                }
            }
        }
    }

}
