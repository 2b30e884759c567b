/* Stand-in for the model of WST's XSD editor TargetConnectionSpacingFigureEditPart: an element's row in a model group. */
package org.eclipse.wst.xsd.ui.internal.design.editparts.model;

import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;

public class TargetConnectionSpacing {

	protected ITreeElement term;

	public TargetConnectionSpacing(ITreeElement term) {
		this.term = term;
	}

	public ITreeElement getTerm() {
		return term;
	}

	public boolean equals(Object o) {
		return o instanceof TargetConnectionSpacing && ((TargetConnectionSpacing) o).term == term;
	}

	public int hashCode() {
		return term.hashCode();
	}
}
