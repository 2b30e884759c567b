package com.ibm.rdz.dde.zunit.pdf.export;

/** The PDF report of a zUnit 2.1 runner result. */
public class ZUnitRunnerResultPDFExporter21xx extends ZUnitRunnerResultPDFExporter {

	public ZUnitRunnerResultPDFExporter21xx() {
		super("http://www.ibm.com/zUnit/2.1.0/TestRunner"); //$NON-NLS-1$
	}
}
