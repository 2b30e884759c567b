package com.ibm.rdz.dde.zunit.ui.controls;

import com.ibm.ftt.common.tracing.Trace;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ZUnitResultDetailHTextBox extends ZUnitAbstractCustomControl {

	private static final String ITEM_NAME_LINE_STR = "BZUPT00I ITEM NAME=";
	private static final String BZUPT = "BZUPT";

	@Override
	public Control createControl(Element element, String itemName, String nodeValue, int horizontalSpan,
			Composite parent) {
				
		if (nodeValue == null) {
			nodeValue = "";
		}
		Text readOnlyText = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.MULTI);
		GridData gd_readOnly = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_readOnly.horizontalSpan = horizontalSpan;
		gd_readOnly.horizontalIndent = 10;
		gd_readOnly.heightHint = 360;
        gd_readOnly.widthHint = 1;
        GC gc = new GC(parent);
        gd_readOnly.heightHint = Math.max(gd_readOnly.heightHint, gc.stringExtent(nodeValue).y*5);
    	gc.dispose();
    	readOnlyText.setLayoutData(gd_readOnly);
		
		Font font = JFaceResources.getTextFont();
		readOnlyText.setFont(font);
		
		StringBuffer sb = new StringBuffer();
		sb.append(nodeValue).append(System.lineSeparator());
		NodeList nodeList = element.getChildNodes();
		String itemNameStr = "";
		for (int i = 0; i < nodeList.getLength();i++){
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				String entryString = ((Element)node).getAttribute("entry");
				//Has result encoded in two or more lines
				if (!itemNameStr.isEmpty()) {
					if (entryString.startsWith(ITEM_NAME_LINE_STR)) {
						itemNameStr = itemNameStr + entryString.substring(ITEM_NAME_LINE_STR.length(), entryString.length());
						continue;
					} else {
						if (!entryString.startsWith(BZUPT)) {
							//Continuation line of the item name without the 'ITEM NAME' prefix
							itemNameStr = itemNameStr + entryString.substring(9, entryString.length());
							continue;
						}
						try {
							itemNameStr = URLDecoder.decode(itemNameStr, StandardCharsets.UTF_8.name());
							itemNameStr = itemNameStr.replaceAll("\u0000", " ");
							sb.append(itemNameStr).append(System.lineSeparator());
							itemNameStr = "";
						} catch (UnsupportedEncodingException e) {
							Trace.trace(ZUnitResultDetailHTextBox.class, ZunitDDEActivator.TRACE_ID, 1,
									"The line for item name can not be decorded");
						}
					}
				} else {

					if (entryString.startsWith(ITEM_NAME_LINE_STR)) {
						
						// The item name continues on the following lines
						if (entryString.length()>=225) {
							itemNameStr = entryString;
							continue;
						}
						// The item name fits in a single line
						try {
							entryString = URLDecoder.decode(entryString, StandardCharsets.UTF_8.name());
							
						} catch (UnsupportedEncodingException e) {
							Trace.trace(ZUnitResultDetailHTextBox.class, ZunitDDEActivator.TRACE_ID, 1, "The line for item name can not be decorded");
						}
					}
					// Then behave as a normal message writes the entry string and it is written below.
				}
				entryString = entryString.replaceAll("\u0000", " ");
				sb.append(entryString).append(System.lineSeparator());
			}
		}
		if (!itemNameStr.isEmpty())
			sb.append(URLDecoder.decode(itemNameStr, StandardCharsets.UTF_8).replaceAll("\u0000", " ")).append(System.lineSeparator());
		readOnlyText.setText(sb.toString());
				
		return readOnlyText;
	}
}
