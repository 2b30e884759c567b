package com.ibm.xwt.xsd.ui.internal.docgen.common;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class DocGenSourceWriter {

	private static String LT = "<"; //$NON-NLS-1$
	private static String GT = ">"; //$NON-NLS-1$

	protected StringBuffer  out;
	protected int indent = 0;

	private static String SRCATTRIB = "src-attribute"; //$NON-NLS-1$
	private static String SRCELEM = "src-element"; //$NON-NLS-1$

	protected boolean enableFormat = true;

	public DocGenSourceWriter() {
		out = new StringBuffer( );
	}

	public String getString(Node node) {
        // Each call starts a fresh buffer, but the indent level is not reset; it starts from
        // setInitialIndentLevel.
        out = new StringBuffer();
		print(node);
		return out.toString();
	}

	/**
	 * Sets the initial indent level of the source.
	 * 
	 * @param indentLevel
	 *            The indent level
	 */
	public void setInitialIndentLevel(int indentLevel) {
		indent = indentLevel;
	}

	/**
	 * Disables auto-formatting of the generated XML source. By default,
	 * auto-formatting of the XML source is enabled.
	 * 
	 * @param enable
	 *            Whether to enable or disable auto-formatting
	 */
	public void setFormattingEnabled(boolean enable) {
		enableFormat = enable;
	}

	/**
	 * Gets the status of XML source auto-formatting.
	 * 
	 * @return true if auto-formatting of the XML source is enabled; false,
	 *         otherwise
	 */
	public boolean getFormattingEnabled() {
		return enableFormat;
	}

	/**
	 * Prints a DOM tree as HTML that displays the XML source: tag brackets are escaped, and names
	 * are wrapped in spans with the src-element and src-attribute classes for styling.
	 */
	public class VisitorForDoc {

		protected boolean currentElementHasChildren = false;

		public VisitorForDoc() {
		}

		public boolean visitNode(Node node) {
			boolean printed = true;
			switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				printed = visitElement((Element) node);
				break;
			case Node.ATTRIBUTE_NODE:
				visitAttr((Attr) node);
				break;
			case Node.TEXT_NODE:
				visitText((Text) node);
				break;
			case Node.CDATA_SECTION_NODE:
				visitCDATASection((CDATASection) node);
				break;
			case Node.COMMENT_NODE:
				visitComment((Comment) node);
				break;
			default:
				break;
			}
			return printed;
		}

		public boolean visitElement(Element element) {

			if (!doShow(element))
				return false;

			// currentElementHasChildren is per-element state; it is saved here and restored at the
			// end so the parent's layout resumes after the recursion.
			boolean parentElementHasChildren = currentElementHasChildren;

			currentElementHasChildren = hasChildElements(element);

			printIndent();
			print("&lt;");
			print(LT+"span class=\"" + SRCELEM + "\"" + GT); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			print(element.getNodeName());
			print(LT+"/span" + GT); //$NON-NLS-1$

			visitAttributesHelper(element);

			// Any child node, even whitespace text, rules out the empty "/>" form.
			boolean hasChildNodes = element.getChildNodes().getLength() > 0;
			// The element must have a parent node. The root never takes the "/>" form.
			boolean isRootElement = element.getParentNode().getNodeType() == Node.DOCUMENT_NODE;

			// if the element has no child nodes and is not the root element,
			// then this
			// is an empty element and its end tag should be the '/>' closing
			// element
			if (!hasChildNodes && !isRootElement) {
				println("/&gt;");
			} else {
				// if the element has child nodes, terminate the element with a
				// '>'
				if (currentElementHasChildren || isRootElement)
					println("&gt;");
				else
					print("&gt;");
				indent++;
				visitChildNodesHelper(element);
				indent--;

				// Only elements with child elements, or the root, put their end tag on its own
				// indented line; an element holding only text stays on one line, e.g. <a>text</a>.
				if (currentElementHasChildren || isRootElement)
					printIndent();

				print("&lt;/");
				print(LT+"span class=\"" + SRCELEM + "\"" + GT); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				print(element.getNodeName());
				print(LT+"/span" + GT); //$NON-NLS-1$
				println("&gt;");

			}

			currentElementHasChildren = parentElementHasChildren;

			return true;
		}

		public void visitAttr(Attr attr) {
			print(" "); //$NON-NLS-1$
			print(LT+"span class=\"" + SRCATTRIB + "\"" + GT); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			print(attr.getNodeName());
			print(LT+"/span" + GT); //$NON-NLS-1$
			print("=\""); //$NON-NLS-1$
			print(createPrintableCharacterData(attr.getValue()));
			print("\""); //$NON-NLS-1$
		}

		public void visitText(Text text) {
			// Text under an element with child elements goes on its own indented line; otherwise
			// it sits inline between the tags. Formatting lays out the lines itself, so the
			// whitespace-only text between child elements is left out then.
			if (currentElementHasChildren && enableFormat && text.getNodeValue().trim().length() == 0)
				return;
			if (currentElementHasChildren)
			{
				printIndent();
				print(createPrintableCharacterData(text.getNodeValue()));
				println();
			} else
				print(createPrintableCharacterData(text.getNodeValue()));
		}

		/**
		 * CDATA sections produce no output.
		 */
		public void visitCDATASection(CDATASection cdataSection) {
		}

		public void visitComment(Comment comment) {
			printIndent();
			print(LT+"!--"); //$NON-NLS-1$
			print(createPrintableCharacterData(comment.getNodeValue()));
			println("--" + GT); //$NON-NLS-1$
		}

		public boolean hasChildElements(Node node) {
			boolean result = false;
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					result = true;
					break;
				}
			}
			return result;
		}

		public void visitChildNodesHelper(Node node) {
			NodeList children = node.getChildNodes();
			boolean printed = true;
			int length = children.getLength();
			StringBuffer temp = new StringBuffer(out.toString());
			for (int i = 0; i < length; i++) {
				// After a hidden element, a following whitespace-only text node is skipped, so the
				// hidden element leaves no stray whitespace.
				if (!printed) {
					if (i >= 1) {
						if (children.item(i - 1) instanceof Text) {
							Text text = (Text) children.item(i - 1);
							String value = text.getNodeValue();
							if (value != null && value.trim().length() == 0)
								out = temp;
						}
					}

					if (children.item(i) instanceof Text) {
						Text text = (Text) children.item(i);
						String value = text.getNodeValue();
						if (value != null && value.trim().length() == 0)
							continue;
					}
				}

				printed = visitNode(children.item(i));
				// temp marks the output as it stood after the last printed node.
				if (printed)
					temp = out;
			}
		}

		public void visitAttributesHelper(Node node) {
			NamedNodeMap map = node.getAttributes();

			for (int i = 0; i < map.getLength(); i++) {
				visitNode(map.item(i));
			}
		}
	}

	/**
	 * Elements whose local name is annotation are hidden in any namespace, together with their
	 * whole subtree; nodes without a local name are always shown.
	 */
	protected boolean doShow(Element element) {
		if ("annotation".equals(element.getLocalName())) //$NON-NLS-1$
			return false;
		return true;
	}

	/**
	 * Escapes &, < and > so the text shows literally in HTML; tabs become one space and quotes
	 * pass through. Null gives an empty result.
	 */
	protected String createPrintableCharacterData(String string) {
		if (string == null)
			return ""; //$NON-NLS-1$
		StringBuffer result = new StringBuffer(string.length());
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			switch (c) {
			case '&':
				result.append("&amp;"); //$NON-NLS-1$
				break;
			case '<':
				result.append("&lt;"); //$NON-NLS-1$
				break;
			case '>':
				result.append("&gt;"); //$NON-NLS-1$
				break;
			case '\t':
				result.append(' ');
				break;
			default:
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * One space per indent level; nothing when formatting is off.
	 */
	public void printIndent() {
		if(enableFormat) {
			for (int i = 0; i < indent; i++)
				out.append( " " ); //$NON-NLS-1$
		}
	}

	public void println() {
		if(enableFormat) {
			out.append("\n" );//$NON-NLS-1$
		}
	}

	public void println(String string) {
		if(enableFormat) {
			out.append(string + "\n"); //$NON-NLS-1$
		}
		else{
			out.append( "" + string + "" ); //$NON-NLS-1$
		}
	}

	public void print(String string) {
		out.append(string );
	}

	public void print(Node node) {
		if (node != null) {
			DocGenSourceWriter.VisitorForDoc visitor = this.new VisitorForDoc();
			visitor.visitNode(node);
		}
	}
}
