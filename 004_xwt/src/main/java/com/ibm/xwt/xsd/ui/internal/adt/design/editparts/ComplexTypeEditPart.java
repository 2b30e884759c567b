/*
 * Draws a complex type as a bordered box in the design view and builds the HTML image-map links
 * for its documentation page. createFigure wires an inheritance button that flips isExpanded and
 * refreshes higher edit parts. createConnectionFigure then builds the connection to the base type
 * only while isExpanded holds, and adds a listener that centers this box and the top type box
 * against each other. For simple-content types, getModelChildren replaces the usual children with
 * an attribute compartment and the enumeration facets. createFigure attaches a listener to the
 * shared "Scaled Handle Layer", and deactivate must detach it.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FocusTypeColumn;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.CollapsibleContentFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.ExpandableBoxFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandCollapseButton;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandableFieldFigure;
import com.ibm.xwt.xsd.ui.internal.docgen.BaseXSDHTMLGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;
import com.ibm.xwt.xsd.ui.internal.docgen.common.LinkItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDComplexTypeDefinitionAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDElementDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.CenteredConnectionAnchor;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootContentEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.TypeReferenceConnection;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.ReferencedTypeColumn;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.design.figures.IStructureFigure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class ComplexTypeEditPart extends org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ComplexTypeEditPart
	implements ILinkable, IExpandable, IFocusExpandable {

	/**
	 * Horizontal shift given to the top type box when this box is wider, set by the row layout
	 * listener; widths 100 (top) and 200 (bottom) give (200-100)/2 = 50.
	 */
	int topAdjust = 0;
	/**
	 * First child of the first child of the top row, looked up again on every row layout.
	 */
	IFigure topCT;
	/**
	 * Added to the handle layer in createFigure; deactivate removes it from that layer and nulls
	 * it.
	 */
	protected LayoutListener layoutListener;
	/**
	 * Created once in createConnectionFigure; the null check there keeps later connection rebuilds
	 * from stacking more listeners on the figure.
	 */
	private LayoutListener rowLayoutListener;
	/**
	 * Whether the inheritance connection is shown; the button toggles it, and
	 * createConnectionFigure and refresh read it.
	 */
	protected boolean isExpanded = true;
	protected CollapsibleContentFigure collapsibleContentFigure;
	/**
	 * True when any field is an attribute adapter; recomputed by createFigure and by every
	 * getModelChildren call.
	 */
	protected boolean hasSimpleContentAttributes = false;

	protected IFigure createFigure() {
		IComplexType complexType = (IComplexType)getModel();
		Object model = getModel();

		ExpandableBoxFigure figure =
			new ExpandableBoxFigure() {
				// Kept so that each editPartAttached call removes the previous listener before
				// adding a new one, since addNotify and every refresh call it again.
				LayoutListener inheritanceButtonListener;
				public void editPartAttached(EditPart owner) {
					LayerManager manager = (LayerManager) owner.getViewer().getEditPartRegistry().get(LayerManager.ID);
					layer = manager.getLayer("Scaled Handle Layer");
					// The button goes on the handle layer only for the focus type that has a base
					// type.
					if (shouldDrawConnection() && includeInheritanceFigure)
						layer.add(inheritanceButtonFigure);

					removeLayoutListener(inheritanceButtonListener);
					addLayoutListener(inheritanceButtonListener = new LayoutListener.Stub() {
						public void postLayout(IFigure container) {
							Rectangle r = getBounds().getCopy();
							translateToAbsolute(r);
							layer.translateToRelative(r);
							// Places a 15x10 button centered on the box top and 9 pixels above it;
							// a box at x=100, width 80 gives x = 100+40-7 = 133, spanning 133..147
							// around centre 140. The bounds are translated to absolute and then to
							// layer-relative coordinates because the button sits on another layer.
							r.x += r.width / 2 - 7;
							r.y -= 9;
							r.width = 15;
							r.height = 10;
							inheritanceButtonFigure.setBounds(r);
						}
					});
				}
				
				public void addNotify() {
					super.addNotify();
					// When the box is added again but is no longer the focus type, the button is
					// taken off the layer; the contains check limits removal to a button that is
					// actually there.
					if (!shouldDrawConnection() && includeInheritanceFigure && layer != null && layer.getChildren().contains(inheritanceButtonFigure)) {
						layer.remove(inheritanceButtonFigure);
					}
				}

				// Same geometry as postLayout above, but without layer translation.
				public void repositionInteractor() {
					Rectangle r = getBounds().getCopy();
					r.x += r.width / 2 - 7;
					r.y -= 9;
					r.width = 15;
					r.height = 10;
					inheritanceButtonFigure.setBounds(r);
				}
			};
		figure.setIncludeRightFigure(false);
		// The inheritance button exists only when the type has a base type.
		figure.setIncludeInheritanceFigure(complexType.getSuperType() != null);
		figure.setBorder(new LineBorder(1));

		// Stretching the minor axis makes each row as wide as the box.
		ToolbarLayout toolbarLayout = new ToolbarLayout();
		toolbarLayout.setStretchMinorAxis(true);
		figure.setLayoutManager(toolbarLayout);

		if (model instanceof ITreeElement) {
			figure.getNameLabel().setIcon(((ITreeElement)model).getImage());
		}
		
		LayerManager manager = (LayerManager) getViewer().getEditPartRegistry().get(LayerManager.ID);
		IFigure layer = manager.getLayer("Scaled Handle Layer");
		
		final ExpandableBoxFigure ctFig = figure;
		// Docks handle-layer figures whose top-left corner lies inside this box at x = right edge
		// minus 6, one pixel lower; a box whose right() is 300 puts them at x=294.
		layoutListener = new LayoutListener.Stub() {
			public void postLayout(IFigure container) {
				int diff = ctFig.getBounds().right() - 6;
				for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
					IFigure child = (IFigure)i.next();
					Rectangle r = child.getBounds();
					if (ctFig.containsPoint(r.x, r.y)) {
						child.setBounds(new Rectangle(diff, r.y+1, r.width, r.height));						
					}
				}
			}
		};
		layer.addLayoutListener(layoutListener);
		
		IExpandCollapseButton expandCollapseButton = figure.getInheritanceButton();		
		if (expandCollapseButton != null) {
			expandCollapseButton.addMouseListener(new MouseListener.Stub() {
				public void mousePressed(MouseEvent me) {
					// Collapsing also clears feedback. Refreshing the great-grandparent rebuilds
					// the connection through createConnectionFigure, and invalidateTree forces the
					// whole diagram to lay out again.
					isExpanded = !isExpanded;
					expandCollapseButton.setExpanded(isExpanded);
					if(!isExpanded) {
						removeFeedback();
					}
					getParent().getParent().getParent().refresh();
					((GraphicalEditPart)getRoot()).getFigure().invalidateTree();
				}
			});
		}
		
		// Stops at the first attribute; one is enough to set the flag.
		List children = complexType.getFields();
		for (Iterator it = children.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof XSDAttributeDeclarationAdapter) {
				hasSimpleContentAttributes = true;
				break;
			}
		}
	
		return figure;
	}

	public IFigure getContentPane() {
			return super.getContentPane();
	}
		
	protected List getModelChildren() {
		// Reset first so a type that lost its attributes reports false.
		hasSimpleContentAttributes = false;
		IComplexType complexType = (IComplexType) getModel();
		Object contentType = complexType.getContentType();
		// A simple content type yields one attribute Compartment, only if an attribute field
		// exists, followed by one adapter per enumeration facet in facet order; other content
		// types use the superclass's children.
		if(contentType instanceof XSDSimpleTypeDefinition) {
			List list = new ArrayList();
			List children = complexType.getFields();
			for (Iterator it = children.iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj instanceof XSDAttributeDeclarationAdapter) {
					hasSimpleContentAttributes = true;
					// The compartment is made once and reused, so repeated refreshes see the same
					// model object.
					if (compartmentList == null) {
						compartmentList = new ArrayList();
						compartmentList.add(new Compartment(getStructure(), XSDConstants.ATTRIBUTE_ELEMENT_TAG));
					}
					list.addAll(compartmentList);
					break;
				}
			}
			for (Iterator iter = ((XSDSimpleTypeDefinition)contentType).getFacetContents().iterator(); iter.hasNext();) {
				Object obj = iter.next();
				if(obj instanceof XSDEnumerationFacet) {
					XSDEnumerationFacet facet = (XSDEnumerationFacet)obj;
					Adapter adapter = XSDAdapterFactory.getInstance().adapt(facet);
					list.add(adapter);
				}
			}
			return list;
		}
		return super.getModelChildren();
	}
	
	public void deactivate() {
		// Detaches the listener from the same layer createFigure attached it to; otherwise the
		// layer keeps running it after this part is gone.
		LayerManager manager = (LayerManager) getViewer().getEditPartRegistry().get(LayerManager.ID);
		IFigure layer = manager.getLayer("Scaled Handle Layer");
		layer.removeLayoutListener(layoutListener);
		layoutListener = null;
		super.deactivate();
	}
	
	protected boolean shouldDrawConnection() {
		// Only a type that is the focus object of a FocusTypeColumn parent draws the connection
		// and keeps the button on the layer.
		if (getParent().getModel() instanceof FocusTypeColumn &&
				((FocusTypeColumn)getParent().getModel()).isFocusObject()) {
			return true;
		}
		return false;
	}

	/**
	 * Walks up to the nearest RootContentEditPart and then searches exactly four levels below it
	 * for a part whose model is this very type object (identity, not equality); returns null when
	 * there is no root or no match at that depth.
	 */
	private EditPart getTargetEditPart(IType type) {
		RootContentEditPart rootEditPart = null;
		EditPart editPart = this;
		while (editPart != null) {
			if (editPart instanceof RootContentEditPart) {
				rootEditPart = (RootContentEditPart) editPart;
				break;
			}
			editPart = editPart.getParent();
		}
		if (rootEditPart != null) {
			for (Iterator i = rootEditPart.getChildren().iterator(); i.hasNext();) {
				EditPart child = (EditPart) i.next();
				for (Iterator it = child.getChildren().iterator(); it.hasNext();) {
					EditPart grandChild = (EditPart) it.next();
					for (Iterator it2 = grandChild.getChildren().iterator(); it2.hasNext();) {
						EditPart gc = (EditPart) it2.next();
						for (Iterator it3 = gc.getChildren().iterator(); it3.hasNext();) {
							EditPart gcc = (EditPart) it3.next();
							if (gcc.getModel() == type) {
								return gcc;
							}
						}
					}
				}
			}
		}
		else {
			return null;
		}
		return null;
	}	

	public TypeReferenceConnection createConnectionFigure() {
		// Cleared first so a collapsed type, or one with no base type or no visible base part,
		// returns null.
		connectionFigure = null;
		
		IComplexType complexType = (IComplexType) getModel();
		IType type = complexType.getSuperType();
		
		if (type != null && isExpanded) {
			
			AbstractGraphicalEditPart referenceTypePart = (AbstractGraphicalEditPart) getTargetEditPart(type);
			if (referenceTypePart != null) {
				connectionFigure = new TypeReferenceConnection(true); 
				// Source anchor sits on this box and target anchor on the base type's figure; the
				// source is given the target as its other anchor.
				connectionFigure.setSourceAnchor(new CenteredConnectionAnchor(getFigure(), 0, 1));
				connectionFigure.setTargetAnchor(new CenteredConnectionAnchor(referenceTypePart.getFigure(),
																			  1, 0, 0));
				connectionFigure.setConnectionRouter(new ManhattanConnectionRouter());
				((CenteredConnectionAnchor) connectionFigure.getSourceAnchor()).setOther((CenteredConnectionAnchor) connectionFigure.getTargetAnchor());
				connectionFigure.setHighlight(false);
			}
		}

		// Added only once even though connections are rebuilt on every refresh.
		if (rowLayoutListener == null)
		getFigure().addLayoutListener(rowLayoutListener = new LayoutListener.Stub() {
			public void postLayout(IFigure container) {
				super.postLayout(container);
				IFigure bottomCT = ComplexTypeEditPart.this.getFigure();
				Rectangle bCT = bottomCT.getBounds();
				// Relies on a fixed figure tree: the box's grandparent is the bottom row, the
				// first child of that row's parent is the top row, and p is the figure four levels
				// up. Nothing moves unless the bottom row's parent has exactly two children.
				IFigure bottomRow = ComplexTypeEditPart.this.getFigure().getParent().getParent();
				Rectangle bRow = bottomRow.getBounds();
				IFigure topRow = (IFigure)bottomRow.getParent().getChildren().get(0);
				Rectangle tRow = topRow.getBounds();
				topCT = (IFigure)(((IFigure)topRow.getChildren().get(0)).getChildren().get(0));
				Rectangle tCT = topCT.getBounds();
				Rectangle p = ComplexTypeEditPart.this.getFigure().getParent().getParent().getParent().getParent().getBounds();
				int length = ComplexTypeEditPart.this.getFigure().getParent().getParent().getChildren().size();
				if(length == 2) {
					// Top 300 wide, bottom 200: the top stays at p.x and the bottom shifts
					// (300-200)/2 = 50. Otherwise the bottom stays at p.x, the top shifts, and
					// topAdjust stores that shift.
					if(tCT.width > bCT.width) {
						topRow.setBounds(new Rectangle(p.x, tRow.y, tRow.width, tRow.height));
						topCT.setBounds(new Rectangle(p.x, tCT.y, tCT.width, tCT.height));
						bottomRow.setBounds(new Rectangle(p.x + (tCT.width - bCT.width)/2, bRow.y, bRow.width, bRow.height));
						bottomCT.setBounds(new Rectangle(p.x + (tCT.width - bCT.width)/2, bCT.y, bCT.width, bCT.height));						
					} else {
						topRow.setBounds(new Rectangle(p.x + (bCT.width - tCT.width)/2, tRow.y, tRow.width, tRow.height));
						topCT.setBounds(new Rectangle(p.x + (bCT.width - tCT.width)/2, tCT.y, tCT.width, tCT.height));
						topAdjust = (bCT.width - tCT.width)/2;
						bottomRow.setBounds(new Rectangle(p.x, bRow.y, bRow.width, bRow.height));	
						bottomCT.setBounds(new Rectangle(p.x, bCT.y, bCT.width, bCT.height));
					}
				}
			}
		});
		return connectionFigure;
    }
	
	/**
	 * Runs after the figure joins the viewer, because editPartAttached needs the viewer's
	 * LayerManager; it also syncs the button with isExpanded.
	 */
	public void addNotify() {
		super.addNotify();
		ExpandableBoxFigure boxFigure = (ExpandableBoxFigure) getFigure();	
		boxFigure.getInheritanceButton().setExpanded(isExpanded);
		boxFigure.editPartAttached(this);
	}
	
	public void removeNotify() {
		super.removeNotify();

	}
	
	/**
	 * @see ILinkable#getLinks()
	 */
	public List getLinks() {
		List list = new ArrayList();
		IComplexType complexType = (IComplexType)getModel();
		String ns = complexType.getQualifier();
		// A null qualifier becomes "", so the fragment reads "{}".
		if (ns == null)
			ns = "";
		
		IStructureFigure figure = (IStructureFigure)getFigure();
		String name = figure.getNameLabel().getText();
		Rectangle r = figure.getNameLabel().getBounds();
		LinkItem link = new LinkItem();
		link.setTitle(name);
		link.setAltText(name);
		link.setRectangleCoords(r);
		link.setShape("rect");
		link.setNamespace(ns);
		// set the href here
		String href = BaseXSDHTMLGenerator.getResolvedHref(((XSDComplexTypeDefinitionAdapter)complexType).getXSDComplexTypeDefinition(), "CT-"+name);
		link.setHref(href + "#CT.{" + ns + "}." + name + "\"");
		list.add(link);
		
		// Fields sit two levels down: children of this part, then their BaseFieldEditPart
		// children.
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			for (Iterator it = child.getChildren().iterator(); it.hasNext();) {
				EditPart gc = (EditPart) it.next();
				if (gc instanceof BaseFieldEditPart) {
					BaseFieldEditPart field = (BaseFieldEditPart)gc;
					IField iField = (IField)field.getModel();
					if (iField instanceof XSDBaseAdapter && ((XSDBaseAdapter)iField).getTarget() instanceof XSDFeature) {
						XSDFeature feature = (XSDFeature)((XSDBaseAdapter)field.getModel()).getTarget();
						// Only types outside the XML Schema namespace get links; each such field
						// adds two with the same href, one over the type label and one over the
						// expand button.
						if (feature.getResolvedFeature().getType() != null && !"http://www.w3.org/2001/XMLSchema".equals(feature.getResolvedFeature().getType().getTargetNamespace())) {
							Rectangle typeBounds = field.getFieldFigure().getTypeLabel().getBounds();
							String typeName = feature.getResolvedFeature().getType().getName();
							Rectangle expandButtonBounds = ((IExpandableFieldFigure)(field.getFieldFigure())).getExpandCollapseButton().getBounds();
							// A type with a null name falls back to the name the element or
							// attribute adapter reports.
							if (typeName == null && iField instanceof XSDElementDeclarationAdapter)
								typeName = ((XSDElementDeclarationAdapter)iField).getTypeName();
							else if (typeName == null && iField instanceof XSDAttributeDeclarationAdapter)
								typeName = ((XSDAttributeDeclarationAdapter)iField).getTypeName();
							
							LinkItem typeLink = new LinkItem();
							LinkItem buttonLink = new LinkItem();
							typeLink.setTitle(typeName);
							typeLink.setAltText(typeName);
							typeLink.setRectangleCoords(typeBounds);
							typeLink.setShape("rect");		
							buttonLink.setTitle(typeName);
							buttonLink.setAltText(typeName);
							buttonLink.setRectangleCoords(expandButtonBounds);
							buttonLink.setShape("rect");
							// set the href here
							ns = feature.getResolvedFeature().getType().getTargetNamespace();
							if (ns == null) ns = "";
							// Complex types use the CT prefix and fragment; any other type uses
							// ST.
							if (feature.getResolvedFeature().getType() instanceof XSDComplexTypeDefinition) {
								href = BaseXSDHTMLGenerator.getResolvedHref(feature.getResolvedFeature().getType(), "CT-"+ typeName);
								typeLink.setHref(href + "#CT.{" + ns + "}." + typeName + "\"");
								buttonLink.setHref(href + "#CT.{" + ns + "}." + typeName + "\"");
							}
							else {
								href = BaseXSDHTMLGenerator.getResolvedHref(feature.getResolvedFeature().getType(), "ST-"+ typeName);
								typeLink.setHref(href + "#ST.{" + ns + "}." + typeName +  "\"");
								buttonLink.setHref(href + "#ST.{" + ns + "}." + typeName +  "\"");
							}
							list.add(typeLink);
							list.add(buttonLink);
						}
						// A reference to a feature outside the XML Schema namespace links its name
						// label to the referenced declaration. The file prefix is "Element" or
						// "Attribute" for those kinds, otherwise the raw kind, while the fragment
						// always uses the raw kind, such as "#element.{ns}.name".
						if (feature.isFeatureReference() && !"http://www.w3.org/2001/XMLSchema".equals(feature.getResolvedFeature().getTargetNamespace())) {
							Rectangle nameBounds = field.getFieldFigure().getNameLabel().getBounds();
							String featureName = feature.getResolvedFeature().getName();
							String refNS = feature.getResolvedFeature().getTargetNamespace();
							if (refNS == null)
								refNS = "";
							LinkItem typeLink = new LinkItem();
							typeLink.setTitle(featureName);
							typeLink.setAltText(featureName);
							typeLink.setRectangleCoords(nameBounds);
							typeLink.setShape("rect");	
							String iFieldKind = 	iField.getKind();
							String filePrefix = null;
							if ("element".equals(iFieldKind)) {
								filePrefix = "Element";
							}
							else if ("attribute".equals(iFieldKind)) {
								filePrefix = "Attribute";
							}
							else {
								filePrefix = iFieldKind;
							}
							href = BaseXSDHTMLGenerator.getResolvedHref(feature.getResolvedFeature(), filePrefix + "-"+ featureName);
							typeLink.setHref(href + "#" + iField.getKind() + ".{" + refNS + "}." + featureName + "\"");
							list.add(typeLink);
						}
					}
				}
			}
		}
		
		// The focus type also appends its base type's links, unless the base type is from the
		// schema-for-schema namespace.
		if (shouldDrawConnection()) {
			IType type = complexType.getSuperType();			
			if (type != null && !XSDConstants.isSchemaForSchemaNamespace(type.getQualifier())) {
				EditPart editPart = getTargetEditPart(type);
				if (editPart instanceof ILinkable) {
					list.addAll(((ILinkable)editPart).getLinks());
				}	
			}
		}
	
		return list;
	}

	/**
	 * @see ILinkable#getSourceLink()
	 */
	public String getSourceLink() {
		IComplexType complexType = (IComplexType)getModel();
		String name = complexType.getName();
		String ns = complexType.getQualifier();
		if (ns == null)
			ns = "";
		// Same key as the fragment built in getLinks, but without the trailing quote.
		return "CT.{" + ns + "}." + name;
	}
	
	public EditPart getEditPart() {
		return null;
	}

	public Object getExpandedContent() {
		return null;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	protected void refreshChildren() {
		super.refreshChildren();
		// Connections are rebuilt after the children so the base-type link follows the current
		// expansion state.
		refreshConnections();
	}
	
	public void refresh() {
		// Re-syncs the button and re-runs editPartAttached; because that method removes its old
		// listener first, repeated refreshes replace the listener rather than adding one each
		// time.
		ExpandableBoxFigure boxFigure = (ExpandableBoxFigure) getFigure();	
		boxFigure.getInheritanceButton().setExpanded(isExpanded);
		boxFigure.editPartAttached(this);

		if (!isExpanded) {
			removeFeedback();
		}

		super.refresh();
	}

	public void setIsExpanded(boolean expanded) {
		this.isExpanded = expanded;
	}
	
	/**
	 * For NORTH, casts the first child of the given part's great-grandparent to
	 * ComplexTypeAndReferencesEditPart and returns its first grandchild; the loop returns on its
	 * first pass, and no children gives null. Other directions go to the superclass.
	 */
	public EditPart doGetRelativeEditPart(EditPart editPart, int direction) {
		EditPart result = null;
		if (direction == PositionConstants.NORTH) {
			for (Iterator i = editPart.getParent().getParent().getParent().getChildren().iterator(); i.hasNext();) {
				ComplexTypeAndReferencesEditPart ctRef = (ComplexTypeAndReferencesEditPart)i.next();
				result =  (EditPart)((EditPart)ctRef.getChildren().get(0)).getChildren().get(0);
				return result;
			}
		} else {
			return super.doGetRelativeEditPart(editPart, direction);
		}
		return result;
	}
	
	public String getName() {
		return getNameLabelFigure().getText();
	}
	
	public void setExpansionButtonState(String state) {
		ExpandableBoxFigure boxFigure = (ExpandableBoxFigure) getFigure();
		// Only the string "true" shows the button as expanded, and isExpanded is left unchanged; a
		// null state throws a NullPointerException.
		boxFigure.getInheritanceButton().setExpanded(state.equals("true"));
	}
	
	/**
	 * Returns null when there is no base type. The focus child is the sole child when there is
	 * one, or the second when there are two, with any other count giving null; the first
	 * IExpandable under a ColumnEditPart of that child is returned.
	 */
	public IExpandable getExpandable() {
		IType type = (IType) getModel();
		if (type.getSuperType() == null) {
			return null;
		}		
		int size = getChildren().size();
		EditPart focusEP = null;
		if (size == 1) {
			focusEP = (EditPart)getChildren().get(0);
		} else if (size == 2) {
			focusEP = (EditPart)getChildren().get(1);
		}
		
		if(focusEP != null) {
			for (Iterator i = focusEP.getChildren().iterator(); i.hasNext();) {
				EditPart child = (EditPart) i.next();
				if(child instanceof ColumnEditPart) {
					for (Iterator c2 = child.getChildren().iterator(); c2.hasNext();) {
						EditPart ch2 = (EditPart) c2.next();
						if (ch2 instanceof IExpandable)
							return (IExpandable)ch2;
					}
					
				}
			}
			
		} else {
			return null;
		}
		
		return null;
	}	
	
	/**
	 * Refreshes this part, then only the nearest ancestor whose model is a RootHolder or
	 * ReferencedTypeColumn, and stops there.
	 */
	public void refreshExpandable() {
		refresh();
		EditPart parent = getParent();
		while (parent != null) {
			if (parent.getModel() instanceof RootHolder || parent.getModel() instanceof ReferencedTypeColumn) {
					parent.refresh();
				break;
			}
			parent = parent.getParent();				
		}

	}
}
