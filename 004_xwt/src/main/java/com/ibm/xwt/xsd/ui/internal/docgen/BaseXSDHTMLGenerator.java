/*
 * Generates HTML documentation for an XML Schema. run() turns a workspace file, a supplied
 * XSDSchema or the active editor's file into a schema adapter, picks an output folder from the
 * schema location, copies shared icons and hands over to the startGenerating hook that generators
 * override. processSchema writes one main.html per schema through a fixed sequence of
 * pre/handle/post hooks for types, elements, model groups, attributes and attribute groups, then
 * recurses through imports and includes. Each entry becomes a table with a diagram image,
 * documentation and source. State is shared: the static relativePath names the folder being
 * written and feeds cross-links, counter numbers diagram images, and two namespace trackers keep a
 * schema from being processed twice. With frames each schema also gets a toc.html index; without
 * them the index is written inline in main.html.
 */
package com.ibm.xwt.xsd.ui.internal.docgen;

import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.XSDSchemaAdapterHelper;
import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDEditPartFactory;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocFileWriter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocGenSourceWriter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocImageExporter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.HTMLTagHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.uriresolver.internal.util.URIHelper;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDComplexTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDElementDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaDirectiveAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.text.XSDModelAdapter;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * As a JFace Action, run() is the entry point, whether the workbench invokes it or a caller uses
 * it after a constructor or setUp; the real page content comes from startGenerating and the
 * protected hooks, which subclasses override.
 */
public class BaseXSDHTMLGenerator extends Action
{
    /**
     * Static, so one setting is shared by every generator in the process. True gives links to
     * per-component pages plus a separate toc.html per schema; false points every link at
     * main.html and writes the index inline.
     */
    protected static boolean generateWithFrames = true;
    /**
     * Static folder, relative to outputLocation, of the schema being written, for example
     * "C_/s/a.xsd_doc". run, setUp, the four-argument constructor, processSchema and
     * createOverviewContents all rewrite it; getResolvedHref, showDesign and
     * drawContentModelHelpTable read it. Any of those writes therefore changes where later output
     * and links point, for every instance.
     */
    protected static String relativePath = null;
    protected boolean generateIndexOverview =  true;  
    /**
     * When true, findAnonymousTypeDefinitions only collects the anonymous types of a complex
     * type's child elements into localTypesList; when false it writes them into the page right
     * after that complex type.
     */
    protected boolean updateLocalTypesList = true;
    /**
     * Created on first use and never cleared here. The single-element handleElements adds
     * anonymous element types whatever updateLocalTypesList says; findAnonymousTypeDefinitions
     * adds them only when that flag is true.
     */
    protected List localTypesList;
    /**
     * Holds HTML link strings, not schemas. createOverviewContents adds to it without a null
     * check, so getSchemaList must have created it before a collecting pass (doWrite false).
     */
    protected List schemaList;    
    protected IFile iFile = null;
    /**
     * Root writer. processDirectives reads its encoding as the fallback when a referenced schema's
     * own encoding cannot be read, and createOverviewContents writes links through it when doWrite
     * is true.
     */
    protected DocFileWriter writer = new DocFileWriter();
    protected String outputLocation;
    protected String generatedHTMLFile = "";
    protected String targetFileName = null;
    /**
     * The folder given with targetFileName, which run() suffixes with "_doc"; null takes the
     * schema's location.
     */
    protected String targetFolder = null;
    /**
     * Adapter of the schema being documented. run clears it and continues only if it ends up as an
     * XSDSchemaAdapter.
     */
    protected Object model;
    protected XSDSchema xsdSchema = null;    
    /**
     * Numbers the diagram images and image maps that showDesign writes. processSchema resets it to
     * zero for each schema page, and each handle loop raises it once per list entry before
     * handling that entry.
     */
    protected int counter;
    /**
     * Serializes DOM nodes to text for the Source, Documentation and Extensions rows.
     */
    protected DocGenSourceWriter domWriter = new DocGenSourceWriter();
	protected EditPartFactory factory;
	/**
	 * Renders the diagram of each component from the edit parts the factory makes; showDesign
	 * drives one process, save and endProcess cycle per component.
	 */
	protected DocImageExporter imageExporter;
	/**
	 * Records the schema locations and namespaces visited while writing pages. processDirectives
	 * writes a referenced schema only when add returns true for it.
	 */
	protected XSDNamespaceTracker tracker = new XSDNamespaceTracker();
	/**
	 * Kept apart from tracker so that building the overview does not stop processDirectives from
	 * writing pages, nor the reverse.
	 */
	protected XSDNamespaceTracker trackerForOverview = new XSDNamespaceTracker();
	/**
	 * When true, run clears both trackers first, so every referenced schema is written again on
	 * each run. When false, schemas recorded by an earlier run of this generator are skipped.
	 */
	protected boolean overwriteDocs = true;
	protected boolean includeFirstSchemaInList = true;
	
	
    /**
	 * Constructor to be used where external XML Schema file (IFile) is supplied to 
	 * generate HTML documentation.
	 * 
	 * @param iFile
	 * @param outputLocation
	 */
	public BaseXSDHTMLGenerator(IFile iFile, String outputLocation)
	{
		// With only a file, run builds the schema from it through createModel and titles the page
		// with the file's name.
		this.iFile = iFile;
	    this.outputLocation = outputLocation;	    
	    // The factory has to exist first, because the image exporter is built from it.
	    factory = new XSDEditPartFactory();
	    imageExporter = new DocImageExporter(factory);
	    if (xsdSchema != null)
	      model =  XSDAdapterFactory.getInstance().adapt(xsdSchema);
	}

	/**
	 * Constructor to be used for generation of documentation based on Wizard
	 * selection
	 * 
	 * @param outputLocation
	 */
	public BaseXSDHTMLGenerator(String outputLocation)
	{
		// Leaves both iFile and xsdSchema null. run only builds a model from one of them, so this
		// generator writes nothing until setUp supplies a schema.
		this.outputLocation = outputLocation;
		factory = new XSDEditPartFactory();
		imageExporter = new DocImageExporter(factory);
    }

    /**
     * Constructor to be used when XSDSchema model object is supplied
     * 
     * @param outputLocation
     * @param xsdSchema
     * @param folderPath
     * @param targetFileName
     */
    public BaseXSDHTMLGenerator(String outputLocation, XSDSchema xsdSchema, String folderPath, String targetFileName)
    {
        this.xsdSchema = xsdSchema;
        this.outputLocation = outputLocation;
        // Writes the static folder for every generator, not only this one. Because targetFileName
        // is given too, run later recomputes the folder from targetFolder with a "_doc" suffix.
        relativePath = folderPath;
        targetFolder = folderPath;
        this.targetFileName = targetFileName;
	    factory = new XSDEditPartFactory();
	    imageExporter = new DocImageExporter(factory);  
        if (xsdSchema != null)
        	model =  XSDAdapterFactory.getInstance().adapt(xsdSchema);
    }

    /**
     * Constructor to be used with XSDSchema model object is supplied and
     * specification of target file.
     * 
     * @param outputLocation
     * @param xsdSchema
     * @param targetFileName
     */
    public BaseXSDHTMLGenerator(String outputLocation, XSDSchema xsdSchema, String targetFileName)
    {
        // targetFolder stays null, so run takes the folder from the schema's own location. A null
        // targetFileName makes run use the active editor's file instead.
        this.xsdSchema = xsdSchema;
        this.outputLocation = outputLocation;
        this.targetFileName = targetFileName; 
	    factory = new XSDEditPartFactory();
	    imageExporter = new DocImageExporter(factory);
        if (xsdSchema != null)
        	model =  XSDAdapterFactory.getInstance().adapt(xsdSchema);
    }
    
	/**
	 * Points an existing generator at another schema before a further run. Like the four-argument
	 * constructor, it also rewrites the shared static relativePath.
	 */
	public void setUp(XSDSchema xsdSchema, String relativeFolder, String targetFileName)
	{
	    this.xsdSchema = xsdSchema;
	    relativePath = relativeFolder;
	    targetFolder = relativeFolder;
	    this.targetFileName = targetFileName;
	}
	
	public void setOverwriteDocs(boolean overwrite)
	{
	    // Only referenced schemas can be skipped: run records the root schema but does not check
	    // the result, so the root is always regenerated.
	    overwriteDocs = overwrite;
	}
	
    public String getGeneratedHTMLFile()
    {
        return generatedHTMLFile;
    }

    public Object getModel()
    {
        return model;
    }

    public void setEncoding(String encoding)
    {
        // processSchema writes this encoding into the page's charset declaration. Directive pages
        // whose own encoding cannot be read inherit it.
        writer.setEncoding(encoding);
    }
    
    /**
     * @param generate The generateWithFrames to set.
     */
    public static void setGenerateWithFrames(boolean generate)
    {
        // Static: the setting also changes link and index generation in every other generator
        // instance.
        generateWithFrames = generate;
    }

    /**
     * @param generateIndexOverview The generateIndexOverview to set.
     */
    public void setGenerateIndexOverview(boolean generateIndexOverview)
    {
        this.generateIndexOverview = generateIndexOverview;
    }
	
    /**
     * @param includeFirstSchemaInList The includeFirstSchemaInList to set.
     */
    public void setIncludeFirstSchemaInList(boolean includeFirstSchemaInList)
    {
        this.includeFirstSchemaInList = includeFirstSchemaInList;
    }    
    
    /**
     * @return Returns the schemaList.
     */
    public List getSchemaList()
    {
        // Created lazily, so callers always get a list; createOverviewContents depends on that
        // when it collects links.
        if (schemaList == null)
            schemaList = new ArrayList();
        return schemaList;
    }

    /**
     * Builds the model, chooses the output file name and folder, marks the root schema as visited,
     * copies the shared icons, then hands off to startGenerating. Any exception ends the run and
     * is thrown on to the caller.
     */
    public void run()
    {
        String fileName = "";  
        
        if (overwriteDocs)
        {
            /**
             * After initially processing the XML Schema file we cache all the
             * files that have been processed so that we don't process them again
             * in later passes. We need to clear the cache if asked to generate
             * docs for a second file.
             */		
            tracker.resetMap();
            trackerForOverview.resetMap();
        }
        
		/**
		 * If no schema was supplied, create an XSDSchema model from the file
		 * to work with.
		 */
		model = null;
		// createModel fills both xsdSchema and model. If reading fails, both stay null, the
		// instanceof test below fails and run ends without output.
		if (iFile != null && xsdSchema == null)
			createModel();
		
		// Covers a schema supplied by a constructor or setUp, and also a repeat run after
		// createModel has already set xsdSchema, since model was just cleared.
		if (getModel() == null && xsdSchema != null)
			model =  XSDAdapterFactory.getInstance().adapt(xsdSchema);
		
		// Any other model, including null, ends the run without output or error.
		if (getModel() instanceof XSDSchemaAdapter)
		{
			XSDSchemaAdapter adapter = (XSDSchemaAdapter) getModel();
			XSDSchema schema = (XSDSchema) adapter.getTarget();
			String currentNS = schema.getTargetNamespace();
			String schemaLocation = schema.getSchemaLocation();
			try 
			{
				// A given file titles the page and the schema location decides the folder; a
				// targetFileName set as well overrides both further down.
				if (iFile != null)
			    {
				    fileName = iFile.getName();				   
			    	relativePath = getRelativeFolderLocation(schemaLocation);
			    }
				
				/**
				 * Neither a file nor a target file name was supplied, so use
				 * the file of the active editor.
				 */
				if (iFile == null && targetFileName == null)
				{
				    // Assumes the active editor edits a workspace file. Any other editor input
				    // fails the cast, and the catch below then ends the run with that failure.
				    IEditorPart editor = PlatformUI.getWorkbench()
					    .getActiveWorkbenchWindow().getActivePage()
					    .getActiveEditor();
				    // iFile is stored, so later runs of this generator reuse this file rather than
				    // asking the editor again.
				    iFile = ((FileEditorInput) editor.getEditorInput())
					    .getFile();
				    fileName = iFile.getName(); 
				    
				    // The folder comes from the schema location, not the editor file's path, so it
				    // matches the folders that getResolvedHref derives for links.
				    relativePath = getRelativeFolderLocation(schemaLocation);
				}
				
				// Caller supplied a filename
				if (targetFileName != null)
				{
				    fileName = targetFileName;
				    // The folder given to the constructor or setUp only gains the "_doc" suffix, for
				    // example "proj/a.xsd" becomes "proj/a.xsd_doc"; without one, the schema's
				    // location gives the folder.
				    relativePath = getRelativeFolderLocation(targetFolder != null ? targetFolder : schemaLocation);
				}
					
				
	        	/*
	        	 * Record the currently visited schema, so we can see when we 
	        	 * encounter the same schema again, and recursion will stop 
	        	 * from happening.
	        	 */
	        	tracker.add(schemaLocation, currentNS);
	        	/**
	        	 * We also need to do the same on XSD Schema objects that
	        	 * we process as part of overview documentation
	        	 */
	        	trackerForOverview.add(schemaLocation, currentNS);	        	
				
				/**
				 * Setup resources folder.
				 */
				setupResourceFolder(writer);
				
				// This base startGenerating does nothing, so a plain BaseXSDHTMLGenerator only
				// writes the resources folder.
				startGenerating(writer, fileName, relativePath, adapter);
			} 
			catch (Exception e)
			{
				// Action.run cannot declare checked exceptions, so every failure leaves as a
				// RuntimeException wrapping the cause.
				throw new RuntimeException(e);
			}
		}
    }
    
    protected String getRelativeFolderLocation(String schemaLocation)
    {
    	if (URIHelper.isPlatformResourceProtocol(schemaLocation))
    	{
    		// The URIHelper call strips the platform resource prefix; the remaining workspace path
    		// is kept as it is.
    		return URIHelper.removePlatformResourceProtocol(schemaLocation) + "_doc";
    	}
    	
    	else if (schemaLocation.startsWith("file:///") || schemaLocation.startsWith("http:///"))
    	{
    		// Local file url
    		String m = schemaLocation.substring(8);
    		return (m.replace(':', '_')) + "_doc";
    	}
	    else if (schemaLocation.startsWith("jar:file:"))
	    {
	    	// Is coming from a JAR
	    	String m = schemaLocation.substring(9).replace('!', '_');
	    	return m.replace(':', '_') + "_doc";
	    }
	    else
	    {
	    	// Any other form, such as a relative path, only gains the suffix.
	    	return schemaLocation + "_doc";
	    }
    }
    
    /**
     * Overridden by generators to produce the documentation.
     */
    protected void startGenerating(DocFileWriter writer, String fileName, String folderPath, XSDSchemaAdapter adapter) throws Exception {};


    /**
     * Creates a model object from the file object (iFile) passed-in through
     * the constructor
     * 
     */
    protected void createModel()
    {
        IStructuredModel structuredModel = null;
	    try
	    {
	        // getModelForRead hands out a read reference that must be returned; the finally block
	        // releases it even when getting the DOM or building the schema fails.
	        structuredModel = StructuredModelManager.getModelManager()
	            .getModelForRead(iFile);
	        Document document = ((IDOMModel) structuredModel).getDocument();
	        xsdSchema = XSDModelAdapter.lookupOrCreateSchema(document);
	        // model and xsdSchema are set together, so run sees either both or neither.
	        model = XSDAdapterFactory.getInstance()
		        .adapt(xsdSchema);
	    }
	    catch (IOException e)
	    {
	    }
	    catch (CoreException e)
	    {
	    }
	    finally
	    {
			if (structuredModel != null)
				structuredModel.releaseFromRead();
	    }
    }
    
    protected void copyFile(URL url, IContainer containerResource, String name) throws Exception
    {
        // Writes the bytes behind url into the workspace file name inside the container, creating
        // it or replacing its contents. The force flag lets both succeed when disk and workspace
        // are out of sync, and setContents keeps no local history.
        IFile targetResource = containerResource.getFile(new Path(name));
        if (!targetResource.exists())
        {
        	targetResource.create(url.openStream(), true, null);
        }
        else 
        {
        	targetResource.setContents(url.openStream(), true, false, null);
        }
    }
    
    protected void setupResourceFolder(DocFileWriter writer)
    {
        // The icons go into outputLocation/resources, the folder that page icon links reach by
        // backtracking from each schema folder.
        String resourceFolder = outputLocation + File.separator + "resources";
        try
	    {
			// The folder is created on disk first and then refreshed into the workspace, because
			// copyFile works through workspace resources that would not yet know about it.
			writer.mkdirs(new File(resourceFolder));
	        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
	        // The container lookup has a result only when the location lies inside the workspace.
	        // Otherwise the resulting exception is absorbed below and no icons are copied, though
	        // pages are still written.
	        IContainer containerResource = workspaceRoot.getContainerForLocation(new Path(resourceFolder));
	        containerResource.refreshLocal(IResource.DEPTH_INFINITE, null);            
          
	        // FileLocator.resolve turns each bundle entry URL into a URL whose stream copyFile can
	        // open.
	        URL inherit = FileLocator.resolve(XSDEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/inherit.gif"));
	        URL expand = FileLocator.resolve(XSDEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/expand.gif"));            
	        URL collapse = FileLocator.resolve(XSDEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/collapse.gif"));
	        URL xsdElement = FileLocator.resolve(XSDEditorExtensionPlugin.getDefault().getBundle().getEntry("/icons/etool16/XSDElement.gif"));
	        
	        // An existing icon is replaced, so repeated runs refresh the copies instead of failing
	        // on existing files.
	        copyFile(inherit, containerResource, "inherit.gif");
	        copyFile(expand, containerResource, "expand.gif");
	        copyFile(collapse, containerResource, "collapse.gif");
	        copyFile(xsdElement, containerResource, "XSDElement.gif"); 		   
	    }
	    catch (IOException e)
	    {
	    }
	    catch (Exception e)
	    {
	    }
    }
    
    /**
     * Writes main.html for one schema into outputLocation/relativePath, with diagrams in its
     * images subfolder, and then recurses into the schema's directives. Any exception ends this
     * schema's page and is thrown on.
     */
    protected void processSchema(XSDSchemaAdapter iModel, String fileName, DocFileWriter writer, boolean docCalculateRelativePath)
    	throws Exception
    {
	    XSDSchemaAdapterHelper schemaAdapterHelper = new XSDSchemaAdapterHelper();
	    XSDSchema schema = (XSDSchema) iModel.getTarget();
	    String schemaLocation = schema.getSchemaLocation();
	    
	    // If flag is set, calculate relative path
	    if (docCalculateRelativePath)
	        relativePath = getRelativeFolderLocation(schemaLocation); 
	       
	    try
	    {
	    	// The page folder must exist before the writer is aimed at it, and the images folder
	    	// before showDesign saves diagrams there.
	    	String imageFolder = outputLocation + File.separator + relativePath + File.separator + "images";
	        writer.mkdirs(new File(outputLocation + File.separator + relativePath));
	        writer.mkdirs(new File(imageFolder));
	        // Page paths are relative to outputLocation, for example
	        // outputLocation/C_/s/a.xsd_doc/main.html.
	        writer.setBaseOutputLocation(outputLocation);
		    writer.setRelativeWriteFilename(relativePath + File.separator + "main.html");
		    writer.write(HTMLTagHelper.getHTMLHeaderWithTitle(fileName));
		    writer.write(HTMLTagHelper.getHeadHeader());
			
		    // For a directive page this is the referenced file's encoding, chosen by
		    // processDirectives when it created the writer.
		    writer.write(HTMLTagHelper.getCharsetString(writer.getEncoding()));
		    writer.write(HTMLTagHelper.getCSS());
		    writer.write(HTMLTagHelper.getHeadFooter());
		    writer.write(HTMLTagHelper.getBodyHeader());
		    
		    // Numbering restarts on every page; each schema has its own images folder, so
		    // image1.jpg in one folder does not collide with image1.jpg in another.
		    counter = 0; 
			
			// Handle Top-level schema components
	        preHandleSchema(writer);
	        handleSchema(fileName, schema, writer);
	        postHandleSchema(writer);
			
	        // Without frames the index goes into main.html straight after the schema header; with
	        // frames it goes to toc.html further down.
	        if (!generateWithFrames)
	            createTableOfContents(iModel, fileName, writer);
		    
		    // Complex types come before simple types. The one list is reused and cleared between
		    // sections, so each handle call gets only its own kind.
		    List list = new ArrayList();
		    list.addAll(schemaAdapterHelper.getComplexTypes(schema));
		    list.addAll(schemaAdapterHelper.getSimpleTypes(schema));
		    
		    // counter is not reset between sections, so element, group and attribute diagrams
		    // continue the numbering after the types.
		    preHandleTypes(writer);
		    handleTypes(writer, fileName, list);
		    postHandleTypes(writer);
		    list.clear();
		    
		    list.addAll(schemaAdapterHelper.getGlobalElements(schema));
		    preHandleElements(writer);
		    handleElements(writer, fileName, list);
		    postHandleElements(writer);
		    list.clear();
		    
		    list.addAll(schemaAdapterHelper.getModelGroupDefinitions(schema));
		    preHandleModelGroupDefinitions(writer);
		    handleModelGroupDefinitions(writer, fileName, list);
		    postHandleModelGroupDefinitions(writer);
		    list.clear();
		    
		    list.addAll(schemaAdapterHelper.getAttributes(schema));
		    preHandleAttributes(writer);
		    handleAttributes(writer, fileName, list);
		    postHandleAttributes(writer);
		    list.clear();

		    list.addAll(schemaAdapterHelper.getAttributeGroups(schema));
		    preHandleAttributeGroups(writer);
		    handleAttributeGroups(writer, fileName, list);
		    postHandleAttributeGroups(writer);
		    
		    // Runs after every component section and before the frames index is written.
		    postProcessing(writer, fileName);
		    
		    if (generateWithFrames)
		    {
		        writer.setBaseOutputLocation(outputLocation);
		        // Points the same writer at toc.html in the same folder, so all main.html content
		        // has to be written before this.
		        writer.setRelativeWriteFilename(relativePath + File.separator + "toc.html");
		    	createTableOfContents(iModel, fileName, writer);
		        writer.close();
		    }
		
		    // Directives come last because the recursive calls overwrite the static relativePath
		    // and the counter for each referenced schema; nothing after this step on this page
		    // depends on them.
		    List directives = new ArrayList();
		    directives.addAll(schemaAdapterHelper.getDirectives(schema));
		    processDirectives(directives);
	    } 
	    catch (Exception e)
	    {
	    	throw e;
	    }
    }

    /**
     * Overrideable method in generators
     * @param writer
     * @param fileName
     * @throws Exception
     */
    protected void postProcessing(DocFileWriter writer, String fileName) throws Exception
    {
    }        
    
	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void preHandleSchema(DocFileWriter writer) throws Exception
	{
		// Top-level schema component handlers
	}    

	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void postHandleSchema(DocFileWriter writer) throws Exception
	{
		// Top-level schema component handlers
	}

	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void preHandleTypes(DocFileWriter writer) throws Exception
	{
		// Top-level type handlers
	}	

	/**
	 * Handles named global Type Definitions
	 * @param writer
	 * @param fileName
	 * @param list
	 * @throws Exception
	 */
	protected void handleTypes(DocFileWriter writer, String fileName, List list) throws Exception
	{
		// Shows the pattern all the section loops share: raise counter, hand the entry to its
		// handler if it has the right adapter type, then write a break.
		Iterator i = list.iterator();			    
		while (i.hasNext())
		{
		    // Raised for every entry, even one of the wrong adapter type, so image numbers follow
		    // list positions. With no anonymous types written inline, the third type on a page is
		    // drawn as image3.jpg.
		    counter++;
			Object o = i.next();
			if (o instanceof XSDTypeDefinitionAdapter)
				handleTypeDefinition((XSDTypeDefinitionAdapter) o, fileName, writer);
			// The break follows every entry, including skipped ones.
			writer.write("<br/>");
		}
	}

	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void postHandleTypes(DocFileWriter writer) throws Exception
	{
		// Top-level type handlers
	}

	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void preHandleElements(DocFileWriter writer) throws Exception
	{
	}

	/**
	 * Handles top-level global Element Definitions
	 * @param writer
	 * @param fileName
	 * @param list
	 * @throws Exception
	 */
	protected void handleElements(DocFileWriter writer, String fileName, List list) throws Exception
	{
		Iterator i = list.iterator();
		while (i.hasNext())
		{
		    // Numbering continues from the types section, so an element's diagram never reuses a
		    // type's image name on this page.
		    counter++;
			Object o = i.next();
			if (o instanceof XSDElementDeclarationAdapter)
				handleElements((XSDElementDeclarationAdapter) o, fileName, writer);
			writer.write("<br/>");
		}
	}
	
	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void postHandleElements(DocFileWriter writer) throws Exception
	{
	}        
	
	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void preHandleModelGroupDefinitions(DocFileWriter writer) throws Exception
	{
	}	
	
	/**
	 * Handles Top-level Model Group Definitions
	 * @param writer
	 * @param fileName
	 * @param list
	 * @throws Exception
	 */
	protected void handleModelGroupDefinitions(DocFileWriter writer, String fileName, List list) throws Exception
	{
		Iterator i = list.iterator();
		while (i.hasNext())
		{
		    // Raised before the group is handled, so showDesign inside it uses the new value.
		    counter++;
			Object o = i.next();
			if (o instanceof XSDModelGroupDefinitionAdapter)
				handleModelGroupDefinition((XSDModelGroupDefinitionAdapter) o, fileName, writer);
			writer.write("<br/>");
		}
	}
	
	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void postHandleModelGroupDefinitions(DocFileWriter writer) throws Exception
	{
	}

	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void preHandleAttributes(DocFileWriter writer) throws Exception
	{
	}		

	/**
	 * Handles Top-level Attributes
	 * @param writer
	 * @param fileName
	 * @param list
	 * @throws Exception
	 */
	protected void handleAttributes(DocFileWriter writer, String fileName, List list) throws Exception
	{
		Iterator i = list.iterator();
		while (i.hasNext())
		{
		    // Attributes continue the page-wide numbering after the groups section.
		    counter++;
			Object o = i.next();
			if (o instanceof XSDAttributeDeclarationAdapter)
				handleAttribute((XSDAttributeDeclarationAdapter) o, fileName, writer);
			writer.write("<br/>");
		}
	}

	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void postHandleAttributes(DocFileWriter writer) throws Exception
	{
	}	
	
	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void preHandleAttributeGroups(DocFileWriter writer) throws Exception
	{
	}	
	
	/**
	 * Handles Top-level Attribute Group Definitions
	 * @param writer
	 * @param fileName
	 * @param list
	 * @throws Exception
	 */
	protected void handleAttributeGroups(DocFileWriter writer, String fileName, List list) throws Exception
	{
		Iterator i = list.iterator();
		while (i.hasNext())
		{
		    // The last section on the page; counter now equals the number of entries handled, plus
		    // any anonymous types written inline.
		    counter++;
			Object o = i.next();
			if (o instanceof XSDAttributeGroupDefinitionAdapter)
				handleAttributeGroup((XSDAttributeGroupDefinitionAdapter) o, fileName, writer);
			writer.write("<br/>");
		}
	}		
	
	/**
	 * Overrideable method in generators
	 * @param writer
	 * @throws Exception
	 */
	protected void postHandleAttributeGroups(DocFileWriter writer) throws Exception
	{
	}	
	
	/**
	 * This is called from within the processSchema() method to resolve imported
	 * and included schema files
	 * 
	 * @param directives
	 * @throws Exception
	 */
	
	protected void processDirectives(List directives) throws Exception
	{
		Iterator i = directives.iterator();
		while (i.hasNext())
		{
			// Every entry is cast to a directive adapter; processSchema fills the list only from
			// the helper's getDirectives.
			XSDSchemaDirectiveAdapter adapter = (XSDSchemaDirectiveAdapter) i.next();
			XSDSchemaDirective directive = (XSDSchemaDirective) adapter.getTarget();
			String namespaceURI = "";			
			if (directive instanceof XSDImport)
			{
				// An import's namespace is the one it declares, and importSchema is called before
				// getResolvedSchema is read below.
				namespaceURI = ((XSDImport) directive).getNamespace();
				((XSDImportImpl) directive).importSchema();
			}
			else if (directive instanceof XSDInclude)
			{
				// An include has no namespace attribute, so the target namespace of the schema
				// containing it is recorded instead.
				namespaceURI = ((XSDInclude) directive).getSchema().getTargetNamespace();
			}
						
			// A directive without a resolved schema produces no page.
			XSDSchema xsdSchema = directive.getResolvedSchema();
			if (xsdSchema != null)
			{
			    String resolvedFile = xsdSchema.getSchemaLocation();
			    // The tracker decides whether to write: a location it already holds, including the
			    // root that run recorded, is not processed again, which also ends import cycles.
			    boolean doProcess = tracker.add(resolvedFile, namespaceURI);			    
			    
				String encodingOfDirective = null;				
				if (doProcess && resolvedFile != null && resolvedFile.length() > 0)
				{
				    URI uri = URI.createURI(resolvedFile);
				    // The page title is the last URI segment, for example "b.xsd" for
				    // "platform:/resource/p/b.xsd".
				    String fileName = uri.lastSegment();
				    
					// The location is looked up as a workspace file so the schema can be reread
					// from its own document, with that document's encoding.
					IFile file = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new Path(URIHelper.removePlatformResourceProtocol(resolvedFile)));	
					
					if (file instanceof IFile)
					{
						IStructuredModel structuredModel = null;					
						try
						{
						    // A file with no local location is not reread, and the resolved schema
						    // is used as it is.
						    if (file.getLocation() != null)
						    {
						    	structuredModel = StructuredModelManager.getModelManager()
							    .getModelForRead(file);
						    	// This encoding is used for the directive page's writer and its
						    	// charset declaration.
						    	encodingOfDirective = HTMLTagHelper.getEncoding(structuredModel);
						    	Document document = ((IDOMModel) structuredModel).getDocument();
						    	// From here on the page is built from the schema of the freshly
						    	// read document instead of the resolved one.
						    	xsdSchema = XSDModelAdapter.lookupOrCreateSchema(document);						    						    		    	
						    }
						}
						catch (IOException e)
						{
						}
						catch (CoreException e)
						{
						}		
						catch (Exception e)
						{
						}		
						finally
						{
							if (structuredModel != null)
								structuredModel.releaseFromRead();
						}
					}
					
					if (encodingOfDirective == null)
				   	{
						// Apparently, this is a schema created from scratch in the schema Graphical Editor
				   		// and has no XML Schema declaration. In that case create a dummy writer adopting the
				   		// encoding of the writer calling this
				   		encodingOfDirective = writer.getEncoding();
				   	}
				    
					// The referenced schema gets its own writer, closed right after its page, so
					// the calling page's writer is not used for it.
					DocFileWriter directiveWriter = new DocFileWriter(encodingOfDirective);
		
					XSDSchemaAdapter schemaAdapter = (XSDSchemaAdapter) XSDAdapterFactory.getInstance().createAdapter(xsdSchema);
					// The adapter must target the schema before processSchema reads it through
					// getTarget.
					schemaAdapter.setTarget(xsdSchema);
				    // Recursive: the page goes into the folder derived from this schema's
				    // location, and its own directives are processed in turn, depth first.
				    processSchema(schemaAdapter, fileName, directiveWriter, true);
				    directiveWriter.close();
				}			    
			}			
		}

	}

	/**
	 * Creates a header table for the schema that is currently being
	 * processed. Information like namespace declarations and target namespace
	 * are laid-out in a table.
	 * @param schema
	 * @param writer
	 * @throws Exception
	 */
	protected void handleSchema(String fileName, XSDSchema schema, DocFileWriter writer) throws Exception
	{
		String ns = schema.getTargetNamespace();
		// A schema without a target namespace shows an empty row.
		ns = ns != null ? ns : "";
		
		// Only the namespace values are listed, in the key set's iteration order; prefixes are not
		// printed. Two prefixes mapped to two URIs give the two URIs with one <hr/> between them.
		Iterator i = schema.getQNamePrefixToNamespaceMap().keySet().iterator();		
		writer.write(HTMLTagHelper.getTableHeader());
		writer.write(HTMLTagHelper.getTableRow("Schema", escapeHTML(fileName)));
		writer.write(HTMLTagHelper.getTableRow("Target Namespace", escapeHTML(ns)));

		StringBuffer sb = new StringBuffer();         

		while (i.hasNext())
		{
   		    Object o = i.next();
   		    Object value = schema.getQNamePrefixToNamespaceMap().get(o);		    
			// A prefix mapped to null still adds an empty entry and its separator.
			value = value != null? value : "";
			sb.append(escapeHTML(value.toString()));
			if (i.hasNext())
			    sb.append("<hr/>\n");
		}
		
		writer.write(HTMLTagHelper.getTableRow("Namespace Table", sb.toString()));	
		writer.write(HTMLTagHelper.getTableFooter());
		writer.write("<br/>\n");
	}

	/**
	 * Handles a type definition (complex or simple) that is passed in a parameter.
	 * @param adapter
	 * @param fileName
	 * @param writer
	 * @throws Exception
	 */
	protected void handleTypeDefinition(XSDTypeDefinitionAdapter adapter, String fileName, DocFileWriter writer) throws Exception
	{
		XSDTypeDefinition typeDef = (XSDTypeDefinition) adapter.getTarget();
		// The title anchor and the Namespace row show the text {null namespace} when the type has
		// no target namespace.
		String ns = escapeHTML(typeDef.getTargetNamespace() == null ? "{null namespace}" : typeDef.getTargetNamespace());
		XSDTypeDefinition baseType = typeDef.getBaseType();
		
		String baseTypeString = null;
        // A type whose container is not the schema is local, for example a complexType nested
        // inside an element.
        boolean isAnonymous =  typeDef.getContainer() instanceof XSDSchema ? false : true;
        String typeName = typeDef.getName(); 
        if (typeName == null)
            typeName = adapter.getName();
        typeName = escapeHTML(typeName);
        String elemName = "";
        if (typeDef.getContainer() instanceof XSDElementDeclaration)
        {
            // Only a type nested directly in an element gets that element's name as a prefix; for
            // other local types elemName stays empty.
            elemName = escapeHTML(((XSDElementDeclaration) typeDef.getContainer()).getName());
            // escapeHTML returns null for null, so this test still catches an unnamed element.
            if (elemName == null)
                elemName = "Element";
        }
        
        String linkNS =  escapeHTML(typeDef.getTargetNamespace() == null ? "" : typeDef.getTargetNamespace());
        
		String sourceLink = null;
		
		if (typeDef instanceof XSDComplexTypeDefinition)
		{		
	        // The title anchor has the form CT.{namespace}.name, the same pattern links elsewhere
	        // append after "#". For type Addr in urn:a it is CT.{urn:a}.Addr.
	        sourceLink = "<FONT SIZE=\"-2\">" + ((isAnonymous ? (elemName + "'s Anonymous ") : "") + "Complex Type</FONT> " + "<a name=\"CT.{" + ns + "}."+ typeName + "\">" + typeName + "</a>\n"); 
			// baseTypeString first links to the type itself, so the last line of the hierarchy is
			// the type being documented.
			String href = getResolvedHref(typeDef, "CT-" + typeName);
		    baseTypeString = "<a " + href + "#CT.{" + linkNS + "}." + typeName + "\">" + typeName + "</a> {" + linkNS + "}";
		}
		else
		{
	        sourceLink = "<FONT SIZE=\"-2\">" + ((isAnonymous ? (elemName + "'s Anonymous ") : "") + "Simple Type</FONT> " + "<a name=\"ST.{" + ns + "}."+ typeName + "\">" + typeName + "</a>\n"); 	        
			String href = getResolvedHref(typeDef, "ST-" + typeName);
	        baseTypeString = "<a " + href + "#ST.{" + linkNS + "}." + typeName + "\">" + typeName + "</a> {" + linkNS + "}"; 
		}
		
		List list = new ArrayList();
		if (baseType != null)
		{
			// Added only when a base exists, so a type without one leaves list empty.
			list.add(baseTypeString);
	  	    while (baseType != null)
			{
	  	        String name = escapeHTML(baseType.getName());
	  	        String baseNS = escapeHTML(baseType.getTargetNamespace() == null? "" : baseType.getTargetNamespace());
	  	        
	  	        // The walk stops at the first base in the XML Schema namespace, such as anyType or
	  	        // string, which is shown as plain text without a link. Otherwise the chain runs on
	  	        // until getBaseType returns null.
	  	        if (XSDConstants.isSchemaForSchemaNamespace(baseNS))
	  	        {
	  	            baseTypeString = name + " {"+ baseNS + "}";
	  	            list.add(baseTypeString);
	  	            break;
	  	        }
			    if (baseType instanceof XSDComplexTypeDefinition)
			    {
					String href = getResolvedHref(baseType, "CT-" + name);
		  	        baseTypeString = "<a " + href + "#CT.{" + baseNS + "}." + name + "\">" + name + "</a> {" + baseNS + "}";
				}
			    else if (baseType instanceof XSDSimpleTypeDefinition)
			    {
					String href = getResolvedHref(baseType, "ST-" + name);
		  	        baseTypeString = "<a " + href + "#ST.{" + baseNS + "}." + name + "\">" + name + "</a> {" + baseNS + "}";
				}				

			    list.add(baseTypeString);
			    // Climbs one level per pass; list ends up ordered from the type itself to its most
			    // distant base.
			    baseType = baseType.getBaseType();
			}
		}

		writer.write(HTMLTagHelper.getTableHeader());
		writer.write(HTMLTagHelper.getTableRowTitle(sourceLink));		
		writer.write(HTMLTagHelper.getTableRow("Namespace", ns));
		
		// The Diagram row goes between the Namespace and Inheritance rows and uses the counter
		// value the calling loop just set.
		showDesign(adapter, writer);

		StringBuffer sb = new StringBuffer();
		// Both type branches above set baseTypeString, so this block always runs. With no base
		// type the list is empty and only an empty <pre> is written.
		if (baseTypeString != null)
		{
			int length = list.size();
			int tabCount = 4;
			
			sb.append("<pre>\n");
			// Prints from the most distant base down, each later line indented four more spaces
			// with an inherit icon. For Addr extending Base extending anyType the output is
			// anyType, then four spaces, icon and Base, then eight spaces, icon and Addr.
			for (int i = length - 1; i >= 0; i--)
			{
				sb.append(list.get(i));
				sb.append("\n");
				if (i > 0)
				{
    				// Indent using spaces
					for (int j = 0; j < tabCount; j++)
						sb.append(" ");
				
					// Increase indentation by adding 4 spaces
					tabCount += 4;			
					
					// The icon path backtracks from the writer's folder to outputLocation, where
					// the resources folder with inherit.gif is.
					sb.append(HTMLTagHelper.getResourceIcon(writer.getBacktrackToBaseOutputLocation(), "inherit.gif"));					
				}
			}
			sb.append("</pre>\n");

		}
		writer.write(HTMLTagHelper.getTableRow("Inheritance Hierarchy", sb.toString()));
		
        if (adapter instanceof XSDComplexTypeDefinitionAdapter)
        {
            // Draw Table describing its Content Model
            drawContentModelHelpTable(writer, ((XSDComplexTypeDefinitionAdapter) adapter).getFields());                	        
        }

        if (typeDef instanceof XSDSimpleTypeDefinition)
        {
            XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) typeDef;
            List enums = st.getEnumerationFacets();
            StringBuffer enumSB = new StringBuffer();
            if (enums.size() > 0)
            {
                enumSB.append("<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">\n");
                Iterator iter = enums.iterator();
                while (iter.hasNext())
                {
                    XSDEnumerationFacet facet = (XSDEnumerationFacet)iter.next();
                    XSDAnnotation annotation = facet.getAnnotation();
                    String facetDoc = "";
                    if (annotation != null)
                    {                        
                        // Facet documentation is trimmed so each value's cell stays compact.
                        facetDoc = getDocumentation(annotation, true);
                    }                        
                    // One row per enumeration value: the escaped lexical value, then its
                    // documentation.
                    enumSB.append(HTMLTagHelper.getTableRow(escapeHTML(facet.getLexicalValue()), facetDoc));
                }
                enumSB.append(HTMLTagHelper.getTableFooter());
            }
            // The Allowable Values row is written for every simple type, and stays empty when
            // there are no enumeration facets.
            writer.write(HTMLTagHelper.getTableRow("Allowable Values", enumSB.toString()));
        }
		
		XSDAnnotation annotation = typeDef.getAnnotation();				
		// The Documentation and Extensions rows are added only for a type that carries an
		// annotation.
		if (annotation != null)
			writeDocumentation(annotation, writer);		
		
		// The type's XML is written through domWriter unchanged, inside a pre block.
		String sourceString = "<pre>\n " + domWriter.getString(typeDef.getElement()) + "\n</pre>\n";
		writer.write(HTMLTagHelper.getTableRow("Source", sourceString));
		
		writer.write(HTMLTagHelper.getTableFooter());
		
		// Anonymous types are handled after this table is closed, so when written inline they
		// follow as separate tables.
		if (typeDef instanceof XSDComplexTypeDefinition)		
		{
		    // Find first-level anonymous type definitions associated with
		    // elements in this complex type, then process them.
		    findAnonymousTypeDefinitions((XSDComplexTypeDefinitionAdapter) adapter, fileName, writer);
		}
			
	}

	/**
	 * Handles an element (element can be locally declared (anonymous) or
	 * globally-declared) passed in through the first parameter
	 * @param adapter
	 * @param fileName
	 * @param writer
	 * @throws Exception
	 */
	protected void handleElements(XSDElementDeclarationAdapter adapter, String fileName, DocFileWriter writer) 
		throws Exception
	{
		XSDElementDeclaration elem = (XSDElementDeclaration) adapter.getTarget();
		// The display name comes from the adapter; the anchor has the form
		// Element.{namespace}.name.
		String name = escapeHTML(adapter.getName());
		String ns = escapeHTML(elem.getTargetNamespace()  == null ? "" : elem.getTargetNamespace());
		XSDTypeDefinition type = elem.getTypeDefinition(); 

        String sourceLink = "<FONT SIZE=\"-2\">Element</FONT> " + "<a name=\"Element.{" + ns + "}." + name + "\">" + name + "</a>\n"; 

		String typeString = null;
		if (type != null)
		{						
			// An element with a nested type gets the text "Anonymous" plus the type name instead
			// of a link.
			XSDTypeDefinition anonType = elem.getAnonymousTypeDefinition();
			String typeName = escapeHTML(adapter.getTypeName());
			// For elements the link namespace is the adapter's type qualifier, not the type
			// definition's own namespace.
			String typeNS = escapeHTML(adapter.getTypeNameQualifier() == null? "" : adapter.getTypeNameQualifier());
			if (anonType != null)
			{
			    // It is an Anonymous Type
			    typeString = "Anonymous " + typeName;
			    
				/* 
				 * Anonymous Type cannot have an external identity, so it
				 * is not linked. Instead it is recorded in the list of
				 * local types.
				 */
			    XSDTypeDefinitionAdapter anonTypeAdapter = 
			            (XSDTypeDefinitionAdapter) XSDAdapterFactory.getInstance().adapt(anonType);
			    if (localTypesList == null)
			        localTypesList = new ArrayList();
			    // Collected whatever updateLocalTypesList says, so a subclass can document these
			    // types separately.
			    localTypesList.add(anonTypeAdapter);
			}
			else			    
			{
			    if (type instanceof XSDComplexTypeDefinition)
			    {
					String href = getResolvedHref(type, "CT-" + typeName);
			        typeString = "<a " + href + "#CT.{" + typeNS + "}." + typeName + "\">" + typeName + "</a> {" + typeNS + "}\n";
				}
			    else if (type instanceof XSDSimpleTypeDefinition)
			    {
			        // Built-in simple types are shown as plain name and namespace, because no page
			        // exists to link to.
			        if (XSDConstants.isSchemaForSchemaNamespace(typeNS))
			        {
			            typeString = typeName + " {"+ typeNS + "}\n";
			        }
			        else
			        {
						String href = getResolvedHref(type, "ST-" + typeName);
			        	typeString = "<a " + href + "#ST.{" + typeNS + "}." + typeName + "\">" + typeName + "</a> {" + typeNS + "}\n";
					}
				}
			}		
		}
		else
		{
		    // An element without a type still gets a Type row, left empty.
		    typeString = "";
		}

        writer.write(HTMLTagHelper.getTableHeader());
        writer.write(HTMLTagHelper.getTableRowTitle(sourceLink));		
		writer.write(HTMLTagHelper.getTableRow("Namespace", ns));
		
		showDesign(adapter, writer);
		
		writer.write(HTMLTagHelper.getTableRow("Type", typeString));
		XSDAnnotation annotation = elem.getAnnotation();				
		if (annotation != null)
			writeDocumentation(annotation, writer);				

		String sourceString = "<pre>\n " + domWriter.getString(elem.getElement()) + "\n</pre>\n";
		writer.write(HTMLTagHelper.getTableRow("Source", sourceString));
		
		writer.write(HTMLTagHelper.getTableFooter());
	}	

	/**
	 * Handles an attribute (attribute can be locally declared (anonymous) or
	 * globally-declared) passed in through the first parameter
	 * @param adapter
	 * @param fileName
	 * @param writer
	 * @throws Exception
	 */
	protected void handleAttribute(XSDAttributeDeclarationAdapter adapter, String fileName, DocFileWriter writer) 
		throws Exception
	{
		XSDAttributeDeclaration xsdComp = (XSDAttributeDeclaration) adapter.getTarget();
		String name = escapeHTML(adapter.getName());
		String ns = escapeHTML(xsdComp.getTargetNamespace()  == null ? "" : xsdComp.getTargetNamespace());
		XSDTypeDefinition type = xsdComp.getTypeDefinition(); 
		
        // The anchor has the form ATTRIBUTE.{namespace}.name.
        String sourceLink = "<FONT SIZE=\"-2\">Attribute</FONT> " + "<a name=\"ATTRIBUTE.{" + ns + "}." + name + "\">" + name + "</a>\n"; 

		String typeString = null;
		if (type != null)
		{						
			XSDTypeDefinition anonType = xsdComp.getAnonymousTypeDefinition();
			String typeName = escapeHTML(adapter.getTypeName());
			// Unlike elements, the link namespace here comes from the type definition itself.
			String typeNS = escapeHTML(type.getTargetNamespace() == null? "" : type.getTargetNamespace());
			if (anonType != null)
			{
			    // It is an Anonymous Type
			    typeString = "Anonymous " + typeName;
			}
			else			    
			{
			    if (type instanceof XSDComplexTypeDefinition)
			    {
					String href = getResolvedHref(type, "CT-" + typeName);
			        typeString = "<a " + href + "#CT.{" + typeNS + "}." + typeName + "\">" + typeName + "</a> {" + typeNS + "}\n";
				}
			    else if (type instanceof XSDSimpleTypeDefinition)
			    {
			        // Built-in simple types show as plain text, the same as for elements.
			        if (XSDConstants.isSchemaForSchemaNamespace(typeNS))
			        {			            
			        	typeString = typeName + " {"+ typeNS + "}\n";
			        }
			        else
			        {
						String href = getResolvedHref(type, "ST-" + typeName);
			        	typeString = "<a " + href + "#ST.{" + typeNS + "}." + typeName + "\">" + typeName + "</a> {" + typeNS + "}\n";
			        }						
				}
			}		
		}
		else
		{
		    typeString = "";
		}

        writer.write(HTMLTagHelper.getTableHeader());
        writer.write(HTMLTagHelper.getTableRowTitle(sourceLink));		
		writer.write(HTMLTagHelper.getTableRow("Namespace", ns));
		
		showDesign(adapter, writer);
		
		writer.write(HTMLTagHelper.getTableRow("Type", typeString));
		
		XSDAnnotation annotation = xsdComp.getAnnotation();				
		if (annotation != null)
			writeDocumentation(annotation, writer);				

		String sourceString = "<pre>\n " + domWriter.getString(xsdComp.getElement()) + "\n</pre>\n";
		writer.write(HTMLTagHelper.getTableRow("Source", sourceString));
		
		writer.write(HTMLTagHelper.getTableFooter());
	}	

	/**
	 * Handles a model group that is passed as the first parameter
	 * @param adapter
	 * @param fileName
	 * @param writer
	 * @throws Exception
	 */
	protected void handleModelGroupDefinition(XSDModelGroupDefinitionAdapter adapter, String fileName, DocFileWriter writer) 
		throws Exception
	{
		XSDModelGroupDefinition group = (XSDModelGroupDefinition) adapter.getTarget();
		String name = escapeHTML(adapter.getName());
		String ns = escapeHTML(group.getTargetNamespace()  == null ? "" : group.getTargetNamespace());
        // The anchor has the form GROUP.{namespace}.name.
        String sourceLink = "<FONT SIZE=\"-2\">Model Group</FONT> " + "<a name=\"GROUP.{" + ns + "}." + name + "\">" + name + "</a>\n"; 

        writer.write(HTMLTagHelper.getTableHeader());
        writer.write(HTMLTagHelper.getTableRowTitle(sourceLink));		
		writer.write(HTMLTagHelper.getTableRow("Namespace", ns));
		
		showDesign(adapter, writer);
		// The content table lists only the element declarations among the group's fields.
		drawContentModelHelpTable(writer, adapter.getFields());
			
		XSDAnnotation annotation = group.getAnnotation();				
		if (annotation != null)
			writeDocumentation(annotation, writer);				

		String sourceString = "<pre>\n " + domWriter.getString(group.getElement()) + "\n</pre>\n";
		writer.write(HTMLTagHelper.getTableRow("Source", sourceString));
		
		writer.write(HTMLTagHelper.getTableFooter());
	}	

	/**
	 * Handles an attribute group
	 * @param adapter
	 * @param fileName
	 * @param writer
	 * @throws Exception
	 */
	protected void handleAttributeGroup(XSDAttributeGroupDefinitionAdapter adapter, String fileName, DocFileWriter writer) 
		throws Exception
	{
		XSDAttributeGroupDefinition xsdComp = (XSDAttributeGroupDefinition) adapter.getTarget();
		String name = escapeHTML(adapter.getName());
		String ns = escapeHTML(xsdComp.getTargetNamespace()  == null ? "" : xsdComp.getTargetNamespace());
        // The anchor has the form ATTRGROUP.{namespace}.name. Attribute groups get no content
        // table, only diagram, documentation and source.
        String sourceLink = "<FONT SIZE=\"-2\">Attribute Group</FONT> " + "<a name=\"ATTRGROUP.{" + ns + "}." + name + "\">" + name + "</a>\n"; 

        writer.write(HTMLTagHelper.getTableHeader());
        writer.write(HTMLTagHelper.getTableRowTitle(sourceLink));		
		writer.write(HTMLTagHelper.getTableRow("Namespace", ns));
		
		showDesign(adapter, writer);
	    	    
		XSDAnnotation annotation = xsdComp.getAnnotation();				
		if (annotation != null)
			writeDocumentation(annotation, writer);				

		String sourceString = "<pre>\n " + domWriter.getString(xsdComp.getElement()) + "\n</pre>\n";
		writer.write(HTMLTagHelper.getTableRow("Source", sourceString));
		
		writer.write(HTMLTagHelper.getTableFooter());
	}	
	
	/**
	 * Handles an XSDAnnotation and write the documentation text to the output file
	 * 	 
	 * @param annotation
	 * @param writer
	 * @throws Exception
	 */
	protected void writeDocumentation(XSDAnnotation annotation, DocFileWriter writer) throws Exception
	{
		// Each xs:documentation child of the annotation becomes a Documentation row, and each
		// xs:appinfo an Extensions row below them. Their child nodes are written as domWriter
		// serializes them, without escaping.
		List docs = annotation.getUserInformation();
		Iterator d = docs.iterator();
		while (d.hasNext())
		{
			Element currElement = (Element) d.next();
			
			writer.write("<tr>\n");
			writer.write("  <td width=\"10%\">\n");
			writer.write("    <span class=\"headings\">Documentation</span>\n");
			writer.write("  </td>\n");
			writer.write("  <td width=\"90%\" />\n");			
			writer.write("<pre>\n  ");
			int length = currElement.getChildNodes().getLength();
			for (int c = 0; c < length; c++)
			{
				// Every child node, text or element, is written in document order.
				writer.write(domWriter.getString(currElement.getChildNodes().item(c)));
			}
			writer.write("</pre>\n");			
			writer.write("  </td>\n");
			writer.write("</tr>\n");
		}

		List appInfos = annotation.getApplicationInformation();
		Iterator a = appInfos.iterator();
		while (a.hasNext())
		{
			Element currElement = (Element) a.next();
			
			writer.write("<tr>\n");
			writer.write("  <td width=\"10%\">\n");
			writer.write("    <span class=\"headings\">Extensions</span>\n");
			writer.write("  </td>\n");
			writer.write("  <td width=\"90%\" />\n");
			writer.write("<pre>\n  ");
			int length = currElement.getChildNodes().getLength();
			for (int c = 0; c < length; c++)
			{
				writer.write(domWriter.getString(currElement.getChildNodes().item(c)));
			}
			writer.write("</pre>\n");			
			writer.write("  </td>\n");
			writer.write("</tr>\n");
		}		
	}
	
    /**
     * Returns a resolved HREF for types or elements which need to be linked
     * to.  It will use resolved paths.
     * 
     * @param comp
     * @param name
     * @return
     */
    public static String getResolvedHref(XSDNamedComponent comp, String name)
    {
        String schemaLocation = "";
        // A component with no schema keeps the empty location and reaches the last branch below,
        // so its path is "_doc".
        if (comp.getSchema() != null)
            schemaLocation = comp.getSchema().getSchemaLocation();
	    // Derive the documentation folder from the schema location
	    String path = "";
	    // Repeats the folder mapping of getRelativeFolderLocation, which this static method cannot
	    // call because that one is an instance method.
	    if (URIHelper.isPlatformResourceProtocol(schemaLocation))
	    {
	    	path = URIHelper.removePlatformResourceProtocol(schemaLocation) + "_doc";
	    }
	    else if (schemaLocation.startsWith("file:///") || schemaLocation.startsWith("http:///"))
	    {
	    	// Local file url
	    	String m = schemaLocation.substring(8);
	    	path = (m.replace(':', '_')) + "_doc";
	    }
	    else if (schemaLocation.startsWith("jar:file:"))
	    {
	    	// Is coming from a JAR
	    	String m = schemaLocation.substring(9).replace('!', '_');
	    	path = m.replace(':', '_') + "_doc";
	    }	    
	    else
	    {
	    	// Any other location is used as given, as getRelativeFolderLocation does.
	    	path = schemaLocation + "_doc";
	    }
	    
		// Check for the resource if not inside the same resource
	    if (!(comp.eResource() instanceof XSDResourceImpl))
	       path = relativePath;
        // Derive backtrack link and add to the folder
	    String baseDir = getRelativeOutputLocation(relativePath, "/");
		
        if (schemaLocation != null)
        {
            String href;
            if (generateWithFrames)
                href = "HREF=\"" + baseDir + path + "/" + name + ".html";
            else            
            	href = "HREF=\"" + baseDir + path + "/" + "main.html";
            
            return href;            
        }
        else
            return "HREF=\"";
	}

	/**
	 * Escapes the five characters that are special in HTML text and attributes, and returns null
	 * for null. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
	 */
	private static String escapeHTML(String s)
	{
		// Null passes through, so callers that escape first and check for null afterwards still
		// see it.
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	protected void showDesign(Object o, DocFileWriter writer) throws Exception
	{		
		// Renders the diagram for o, then selects its focus part, if there is one, in the
		// exporter's viewer before the image is saved.
		imageExporter.process(o);
		EditPart focusEditPart = imageExporter.getFocusEditPart();
		if (focusEditPart != null)
	        imageExporter.getGraphicalViewer().select(focusEditPart);
			
		writer.write("<tr>");
		writer.write("<td width=\"10%\">");
		writer.write("<span class=\"headings\">Diagram</span>");
		writer.write("</td>");
		writer.write("<td width=\"90%\" />");
        // Create an image map for it
        String imageName = "image" + counter + ".jpg";
        String mapName = "map" + counter;
        // "./images" is relative to the page in relativePath, which is the folder the save below
        // writes to.
        writer.write(HTMLTagHelper.getImageMap(focusEditPart, mapName, imageName, "./images"));
		writer.write("</td>");
		writer.write("</tr>");
        // The location has to be set before save, which writes to it.
        imageExporter.setLocation(outputLocation + File.separator + relativePath + File.separator + "images" + File.separator + imageName);
        imageExporter.save(); 
        // Called after save; the next component starts a new cycle with process.
        imageExporter.endProcess();
	}		
	
    /**
     * Writes the index of the schema components, grouped by kind
     * 
     * @param adapter
     * @param fileName
     * @param writer
     */
    protected void createTableOfContents(XSDSchemaAdapter adapter, String fileName, DocFileWriter writer)
    {
 		XSDSchemaAdapterHelper schemaAdapterHelper = new XSDSchemaAdapterHelper();
 	    XSDSchema schema = (XSDSchema) adapter.getTarget();
 	    String ns = schema.getTargetNamespace();
 	    ns = ns != null ? ns : "";
        
	    try
	    {
	        List list = new ArrayList();
		    list.addAll(schemaAdapterHelper.getDirectives(schema));

		    // The Directives section appears only when the schema has directives.
		    if (list.size() > 0)
		    {
		        writer.write(HTMLTagHelper.getFrameHeader("Directives"));
		        createIndexLink(list, fileName, writer);
		        writer.write(HTMLTagHelper.getClosingFrameHeader());
		    }
		    
		    // Elements, Complex Types and Simple Types always get a heading, even when empty;
		    // Groups, Attributes and Attribute Groups appear only when non-empty.
		    writer.write(HTMLTagHelper.getFrameHeader("Elements"));
	        list.clear();		    
		    list.addAll(schemaAdapterHelper.getGlobalElements(schema));
	        createIndexLink(list, fileName, writer);
	        writer.write(HTMLTagHelper.getClosingFrameHeader());
	        		    
	        writer.write(HTMLTagHelper.getFrameHeader("Complex Types"));
	        list.clear();		    	        
		    list.addAll(schemaAdapterHelper.getComplexTypes(schema));
	        createIndexLink(list, fileName, writer);
	        writer.write(HTMLTagHelper.getClosingFrameHeader());

	        writer.write(HTMLTagHelper.getFrameHeader("Simple Types"));
	        list.clear();
		    list.addAll(schemaAdapterHelper.getSimpleTypes(schema));
	        createIndexLink(list, fileName, writer);
	        writer.write(HTMLTagHelper.getClosingFrameHeader());
	        
	        list.clear();
		    list.addAll(schemaAdapterHelper.getModelGroupDefinitions(schema));         
		    if (list.size() > 0)
		    {
		        writer.write(HTMLTagHelper.getFrameHeader("Groups"));
		        createIndexLink(list, fileName, writer);
		        writer.write(HTMLTagHelper.getClosingFrameHeader());
		    }
		    
	        list.clear();
		    list.addAll(schemaAdapterHelper.getAttributes(schema));
		    if (list.size() > 0)
		    {
		        writer.write(HTMLTagHelper.getFrameHeader("Attributes"));
		        createIndexLink(list, fileName, writer);
		        writer.write(HTMLTagHelper.getClosingFrameHeader());
		    }

	        list.clear();
		    list.addAll(schemaAdapterHelper.getAttributeGroups(schema));
		    if (list.size() > 0)
		    {
		        writer.write(HTMLTagHelper.getFrameHeader("Attribute Groups"));
		        createIndexLink(list, fileName, writer);
		        writer.write(HTMLTagHelper.getClosingFrameHeader());
		    }
	    }
	    catch (Exception e)
	    {
	    }
		
    }   
    

    /**
     * Generates HREF to individual, detailed entries pages
     *  
     * @param list
     * @param fileName
     * @param writer
     * @throws Exception
     */
    protected void createIndexLink(List list, String fileName, DocFileWriter writer) throws Exception
    {
 		// The entry's kind picks the page prefix and anchor kind: Element-, Attribute-, CT-, ST-,
 		// Group- and AttrGroup- pages in the same folder with frames, and kinds such as Element,
 		// ATTRIBUTE or GROUP for main.html without. Element po in urn:a links to
 		// HREF="Element-po.html with frames.
 		Iterator i = list.iterator();
 		while (i.hasNext())
 		{
 			Object o = i.next();
 			if (o instanceof XSDElementDeclarationAdapter)
 			{
				XSDElementDeclarationAdapter adapter = (XSDElementDeclarationAdapter) o;
	            XSDElementDeclaration elem = (XSDElementDeclaration) adapter.getTarget();
	            String name = elem.getName();
	            String ns = elem.getTargetNamespace();
	            ns = ns != null ? ns : "";
 		        String href = "HREF=\"Element-" + name + ".html";
 		       	if (generateWithFrames)
 		       		writer.write(HTMLTagHelper.getIndexLink(href, "Element", ns, name));
 		       	else
 		            writer.write(HTMLTagHelper.getIndexLinkNoFrames("Element", ns, name));
 		            
				
 			}
 			else if (o instanceof XSDAttributeDeclarationAdapter)
 			{
				XSDAttributeDeclarationAdapter adapter = (XSDAttributeDeclarationAdapter) o;
	            XSDAttributeDeclaration xsdComp = (XSDAttributeDeclaration) adapter.getTarget();
	            String name = xsdComp.getName();
	            String ns = xsdComp.getTargetNamespace();
	            ns = ns != null ? ns : "";
				String href = "HREF=\"Attribute-" + name + ".html";
				if (generateWithFrames)
				{
					writer.write(HTMLTagHelper.getIndexLink(href, "ATTRIBUTE", ns, name));
				}
				else
				{
					writer.write(HTMLTagHelper.getIndexLinkNoFrames("ATTRIBUTE", ns, name));
				}
 			}
 			else if (o instanceof XSDTypeDefinitionAdapter)
 			{
				XSDTypeDefinitionAdapter adapter = (XSDTypeDefinitionAdapter) o;
                XSDTypeDefinition type = (XSDTypeDefinition) adapter.getTarget();
	            String name = type.getName();
	            String ns = type.getTargetNamespace();
	            ns = ns != null ? ns : "";
                // A type that is neither complex nor simple gets no entry.
                if (type instanceof XSDComplexTypeDefinition)
                {
		 			String href = "HREF=\"CT-" + name + ".html";
		 			if (generateWithFrames)
		 			{
		 				writer.write(HTMLTagHelper.getIndexLink(href, "CT", ns, name));
		 			}
		 			else
		 			{
		 				writer.write(HTMLTagHelper.getIndexLinkNoFrames("CT", ns, name));
		 			}
                }
                else if (type instanceof XSDSimpleTypeDefinition)
                {
		 			String href = "HREF=\"ST-" + name + ".html";
		 			if (generateWithFrames)
		 			{
		 				writer.write(HTMLTagHelper.getIndexLink(href, "ST", ns, name));
		 			}
		 			else
		 			{
			            writer.write(HTMLTagHelper.getIndexLinkNoFrames("ST", ns, name));
		 			}
                }             				
 			}
 			else if (o instanceof XSDModelGroupDefinitionAdapter)
 			{
				XSDModelGroupDefinitionAdapter adapter = (XSDModelGroupDefinitionAdapter) o;                
                XSDModelGroupDefinition group = (XSDModelGroupDefinition) adapter.getTarget();
	            String name = group.getName();
	            String ns = group.getTargetNamespace();
	            ns = ns != null ? ns : "";
      			String href = "HREF=\"Group-" + name + ".html";
      			if (generateWithFrames)
      			{
      				writer.write(HTMLTagHelper.getIndexLink(href, "GROUP", ns, name));
      			}
      			else
      			{
      				writer.write(HTMLTagHelper.getIndexLinkNoFrames("GROUP", ns, name));
      			}             				
                
 			}
 			else if (o instanceof XSDAttributeGroupDefinitionAdapter)
 			{
				XSDAttributeGroupDefinitionAdapter adapter = (XSDAttributeGroupDefinitionAdapter) o;
                XSDAttributeGroupDefinition group = (XSDAttributeGroupDefinition) adapter.getTarget();
	            String name = group.getName();
	            String ns = group.getTargetNamespace();
	            ns = ns != null ? ns : "";
           		String href = "HREF=\"AttrGroup-" + name + ".html";
           		if (generateWithFrames)
           		{
           			writer.write(HTMLTagHelper.getIndexLink(href, "ATTRGROUP", ns, name));
           		}
           		else
           		{
           			writer.write(HTMLTagHelper.getIndexLinkNoFrames("ATTRGROUP", ns, name));
           		}             				                                    
                
 			}
 			else if (o instanceof XSDSchemaDirectiveAdapter)
 			{
				XSDSchemaDirectiveAdapter adapter = (XSDSchemaDirectiveAdapter) o;
	            XSDSchemaDirective directive = (XSDSchemaDirective) adapter.getTarget();
 			    XSDSchema xsdSchema = directive.getResolvedSchema();
 			    // A directive without a resolved schema gets no entry.
 			    if (xsdSchema != null)
 			    {
 			   	    String schemaLocation = xsdSchema.getSchemaLocation();
 				    IPath schemaPath = new Path(schemaLocation);
 				    // For "platform:/resource/p/b.xsd" the last segment is "b.xsd". If there is
 				    // none, the adapter's text is used.
 				    String resolvedFileName = schemaPath.lastSegment();
 				    if (resolvedFileName == null)
 				        resolvedFileName = adapter.getText();	
 				    String text = directive.getElement().getLocalName() + " " + resolvedFileName;
 				    // Climbs from this writer's folder to outputLocation, then enters the folder
 				    // where processDirectives writes that schema's main.html.
 				    String relative = writer.getBacktrackToBaseOutputLocation() + getRelativeFolderLocation(schemaLocation);
 				    if (xsdSchema.eContainer() != null)
 				    {
 				        // Has container, which means we are in a structural sense, embedded 
 				        if (directive.getElement().hasAttribute("namespace"))
 				        {
 				            // The namespace attribute is shown as text, escaped, with no link.
 				            String ns = directive.getElement().getAttribute("namespace");
 				            writer.write(directive.getElement().getLocalName() + " " + escapeHTML(ns));
 				        }
 				        else
 				            writer.write(text);
 				            
 				    }
 				    else
 				    {
	                    if (generateWithFrames)
						{
	                    	writer.write(HTMLTagHelper.getOverviewDetailLink(relative + "/" + "main.html", text));
						}
					    else
					    {
					        writer.write(HTMLTagHelper.getNoFramesSchemaLink(text, relative + "/" + "main.html"));					        
					    }							
	                    
 				    }
 			    }
 			}
 		}
    }	
    
	/**
	 * Returns the formatted documentation of an annotation
	 * 	 
	 * @param annotation
	 * @param doTrim
	 * @return
	 * @throws Exception
	 */
	protected String getDocumentation(XSDAnnotation annotation, boolean doTrim) throws Exception
	{
		// Concatenates the serialized children of every xs:documentation element. A
		// whitespace-only child becomes &nbsp; so the cell still shows, and doTrim trims the rest.
		// Children "  Hi " and "\n" with doTrim true give "Hi&nbsp;".
		List docs = annotation.getUserInformation();
		StringBuffer sb = new StringBuffer();
		Iterator d = docs.iterator();
		while (d.hasNext())
		{
			Element currElement = (Element) d.next();
			int length = currElement.getChildNodes().getLength();
			for (int c = 0; c < length; c++)
			{
			    String text = domWriter.getString(currElement.getChildNodes().item(c));
			    if (text.trim().length() == 0)
			        text = "&nbsp;";
				sb.append(doTrim ? text.trim() : text);
			}
		}
		return sb.toString();
	}    	
    	
	/**
	 * Tokenizes the file path passed in and computes the minimum number of
	 * backtracking directives (../../) that is required to step backwards
	 * to the project root.
	 * 
	 * @param s
	 * @return
	 */
    public static String getRelativeOutputLocation(String s) 
    {
    	// With File.separator the steps are "..\" on Windows. Link-building code uses the
    	// two-argument form with "/" instead.
    	return getRelativeOutputLocation(s, File.separator);
    }
    
    /**
     * Tokenizes the file path passed in and computes the minimum number of
     * backtracking directives (../../) that is required to step backwards
     * to the project root. Separator is given to indicate which token will
     * be used to help parse the path string
     * 
     * @param s
     * @param separator
     * @return
     */    
    
    public static String getRelativeOutputLocation(String s, String separator) 
    {
    	IPath relativePath = new Path(s);    	
    	// Counts path segments only: "C_/s/a.xsd_doc" gives three steps, "../../../", and an empty
    	// string gives none.
    	int segments = relativePath.segmentCount();
    	StringBuffer backTrack = new StringBuffer("");
    	while (segments > 0)
    	{
    		backTrack.append(".." + separator);
    		segments--;
    	}
    	return backTrack.toString();
    }    
    
	/**
	 * Draws content model for a complex definition.
	 * 
	 * @param writer
	 * @param fields
	 * @throws Exception
	 */
	protected void drawContentModelHelpTable(DocFileWriter writer, List fields) 
	    throws Exception
	{
	    StringBuffer sb = new StringBuffer();
	    // An empty field list writes nothing, not even the Content Details heading.
	    if (fields.size() > 0)
	    {
	        // Without frames the rows go into a nested table that is closed with the table footer
	        // below and placed inside a single row.
	        if (!generateWithFrames)
	            sb.append("<table border=\"0\" cellpadding=\"1\" cellspacing=\"0\" width=\"100%\">\n");	        
	        for (Iterator iter = fields.iterator(); iter.hasNext();)
	        {
	            Object obj = iter.next();
	            if (obj instanceof XSDElementDeclarationAdapter)
	            {
	                XSDElementDeclarationAdapter elemAdapter = (XSDElementDeclarationAdapter) obj;
	                String name = escapeHTML(elemAdapter.getName());
	                // Used only when the element has no annotation of its own.
	                String txt = elemAdapter.getNameAnnotationString();
	                XSDElementDeclaration elem = (XSDElementDeclaration) elemAdapter.getTarget();
	                XSDAnnotation annot = elem.getAnnotation();
	                if (annot != null)
	                {
	                    // An element's own documentation takes priority over the adapter's name
	                    // annotation text.
	                    String text = getDocumentation(annot, true);
	                    // The icon path backtracks by relativePath to outputLocation, where
	                    // setupResourceFolder put XSDElement.gif.
	                    sb.append(HTMLTagHelper.getNoWrapTableRow(HTMLTagHelper.getResourceIcon(getRelativeOutputLocation(relativePath, "/"), "XSDElement.gif") + name, text, "15", "85"));
	                }
	                else
	                {
	                    // An empty description becomes &nbsp; so the row keeps its height.
	                    if (txt.length() == 0)
	                        txt = "&nbsp;";
	                    sb.append(HTMLTagHelper.getNoWrapTableRow(HTMLTagHelper.getResourceIcon(getRelativeOutputLocation(relativePath, "/"), "XSDElement.gif") + name, txt, "15", "85"));
	                }
	            }
	        }
	        // With frames the rows are wrapped in a separate summary table instead of a row of the
	        // component's table.
	        if (generateWithFrames)
	            writer.write(HTMLTagHelper.getJavadocSummaryTable("Content Details", sb.toString()));
	        else
	        {
	            sb.append(HTMLTagHelper.getTableFooter());
		        writer.write(HTMLTagHelper.getTableRow("Content Details", sb.toString()));	            
	        }
	    }
	}      
	
	/**
	 * Writes or collects links to the schemas reached through the given
	 * directives, recursing into their own directives
	 * 
	 * @param directives
	 * @throws Exception
	 */
	
	protected void createOverviewContents(List directives, boolean doWrite) throws Exception
	{
		Iterator i = directives.iterator();
		while (i.hasNext())
		{
			XSDSchemaDirectiveAdapter adapter = (XSDSchemaDirectiveAdapter) i.next();
			XSDSchemaDirective directive = (XSDSchemaDirective) adapter.getTarget();
			String namespaceURI = "";			
			if (directive instanceof XSDImport)
			{
				// Namespace and loading are handled as in processDirectives, so both walks record
				// the same key for a schema.
				namespaceURI = ((XSDImport) directive).getNamespace();
				((XSDImportImpl) directive).importSchema();
			}
			else if (directive instanceof XSDInclude)
			{
				namespaceURI = ((XSDInclude) directive).getSchema().getTargetNamespace();
			}
						
			XSDSchema xsdSchema = directive.getResolvedSchema();
			if (xsdSchema != null)
			{
			    String resolvedFile = xsdSchema.getSchemaLocation();
			    // The overview's own tracker gates here, so schemas already written as pages are
			    // still listed.
			    boolean doProcess = trackerForOverview.add(resolvedFile, namespaceURI);			      
			    
				if (doProcess && resolvedFile != null && resolvedFile.length() > 0)
				{
				    URI uri = URI.createURI(resolvedFile);
				    // The link label is the last URI segment of the location, for example "b.xsd".
				    String fileName = uri.lastSegment();
				    
					XSDSchemaAdapter schemaAdapter = (XSDSchemaAdapter) XSDAdapterFactory.getInstance().createAdapter(xsdSchema);
					schemaAdapter.setTarget(xsdSchema);
					
					String schemaLocation = xsdSchema.getSchemaLocation();
					// Rewrites the static relativePath to this schema's folder. After the walk it
					// holds the folder of the last schema visited, so code that runs later must
					// set it again.
					relativePath = getRelativeFolderLocation(schemaLocation);
					
			        // With frames the link targets the schema's toc.html; without them it targets
			        // main.html.
			        if (generateWithFrames)
					{
                        // doWrite true writes the link through the root writer at once; false
                        // collects it in schemaList for the caller to write later.
                        if (doWrite)
						    writer.write(HTMLTagHelper.getOverviewSchemaLink(fileName, relativePath + "/" + "toc.html"));
                        else
                        {
                            String schemaLink = HTMLTagHelper.getOverviewSchemaLink(fileName, relativePath + "/" + "toc.html");
                            // Make sure there is no duplicate in the list
                            if (!schemaList.contains(schemaLink))
                                schemaList.add(schemaLink);
                        }
					}
				    else
				    {
                        if (doWrite)				            
				            writer.write(HTMLTagHelper.getNoFramesSchemaLink(fileName, relativePath + "/" + "main.html"));	
                        else
                        {
                            String schemaLink = HTMLTagHelper.getNoFramesSchemaLink(fileName, relativePath + "/" + "main.html");
                            if (!schemaList.contains(schemaLink))
                                schemaList.add(schemaLink);
                        }
				    }	
			        
			        // Recursive, depth first: each schema's links are followed by those of the
			        // schemas it references.
			        processSchemaForOverview(schemaAdapter, fileName, doWrite);
				}			    
			}			
		}
	
	}	
    
    /**
     * Walks the directives of the given schema to build the overview contents.
     * 
     * @param iModel
     * @param fileName
     * @param doWrite
     * @throws Exception
     */
    protected void processSchemaForOverview(XSDSchemaAdapter iModel, String fileName, boolean doWrite) 
    	throws Exception
    {
        // Only the schema's directives are walked; no components are written for the overview.
        XSDSchemaAdapterHelper schemaAdapterHelper = new XSDSchemaAdapterHelper();
 	    XSDSchema schema = (XSDSchema) iModel.getTarget();
		    
		List directives = new ArrayList();
		directives.addAll(schemaAdapterHelper.getDirectives(schema));
		createOverviewContents(directives, doWrite);
    }    
    
	protected void findAnonymousTypeDefinitions(XSDComplexTypeDefinitionAdapter adapter, 
			String fileName, DocFileWriter writer) throws Exception
	{
	    // Only the direct fields of the complex type are examined. Deeper anonymous types are
	    // reached only when their own complex type is written inline and recurses in turn.
	    List list = adapter.getFields();		    
		Iterator i = list.iterator();
		while (i.hasNext())
		{
			Object object = i.next();
			if (object instanceof XSDElementDeclarationAdapter)
			{				
			    IType type = ((XSDElementDeclarationAdapter) object).getType();
			    XSDElementDeclaration elem = 
			            (XSDElementDeclaration) ((XSDElementDeclarationAdapter) object).getTarget();
			    // Both conditions must hold: the element has a nested type, and its adapter type
			    // is a type definition adapter that handleTypeDefinition can take.
			    if (elem.getAnonymousTypeDefinition() != null && type instanceof XSDTypeDefinitionAdapter)
			    {
			        if (updateLocalTypesList)
			        {
			            if (localTypesList == null)
			                localTypesList = new ArrayList();
			            localTypesList.add(type);
			        }
			        else
			        {
			            // Raised so the inline type's diagram gets its own image name; the
			            // paragraph break separates it from the table above.
			            counter++;
			            writer.write("<p/>\n");
			            handleTypeDefinition((XSDTypeDefinitionAdapter) type, fileName, writer);			            
			        }				    
			    }
			}
		}		
	}    
}
