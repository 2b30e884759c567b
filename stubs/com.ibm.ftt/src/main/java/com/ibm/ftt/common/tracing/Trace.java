/* Stand-in for FTT's Trace: prints when the debug option TRACE_ID/debug is true. */
package com.ibm.ftt.common.tracing;

import org.eclipse.core.runtime.Platform;

public class Trace {

	public static void trace(Object source, String traceId, int level, String message) {
		trace(source, traceId, level, message, null);
	}

	public static void trace(Object source, String traceId, int level, String message, Throwable e) {
		if (!"true".equalsIgnoreCase(Platform.getDebugOption(traceId + "/debug")))
			return;
		System.out.println("[" + traceId + "] " + (source instanceof Class ? ((Class<?>) source).getName()
				: source.getClass().getName()) + ": " + message);
		if (e != null)
			e.printStackTrace(System.out);
	}
}
