/*
 * Stand-in for WST's XSD editor source validation: as the user types, the source page validates
 * the document with the validator that the validation framework has for the file (its legacy
 * entry, given the editor's contents), and the messages become the page's annotations.
 */
package org.eclipse.wst.xsd.ui.internal.validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.Validator;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.xml.ui.internal.validation.DelegatingSourceValidator;

public class DelegatingSourceValidatorForXSD extends DelegatingSourceValidator {

	private IValidator delegate;

	public void validate(IValidationContext helper, IReporter reporter) throws ValidationException {
		String[] uris = helper.getURIs();
		IFile file = uris != null && uris.length > 0 ? getFile(uris[0]) : null;
		delegate = null;
		if (file != null) {
			for (Validator validator : ValidationFramework.getDefault().getValidatorsFor(file)) {
				if (delegate == null)
					delegate = validator.asIValidator();
			}
		}
		super.validate(helper, reporter);
	}

	protected IValidator getDelegateValidator() {
		return delegate;
	}
}
