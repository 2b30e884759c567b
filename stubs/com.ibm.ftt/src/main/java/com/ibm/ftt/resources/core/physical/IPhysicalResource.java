/* Stand-in for FTT's physical resource: a file or data set on a system. */
package com.ibm.ftt.resources.core.physical;

public interface IPhysicalResource {
}
