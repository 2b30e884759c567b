/*
 * Builds a diagram column whose model children come from the column just before it among the
 * parent's children. getModelChildren finds this part's index in that list, takes the previous
 * sibling and walks its whole edit-part subtree through addExpandablesForSubtree. The walk
 * collects the expanded content of each expanded IExpandable and keeps one copy of each. The first
 * column, or a part not found in its parent, gets an empty list. createFigure stacks the child
 * figures with a ToolbarLayout driven by the inherited isHorizontal, minorAlignment and spacing
 * values.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;

/**
 * ReferencedTypeColumnEditPart
 *
 */
public class ReferencedTypeColumnEditPart extends ColumnEditPart 
{

	/**
	 * The Constructor
	 */
	public ReferencedTypeColumnEditPart()
	{
        super();
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() 
	{
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout(isHorizontal);
        // A value of -1 means no alignment was chosen, so the layout keeps its default minor
        // alignment.
        if (minorAlignment != -1) layout.setMinorAlignment(minorAlignment);
        // Children keep their preferred size on the minor axis instead of stretching to the
        // column's width or height.
        layout.setStretchMinorAxis(false);
        layout.setSpacing(spacing);
        figure.setLayoutManager(layout);		
		return figure;
	}

	/**
	 * @see org.eclipse.gef.EditPart#refresh()
	 */
	public void refresh() 
	{
		super.refresh();
		
	}

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
     */
    protected List getModelChildren() 
    {  
        EditPart editPart = getParent();
        List children = editPart.getChildren();
        int index = children.indexOf(this);
        
        // indexOf returns 0 for the first column and -1 when this part is not in the list, and
        // both cases fall to the empty list.
        if(index > 0)
        {
        	ColumnEditPart previousEditPart = (ColumnEditPart)children.get(index - 1);
            
        	List expandables = new ArrayList();
        	if(previousEditPart != null)
        	{
        		addExpandablesForSubtree(previousEditPart, expandables, true);
        	}
        	return expandables;
        }
        else
        {
        	// return empty set because there is no source column!
        	return Collections.EMPTY_LIST;
        }
    }
    
	/**
	 * @param editPart
	 * @param list
	 * @param expandedOnly
	 */
	protected void addExpandablesForSubtree(EditPart editPart, List list, boolean expandedOnly) 
	{
		for (Iterator i = editPart.getChildren().iterator(); i.hasNext();)
		{
			EditPart child = (EditPart) i.next();
			if (child instanceof IExpandable)
			{
				IExpandable expandable = (IExpandable)child;
				// When expandedOnly is false, every expandable counts whether it is expanded or
				// not.
				if(!expandedOnly || ((IExpandable)child).isExpanded())
				{
					Object o = expandable.getExpandedContent();
					// contains uses equals, so two fields that expand to the same content add it
					// only once, and null content is skipped.
					if(o != null && !list.contains(expandable.getExpandedContent()))
					{
						list.add(expandable.getExpandedContent()) ;
					}
				}
				
			}
			// The recursion runs for every child, expandable or not, so nested parts are found
			// too; content is gathered depth-first in child order.
			addExpandablesForSubtree(child, list, expandedOnly);
		}

	}
	
    public void propertyChanged(Object subject, String propertyName)
    {
        super.propertyChanged(subject, propertyName);
    }

}
