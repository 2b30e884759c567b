/*
 * Stand-in for WST's service policy platform. It knows the four WS-I compliance policies; each holds
 * require, suggest or ignore per project, stored in the project's preferences (node
 * org.eclipse.wst.ws.service.policy, key the policy id). A project that sets nothing gets suggest.
 */
package org.eclipse.wst.ws.service.policy;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

public class ServicePolicyPlatform {

	public static final String WSI_POLICY_PREFIX = "org.eclipse.wst.ws.service.policy.ui.servicepols.wsiprofilecomp.";

	/** Simple SOAP Binding Profile and Basic Profile 1.1, Attachments Profile 1.0, Basic Profile 1.2 and 2.0. */
	public static final List<String> WSI_POLICIES = List.of(WSI_POLICY_PREFIX + "wsissbp", WSI_POLICY_PREFIX + "wsiap",
			WSI_POLICY_PREFIX + "wsibp12", WSI_POLICY_PREFIX + "wsibp20");

	public static final String DEFAULT_STATE = "org.eclipse.wst.sug.suggest";

	private static final String NODE = "org.eclipse.wst.ws.service.policy";

	private static final ServicePolicyPlatform INSTANCE = new ServicePolicyPlatform();

	public static ServicePolicyPlatform getInstance() {
		return INSTANCE;
	}

	/** The policy of that id, null for one this platform does not know. */
	public IServicePolicy getServicePolicy(final String id) {
		if (!WSI_POLICIES.contains(id))
			return null;
		return project -> new IPolicyStateEnum() {
			private IEclipsePreferences node() {
				return new ProjectScope(project).getNode(NODE);
			}

			public IStateEnumerationItem getCurrentItem() {
				String state = node().get(id, DEFAULT_STATE);
				return () -> state;
			}

			public void setCurrentItem(String state) {
				node().put(id, state);
				try {
					node().flush();
				} catch (BackingStoreException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}
}
