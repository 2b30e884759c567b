package com.ibm.rdz.dde.zunit.pdf.export;

/** The PDF report of a zUnit 3.0 runner result. */
public class ZUnitRunnerResultPDFExporter30xx extends ZUnitRunnerResultPDFExporter {

	public ZUnitRunnerResultPDFExporter30xx() {
		super("http://www.ibm.com/zUnit/3.0.0/TestRunner"); //$NON-NLS-1$
	}
}
