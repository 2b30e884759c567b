/* Stand-in for WST's XSD editor AddXSDModelGroupAction: adds a sequence, choice or all. */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;

public class AddXSDModelGroupAction extends AddXSDComponentAction {

	public static final String SEQUENCE_ID = "org.eclipse.wst.xsd.ui.actions.AddSequence";
	public static final String CHOICE_ID = "org.eclipse.wst.xsd.ui.actions.AddChoice";
	public static final String ALL_ID = "org.eclipse.wst.xsd.ui.actions.AddAll";

	protected XSDCompositor compositor;

	public AddXSDModelGroupAction(Object selection, XSDCompositor compositor) {
		super(selection, compositor == XSDCompositor.SEQUENCE_LITERAL ? SEQUENCE_ID : compositor == XSDCompositor.CHOICE_LITERAL ? CHOICE_ID : ALL_ID,
				"Add " + compositor.getName().substring(0, 1).toUpperCase() + compositor.getName().substring(1));
		this.compositor = compositor;
	}

	/** Into a model group (no all inside another group), or as the content of a complex type without one. */
	protected boolean canRun() {
		if (getModelGroup(false) != null && getComplexType() == null)
			return compositor != XSDCompositor.ALL_LITERAL;
		return getComplexType() != null && getComplexType().getContent() == null;
	}

	public void run() {
		XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
		group.setCompositor(compositor);
		if (getComplexType() != null)
			getComplexType().setContent(particle(group));
		else
			getModelGroup(false).getContents().add(particle(group));
	}
}
