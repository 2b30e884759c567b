/*
 * Stand-in for DDE's XML form editor. DDE's design page is a form built from customization files;
 * the plain stand-in keeps WST's pages (the design tree and the source) as they are.
 */
package com.ibm.xwt.dde.editor;

import org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart;

public class DDEMultiPageEditorPart extends XMLMultiPageEditorPart {
}
