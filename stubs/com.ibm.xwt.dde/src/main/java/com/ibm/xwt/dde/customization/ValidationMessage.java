/* Stand-in for DDE's validation message: a text and its type (the number the customization passes). */
package com.ibm.xwt.dde.customization;

public class ValidationMessage {

	private final String message;
	private final int type;

	public ValidationMessage(String message, int type) {
		this.message = message;
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public int getType() {
		return type;
	}
}
