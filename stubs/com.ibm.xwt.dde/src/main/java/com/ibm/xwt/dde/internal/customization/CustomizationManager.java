/* Stand-in for DDE's CustomizationManager: the one instance that DDE's editors share. */
package com.ibm.xwt.dde.internal.customization;

public class CustomizationManager {

	private static final CustomizationManager INSTANCE = new CustomizationManager();

	public static CustomizationManager getInstance() {
		return INSTANCE;
	}
}
