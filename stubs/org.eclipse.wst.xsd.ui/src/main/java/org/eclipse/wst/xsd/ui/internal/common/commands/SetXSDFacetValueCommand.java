/* Stand-in for WST's XSD editor SetXSDFacetValueCommand: sets the value of a facet. */
package org.eclipse.wst.xsd.ui.internal.common.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDFacet;

public class SetXSDFacetValueCommand extends Command {

	protected XSDFacet facet;
	protected String value;
	protected String oldValue;

	public SetXSDFacetValueCommand(String label, XSDFacet facet) {
		super(label);
		this.facet = facet;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void execute() {
		oldValue = facet.getLexicalValue();
		facet.setLexicalValue(value);
	}

	public void undo() {
		facet.setLexicalValue(oldValue);
	}
}
