package com.ibm.xwt.wsdl.ui.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The strings of this plugin, from messages.properties beside this class.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.xwt.wsdl.ui.internal.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Returns the string of the key, or null for an unknown key.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/**
	 * Returns the string of the key with {0}, {1}... replaced by the arguments, or null for an
	 * unknown key.
	 */
	public static String getString(String key, Object[] args) {
		String value = getString(key);
		return value == null ? null : MessageFormat.format(value, args);
	}
}
