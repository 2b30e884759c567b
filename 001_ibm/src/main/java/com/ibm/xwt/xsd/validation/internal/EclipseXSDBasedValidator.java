/*
 * Validates XML Schema files in the workspace and reports each schema diagnostic as a validator
 * message. Both entry points, validate(IResource, ...) and validate(IValidationContext,
 * IReporter), end in the private validate method. That method loads the file stream into an EMF
 * resource, runs schema validation, and turns diagnostics into messages through
 * createMessageFromDiagnostic and EclipseXSDMessageInfoHelper. The ResourceSet is kept in the
 * ValidationState under one key: validationStarting creates it, validateFile reuses or creates it,
 * and validationFinishing clears it, so files checked with the same state share loaded resources.
 * When a ValidationResult is given, resolved imported or included workspace files are recorded as
 * dependencies.
 */
package com.ibm.xwt.xsd.validation.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.common.uriresolver.internal.util.URIHelper;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDDiagnosticSeverity;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.impl.XSDDiagnosticImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

public class EclipseXSDBasedValidator extends AbstractValidator implements IValidator {

	/**
	 * Message attribute keys set in createMessageFromDiagnostic: the column, and the two strings
	 * returned by EclipseXSDMessageInfoHelper.
	 */
	protected static final String COLUMN_NUMBER_ATTRIBUTE = "columnNumber";
	protected static final String SQUIGGLE_SELECTION_STRATEGY_ATTRIBUTE = "squiggleSelectionStrategy";
	protected static final String SQUIGGLE_NAME_OR_VALUE_ATTRIBUTE = "squiggleNameOrValue";
	
	/**
	 * Model names passed to IValidationContext.loadModel in the context-based validate method, to
	 * get the IFile and, if the context offers one, its InputStream.
	 */
	private final String GET_FILE = "getFile";
	private static final String GET_INPUT_STREAM = "inputStream";
	
	/**
	 * ValidationState key under which the ResourceSet shared across one validation pass is stored.
	 */
	private static final String COMMON_VALIDATOR_RESOURCESET = "com.ibm.xwt.common.validation.internal.resourceset";

	public EclipseXSDBasedValidator() {
		super();
	}

	/**
	 * Runs one resource through validateFile with a fresh result whose reporter wraps the monitor;
	 * a ValidationException is stored on the result rather than thrown.
	 */
	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {		
		ValidationResult result = new ValidationResult();
		try {
			validateFile(resource, state, result, result.getReporter(monitor));
		} catch (ValidationException e) {
			result.setValidationException(e);
		}
		return result;
	}

	/**
	 * Passes no ValidationResult, so no dependencies are recorded.
	 */
	protected IStatus validateFile(IResource resource, ValidationState state, IReporter reporter) throws ValidationException {
		return validateFile(resource, state, null, reporter);
	}
		
	/**
	 * result may be null, and then no dependencies are recorded. A missing file produces no
	 * messages; a file that cannot be read or loaded gets one error message. CANCEL_STATUS is
	 * returned only when the reporter was cancelled.
	 */
	protected IStatus validateFile(IResource resource, ValidationState state, ValidationResult result, IReporter reporter) throws ValidationException {

		// Fetched before the type check, so even a non-file resource leaves a ResourceSet in the
		// state.
		ResourceSet resourceSet = initResourceSet(state);
		
		// Resources that are not an IFile are skipped and only get OK or CANCEL status.
		if (resource instanceof IFile) {
			IFile file = (IFile) resource;
			InputStream in = null;			
			try {
				if (file.exists()) {
					// read the file contents
					in = file.getContents();			
					// do standard validation
					validate(file, in, reporter, resourceSet, result);
				}
			} catch (CoreException e) {
				// validate catches its own exceptions, so a CoreException here comes from reading
				// the contents and becomes one high-severity message on the file.
				reporter.addMessage(this, new LocalizedMessage(IMessage.HIGH_SEVERITY, e.getMessage(), file));
			} finally {
				// The stream opened here is closed here after validate has read it; close failures
				// are ignored.
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {}
			}											
		}		
		// Cancellation is checked only after the work, so it decides the returned status but does
		// not stop this file's validation.
		if (reporter.isCancelled()) {
			return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Read/validate the XSD resource from the input stream provided
	 */
	private void validate(IFile file, final InputStream inputStream, IReporter reporter, ResourceSet resourceSet, ValidationResult result) {
		try {
			// Shows the file's workspace path as the current subtask.
			reporter.displaySubtask(this, new LocalizedMessage(IMessage.LOW_SEVERITY, file.getFullPath().toString()));
			
			// The location URI is decoded and normalised to the file protocol format before
			// becoming the EMF URI that keys the resource in the ResourceSet.
			String uri = file.getLocationURI().toString();
						
			uri = URI.decode(uri);
			
			uri = URIHelper.ensureFileURIProtocolFormat(uri);
			
			URI myURI = URI.createURI(uri);
			
			if (uri.startsWith("sourcecontrol://jazz")) {
				myURI = URI.createURI(uri.replace(" ", "%20"));
			}
			
			// A resource already in the set for this URI, such as one loaded earlier in the pass,
			// is reused instead of creating a second one.
			Resource resource = resourceSet.getResource(myURI, false);
			if (null == resource) {
				resource = resourceSet.createResource(myURI);					
			}			
			// read XSD and resolve with child XSDs		
			resource.load(inputStream, resourceSet.getLoadOptions());
		
			// Only XSDResourceImpl resources are validated; any other resource type yields no
			// messages.
			Iterator schemas = null;
			if (resource instanceof XSDResourceImpl) {				
				// Create an iterator for all the portable schemas defined in this
				// resource...
				schemas = resource.getContents().iterator();			
				// If there are fatal resource errors reported in the resource, there is
				// really no need to scan the rest of the resource...
				List resourceDiagnostics = new ArrayList();
				// Load errors and warnings are reported together; if there are any, schema
				// validation and dependency setup are skipped for this file.
				resourceDiagnostics.addAll(resource.getErrors());
				resourceDiagnostics.addAll(resource.getWarnings());

				if (resourceDiagnostics.size() > 0) {
					// Since there are resource errors and we're not treating them
					// any different than normal XSD errors, add the resource errors to the
					// problem aggregator and skip the XSD validator...
					generateMessages(file, reporter, resourceDiagnostics);
					return;
				}


				// Now validate just the portable XSDSchemas in the resource...
				while (schemas.hasNext()) {
					// Each top-level content object is cast to XSDSchema; anything else would
					// throw and be reported by the catch below as one error.
					XSDSchema schema = (XSDSchema) schemas.next();
					// validate must run before getAllDiagnostics so that the list includes the
					// validation results.
					schema.validate();
					List diagnostics = schema.getAllDiagnostics();				
					generateMessages(file, reporter, diagnostics);
					if (result != null) {
						setupDependencies(file, schema, result);
					}
				}				
			}	

		} catch (Exception e) {			
			// Any failure while loading or validating becomes a single high-severity message
			// holding the exception's toString text.
			reporter.addMessage(this, new LocalizedMessage(IMessage.HIGH_SEVERITY, e.toString(), file));
		}						
	}
	
	/**
	 * Collects the workspace files that this schema's directives resolved to and sets them as the
	 * result's dependencies.
	 */
	protected void setupDependencies(IFile file, XSDSchema schema, ValidationResult result) {
		ArrayList resources = new ArrayList();
		// Only this schema's own directives are read; the directives of the resolved schemas are
		// not followed.
		List refs = schema.getContents();
		Iterator i = refs.iterator();
		while (i.hasNext()) {
			Object obj = i.next();
			if (obj instanceof XSDSchemaDirective) {
				XSDSchemaDirective directive = (XSDSchemaDirective) obj;							
				try {
					XSDSchema resolvedSchema = directive.getResolvedSchema();					
					if (resolvedSchema != null) {						
						String resolvedSchemaLocation = resolvedSchema.getSchemaLocation();
						//workspace
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						// The location is turned into a file-system path by removing its protocol,
						// so getFileForLocation can map it to a workspace file.
						IPath canonicalForm = new Path(resolvedSchemaLocation);
						IPath location = new Path(URIHelper.removeProtocol(canonicalForm.toString()));
						// For this scheme the validated file's own location is used instead, so
						// the dependency recorded is the file itself.
						if (resolvedSchemaLocation.startsWith("sourcecontrol://jazz")) {
							location = file.getLocation();
						}						
						//part of workspace
						IResource resourceFile = workspace.getRoot().getFileForLocation(location);
						// Locations outside the workspace give null, and files that do not exist
						// are left out.
						if (resourceFile != null && resourceFile.exists()) {
							resources.add(resourceFile);
						}
					}
				} catch (Exception e) {
					// A directive that fails to resolve or map is skipped instead of stopping the
					// scan.
					continue;
				}				
			}
		}
		// An empty array is set when no directive resolved to a workspace file.
		result.setDependsOn((IResource[]) resources.toArray(new IResource[0]));
	}

	/**
	 * Adds one message per diagnostic; every element of the list must be an XSDDiagnostic.
	 */
	private void generateMessages(IFile file, IReporter reporter, List diagnostics) {
		Iterator iterator;
		iterator = diagnostics.iterator();		
		while (iterator.hasNext() ) {
			XSDDiagnostic diagnostic = (XSDDiagnostic) iterator.next();			
			IMessage message = createMessageFromDiagnostic(diagnostic,file);
			reporter.addMessage(this,message);
		}
	}

	/**
	 * Turns one diagnostic into a message with severity, text and line; when the diagnostic has a
	 * key it also sets the column, the squiggle hints and the URI fragment of the failing
	 * component.
	 */
	private IMessage createMessageFromDiagnostic(XSDDiagnostic diagnostic, IFile file) {
		int messageSeverity = getValidationSeverity(diagnostic);		
		String messageText = diagnostic.getMessage();
		int messageLine = diagnostic.getLine();
		// The cast requires every diagnostic to be an XSDDiagnosticImpl.
		int messageLineGen = ((XSDDiagnosticImpl)diagnostic).getLineGen();

		// when model's lineNumber is not found then we set it to the generatedCode figures
		if(messageLine == 1 && messageLineGen != 1){
			messageLine = messageLineGen;
		}

		IMessage message = new LocalizedMessage(messageSeverity, messageText, file);
		message.setLineNo(messageLine);
		message.setAttribute("ERROR_SIDE", "ERROR_SIDE_RIGHT");	
		String key = diagnostic.getKey();
		// Diagnostics without a key get no column, squiggle or problem attributes.
		if (key != null) {
			String messageInfo[] = EclipseXSDMessageInfoHelper.createMessageInfo(key, diagnostic);		
			message.setAttribute(COLUMN_NUMBER_ATTRIBUTE, new Integer(diagnostic.getColumn()));
			message.setAttribute(SQUIGGLE_SELECTION_STRATEGY_ATTRIBUTE, messageInfo[0]);
			message.setAttribute(SQUIGGLE_NAME_OR_VALUE_ATTRIBUTE, messageInfo[1]);
			// The problem attributes are set only when the container is attached to a resource,
			// since the URI fragment comes from that resource.
			EObject eObj = diagnostic.getContainer();
			if(eObj != null)
			{
				Resource res = eObj.eResource();
				if (res != null) {
					String uriString =  res.getURIFragment(eObj); 
					message.setAttribute("problemURI", uriString);
					message.setAttribute("problemKey", diagnostic.getKey());
					message.setAttribute("problemType", "org.eclipse.wst.xsd.core.validationMarker");
				}
			}						
		}		
		return message;
	}

	
	/**
	 * Maps FATAL and ERROR to high, WARNING to normal and INFORMATION to low; any other value
	 * gives 0.
	 */
	private int getValidationSeverity(XSDDiagnostic diagnostic) {
		XSDDiagnosticSeverity severity = diagnostic.getSeverity();
	  	int severityValue = severity.getValue();
	  	int validationSeverity = 0;
		switch (severityValue) {
		case XSDDiagnosticSeverity.FATAL:
		case XSDDiagnosticSeverity.ERROR:
			validationSeverity = IMessage.HIGH_SEVERITY;
			break;
		case XSDDiagnosticSeverity.WARNING:
			validationSeverity = IMessage.NORMAL_SEVERITY;
			break;
		case XSDDiagnosticSeverity.INFORMATION:
			validationSeverity = IMessage.LOW_SEVERITY;
			break;
		default:
			break;
		}
		return validationSeverity;
	}
	
	
	/**
	 * Returns the set stored under the shared key, or creates and stores a new one when the key is
	 * absent or holds something else, so calls that share a state get the same set.
	 */
	private ResourceSet initResourceSet(ValidationState state) {
		ResourceSet resourceSet = null;		
		Object object = state.get(COMMON_VALIDATOR_RESOURCESET);						
		if (object instanceof ResourceSet) {
			resourceSet = (ResourceSet) object;
		} else 
		{
			resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
			state.put(COMMON_VALIDATOR_RESOURCESET, resourceSet);			
		}
		return resourceSet;
	}

	/**
	 * Creates the shared set up front when a project is given; with a null project the first
	 * validateFile creates it instead.
	 */
	public void validationStarting(IProject project, ValidationState state, IProgressMonitor monitor) {
		if (project != null) {
			initResourceSet(state);						
		}
	}

	public void validationFinishing(IProject project, ValidationState state, IProgressMonitor monitor) {
		try {
			// Clearing the key drops the shared set, so the next pass with this state creates a
			// new one instead of reusing the resources loaded now.
			state.put(COMMON_VALIDATOR_RESOURCESET, null);
		} catch (Exception e) {				
		}
	}
	
	public void cleanup(IReporter reporter) {
	}

	/**
	 * For each URI, until the reporter is cancelled, asks the context for the IFile. If the
	 * context also supplies an InputStream, that stream is validated in a fresh ResourceSet with
	 * no dependency tracking; otherwise validateFile reads the file itself.
	 */
	public void validate(IValidationContext helper, IReporter reporter) throws ValidationException {
		String[] fileURIs =  helper.getURIs();
		if (fileURIs != null && fileURIs.length > 0) {
			int numFiles = fileURIs.length;
			for (int i = 0; i < numFiles && !reporter.isCancelled(); i++) {
				String fileName = fileURIs[i];
				if (fileName != null) {
					Object[] parms = new Object[]{fileName};
					IFile file = (IFile) helper.loadModel(GET_FILE, parms);
					if (file != null) {
						Object object = helper.loadModel(GET_INPUT_STREAM);						
						if (object instanceof InputStream) {
							// Each stream-based file gets its own ResourceSet, so nothing loaded
							// is shared between files on this path.
							ResourceSet resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
							validate(file, (InputStream)object, reporter, resourceSet, null);
						} else {
							// A new ValidationState for each file means validateFile also creates
							// a fresh ResourceSet each time.
							validateFile(file, new ValidationState(), null, reporter);
						}
						
					}
				}
			}			
		}
	}
}
