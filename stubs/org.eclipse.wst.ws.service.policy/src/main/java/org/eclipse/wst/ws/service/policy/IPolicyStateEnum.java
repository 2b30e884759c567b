/* Stand-in for WST's service policy platform: the state of a policy for one project. */
package org.eclipse.wst.ws.service.policy;

public interface IPolicyStateEnum {
	IStateEnumerationItem getCurrentItem();

	/** Sets and stores the state, as the project's properties page does. */
	void setCurrentItem(String id);
}
