/* Stand-in for FTT's physical resource finder: the resource that an identifier names; null when there is none. */
package com.ibm.ftt.resources.core.factory;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface IPhysicalResourceFinder {
	IPhysicalResource findPhysicalResource(Object identifier);
}
