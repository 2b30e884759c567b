/* Stand-in for WST's XSD editor SpaceFiller: keeps a row for an empty compartment. */
package org.eclipse.wst.xsd.ui.internal.design.editparts.model;

public class SpaceFiller {

	protected String kind;

	public SpaceFiller(String kind) {
		this.kind = kind;
	}

	public String getKind() {
		return kind;
	}
}
