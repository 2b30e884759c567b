package com.ibm.xwt.wsdl.validation.internal;

import com.ibm.xwt.wsdl.validation.wsdl.DefinitionValidator;
import com.ibm.xwt.wsdl.validation.wsdl.ResourceSetFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;
import org.eclipse.wst.wsdl.util.WSDLDiagnosticSeverity;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;

/**
 * Runs WSDL validation through both the resource-based and the IValidationContext-based validator
 * APIs, turning WSDL diagnostics into reporter messages.
 */
public class EclipseWSDLBasedValidator extends AbstractValidator implements IValidator
{
		        
  public static final String PROJECT = "project"; //$NON-NLS-1$
  
  protected static final String COLUMN_NUMBER_ATTRIBUTE = "columnNumber"; //$NON-NLS-1$
  protected static final String SQUIGGLE_SELECTION_STRATEGY_ATTRIBUTE = "squiggleSelectionStrategy"; //$NON-NLS-1$
  protected static final String SQUIGGLE_NAME_OR_VALUE_ATTRIBUTE = "squiggleNameOrValue"; //$NON-NLS-1$
  
  /*
   * GET_FILE is the key passed to the loadModel API on the
   * IValidationContext interface to retrieve the IFile.  
   */
  private final String GET_FILE = "getFile"; 
  
  /*
   * GET_INPUT_STREAM is the key passed to the loadModel API on the
   * IValidationContext interface to retrieve the InputStream.
   */
  private static final String GET_INPUT_STREAM = "inputStream"; //$NON-NLS-1$
  
  /**
   * State key under which one resource set is shared by every file validated in a run; any code
   * reading this key sees the same set.
   */
  private static final String COMMON_VALIDATOR_RESOURCESET = "com.ibm.xwt.common.validation.internal.resourceset"; //$NON-NLS-1$
  
  /**
   * A thrown ValidationException is stored on the result rather than propagated.
   */
  public ValidationResult  validate(IResource resource, int kind, ValidationState state,
                                    IProgressMonitor monitor) 
  {
    ValidationResult result = new ValidationResult();
    
    try
    {
      validateFile(resource, state, result, result.getReporter(monitor));
    }
    catch (ValidationException e) 
    {
      result.setValidationException(e);
    } 
    
    return result;
  }

  /**
   * Validates the given resource without recording dependencies.
   */
  protected IStatus validateFile(IResource resource, ValidationState state, IReporter reporter) throws ValidationException
  {
    return validateFile(resource, state, null, reporter);
  }

  /**
   * result may be null, in which case no dependencies are recorded. A file that does not exist is
   * skipped, and the stream is closed whether or not validation succeeds.
   */
  protected IStatus validateFile(IResource resource, ValidationState state, ValidationResult result, IReporter reporter) throws ValidationException
  {
    ResourceSet resourceSet = initResourceSet(state);
    
    if (resource instanceof IFile)
    {
    	IFile file = (IFile)resource;    		      				
    	InputStream in = null;
        try{
	        if (file.exists())
	        {
	          in = file.getContents();
	          validate(file, in, reporter, resourceSet, result);     
	        }
	    } catch (CoreException e) {
	      reporter.addMessage(this, new LocalizedMessage(IMessage.HIGH_SEVERITY, e.getMessage(), file));
	    }    
        finally {
            try { 
                if (in != null) in.close(); 
            }
            catch (IOException e) {
                // Do nothing about the input stream not closing.
            }
        }
    }
    // Checked after the work, so a cancel during validation still reports CANCEL_STATUS.
    if (reporter.isCancelled())
    {
      return Status.CANCEL_STATUS;
    }    
    return Status.OK_STATUS;
  }
  
  private void validate(IFile file, InputStream inputStream, IReporter reporter, ResourceSet resourceSet, ValidationResult result)
  {
    try
    {
      reporter.displaySubtask(this, new LocalizedMessage(IMessage.LOW_SEVERITY, file.getFullPath().toString()));
      String uri = file.getLocationURI().toString();
      // Locations under this source-control scheme are replaced by the file's local path so the
      // loader can read them as file URIs.
      if( uri != null && uri.startsWith("sourcecontrol://jazz")) { //$NON-NLS-1$
        IPath location = file.getLocation();
        // will always be a two-slash
        // file protocol, we'll fix up below...
        uri = "file:/" + location.toString(); //$NON-NLS-1$
      }
      /*
       * The URI may be escape, including encoded reserved characters. So
       * it need to be decoded into original format.
       */
      uri = URI.decode(uri);
      uri = URIHelper.ensureFileURIProtocolFormat(uri);
      org.eclipse.emf.common.util.URI myURI = org.eclipse.emf.common.util.URI.createURI(uri);
      // Reuse a resource already in the shared set for this URI before creating a new one.
      Resource resource = resourceSet.getResource(myURI, false);
      if ( resource == null ) 
        resource = resourceSet.createResource(myURI); 
      resource.load(inputStream, resourceSet.getLoadOptions());
      // this will prevent stuff like JMS XSD, etc.
      // from being validated.  Only true .wsdl files
      // will pass through the gauntlet...
      if(!(resource instanceof WSDLResourceImpl))
      {
        return;
      }
      // Errors and warnings alike count as parse problems here.
      List resourceDiagnostics = new ArrayList();
      resourceDiagnostics.addAll(resource.getErrors());  
      resourceDiagnostics.addAll(resource.getWarnings());
      // generateMessages may drop some diagnostics, but the size test below still counts them, so
      // a dropped one still stops Definition validation.
      generateMessages(file, reporter, resourceDiagnostics); 
      
      // Do not go on with the Definition validation if the file has parse problems.
       if(resourceDiagnostics.size() > 0)
       {
         return;
       }
      
      // Create the Definition validation helper
      List contents = resource.getContents(); 
      for (Iterator i=contents.iterator(); i.hasNext();)
      {
        // Each root of a loaded WSDL resource is cast to Definition.
        Definition definition = (Definition)i.next();        
        DefinitionValidator validator = new DefinitionValidator(definition);
        
        // initialise the options for the validation
        Map<Object, Object> options = new HashMap<Object, Object>();

        // Pass the project with the active file as an option... some validation (the xml validation)
        // actually wants to validate against local catalogs...
        IProject project = file.getProject();
        // configure in WSIBasicProfileValidatorConfigurator reads this entry; without it no
        // service-policy compliance level is applied.
        options.put(PROJECT, project); // put the project in...
        
        // validate the Definition, passing in the options
        validator.validate(options);
        // get the diagnostic list returned from the validator
        List<WSDLDiagnostic> diagnostics = validator.getDiagnostics(); 
        // turn all the diagnostics into reporter messages...
        generateMessages(file, reporter, diagnostics);
        // result is null for editor-stream validation and for the three-argument validateFile, so
        // dependencies are recorded only on the IResource path.
        if(result != null) {
          setupDependencies(file, definition, result);
        }
      }
    }
    catch (Exception e) 
    {
      reporter.addMessage(this, new LocalizedMessage(IMessage.HIGH_SEVERITY, e.toString(), file));
    }
  }
  
  /**
   * Records the workspace files this definition depends on (WSDL imports and schema directives
   * inside types), so a change to any of them triggers revalidation of this file. Only locations
   * that map into the workspace and exist are kept.
   */
  protected void setupDependencies(IFile file, Definition definition, ValidationResult result) {
    ArrayList<IResource> resources = new ArrayList<IResource>();
    // make sure dependencies are setup correctly for definition imports
    List imports = definition.getEImports();
    for (Iterator iter = imports.iterator(); iter.hasNext();) {
      Import wsdlImport = (Import) iter.next();
      Definition importedDefinition = wsdlImport.getEDefinition();
      XSDSchema importedSchema = wsdlImport.getESchema();
      String location = null;
      // A WSDL import resolves to either a definition or a schema; the definition's location takes
      // precedence.
      if (importedDefinition != null)
      {
        location = importedDefinition.getLocation();
      }
      else if (importedSchema != null)
      {
        location = importedSchema.getSchemaLocation();
      }
      if (location != null)
      {
        IResource r = getWorkspaceFileFromLocation(location);
        if (r != null && r.exists()) {
        	resources.add(r);
        }
      }
    }
    Types types = definition.getETypes();
    if (types != null) {
    	List<XSDSchema> schemas = types.getSchemas();
    	for (XSDSchema schema : schemas) {
    		List<XSDSchemaContent> schemaComponents = schema.getContents();
    		for (XSDSchemaContent schemaComponent : schemaComponents) {
    			// Only include, import and redefine directives are followed, and only when they
    			// resolved to a schema.
    			if (schemaComponent instanceof XSDSchemaDirective) {
    				XSDSchemaDirective directive = (XSDSchemaDirective)schemaComponent;
    				XSDSchema resolvedSchema = directive.getResolvedSchema();
    				if (resolvedSchema != null) {
    					String resolvedSchemaLocation = resolvedSchema.getSchemaLocation();
    	    			IResource resourceFile = getWorkspaceFileFromLocation(resolvedSchemaLocation);
    	    			if (resourceFile != null && resourceFile.exists()) {
    	    				resources.add(resourceFile);
    	    			
    	    			}
    				}
    			}
    			
    		}
    	}
    	
    }
    result.setDependsOn(resources.toArray(new IResource[0]));
  }

  /**
   * Strips any protocol prefix before mapping the location to a workspace file; null means the
   * location lies outside the workspace.
   */
  private IResource getWorkspaceFileFromLocation(String location) {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();	
	IPath canonicalForm = new Path(location); 
	IPath pathLocation = new Path(URIHelper.removeProtocol(canonicalForm.toString()));
	return workspace.getRoot().getFileForLocation(pathLocation);
  }
  
  private void generateMessages(IFile source, IReporter reporter, List<WSDLDiagnostic> diagnostics)
  {
    // This loop goes through all of the diagnostics, generating and
    //  reporting the corresponding messages
    Iterator<WSDLDiagnostic> diagnosticIterator = diagnostics.iterator();
    while(diagnosticIterator.hasNext()) {
      WSDLDiagnostic diagnostic = diagnosticIterator.next();
      // this test is used to see if the Definition is 
      // totally hosed - meaning, we can't even pin the error
      // on anything.  Also, this is not an error coming from 
      // XML Schema validation.  
      if(diagnostic.getLine() == 1 && diagnostic.getColumn() == 1 && diagnostic.getSeverity() == WSDLDiagnosticSeverity.FATAL_LITERAL) {    
          continue;
      }
      IMessage message = createMessageFromDiagnostic(diagnostic, source);
      reporter.addMessage(this, message);
    }
  }
  
  /**
   * Builds a marker message carrying line, column and squiggle strategy, plus a URI fragment
   * locating the failing object when its container sits in a loaded resource.
   */
  private IMessage createMessageFromDiagnostic(WSDLDiagnostic diagnostic, IFile file)
  {
    int messageSeverity = getValidationSeverity(diagnostic);
    String messageText = diagnostic.getMessage();
    int line = diagnostic.getLine();
    IMessage message = new LocalizedMessage(messageSeverity, messageText, file);
    message.setLineNo(line); 
    message.setAttribute("ERROR_SIDE", "ERROR_SIDE_RIGHT"); //$NON-NLS-1$ //$NON-NLS-2$
    
    // messageInfo is a two-element array, [selection strategy, attribute name]; either entry may
    // be empty or null when no squiggle case matched.
    String[] messageInfo = EclipseWSDLMessageInfoHelper.createMessageInfo(file, diagnostic);
    
    message.setAttribute(COLUMN_NUMBER_ATTRIBUTE, new Integer(diagnostic.getColumn()));
    message.setAttribute(SQUIGGLE_SELECTION_STRATEGY_ATTRIBUTE, messageInfo[0]);
    message.setAttribute(SQUIGGLE_NAME_OR_VALUE_ATTRIBUTE, messageInfo[1]);
    
    // set problemURI and problemType
    EObject eObj = (EObject) diagnostic.getContainer();
    if(eObj != null) {
      Resource res = eObj.eResource();
      if(res != null) {
        String uriString = res.getURIFragment(eObj);
        message.setAttribute("problemURI", uriString); //$NON-NLS-1$
        message.setAttribute("problemKey", diagnostic.getKey()); //$NON-NLS-1$
        message.setAttribute("problemType", "org.eclipse.wst.wsdl.validation.validationMarker"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return message;
  }
  
  // Maps the diagnostic severity value onto the message severity.
  private int getValidationSeverity(WSDLDiagnostic diagnostic)
  {
    WSDLDiagnosticSeverity diagnosticSeverity = diagnostic.getSeverity();
    int severity = diagnosticSeverity.getValue();
    int validationSeverity = 0;
    // Diagnostic values 0 and 1 both become 1, 2 stays 2, and 3 becomes 4; any other value yields
    // 0. IMessage uses 1 for high, 2 for normal and 4 for low severity.
    switch(severity) {
    case 0:
    case 1:
      validationSeverity = IMessage.HIGH_SEVERITY;
      break;
    case 2:
      validationSeverity = IMessage.NORMAL_SEVERITY;
      break;
    case 3:
      validationSeverity = IMessage.LOW_SEVERITY;
      break;
    }
    return validationSeverity;
  }
  
  /**
   * Returns the run's shared resource set, creating and storing it on first use. A set already
   * found in the state has its WSDL options rechecked before reuse.
   */
  private ResourceSet initResourceSet(ValidationState state)
  {
    ResourceSet resourceSet = null;
    Object object = state.get(COMMON_VALIDATOR_RESOURCESET);
    if (object instanceof ResourceSet)
    {
      resourceSet = (ResourceSet) object;
      ResourceSetFactory.INSTANCE.checkWSDLOptions(resourceSet);
    }
    else
    {
      resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
      state.put(COMMON_VALIDATOR_RESOURCESET, resourceSet);
    }
    return resourceSet;
  }
  
  /**
   * Creates the shared set up front; with no project nothing is prepared here and the first
   * validated file creates it instead.
   */
  public void validationStarting(IProject project, ValidationState state, IProgressMonitor monitor)
  {
    if (project != null)
    {
      initResourceSet(state);
    }
  }   
  
  public void validationFinishing(IProject project, ValidationState state, IProgressMonitor monitor)
  {
    try
    {
      // Drops the shared set so the next run starts from fresh resources rather than from models
      // loaded in this one.
      state.put(COMMON_VALIDATOR_RESOURCESET, null);
    }
    catch (Exception e) 
    {} 
  }
  
  /**
   * Nothing to clean up.
   */
  public void cleanup(IReporter reporter) 
  {

  }
  
  /**
   * Legacy entry point: files are processed in order until the reporter is cancelled. Null names,
   * and names that load no file, are skipped.
   */
  public void validate(IValidationContext helper, IReporter reporter) throws ValidationException 
  {
    String[] fileURIs = helper.getURIs();
    if (fileURIs != null && fileURIs.length > 0)
    {
    	int numFiles = fileURIs.length;
      for (int i = 0; i < numFiles && !reporter.isCancelled(); i++)
      {
    	String fileName = fileURIs[i];
        if (fileName != null)
        {
          Object parms[] = new Object[] { fileName };          
          IFile file = (IFile) helper.loadModel(GET_FILE, parms);
          if (file != null)
          {
            // When building in the editor, the current contents are available from the helper.
            Object object = helper.loadModel(GET_INPUT_STREAM);
            if(object instanceof InputStream)
            {
              InputStream inputStream = (InputStream) object;
              // Editor contents get a fresh resource set rather than the shared one, so models
              // parsed from unsaved text are not shared with other files.
              ResourceSet resourceSet = ResourceSetFactory.INSTANCE.createResourceSet();
              // no dependency setup for contents taken from the model
              validate(file, inputStream, reporter, resourceSet, null);
            }
            else {
              // A fresh ValidationState gives each file its own resource set on this path, and
              // passing null skips dependency recording.
              validateFile(file, new ValidationState(), null, reporter); 
            }
          }
        }
      }
    }
  }

  
}
