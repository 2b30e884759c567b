package com.ibm.xwt.jaxb.internal;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.xwt.jaxb.internal.messages"; //$NON-NLS-1$

	public static String ADD_JAXB_ELEMENT;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
	
	/**
	 * Get the resolved field value for the given key, or null if there is none.
	 * @param key
	 * @return String
	 */
	public static String getKeyValue(String key) {
		// getField finds only public fields, so the private BUNDLE_NAME and any unknown or wrongly
		// cased key both yield null instead of an exception.
		try {
			@SuppressWarnings("unchecked")
			Class<Messages> clazz = (Class<Messages>) Class.forName("com.ibm.xwt.jaxb.internal.Messages"); //$NON-NLS-1$
			Field field = clazz.getField(key);
			// The field is static, so the object passed to get is ignored.
			return (String) field.get(key);
		} catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
			return null;
		}
	}
}
