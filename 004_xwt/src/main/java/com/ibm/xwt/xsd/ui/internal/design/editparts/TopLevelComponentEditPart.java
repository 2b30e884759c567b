/*
 * Builds one image-map hotspot covering a top-level component's whole figure, titled with the
 * adapter's text. For element declarations, the link points to the element's type definition,
 * using CT for complex types and ST otherwise. Other components get a link without an href.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.docgen.BaseXSDHTMLGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;
import com.ibm.xwt.xsd.ui.internal.docgen.common.LinkItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDElementDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class TopLevelComponentEditPart extends org.eclipse.wst.xsd.ui.internal.design.editparts.TopLevelComponentEditPart implements ILinkable {

	@Override
	public List getLinks() {
		List list = new ArrayList();
		LinkItem link = new LinkItem();
		XSDBaseAdapter adapter = (XSDBaseAdapter) getModel();		
		// A null model yields an empty list.
		if (adapter != null) {
			String name = adapter.getText();
			link.setTitle(name);
			link.setAltText(name);
			link.setShape("rect");
			link.setRectangleCoords(getFigure().getBounds());
			
			if (adapter instanceof XSDElementDeclarationAdapter) {
				XSDElementDeclarationAdapter elem = (XSDElementDeclarationAdapter) adapter;
					
				// The type's qualifier serves as the namespace, or empty when null. For example,
				// an element of complex type "Addr" in "urn:a" gets the href for "CT-Addr"
				// followed by #CT.{urn:a}.Addr and a trailing quote.
				String ns = elem.getTypeNameQualifier();
				if (ns == null)
					ns = "";
				
				// Taken from the resolved declaration, so an element reference links to the
				// referenced element's type.
				XSDTypeDefinition td = ((XSDElementDeclaration) elem.getTarget()).getResolvedElementDeclaration().getTypeDefinition();
				// Complex versus simple is decided by the adapter's type facade, not by the class
				// of td.
				if (elem.getType() instanceof IComplexType) {
					String href = BaseXSDHTMLGenerator.getResolvedHref(td, "CT-" + elem.getTypeName()); //$NON-NLS-1$

					String formattedName = "#" + "CT" + ".{" + ns + "}." + elem.getTypeName() + "\"";
					link.setHref(href + formattedName);					
				}
				else {
					String href = BaseXSDHTMLGenerator.getResolvedHref(td, "ST-" + elem.getTypeName()); //$NON-NLS-1$ //$NON-NLS-2$
					String formattedName = "#" + "ST" + ".{" + ns + "}." + elem.getTypeName() + "\"";
					link.setHref(href + formattedName);
				}	
			}
			list.add(link);
					
		}
		return list;
	}
	
	@Override
	public String getSourceLink() {
		return null;
	}

}
