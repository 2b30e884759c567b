package com.ibm.xwt.xsd.ui.internal.docgen.common;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.eclipse.wst.xml.core.internal.encoding.XMLDocumentCharsetDetector;

/**
 * 
 *
 *	Purpose:
 *	 Provides a central location for the formulation of all HTML tags.  Outputs
 *   are primarily string based.
 *
 *
 */
public class HTMLTagHelper {
	
	public static String showSourceCodeCheckBoxID = "showSourceCodeID"; //$NON-NLS-1$
	
	/**
	 * Default encoding for doc-gen output.
	 */
	public static String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$
	
	/**
	 * Returns the text required to open an HTML page with the specified title.
	 * 
	 * @param htmlTitle Title of the HTML page.
	 * 
	 * @return HTML text indicating the start of an HTML page.
	 */
	public static String getHTMLHeaderWithTitle(String htmlTitle) {
		return new StringBuilder("<HTML><TITLE>").append(htmlTitle).append("</TITLE>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns the text required to create an HTML head block
	 * 
	 * @return HTML text indicating the start of the head block.
	 */
	public static String getHeadHeader() {
		return "<HEAD>\n"; //$NON-NLS-1$
	}	
	
	/**
	 * Returns the text required to close an HTML head block
	 * 
	 * @return HTML text indicating the end of the head block.
	 */
	public static String getHeadFooter() {
		return "</HEAD>\n"; //$NON-NLS-1$
	}	
	
	/**
	 * Returns the HTML text for the character set tag
	 * 
	 * @return HTML text including the html charset.
	 */
	public static String getCharsetString(String encoding) {
		return new StringBuilder("<META http-equiv=\"content-type\" content=\"text/html; charset=").append(encoding).append("\"/>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns the encoding (character set) for the specified file.
	 * 
	 * @param file File for which the encoding is requested.
	 * 
	 * @return String containing the encoding.
	 */
	public static String getEncoding(IFile file) {
		String charset = null;
		Preferences preference =  XMLCorePlugin.getDefault().getPluginPreferences();
		IStructuredModel sModel = null;		
		
		try {	
			sModel = StructuredModelManager.getModelManager().getModelForRead(file);
			if (sModel != null) {
				charset = getEncoding(sModel);
			}
		} catch (Exception e) {
			charset = preference.getString("outputCodeset"); //$NON-NLS-1$
		} finally {
			if (sModel != null) {
				sModel.releaseFromRead();
			}
		}
		
		return charset;
	}
	
	/**
	 * Returns the encoding (character set) of the specified model.
	 * 
	 * @param structuredModel Model whose document encoding is detected.
	 * @return String containing the encoding.
	 */
	public static String getEncoding(IStructuredModel structuredModel) {
		String charset = null;
		Preferences preference =  XMLCorePlugin.getDefault().getPluginPreferences();
		
		try {
			IDocument iDocument = structuredModel.getStructuredDocument();
			XMLDocumentCharsetDetector detector = new XMLDocumentCharsetDetector();
			detector.set(iDocument);
			charset = detector.getEncoding();
			if (charset == null) {
				charset = preference.getString("outputCodeset"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			charset = preference.getString("outputCodeset"); //$NON-NLS-1$
		}
		
		return charset;
	}
	
	/**
	 * Returns the text required to open an HTML body block
	 * 
	 * @return HTML text indicating the start of the body block.
	 */
	public static String getBodyHeader() {
		return "<BODY BGCOLOR=\"white\">\n"; //$NON-NLS-1$
	}
	
	/**
	 * Returns the text required to open an HTML body block
	 * 
	 * @return HTML text indicating the start of the body block.
	 */
	public static String getBodyHeaderOnLoadSourceCheck(String sourceToggleID, String sourceDivID, String showSourceCodeCheckBox) {
		return new StringBuilder("<BODY BGCOLOR=\"white\" onload=\"Toggle('").append(sourceDivID).append("', '").append(sourceToggleID).append("', parent.defListFrame.").append(showSourceCodeCheckBox).append(".checked)\">").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
	/**
	 * Returns the text required to open an HTML body block
	 * 
	 * @return HTML text indicating the start of the body block.
	 */
	public static String getBodyOnLoadToggleAllSourceCheck(String showSourceCodeCheckBox) {
		return new StringBuilder("<BODY BGCOLOR=\"white\" onload=\"ToggleAll(parent.defListFrame.").append(showSourceCodeCheckBox).append(".checked)\">").toString(); //$NON-NLS-1$ //$NON-NLS-2$ 
	}
	
	/**
	 * Returns the text required to close an HTML body block
	 * 
	 * @return HTML text indicating the end of the body block.
	 */
	public static String getBodyFooter() {
		return "</BODY>\n"; //$NON-NLS-1$
	}
	
	/**
	 * Returns the text required to close the HTML html block
	 * 
	 * @return HTML text indicating the end of the html block.
	 */
	public static String getHTMLClose() {
		return "</HTML>\n"; //$NON-NLS-1$
	}
	
	public static String getSeparator() {
		return "<HR>"; //$NON-NLS-1$
	}
	
	/**
	 * Returns some vertical space in the form of an HTML break
	 * 
	 * @return HTML break
	 */
	public static String getVerticalSpace() {
		return "<BR/>\n"; //$NON-NLS-1$
	}
	
	public static String getIndentedTableHeader() {
		return "<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" style=\"margin-left:65px\">\n"; //$NON-NLS-1$
	}
	
	public static String getTableHeader() {
		return "<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\">\n"; //$NON-NLS-1$
	}
	
	/**
	 * Closes the table 
	 * 
	 * @return String to close the table
	 * @throws Exception
	 */
	public static String getTableFooter() throws Exception {		
		return "</table>\n"; //$NON-NLS-1$
	}
	
	/**
	 * Returns a full-width table row containing a single heading cell.
	 * 
	 * @param col1Value
	 * @return
	 */
	public static String getTableRow(String col1Value) {
		return new StringBuilder("<tr>\n").append("<td width=\"100%\">\n").append("<span class=\"headings\">").append(col1Value).append("</span>\n").append("</td>\n").append("</tr>\n").toString();	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	/**
	 * Returns a table row in the format {col1Value}:{col2Value}
	 * @param col1Value
	 * @param col2Value
	 * @return
	 */
	public static String getTableRow(String col1Value, String col2Value) {
		return new StringBuilder("<tr>\n").append("<td width=\"10%\">\n").append("<span class=\"headings\">").append(col1Value).append("</span>\n").append("</td>\n").append("<td width=\"90%\">").append(col2Value).append("  </td>\n").append("</tr>\n").toString();	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
	}
	
	/**
	 * Returns a table row in the format {col1Value}:{col2Value}
	 * @param col1Value
	 * @param col2Value
	 * @return
	 */
	public static String getTableRow(String col1Value, String col2Value, String width1, String width2) {
		return new StringBuilder("<tr>\n").append("<td width=\"").append(width1).append("%\">").append("<span class=\"nameFont\">").append(col1Value).append("</span></td>\n").append("<td width=\"").append(width2).append("%\">").append("<span class=\"nameFont\">").append(col2Value).append("</span></td>\n").append("</tr>\n").toString();	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
	}
	
	/**
	 * Returns a table row in the format {col1Value}:{col2Value}
	 * @param col1Value
	 * @param col2Value
	 * @return
	 */
	public static String getNoWrapTableRow(String col1Value, String col2Value, String width1, String width2) {
		return new StringBuilder("<tr>\n").append("<td width=\"").append(width1).append("%\" nowrap=\"nowrap\">").append(col1Value).append("</td>\n").append("<td width=\"").append(width2).append("%\">").append(col2Value).append("</td>\n").append("</tr>\n").toString();	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	}
	
	/**
	 * Gets a row in the format of a single column, where col1 is header
	 * and col2 is a value.  The whole table cell will be output as one column.
	 * Col1 is denoted as a title and col2 is the value underneath it.
	 * 
	 * @param col1Value
	 * @param col2Value
	 * @return
	 */
	public static String getSingleColumnTableRow(String col1Value, String col2Value) {
		return new StringBuilder("<tr>\n").append("<td>\n").append("<span class=\"headings\">").append(col1Value).append("</span>\n").append("<br>\n").append(getIndent1()).append("\n").append(col2Value).append("\n").append("</td>\n").append("</tr>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}
	
	/**
	 * Gets a row in the format of a single column, where value1 is header
	 * and value2 and value3 are values.  The whole table cell will be output as one column.
	 * Value1 is denoted as a title followed by the two values.
	 * 
	 * @param value1
	 * @param value2
	 * @param value3
	 * @return
	 */
	public static String getSingleColumnTableRow(String value1, String value2, String value3) {
		return new StringBuilder("<tr>\n").append("<td>\n").append("<span class=\"headings\">").append(value1).append("</span>\n").append("<br>\n").append(getIndent1()).append("\n").append(value2).append("\n").append("<br>\n").append("<br>\n").append(value3).append("\n").append("</td>\n").append("</tr>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
	}
	
	/**
	 * Returns a table row in the format {header}:{key} {value}
	 * @param header
	 * @param key
	 * @param value
	 * @return
	 */
	public static String getTableRow(String header, String key, String value) {
		return new StringBuilder("<tr>\n").append("<td width=\"10%\"><span class=\"headings\">").append(header).append("</span>\n").append("</td>\n").append("  <td width=\"10%\" />").append(key).append("  </td>\n").append("  <td width=\"80%\" />").append(value).append("  </td>\n").append("</tr>\n").toString();		 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
	}
	
	/**
	 * Builds the frameset index page.
	 * 
	 * @param title Title of the index.
	 * @param topLeftSource Relative URI location of the top left frame.
	 * @param tocSource Relative URI location of the components list frame.
	 * @param detailsSource Relative URI location of the details frame.
	 * @param encoding Output encoding to specify in the HTML.
	 * 
	 * @return String containing the formatted html.
	 */
	public static String getIndexHTML(String title, String topLeftSource, String tocSource, String detailsSource, String encoding) {
		return new StringBuilder("<HTML>\n") //$NON-NLS-1$
				.append("  <HEAD>\n") //$NON-NLS-1$
				.append("    <META http-equiv=\"content-type\" content=\"text/html; charset=") //$NON-NLS-1$
				.append(encoding)
				.append("\"/>\n") //$NON-NLS-1$
				.append("    <TITLE>").append(title).append("</TITLE>\n") //$NON-NLS-1$ //$NON-NLS-2$
				.append("  </HEAD>\n") //$NON-NLS-1$
				.append("  <FRAMESET cols=\"20%,80%\">\n") //$NON-NLS-1$
				.append("    <FRAMESET rows=\"30%,70%\">\n") //$NON-NLS-1$
				.append("      <FRAME src=\"").append(topLeftSource).append("\" name=\"defListFrame\" title=\"Overview\"></FRAME>\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append("      <FRAME src=\"").append(tocSource).append("\" name=\"listFrame\" title=\"Components\"></FRAME>\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append("    </FRAMESET>\n") //$NON-NLS-1$
				.append("    <FRAME src=\"").append(detailsSource).append("\" name=\"detailFrame\" title=\"Detailed Content\"></FRAME>\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
				.append("  </FRAMESET>\n") //$NON-NLS-1$
				.append("  <NOFRAMES>\n") //$NON-NLS-1$
				.append("    <BODY>\n") //$NON-NLS-1$
				.append("      <H2>Frame Alert</H2>\n") //$NON-NLS-1$
				.append("      <P>\n") //$NON-NLS-1$
				.append("         This document is designed to be viewed using\n") //$NON-NLS-1$
				.append("         the frames feature. If you see this message,\n") //$NON-NLS-1$
				.append("         you are using a non-frame-capable web\n") //$NON-NLS-1$
				.append("         client.\n") //$NON-NLS-1$
			    .append("      </P>\n") //$NON-NLS-1$
			    .append("    </BODY>\n") //$NON-NLS-1$
			    .append("  </NOFRAMES>\n") //$NON-NLS-1$
			    .append("</HTML>\n").toString(); //$NON-NLS-1$
	}	
	
	public static String getIndexHTML(String title, String topLeftSource, String tocSource, String detailsSource) {
		return getIndexHTML(title, topLeftSource, tocSource, detailsSource, DEFAULT_ENCODING);
	}
	
	/**
	 * Gets the map and image elements required to render a client-side image map.
	 * Without linkable edit part only the image is returned.
	 * 
	 * @param mapName Name of the image map
	 * @param imageName Name of the image to be mapped onto
	 * @return String containing formatted html
	 */
	public static String getImageMap(EditPart editPart, String mapName, String imageName, String path) {
		
		if (editPart instanceof ILinkable) {
			StringBuffer sb = new StringBuffer();			
			ILinkable linkable = (ILinkable)editPart;
			
			sb.append(new StringBuilder("<MAP NAME=\"").append(mapName).append("\">\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			
			Iterator iter = linkable.getLinks().iterator();
			for(;iter.hasNext();) {
				LinkItem link = (LinkItem)iter.next();
				sb.append(new StringBuilder("  <AREA ").append(link.href).append(" ").append(link.coords).append(" ").append(link.altText).append(" ").append(link.title).append(" ").append(link.shape).append("/>\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			}
			
			sb.append("</MAP>\n"); //$NON-NLS-1$
			
			sb.append(new StringBuilder("<IMG SRC=\"").append(path).append("/").append(imageName).append("\" USEMAP=\"#").append(mapName).append("\" BORDER=\"none\">\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		
			return sb.toString();
			
		} else {
			return new StringBuilder("<IMG SRC=\"").append(path).append("/").append(imageName).append("\" BORDER=\"none\">\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
	}
	
	/**
	 * Returns the html required to output a link used in the overview.  The link
	 * refers to the appropriate toc for the target name.
	 * 
	 * @param name Name of the location being linked to
	 * @param link Path of the href
	 * @return
	 */
	public static String getOverviewSchemaLink(String name, String link) {
		return new StringBuilder("<a href=\"").append(link).append("\" TARGET=\"listFrame\">").append(name).append("</a><br/>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
	
	/**
	 * Returns the html required to output a link used in the overview page when frames are not
	 * being used.
	 * 
	 * @param name Name of the location being linked to
	 * @param link Path of the href
	 * @return
	 */
	public static String getNoFramesSchemaLink(String name, String link) {
		return new StringBuilder("<a href=\"").append(link).append("\">").append(name).append("</a><br/>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
	
	public static String getCSS() {
		return "<style type=\"text/css\">\n" + //$NON-NLS-1$
		       "  .src-attribute { font-family: Arial; font-size: 8pt; color: #0000C0;}\n" + //$NON-NLS-1$
               "  .src-element { font-family: Arial; font-size: 8pt; color: #7F0055; }\n" + //$NON-NLS-1$
               "  .tableHeader  { font-family: Arial; font-size: 10pt; color: #000000; }\n" + //$NON-NLS-1$
               "  .tableHeader2 { font-family: Arial; font-size: 11pt; font-weight: bold; color: #000000; }\n" + //$NON-NLS-1$
               "  .headings     { font-family: Arial; font-size: 10pt; font-weight: bold; color: #000000; }\n" + //$NON-NLS-1$
               "  .smallHeaderFont { font-family: Arial; font-size: 8pt; color: #000000; }\n" + //$NON-NLS-1$
               "  .body { background-color: #FFFFFF }\n" + //$NON-NLS-1$
               "  .TableHeadingColor     { background: #CCCCFF } /* Dark mauve */\n" + //$NON-NLS-1$
               "  .TableSubHeadingColor  { background: #CCFFFF } /* light aqua */\n" + //$NON-NLS-1$
               "  .TableRowColor         { background: #FFFFFF } /* white */\n" +      //$NON-NLS-1$
               "  .FrameTitleFont   { font-size: 100%; font-family: Helvetica, Arial, sans-serif }\n" + //$NON-NLS-1$
               "  .FrameHeadingFont  { font-size:  90%; font-family: Helvetica, Arial, sans-serif }\n" + //$NON-NLS-1$
               "  .FrameItemFont    { font-size:  90%; font-family: Helvetica, Arial, sans-serif }\n" + //$NON-NLS-1$
               "  .nameFont {font-family: Courier New; font-size: 10pt; color: #000000; }\n" + //$NON-NLS-1$
               "  pre { margin-bottom: 0 }\n" +       //$NON-NLS-1$
               "</style>\n"; //$NON-NLS-1$
	}
	
	/*
     * Gets a summary table.  These are typically at the top of the JavaDoc table.
     * @param title Name of the summary table, e.g. Root Element, Type summary, etc.
     * @param rows Rows placed below the title row.
     * @return
     */
    public static String getJavadocSummaryTable(String title, String rows) {
    	return new StringBuilder("<TABLE BORDER=\"1\" WIDTH=\"100%\" CELLPADDING=\"3\" CELLSPACING=\"0\" SUMMARY=\"\">") //$NON-NLS-1$
                .append("  <TR BGCOLOR=\"#CCCCFF\" CLASS=\"TableHeadingColor\">") //$NON-NLS-1$
                .append("    <TD COLSPAN=2>\n") //$NON-NLS-1$
                .append("      <FONT SIZE=\"+2\">\n") //$NON-NLS-1$
                .append("        <B>").append(title).append("</B>\n") //$NON-NLS-1$ //$NON-NLS-2$
                .append("      </FONT>\n") //$NON-NLS-1$
                .append("    </TD>\n") //$NON-NLS-1$
                .append("  </TR>\n") //$NON-NLS-1$
                .append(rows) 
                .append("</TABLE>\n").toString(); //$NON-NLS-1$    	
    }
    
    /*
     * Gets a section heading table.
     * @param name Name of the section.
     * @return
     */
    public static String getJavadocSection(String name) {
    	return new StringBuilder("<TABLE BORDER=\"1\" WIDTH=\"100%\" CELLPADDING=\"3\" CELLSPACING=\"0\" SUMMARY=\"\">\n") //$NON-NLS-1$
                .append("  <TR BGCOLOR=\"#CCCCFF\" CLASS=\"TableHeadingColor\">\n") //$NON-NLS-1$
                .append("    <TD COLSPAN=1>\n") //$NON-NLS-1$
                .append("      <FONT SIZE=\"+2\">\n") //$NON-NLS-1$
                .append("        <B>").append(name).append("</B>\n") //$NON-NLS-1$ //$NON-NLS-2$
                .append("      </FONT>\n") //$NON-NLS-1$
                .append("    </TD>\n") //$NON-NLS-1$
                .append("  </TR>\n") //$NON-NLS-1$
                .append("</TABLE>\n").toString();     //$NON-NLS-1$
    }
    
    public static String getTableRowTitle(String name) {
    	return new StringBuilder("  <TR BGCOLOR=\"#CCCCFF\" CLASS=\"TableHeadingColor\">\n") //$NON-NLS-1$
                .append("    <TD COLSPAN=2>\n") //$NON-NLS-1$
                .append("      <FONT SIZE=\"+2\">\n") //$NON-NLS-1$
                .append("        <B>").append(name).append("</B>\n") //$NON-NLS-1$ //$NON-NLS-2$
                .append("      </FONT>\n") //$NON-NLS-1$
                .append("    </TD>\n") //$NON-NLS-1$
                .append("  </TR>\n").toString();     //$NON-NLS-1$
    }
    
    /*
     * Gets the java doc header that follows a line in the details view.
     * 
     * @param ns namespace shown above the name
     * @param name java doc header name
     * @return String in html format
     */
    public static String getJavaDocHeader(String ns, String name) {
    	return new StringBuilder("<H2>\n") //$NON-NLS-1$
                .append("  <FONT SIZE=\"-1\">").append(ns).append("</FONT><BR>").append(name).append("\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .append("</H2>\n").toString(); //$NON-NLS-1$
    }
    
    /**
     * Gets the java doc frame header
     * 
     * @return
     */
    public static String getFrameHeader(String title) {
		return new StringBuilder("<FONT size=\"+1\" CLASS=\"FrameHeadingFont\"><B>").append(title).append("</B></FONT><BR/>\n") //$NON-NLS-1$ //$NON-NLS-2$
				.append("<TABLE BORDER=\"0\" WIDTH=\"100%\">\n") //$NON-NLS-1$
				.append("  <TR>\n") //$NON-NLS-1$
				.append("    <TD NOWRAP>\n") //$NON-NLS-1$
				.append("      <FONT CLASS=\"FrameItemFont\">\n").toString(); //$NON-NLS-1$
    }
    
    /**
     * Closes the blocks opened by the java doc frame header
     * 
     * @return
     */
    public static String getClosingFrameHeader() {
		return new StringBuilder()
				.append("      </FONT>\n") //$NON-NLS-1$
				.append("    </TD>\n") //$NON-NLS-1$
				.append("  </TR>\n") //$NON-NLS-1$
				.append("</TABLE>\n") //$NON-NLS-1$
				.append("<BR/>\n").toString(); //$NON-NLS-1$
    }
	
    /**
     * Returns the index link HTML.
     * 
     * @param componentType Type of the component.
     * @param ns Namespace of the component
     * @param name Name of the component.
     * 
     * @return HTML for the link.
     */
	public static String getIndexLink(String href, String componentType, String ns, String name) {
		return new StringBuilder("<a ").append(href).append("#").append(componentType).append(".{").append(ns).append("}.").append(name).append("\" target=\"detailFrame\">").append(name).append("</a><br/>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$    
	}
	
    /**
     * Returns the index link HTML.
     * 
     * @param componentType Type of the component.
     * @param ns Namespace of the component
     * @param name Name of the component.
     * 
     * @return HTML for the link.
     */
	public static String getIndexLinkNoFrames(String componentType, String ns, String name) {
		return new StringBuilder("<a href=\"#").append(componentType).append(".{").append(ns).append("}.").append(name).append("\">").append(name).append("</a><br/>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
	
    /**
     * Returns the detail link HTML.
     * 
     * @param link Link for the detail
     * @param name Name of the component.
     * 
     * @return HTML for the link.
     */
	public static String getOverviewDetailLink(String link, String name) {
		return new StringBuilder("<a href=\"").append(link).append("\" TARGET=\"detailFrame\">").append(name).append("</a><br/>\n").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
    /**
     * Returns the javascript toggle function for expanding and collapsing source code.
     * 
     * @param relativePath Relative path to the root of the doc-gen publishing location.
     * 
     * @return String containing the script tags and javascript.
     */
	public static String getJavaScriptToggle(String relativePath) {
		return new StringBuilder("<script language=\"javascript\" type=\"text/javascript\">\n") //$NON-NLS-1$
			.append("  function Toggle(divID, toggleID, forceVisibility)\n") //$NON-NLS-1$
			.append("  {\n") //$NON-NLS-1$
			.append("    divSection=document.getElementById(divID);\n") //$NON-NLS-1$
			.append("    toggle=document.getElementById(toggleID);\n") //$NON-NLS-1$
			.append("    if (divSection.style.display==\"block\" && forceVisibility != true)\n") //$NON-NLS-1$
			.append("    {\n") //$NON-NLS-1$
			.append("      divSection.style.display=\"none\";\n") //$NON-NLS-1$
			.append("      toggle.setAttribute(\"src\", \"").append(relativePath).append("resources/expand.gif\");\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("    }\n") //$NON-NLS-1$
			.append("    else\n") //$NON-NLS-1$
			.append("    {\n") //$NON-NLS-1$
			.append("      divSection.style.display=\"block\";\n") //$NON-NLS-1$
			.append("      toggle.setAttribute(\"src\", \"").append(relativePath).append("resources/collapse.gif\");\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("    }\n") //$NON-NLS-1$
			.append("  }\n") //$NON-NLS-1$
			.append("</script>\n").toString(); //$NON-NLS-1$
    }
	
    /**
     * Returns the javascript toggle functions for expanding and collapsing a single
     * source section or all numbered source sections at once.
     * 
     * @param relativePath Relative path to the root of the doc-gen publishing location.
     * 
     * @return String containing the script tags and javascript.
     */
	public static String getJavaScriptToggleAll(String relativePath, String baseSourceDivID, String baseSourceToggleID, int sources) {
		return new StringBuilder("<script language=\"javascript\" type=\"text/javascript\">\n") //$NON-NLS-1$
			.append("  var baseSourceDivID = \"").append(baseSourceDivID).append("\";\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("  var baseSourceToggleID = \"").append(baseSourceToggleID).append("\";\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("  var numberOfSources = ").append(sources).append(";\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("\n") //$NON-NLS-1$
			.append("  function Toggle(divID, toggleID, forceVisibility)\n") //$NON-NLS-1$
			.append("  {\n") //$NON-NLS-1$
			.append("    divSection=document.getElementById(divID);\n") //$NON-NLS-1$
			.append("    toggle=document.getElementById(toggleID);\n") //$NON-NLS-1$
			.append("    if (divSection.style.display==\"block\" && forceVisibility != true)\n") //$NON-NLS-1$
			.append("    {\n") //$NON-NLS-1$
			.append("      divSection.style.display=\"none\";\n") //$NON-NLS-1$
			.append("      toggle.setAttribute(\"src\", \"").append(relativePath).append("resources/expand.gif\");\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("    }\n") //$NON-NLS-1$
			.append("    else\n") //$NON-NLS-1$
			.append("    {\n") //$NON-NLS-1$
			.append("      divSection.style.display=\"block\";\n") //$NON-NLS-1$
			.append("      toggle.setAttribute(\"src\", \"").append(relativePath).append("resources/collapse.gif\");\n") //$NON-NLS-1$ //$NON-NLS-2$
			.append("    }\n") //$NON-NLS-1$
			.append("  }\n") //$NON-NLS-1$
			.append("  function ToggleAll(showSourceCodeID)\n") //$NON-NLS-1$
			.append("  {\n")  //$NON-NLS-1$
			.append("\tvar index = 0;\n") //$NON-NLS-1$
			.append("\twhile (index < numberOfSources) {\n") //$NON-NLS-1$
			.append("\t  var sourceID = baseSourceDivID + index\n") //$NON-NLS-1$
			.append("  \t  var toggleID = baseSourceToggleID + index\n") //$NON-NLS-1$
			.append("\n") //$NON-NLS-1$
			.append("\t  Toggle(sourceID, toggleID, showSourceCodeID);\n") //$NON-NLS-1$
			.append("\t  index++;\n") //$NON-NLS-1$
			.append("\t}\n") //$NON-NLS-1$
			.append("  }\n") //$NON-NLS-1$
			.append("</script>\n").toString(); //$NON-NLS-1$
    }
	
   /**
     * Builds a back-tracking path of ".." entries, one per segment of the given path,
     * each followed by separator.
     * 
     * @param s path whose segments are counted
     * @param separator to use.
     * 
     * @return String with ".." followed by separator, repeated according to the number
     *                of segments (e.g. 3 segments with "/" will result in ../../../).
     */
	public static String getBacktrackPath(String s, String separator) {
		IPath relativePath = new Path(s);
		
		int segments = relativePath.segmentCount();
		StringBuffer backTrack = new StringBuffer(""); //$NON-NLS-1$
		for(;segments>0; segments--) {
			backTrack.append(new StringBuilder("..").append(separator).toString()); //$NON-NLS-1$
		}
		
		return backTrack.toString();
	}
    
    /**
     * Returns a snippet of HTML for an image.    
     */
    public static String getResourceIcon(String relativePath, String icon) {
    	return new StringBuilder("<IMG align=\"top\" src=\"").append(relativePath).append("resources/").append(icon).append("\" border=\"0\"/>").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    
    public static String getToggleButton(String toggleID, String divID, String relativePath) {
    	return new StringBuilder("<a href=\"javascript:Toggle('").append(divID).append("', '").append(toggleID).append("', false)\"><IMG ID=\"").append(toggleID).append("\" align=\"middle\" src=\"").append(relativePath).append("resources/collapse.gif\" border=\"0\"/></a>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }
    
    public static String getCollapsableDiv(String divID, String sourceString) {
    	return new StringBuilder("<div ID=\"").append(divID).append("\" style=\"display:block; margin-left:5pt\">\n").append(sourceString).append("</div>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    
    public static String getH1Header(String title) {
    	return new StringBuilder("<H1>").append(title).append("</H1><br/>\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static String getIndent1() {
    	return "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";  //$NON-NLS-1$
    }
    
    public static String getDetailedSectionFont(String string) {
    	return new StringBuilder("<B><FONT SIZE=\"+1\">").append(getBold(string)).append("</FONT></B>").toString();  //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static String getBold(String string) {
    	return new StringBuilder("<B>").append(string).append("</B>").toString();  //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static String getExpandSourceByDefault(String toggleID, String divID, String showSourceCodeCheckBox) {
    	return new StringBuilder("<INPUT TYPE=CHECKBOX id=\"").append(showSourceCodeCheckBox).append("\" onClick=\"parent.detailFrame.ToggleAll(").append(showSourceCodeCheckBox).append(".checked)\">Expand source").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    
    public static String getImageTag(String imageLocation) {
    	return new StringBuilder("<IMG SRC=\"").append(imageLocation).append("\" ALIGN=\"MIDDLE\"> ").toString();  //$NON-NLS-1$ //$NON-NLS-2$
    }
}
