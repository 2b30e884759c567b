/*
 * Stand-in for FTT's container validator of the save-as dialog, which accepts data sets of the
 * record formats named. The stand-in's remote system has folders, not data sets, so every
 * workspace or remote folder is accepted.
 */
package com.ibm.ftt.ui.rse.utils;

public class RSEContainerSelectionValidator {

	public RSEContainerSelectionValidator(String[] recordFormats) {
	}

	public RSEContainerSelectionValidator(String[] recordFormats, boolean allowLocal) {
	}
}
