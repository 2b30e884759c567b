/* Stand-in for WST's WSDL editor ModelDiagnosticInfo: a problem the design view marks on a component. */
package org.eclipse.wst.wsdl.ui.internal.asd.design.figures;

public class ModelDiagnosticInfo {

	public static final int ERROR_TYPE = 0;
	public static final int WARNING_TYPE = 1;

	private final String description;
	private final int type;
	public ModelDiagnosticInfo(String description, int type) {
		this.description = description;
		this.type = type;
	}

	public String getDescriptionText() {
		return description;
	}

	public int getType() {
		return type;
	}
}
