/*
 * Stand-in for WST's XSD editor compartment annotation: what a compartment's content model is
 * (the compositor and its occurrence, e.g. "sequence" or "choice [0..*]"), or null.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model;

import org.eclipse.wst.xsd.ui.internal.adapters.XSDComplexTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

public class Annotation {

	protected Compartment compartment;

	public void setCompartment(Compartment compartment) {
		this.compartment = compartment;
	}

	public Compartment getCompartment() {
		return compartment;
	}

	public String getText() {
		if (compartment == null || !"element".equals(compartment.getKind()))
			return null;
		Object owner = compartment.getOwner();
		XSDParticle particle = null;
		XSDModelGroup group = null;
		if (owner instanceof XSDComplexTypeDefinitionAdapter && ((XSDComplexTypeDefinitionAdapter) owner).getXSDComplexTypeDefinition().getContent() instanceof XSDParticle) {
			particle = (XSDParticle) ((XSDComplexTypeDefinitionAdapter) owner).getXSDComplexTypeDefinition().getContent();
			if (particle.getContent() instanceof XSDModelGroup)
				group = (XSDModelGroup) particle.getContent();
			else if (particle.getContent() instanceof XSDModelGroupDefinition)
				group = ((XSDModelGroupDefinition) particle.getContent()).getResolvedModelGroupDefinition().getModelGroup();
		} else if (owner instanceof XSDModelGroupDefinitionAdapter) {
			group = ((XSDModelGroupDefinitionAdapter) owner).getXSDModelGroupDefinition().getResolvedModelGroupDefinition().getModelGroup();
		}
		if (group == null)
			return null;
		String text = group.getCompositor().getName();
		if (particle != null && (particle.getMinOccurs() != 1 || particle.getMaxOccurs() != 1))
			text += " [" + particle.getMinOccurs() + ".." + (particle.getMaxOccurs() == -1 ? "*" : "" + particle.getMaxOccurs()) + "]";
		return text;
	}
}
