/* Stand-in for FTT's z/OS resource identifier: a data set by system and name. */
package com.ibm.ftt.resources.zos.zosfactory;

public interface IZOSResourceIdentifier {
	void setSystem(String system);

	String getSystem();

	void setDataSetName(String dataSetName);

	String getDataSetName();
}
