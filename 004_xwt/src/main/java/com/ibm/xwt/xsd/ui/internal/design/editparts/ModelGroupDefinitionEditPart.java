/*
 * Builds clickable image-map hotspots for a model group definition's diagram. The first link
 * covers the group's name label. Further links cover type labels and referenced feature names of
 * fields, and the icons of nested group references. getLinks resets the shared list field and then
 * walks two levels of child edit parts. Annotation group containers are passed to
 * traverseModelGroups, which recurses through nested model groups and appends to the same list, so
 * it depends on getLinks having created that list first.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.docgen.BaseXSDHTMLGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;
import com.ibm.xwt.xsd.ui.internal.docgen.common.LinkItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseFieldEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.StructureEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;
import org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupDefinitionReferenceEditPart;
import org.eclipse.wst.xsd.ui.internal.design.editparts.XSDGroupsForAnnotationEditPart;
import org.eclipse.wst.xsd.ui.internal.design.figures.GenericGroupFigure;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class ModelGroupDefinitionEditPart extends StructureEditPart implements ILinkable {

	/**
	 * Recreated on every getLinks call and filled by both getLinks and traverseModelGroups, so
	 * each call replaces the previous result.
	 */
	protected List list;

	@Override
	public List getLinks() {
		list = new ArrayList();
		// Any other kind of model yields an empty list.
		if (getModel() instanceof XSDModelGroupDefinitionAdapter) {
			// add hotspots
			XSDModelGroupDefinitionAdapter adapter = (XSDModelGroupDefinitionAdapter) getModel();

			// The hotspot rectangle is read from the current name label bounds, so it matches the
			// figure as laid out when getLinks runs.
			Rectangle r = ((StructureFigure)this.getFigure()).getNameLabel().getBounds();
			LinkItem link = new LinkItem();
			String ns = ((XSDModelGroupDefinition) adapter.getTarget()).getTargetNamespace();
			// A null target namespace becomes empty, giving an anchor such as #GROUP.{}.name.
			if (ns == null)
				ns = "";
			String name = adapter.getName();
			link.setTitle(name);
			link.setAltText(name);
			link.setRectangleCoords(r);
			link.setShape("rect");
			link.setNamespace(ns);
			
			String href = BaseXSDHTMLGenerator.getResolvedHref(adapter.getXSDModelGroupDefinition(), "Group-" + name); //$NON-NLS-1$
			// Example: group "addr" in namespace "urn:a" gets the href resolved for "Group-addr",
			// followed by #GROUP.{urn:a}.addr and a trailing double-quote character.
			String formattedName = "#" + "GROUP" + ".{" + ns + "}." + name + "\"";
			link.setHref(href + formattedName);		

			list.add(link);

			// Only children and grandchildren are inspected; each grandchild is treated either as
			// an annotation group container or as a possible field.
			for (Iterator i = getChildren().iterator(); i.hasNext();) {				
				EditPart child = (EditPart) i.next();

				for (Iterator it = child.getChildren().iterator(); it.hasNext();) {				
					EditPart gc = (EditPart) it.next();

					if (gc instanceof XSDGroupsForAnnotationEditPart) {
						for (Iterator gr = gc.getChildren().iterator(); gr.hasNext();) {
							EditPart grChild = (EditPart) gr.next();
							
							// Only model groups are traversed; other children of the annotation
							// container add no links.
							if (grChild instanceof org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupEditPart) {
								traverseModelGroups((org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupEditPart) grChild);						
							}
							
						}
					}
					else {	
						if (gc instanceof BaseFieldEditPart) {
							BaseFieldEditPart field = (BaseFieldEditPart)gc;	
							IField iField = (IField) field.getModel();
	
							// Only fields whose adapter targets an XSDFeature, that is an element
							// or attribute declaration, produce links.
							if (((XSDBaseAdapter) field.getModel()).getTarget() instanceof XSDFeature) {
								XSDFeature feature = (XSDFeature) ((XSDBaseAdapter) field.getModel()).getTarget();
	
								// check for type hotspots							
								if (feature.getResolvedFeature().getType() != null && 
					 				!XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001.equals(feature.getResolvedFeature().getType().getTargetNamespace())) {
									// Reached only for a non-null resolved type outside the XML
									// Schema for Schemas namespace, so built-in types such as
									// string get no type link.
									r = field.getFieldFigure().getTypeLabel().getBounds();								
									String typeName = feature.getResolvedFeature().getType().getName();
									link = new LinkItem();
									link.setTitle(typeName);
									link.setAltText(typeName);
									link.setRectangleCoords(r);
									link.setShape("rect");
	
									ns = feature.getResolvedFeature().getType().getTargetNamespace();
									if (ns == null)
										ns = "";
	
									// Complex types use the CT file prefix and anchor kind; every
									// other type is cast to a simple type and uses ST.
									if (feature.getResolvedFeature().getType() instanceof XSDComplexTypeDefinition) {
										href = BaseXSDHTMLGenerator.getResolvedHref((XSDComplexTypeDefinition) feature.getResolvedFeature().getType(), "CT-" + typeName); //$NON-NLS-1$
										formattedName = "#" + "CT" + ".{" + ns + "}." + typeName + "\"";
										link.setHref(href + formattedName);								
									}
									else {
										href = BaseXSDHTMLGenerator.getResolvedHref((XSDSimpleTypeDefinition) feature.getResolvedFeature().getType(), "ST-" + typeName); //$NON-NLS-1$
										formattedName = "#" + "ST" + ".{" + ns + "}." + typeName + "\"";
										link.setHref(href + formattedName);	
	
									}
									list.add(link);	
								}
								
								// check for feature ref hotspots
								if (feature.isFeatureReference() && 
									!XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001.equals(feature.getResolvedFeature().getTargetNamespace())) {
									// A reference gets a second hotspot over the name label,
									// pointing at the resolved global declaration rather than at
									// the local reference.
									r = field.getFieldFigure().getNameLabel().getBounds();
	
									String featureName = feature.getResolvedFeature().getName();
									String refNS = feature.getResolvedFeature().getTargetNamespace();
									if (refNS == null)
										refNS = "";
	
									link = new LinkItem();
									link.setTitle(featureName);
									link.setAltText(featureName);
									link.setRectangleCoords(r);
									link.setShape("rect");
									
									// derive the file prefix from the field kind
									String iFieldKind = iField.getKind();
									String filePrefix = null;
									// Known kinds map to capitalized file prefixes and any other
									// kind is used as is. For example, an element reference "po"
									// resolves the href for "Element-po", while the anchor keeps
									// the raw kind: #element.{ns}.po.
									if ("element".equals(iFieldKind)) {
										filePrefix = "Element";
									} else if ("attribute".equals(iFieldKind)) {
										filePrefix = "Attribute";
									} else {
										filePrefix = iFieldKind;
									}
									href = BaseXSDHTMLGenerator.getResolvedHref(feature.getResolvedFeature(), filePrefix + "-" + featureName);
									formattedName = "#" + iField.getKind() + ".{" + refNS + "}." + featureName + "\"";
									link.setHref(href + formattedName);	
									list.add(link);	
	
								}							
							}
						}
					}
				}
			}
		}
		return list;
	}

	@Override
	public String getSourceLink() {
		return null;
	}
	
	/**
	 * Walks a model group's children depth-first. It adds a hotspot over the icon of each group
	 * reference and recurses into nested model groups, skipping other children.
	 */
	protected void traverseModelGroups(org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupEditPart group) {
		for (Iterator i = group.getChildren().iterator(); i.hasNext();) {				
			EditPart child = (EditPart) i.next();
			
			if (child instanceof ModelGroupDefinitionReferenceEditPart) {
				ModelGroupDefinitionReferenceEditPart modelGroupRef = (ModelGroupDefinitionReferenceEditPart)child;
				XSDModelGroupDefinitionAdapter adapter = (XSDModelGroupDefinitionAdapter) modelGroupRef.getModel();
				XSDModelGroupDefinition xsdModelGroupDef = (XSDModelGroupDefinition) adapter.getTarget();
				// Resolving follows the reference to its global group, so the title, namespace and
				// href all describe the referenced definition.
				XSDModelGroupDefinition resolvedXSDModelGroupDef = xsdModelGroupDef.getResolvedModelGroupDefinition();
						
				Rectangle r = ((GenericGroupFigure)modelGroupRef.getFigure()).getIconFigure().getBounds();
				LinkItem typeLink = new LinkItem();
				typeLink.setTitle(resolvedXSDModelGroupDef.getName());
				typeLink.setAltText(resolvedXSDModelGroupDef.getName());
				typeLink.setRectangleCoords(r);
				typeLink.setShape("rect");
	
				String ns = resolvedXSDModelGroupDef.getTargetNamespace();
				if (ns == null)
					ns = "";
				String href = BaseXSDHTMLGenerator.getResolvedHref(resolvedXSDModelGroupDef, "Group-" + resolvedXSDModelGroupDef.getName());
				String formattedName = "#" + "GROUP" + ".{" + ns + "}." + resolvedXSDModelGroupDef.getName() + "\"";
				typeLink.setHref(href + formattedName);
				
				list.add(typeLink);
			}
			else if (child instanceof org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupEditPart) {
				traverseModelGroups((org.eclipse.wst.xsd.ui.internal.design.editparts.ModelGroupEditPart) child);						
			}
			
		}		

	}
	
}
