/* Stand-in for WST's service policy platform: a service policy. */
package org.eclipse.wst.ws.service.policy;

import org.eclipse.core.resources.IProject;

public interface IServicePolicy {
	IPolicyStateEnum getPolicyStateEnum(IProject project);
}
