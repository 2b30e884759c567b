/*
 * Writes schema documentation as plain HTML pages without frames. startGenerating sets the main
 * page path, processes the schema, and then either writes an index.html overview or records this
 * schema's link in the shared schema list for a later overview. The preHandle hooks write section
 * headings before each kind of component, and postProcessing writes the collected anonymous types
 * and closes the page.
 */
package com.ibm.xwt.xsd.ui.internal.docgen;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.XSDSchemaAdapterHelper;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocFileWriter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.HTMLTagHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDTypeDefinitionAdapter;
import org.eclipse.xsd.XSDSchema;

public class XSDHTMLNoFramesGenerator extends BaseXSDHTMLGenerator 
{
  public XSDHTMLNoFramesGenerator(IFile iFile, String outputLocation)
  {
    super(iFile, outputLocation);
    
    setGenerateWithFrames(false);
    
    // Only this constructor sets the writer's encoding from the workspace file; the others keep
    // the writer's default.
    writer.setEncoding(HTMLTagHelper.getEncoding(iFile));
  }
  
  public XSDHTMLNoFramesGenerator(String outputLocation)
  {
    super(outputLocation);
    
    setGenerateWithFrames(false);
  }
  
  public XSDHTMLNoFramesGenerator(String outputLocation, XSDSchema xsdSchema, String targetFileName)
  {
    // Passes a null relative path to the base constructor.
    super(outputLocation, xsdSchema, null, targetFileName);
    
    setGenerateWithFrames(false);
  }
  
  public XSDHTMLNoFramesGenerator(String outputLocation, XSDSchema xsdSchema, String relativePath, String targetFileName)
  {
    super(outputLocation, xsdSchema, relativePath, targetFileName);
    
    setGenerateWithFrames(false);
  }
  
  protected void startGenerating(DocFileWriter writer, String fileName, String folderPath, XSDSchemaAdapter adapter) throws Exception
  {    
    // With outputLocation "/out" and folderPath "a" on a system using "/" as separator, this gives
    // "/out/a/main.html".
    generatedHTMLFile = outputLocation+File.separator+folderPath+File.separator+ "main.html";
    processSchema(adapter, fileName, writer, false);
    
    if(generateIndexOverview)
    {
      writer.setBaseOutputLocation(outputLocation);
      writer.setRelativeWriteFilename("index.html");
      List directives = new ArrayList();
      XSDSchemaAdapterHelper schemaAdapterHelper = new XSDSchemaAdapterHelper(); 
      directives.addAll(schemaAdapterHelper.getDirectives(xsdSchema));
      writer.write(HTMLTagHelper.getHTMLHeaderWithTitle("Overview"));
      writer.write(HTMLTagHelper.getHeadHeader());
      writer.write(HTMLTagHelper.getCharsetString(writer.getEncoding()));
      writer.write(HTMLTagHelper.getCSS());
      writer.write(HTMLTagHelper.getHeadFooter());
      
      writer.write(HTMLTagHelper.getBodyHeader());
      writer.write(HTMLTagHelper.getFrameHeader("Schemas"));
            
      writer.write(HTMLTagHelper.getNoFramesSchemaLink(fileName, folderPath +"/"+"main.html"));    
      // The overview tracker is cleared before the overview is built, so hrefs recorded by an
      // earlier run are not kept.
      trackerForOverview.resetMap();
      // The second argument is true only here, where an index page is being written; the
      // list-building branch below passes false.
      createOverviewContents(directives, true);
      writer.write(HTMLTagHelper.getClosingFrameHeader());
      writer.write("<hr/>");
      writer.write(HTMLTagHelper.getBodyFooter());
      writer.write(HTMLTagHelper.getHTMLClose());
      writer.close();
    }
    else
    {     
      if(schemaList == null)
      {
        schemaList = new ArrayList();
      }
    
      // When docs are overwritten, links collected from earlier schemas are dropped before this
      // schema's link is added.
      if(overwriteDocs)
      {
        schemaList.clear();
      }
      
      List directives = new ArrayList();
      XSDSchemaAdapterHelper schemaAdapterHelper = new XSDSchemaAdapterHelper();
      directives.addAll(schemaAdapterHelper.getDirectives(xsdSchema)); 
      
      if(includeFirstSchemaInList)
      {
        String currentXSD = HTMLTagHelper.getNoFramesSchemaLink(fileName, folderPath +"/"+"main.html");
        // The contains check keeps a schema's link from appearing twice when it is processed
        // again.
        if(!schemaList.contains(currentXSD))
          schemaList.add(currentXSD);
      }

      createOverviewContents(directives, false);
    }
  }
  
  protected void preHandleSchema(DocFileWriter writer) throws Exception 
  {
    writer.write(HTMLTagHelper.getH1Header("Schema"));
  }
  
  protected void preHandleTypes(DocFileWriter writer) throws Exception
  {
    writer.write(HTMLTagHelper.getH1Header("Types"));
  }
  
  protected void preHandleElements(DocFileWriter writer) throws Exception
  {
    writer.write(HTMLTagHelper.getH1Header("Elements"));
  }
  
  protected void preHandleModelGroupDefinitions(DocFileWriter writer) throws Exception
  {
    writer.write(HTMLTagHelper.getH1Header("Groups"));
  }
  
  protected void preHandleAttributes(DocFileWriter writer) throws Exception
  {
    writer.write(HTMLTagHelper.getH1Header("Attributes"));
  }
  
  protected void preHandleAttributeGroups(DocFileWriter writer) throws Exception
  {
    writer.write(HTMLTagHelper.getH1Header("Attribute Groups"));
  }
  
  protected void postProcessing(DocFileWriter writer, String fileName) throws Exception
  {      
    if(localTypesList != null && localTypesList.size() > 0)
    { 
      // The flag stays false for the whole loop over the anonymous types and is set back to true
      // only after the list has been emptied.
      updateLocalTypesList = false;
      writer.write(HTMLTagHelper.getH1Header("Anonymous Types"));
      for(Iterator i = localTypesList.iterator(); i.hasNext();)
      {
        // The counter rises once for each anonymous type written.
        counter++;
        handleTypeDefinition((XSDTypeDefinitionAdapter)i.next(), fileName, writer);
        writer.write("<p/>\n");
      }
      localTypesList.clear();
      updateLocalTypesList = true;
    }
    
    // The page is closed here, so this must be the last write to this writer.
    writer.write(HTMLTagHelper.getBodyFooter());
    writer.write(HTMLTagHelper.getHTMLClose());
    writer.close();
  }

}
