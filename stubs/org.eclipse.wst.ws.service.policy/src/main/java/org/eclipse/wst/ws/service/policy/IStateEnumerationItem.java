/* Stand-in for WST's service policy platform: a state a policy can be in. */
package org.eclipse.wst.ws.service.policy;

public interface IStateEnumerationItem {
	/** org.eclipse.wst.sug.require, org.eclipse.wst.sug.suggest or org.eclipse.wst.sug.ignore */
	String getId();
}
