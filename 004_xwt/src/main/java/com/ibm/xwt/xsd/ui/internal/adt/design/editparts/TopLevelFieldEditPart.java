/*
 * Displays a top-level field as an ExpandableBoxFigure with a name label and an expand/collapse
 * button. The isExpanded flag is shared by the button's mouse handler, addNotify, setIsExpanded
 * and refreshExpandable. Both the mouse handler and refreshExpandable look up the nearest
 * enclosing column, refresh the column after it and refresh that column's connections.
 * getExpandedContent exposes the field's type as the content revealed when expanded. For generated
 * documentation, getLinks builds image-map links anchored on the button's bounds, and
 * getSourceLink builds the anchor name of a global element.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.figures.ExpandableBoxFigure;
import com.ibm.xwt.xsd.ui.internal.adt.design.figures.IExpandCollapseButton;
import com.ibm.xwt.xsd.ui.internal.docgen.BaseXSDHTMLGenerator;
import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;
import com.ibm.xwt.xsd.ui.internal.docgen.common.LinkItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDElementDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.INamedEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editpolicies.ADTDirectEditPolicy;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.util.XSDConstants;

public class TopLevelFieldEditPart extends org.eclipse.wst.xsd.ui.internal.adt.design.editparts.TopLevelFieldEditPart implements INamedEditPart, IExpandable, ILinkable, IFocusExpandable
{
	protected ADTDirectEditPolicy adtDirectEditPolicy = new ADTDirectEditPolicy();
	/**
	 * Starts false, but addNotify sets it to true, so each part added to the viewer begins
	 * expanded.
	 */
	protected boolean isExpanded = false;
	
	protected void refreshVisuals()
	{
		IField field = (IField)getModel();
		ExpandableBoxFigure boxFigure =(ExpandableBoxFigure)getFigure();
		// The label is reset from the model's name on every visual refresh.
		String name = field.getName();
		boxFigure.getNameLabel().setText(name);
		super.refreshVisuals();
	}
	
	public Label getNameLabelFigure()
	{
		ExpandableBoxFigure boxFigure =(ExpandableBoxFigure)getFigure();
		return boxFigure.getNameLabel();
	}

	public void addNotify()
	{
		super.addNotify();
		// The flag is forced to true and the button set to match, whatever state the part had
		// before.
		isExpanded = true;
		ExpandableBoxFigure boxFigure =(ExpandableBoxFigure)getFigure(); 
		boxFigure.getExpandCollapseButton().setExpanded(isExpanded);
        boxFigure.editPartAttached(this);
	}


	protected IFigure createFigure()
	{
		final ExpandableBoxFigure figure = new ExpandableBoxFigure();
		figure.setIncludeRightFigure(true);
		figure.setIncludeInheritanceFigure(false);
		LineBorder boxLineBorder = new LineBorder(1);
		figure.setBorder(boxLineBorder);
		
		ToolbarLayout toolbarLayout = new ToolbarLayout();
		toolbarLayout.setStretchMinorAxis(true);
		figure.setLayoutManager(toolbarLayout);
        
		// The icon is only set when the model can supply one as an ITreeElement.
		if (getModel() instanceof ITreeElement)
		{
			figure.getNameLabel().setIcon(((ITreeElement)getModel()).getImage());
		}
		
		final IExpandCollapseButton expandCollapseButton = figure.getExpandCollapseButton();
		if(expandCollapseButton != null)
		{
			expandCollapseButton.addMouseListener(new MouseListener.Stub()
			{
				public void mousePressed(MouseEvent me)
				{
					// Toggles the flag first so the button and the next column's refresh both see
					// the new state.
					isExpanded = !isExpanded;
					
					expandCollapseButton.setExpanded(isExpanded);
					ColumnEditPart columnEditPart = null;
					EditPart editPart = TopLevelFieldEditPart.this;
					// The walk starts at this part itself and climbs parents until it reaches a
					// column.
					while (editPart != null)
					{
						if (editPart instanceof ColumnEditPart)
						{
							columnEditPart = (ColumnEditPart)editPart;
							break;
						}
						editPart = editPart.getParent();
					}
					if (columnEditPart != null)
					{
						EditPart parent = columnEditPart.getParent();
						List columns = parent.getChildren();
						// When this column is the last one, nextIndex equals the list size and no
						// column is refreshed.
						int nextIndex = columns.indexOf(columnEditPart) + 1;
						if (columns.size() > nextIndex)
						{
							EditPart nextColumn = (EditPart)columns.get(nextIndex);
							if (nextColumn != null)
							{
								nextColumn.refresh();
							}
						}
						// Connections are redrawn even when there is no next column, since lines
						// from this column may still depend on the new state.
						columnEditPart.refreshConnections(columnEditPart);
					}
					((GraphicalEditPart)getRoot()).getFigure().invalidateTree();
				}
			});
		}
			
		figure.addLayoutListener(new LayoutListener.Stub()
		{
			public void postLayout(IFigure container)
			{
			}
		});
		
				
		return figure;

		}
    /**
     * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable#getEditPart()
     */
    public EditPart getEditPart()
    {
        return this;
    }

	/**
	 * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable#getExpandedContent()
	 */
	public Object getExpandedContent()
	{
		// The field's type is what a following column collects as this field's expanded content.
		IField field = (IField)getModel();
		return field.getType();
	}
	/**
	 * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable#setIsExpanded(boolean)
	 */
	public void setIsExpanded(boolean expanded)
	{
		// Only the flag changes here; refreshExpandable brings the button and the next column in
		// line with it.
		isExpanded = expanded;
	}

	/**
	 * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable#isExpanded()
	 */
	public boolean isExpanded()
	{
		return isExpanded;
	}
	
	/**
	 * @see com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable#getLinks()
	 */
	public List getLinks()
	{
		// The referenced type's links, if any, come first and this field's own link is added last.
		List list = new ArrayList();
		ExpandableBoxFigure bf =(ExpandableBoxFigure)getFigure();
		String name = bf.getNameLabel().getText();
		// The image-map area for this field is the expand/collapse button's rectangle, not the
		// whole box.
		Rectangle r= bf.getExpandCollapseButton().getBounds();
		
		IField field = (IField)getModel();
		String ns = field.getTypeNameQualifier();
		// A null qualifier becomes empty, so anchors read, for example, "{}.Address".
		if(ns == null)
		{
			ns = "";
		}
		IType type = field.getType();

		LinkItem link = new LinkItem();
		link.setTitle(name);
		link.setAltText(name);
		link.setRectangleCoords(r);
		link.setShape("rect");

		String typeName = type.getName();
		
		if (type instanceof IComplexType)
		{
			// For example, type "Address" in namespace "urn:a" gives the href plus
			// "#CT.{urn:a}.Address" followed by a double quote, in the folder of the type's schema.
			// The cast assumes the type model is an XSDBaseAdapter.
			String href = BaseXSDHTMLGenerator.getResolvedHref((XSDNamedComponent) ((XSDBaseAdapter) type).getTarget(), "CT-" + typeName); 
			link.setHref(href + "#CT.{"+ ns + "}." + typeName + "\"");
			
			// The edit part registered for the type in this viewer adds its own links, so the map
			// also covers the expanded type's box.
			AbstractGraphicalEditPart referenceTypePart = (AbstractGraphicalEditPart)getViewer().getEditPartRegistry().get(type);
			if(referenceTypePart instanceof ILinkable){
				list.addAll(((ILinkable)referenceTypePart).getLinks());
			}			
		}
		// A built-in type has no page to link to.
		else if (!XSDConstants.isSchemaForSchemaNamespace(ns))
		{
			// For example, simple type "Zip" in "urn:a" gives the resolved href plus
			// "#ST.{urn:a}.Zip" followed by a double quote.
			String href = BaseXSDHTMLGenerator.getResolvedHref((XSDNamedComponent) ((XSDBaseAdapter) type).getTarget(), "ST-" + typeName); 
			link.setHref(href + "#ST.{"+ ns + "}." + typeName + "\"");
		}

		// A built-in type still gets a link with title and area but no href.
		list.add(link);

		return list;
	}

	/**
	 * @see com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable#getSourceLink()
	 */
	public String getSourceLink()
	{
		IField field = (IField)getModel();
		
		String sourceLink = null;
		
		// Only global fields of kind "element" get a source link; all others return null.
		if(field.isGlobal() && field.getKind().equals("element"))
		{
			if(field instanceof XSDElementDeclarationAdapter)
			{
				// For example, global element "order" in namespace "urn:a" gives
				// "element.{urn:a}.order", and with no namespace "element.{}.order".
				String ns = ((XSDElementDeclaration) ((XSDElementDeclarationAdapter)field).getTarget()).getTargetNamespace();
				if(ns == null)
				{
					ns = "";
				}
				sourceLink = field.getKind() + ".{" +  ns + "}." + field.getName();
			}
			
		}
		
		return sourceLink;
	}

    /**
     * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IFocusExpandable#getName()
     */
    public String getName()
    {
        // The text comes from the label, which refreshVisuals keeps in sync with the model's name.
        return getNameLabelFigure().getText();
    }

    /**
     * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IFocusExpandable#setExpansionButtonState(java.lang.String)
     */
    public void setExpansionButtonState(String state)
    {
		ExpandableBoxFigure boxFigure = (ExpandableBoxFigure)this.getFigure();
    	// Only the exact string "true" shows the expanded state; any other string shows collapsed,
    	// and null throws.
    	boxFigure.getExpandCollapseButton().setExpanded(state.equals("true"));    	
    }

    /**
     * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IFocusExpandable#getExpandable()
     */
    public IExpandable getExpandable()
    {
    	// Only the direct parent is searched, and the first expandable among its children is
    	// returned, which may be this part itself.
    	EditPart child = getParent(); //get FocusTypeColumnEditPart
        if(child instanceof ColumnEditPart)
            {
            	//drill down to Field or Element
                for (Iterator c2 = child.getChildren().iterator(); c2.hasNext();)
                {
                    EditPart ch2 = (EditPart) c2.next();
                    if(ch2 instanceof IExpandable)
                    {
                        return (IExpandable)ch2;
                    }
                }
            }
            return null;
    }

    /**
     * @see com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IFocusExpandable#refreshExpandable()
     */
    public void refreshExpandable()
    {
				// Runs the same refresh steps as the mouse handler without toggling the flag, so
				// it suits a call after setIsExpanded.
				ColumnEditPart columnEditPart = null;
				EditPart editPart = this;
				while (editPart != null)
				{
					if (editPart instanceof ColumnEditPart)
					{
						columnEditPart = (ColumnEditPart)editPart;
						break;
					}
					editPart = editPart.getParent();
				}
				if (columnEditPart != null)
				{
					EditPart parent = columnEditPart.getParent();
					List columns = parent.getChildren();
					int nextIndex = columns.indexOf(columnEditPart) + 1;
					if (columns.size() > nextIndex)
					{
						EditPart nextColumn = (EditPart)columns.get(nextIndex);
						if (nextColumn != null)
						{
							nextColumn.refresh();
						}
					}
					columnEditPart.refreshConnections(columnEditPart);
				}
				ExpandableBoxFigure boxFigure = (ExpandableBoxFigure)this.getFigure(); 
				// The button is synced last, from the flag.
				boxFigure.getExpandCollapseButton().setExpanded(isExpanded);
    }
}
