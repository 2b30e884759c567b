/*
 * Runs the XML mapping file validator on a file resource and reports the returned status as info,
 * warning and error counts on a ValidationResult. validate makes the call and walks the status,
 * and updateCount turns each severity into one count.
 */
package com.ibm.xwt.mapping.validation;

import com.ibm.msl.mapping.xml.validation.XMLMappingFileValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;

public class XWTMappingValidator extends AbstractValidator {
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
		XMLMappingFileValidator validator = new XMLMappingFileValidator();
		ValidationResult result = new ValidationResult();
		// Anything that is not a file gets back a fresh result with nothing counted.
		if (!(resource instanceof IFile))
			return result;
		IStatus status = validator.validateFile((IFile)resource, true, true, null);
		// A multi-status is counted per child, a plain status on its own
		if (status instanceof MultiStatus) {
			// The parent's own severity is never counted, so a multi-status with no children adds
			// nothing.
			IStatus[] statuses = status.getChildren();
			for (int i = 0; i < statuses.length; i++) {
				IStatus s = statuses[i];
				updateCount(result, s.getSeverity());
			}
			return result;
		}
		updateCount(result, status.getSeverity());
		return result;
	}
	
	private void updateCount(ValidationResult result, int severity) {
		// Other severities, such as OK or CANCEL, fall through and leave every count unchanged.
		switch (severity) {
		case IStatus.INFO:
			result.incrementInfo(1);
			break;
		case IStatus.WARNING:
			result.incrementWarning(1);
			break;
		case IStatus.ERROR:
			result.incrementError(1);
			break;
		}
	}
}
