/* Stand-in for WST's XSD editor IFeedbackHandler: a part that shows its own selection feedback. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model;

public interface IFeedbackHandler {
	void addFeedback();

	void removeFeedback();
}
