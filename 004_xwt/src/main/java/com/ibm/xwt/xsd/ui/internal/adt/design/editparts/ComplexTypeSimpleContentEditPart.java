/*
 * Complex-type part for types with simple content. When the type restricts a simple type that has
 * enumeration facets and has no simple-content attributes, it places its children in a collapsible
 * scroll pane instead of the inherited content pane. createFigure adds the collapsible figure in
 * that case. getContentPane re-checks the same conditions on each call and adds or removes the
 * figure to match the current model.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.figures.CollapsibleContentFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDComplexTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ComplexTypeSimpleContentEditPart extends ComplexTypeEditPart {
	private XSDComplexTypeDefinitionAdapter complexTypeAdapter;
	private XSDDerivationMethod derivation;
	
	protected IFigure createFigure() {
		IFigure figure = super.createFigure();

		IComplexType complexType = (IComplexType)getModel();
		Object contentType = complexType.getContentType();
		
		// The cast requires the model to be the XSD adapter; any other IComplexType implementation
		// throws a ClassCastException.
		complexTypeAdapter = (XSDComplexTypeDefinitionAdapter) complexType;
		derivation = complexTypeAdapter.getXSDComplexTypeDefinition().getDerivationMethod();
		
		// A new collapsible figure is created each time the figure is built, even when it is not
		// added.
		collapsibleContentFigure = new CollapsibleContentFigure();
		if (contentType instanceof XSDSimpleTypeDefinition) {
			int numFacets = ((XSDSimpleTypeDefinition) contentType).getEnumerationFacets().size();
			if (!hasSimpleContentAttributes) {
				if (XSDDerivationMethod.RESTRICTION_LITERAL.equals(derivation)) {					
					// Example: a restriction with three enumeration facets gets the collapsible
					// figure, while one with zero facets, or an extension, does not.
					if (numFacets > 0) {
						figure.add(collapsibleContentFigure);
					}
				}
			}
			
		}				
		
		return figure;
	}	
	
	/**
	 * Re-reads the content type and derivation on each call, so model changes made since
	 * createFigure take effect.
	 */
	public IFigure getContentPane() {

		IComplexType complexType = (IComplexType) getModel();
		Object contentType = complexType.getContentType();
		
		complexTypeAdapter = (XSDComplexTypeDefinitionAdapter) complexType;
		derivation = complexTypeAdapter.getXSDComplexTypeDefinition().getDerivationMethod();
		
		if (contentType instanceof XSDSimpleTypeDefinition) {
			if (!hasSimpleContentAttributes) {
				if (XSDDerivationMethod.RESTRICTION_LITERAL.equals(derivation)) {					
					int numFacets = ((XSDSimpleTypeDefinition) contentType).getEnumerationFacets().size();
					if (numFacets > 0) {							
						if (!figure.getChildren().contains(collapsibleContentFigure)) {							
							figure.add(collapsibleContentFigure);
						}
						// Children are placed in the scroll pane's contents figure, not in the
						// outer figure.
						return collapsibleContentFigure.getScrollpane().getContents();
					}
				} 
				
				// Removes the collapsible figure once the enumerations are gone or the derivation
				// is no longer a restriction, so no empty pane is left behind.
				if (figure.getChildren().contains(collapsibleContentFigure)) {
					figure.remove(collapsibleContentFigure);
				}
				return super.getContentPane();
			} 
			return super.getContentPane();
		}
		return super.getContentPane();
	}			
}
