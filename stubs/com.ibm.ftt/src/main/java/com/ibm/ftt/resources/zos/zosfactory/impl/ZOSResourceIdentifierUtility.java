/* Stand-in for FTT's ZOSResourceIdentifierUtility: makes an empty z/OS resource identifier. */
package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;

public class ZOSResourceIdentifierUtility {

	public static IZOSResourceIdentifier createZOSResourceIdentifier() {
		return new IZOSResourceIdentifier() {
			private String system, dataSetName;

			public void setSystem(String system) {
				this.system = system;
			}

			public String getSystem() {
				return system;
			}

			public void setDataSetName(String dataSetName) {
				this.dataSetName = dataSetName;
			}

			public String getDataSetName() {
				return dataSetName;
			}
		};
	}
}
