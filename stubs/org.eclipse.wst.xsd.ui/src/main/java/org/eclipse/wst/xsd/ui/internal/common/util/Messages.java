/* Stand-in for WST's XSD editor messages. */
package org.eclipse.wst.xsd.ui.internal.common.util;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Only this one message field exists in this stub, whereas WST's Messages class declares many.
	 */
	public static String _UI_ACTION_SET_ENUMERATION_VALUE;

	static {
		NLS.initializeMessages("org.eclipse.wst.xsd.ui.internal.common.util.messages", Messages.class);
	}
}
