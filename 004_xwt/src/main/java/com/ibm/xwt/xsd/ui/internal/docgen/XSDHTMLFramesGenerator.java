package com.ibm.xwt.xsd.ui.internal.docgen;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.XSDSchemaAdapterHelper;
import com.ibm.xwt.xsd.ui.internal.docgen.common.DocFileWriter;
import com.ibm.xwt.xsd.ui.internal.docgen.common.HTMLTagHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDElementDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDTypeDefinitionAdapter;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Writes a schema as a frameset: index.html holds the overview of the schemas, the table of
 * contents of the chosen schema (toc.html) and the detail frame. main.html shows the schema
 * itself, and each component has its own page beside it, named as the table of contents and
 * getResolvedHref link to it (for example CT-Address.html or Element-order.html).
 */
public class XSDHTMLFramesGenerator extends BaseXSDHTMLGenerator
{
  /**
   * Writes the page of one component; the main writer keeps main.html open meanwhile.
   */
  protected DocFileWriter pageWriter = new DocFileWriter();

  public XSDHTMLFramesGenerator(IFile iFile, String outputLocation)
  {
    super(iFile, outputLocation);

    setGenerateWithFrames(true);

    writer.setEncoding(HTMLTagHelper.getEncoding(iFile));
  }

  public XSDHTMLFramesGenerator(String outputLocation)
  {
    super(outputLocation);

    setGenerateWithFrames(true);
  }

  public XSDHTMLFramesGenerator(String outputLocation, XSDSchema xsdSchema, String targetFileName)
  {
    super(outputLocation, xsdSchema, null, targetFileName);

    setGenerateWithFrames(true);
  }

  public XSDHTMLFramesGenerator(String outputLocation, XSDSchema xsdSchema, String relativePath, String targetFileName)
  {
    super(outputLocation, xsdSchema, relativePath, targetFileName);

    setGenerateWithFrames(true);
  }

  protected void startGenerating(DocFileWriter writer, String fileName, String folderPath, XSDSchemaAdapter adapter) throws Exception
  {
    generatedHTMLFile = outputLocation + File.separator + "index.html";
    processSchema(adapter, fileName, writer, false);

    List directives = new ArrayList();
    directives.addAll(new XSDSchemaAdapterHelper().getDirectives(xsdSchema));
    String toc = HTMLTagHelper.getOverviewSchemaLink(fileName, folderPath + "/" + "toc.html");
    if (generateIndexOverview)
    {
      writer.setBaseOutputLocation(outputLocation);
      writer.setRelativeWriteFilename("index.html");
      writer.write(HTMLTagHelper.getIndexHTML(fileName, "overview.html", folderPath + "/" + "toc.html", folderPath + "/" + "main.html", writer.getEncoding()));
      writer.close();

      writer.setRelativeWriteFilename("overview.html");
      writer.write(HTMLTagHelper.getHTMLHeaderWithTitle("Overview"));
      writer.write(HTMLTagHelper.getHeadHeader());
      writer.write(HTMLTagHelper.getCharsetString(writer.getEncoding()));
      writer.write(HTMLTagHelper.getCSS());
      writer.write(HTMLTagHelper.getHeadFooter());
      writer.write(HTMLTagHelper.getBodyHeader());
      writer.write(HTMLTagHelper.getFrameHeader("Schemas"));
      writer.write(toc);
      trackerForOverview.resetMap();
      createOverviewContents(directives, true);
      writer.write(HTMLTagHelper.getClosingFrameHeader());
      writer.write(HTMLTagHelper.getBodyFooter());
      writer.write(HTMLTagHelper.getHTMLClose());
      writer.close();
    }
    else
    {
      if (schemaList == null)
      {
        schemaList = new ArrayList();
      }
      if (overwriteDocs)
      {
        schemaList.clear();
      }
      if (includeFirstSchemaInList && !schemaList.contains(toc))
      {
        schemaList.add(toc);
      }
      createOverviewContents(directives, false);
    }
  }

  /**
   * Points the page writer at the component's own page in the schema's folder and starts it.
   */
  protected DocFileWriter startPage(String pageName, String title) throws Exception
  {
    pageWriter.setEncoding(writer.getEncoding());
    pageWriter.setBaseOutputLocation(outputLocation);
    pageWriter.setRelativeWriteFilename(relativePath + File.separator + pageName + ".html");
    pageWriter.write(HTMLTagHelper.getHTMLHeaderWithTitle(title));
    pageWriter.write(HTMLTagHelper.getHeadHeader());
    pageWriter.write(HTMLTagHelper.getCharsetString(pageWriter.getEncoding()));
    pageWriter.write(HTMLTagHelper.getCSS());
    pageWriter.write(HTMLTagHelper.getHeadFooter());
    pageWriter.write(HTMLTagHelper.getBodyHeader());
    return pageWriter;
  }

  /**
   * Starts the page of a named component, named as the table of contents links to it.
   */
  protected DocFileWriter startPage(String prefix, Object component) throws Exception
  {
    String name = ((XSDNamedComponent) component).getName();
    return startPage(prefix + name, name);
  }

  protected void endPage() throws Exception
  {
    pageWriter.write(HTMLTagHelper.getBodyFooter());
    pageWriter.write(HTMLTagHelper.getHTMLClose());
    pageWriter.close();
  }

  protected void handleTypes(DocFileWriter writer, String fileName, List list) throws Exception
  {
    Iterator i = list.iterator();
    while (i.hasNext())
    {
      counter++;
      Object o = i.next();
      if (o instanceof XSDTypeDefinitionAdapter)
        writeTypePage((XSDTypeDefinitionAdapter) o, fileName);
    }
  }

  protected void writeTypePage(XSDTypeDefinitionAdapter adapter, String fileName) throws Exception
  {
    XSDTypeDefinition type = (XSDTypeDefinition) adapter.getTarget();
    String name = type.getName() != null ? type.getName() : adapter.getName();
    String prefix = type instanceof XSDComplexTypeDefinition ? "CT-" : "ST-";
    handleTypeDefinition(adapter, fileName, startPage(prefix + name, name));
    endPage();
  }

  /*
   * Each named component goes to a page of its own; the base class's loops keep numbering them and
   * only a line break of theirs lands in main.html.
   */
  protected void handleElements(XSDElementDeclarationAdapter adapter, String fileName, DocFileWriter writer) throws Exception
  {
    super.handleElements(adapter, fileName, startPage("Element-", adapter.getTarget()));
    endPage();
  }

  protected void handleModelGroupDefinition(XSDModelGroupDefinitionAdapter adapter, String fileName, DocFileWriter writer) throws Exception
  {
    super.handleModelGroupDefinition(adapter, fileName, startPage("Group-", adapter.getTarget()));
    endPage();
  }

  protected void handleAttribute(XSDAttributeDeclarationAdapter adapter, String fileName, DocFileWriter writer) throws Exception
  {
    super.handleAttribute(adapter, fileName, startPage("Attribute-", adapter.getTarget()));
    endPage();
  }

  protected void handleAttributeGroup(XSDAttributeGroupDefinitionAdapter adapter, String fileName, DocFileWriter writer) throws Exception
  {
    super.handleAttributeGroup(adapter, fileName, startPage("AttrGroup-", adapter.getTarget()));
    endPage();
  }

  protected void postProcessing(DocFileWriter writer, String fileName) throws Exception
  {
    // Anonymous types gathered while the pages were written get pages of their own, named as
    // handleTypeDefinition links to them.
    if (localTypesList != null && localTypesList.size() > 0)
    {
      updateLocalTypesList = false;
      for (Iterator i = localTypesList.iterator(); i.hasNext();)
      {
        counter++;
        writeTypePage((XSDTypeDefinitionAdapter) i.next(), fileName);
      }
      localTypesList.clear();
      updateLocalTypesList = true;
    }

    writer.write(HTMLTagHelper.getBodyFooter());
    writer.write(HTMLTagHelper.getHTMLClose());
    writer.close();
  }
}
