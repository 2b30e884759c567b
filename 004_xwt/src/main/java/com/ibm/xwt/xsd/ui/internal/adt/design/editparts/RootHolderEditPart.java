/*
 * Lays out the diagram's root holder and picks what it shows from the holder's focus object.
 * getModelChildren sets both the children and the content pane's layout. For a type it yields the
 * supertype, if there is one, followed by the type itself, stacked vertically, and it registers
 * this part as a listener. For any other object it yields a focus column and a referenced-type
 * column side by side. propertyChanged triggers refresh. refreshChildren then drops the supertype
 * part while the focus type's first expandable is collapsed, and deactivate unregisters the
 * listener. Child figures go into contentPane, which sits inside the outer panel.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FocusTypeColumn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseTypeConnectingEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.ColumnEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.ReferencedTypeColumn;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.RootHolder;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;

public class RootHolderEditPart extends org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootHolderEditPart
{	
	/**
	 * Holds the child figures; getModelChildren replaces its layout on each call, so the layout
	 * set in createFigure only lasts until the first children update.
	 */
	protected Figure contentPane;
	
	/**
	 * @see org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootHolderEditPart#createFigure()
	 */
	protected IFigure createFigure()
	{
		// panel is inherited; it holds contentPane as its only child and is returned as this
		// part's figure.
		panel = new Panel();
		ToolbarLayout panelLayout = new ToolbarLayout(false);
		panelLayout.setStretchMinorAxis(true);
		panel.setLayoutManager(panelLayout);
		
		contentPane = new Figure();
		panel.add(contentPane);
		
		// for the special case where the RootHolder has more than one 
		// child, we want to center them
		//
		ToolbarLayout tb = new ToolbarLayout(false);
		tb.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		tb.setStretchMinorAxis(true);
		// Leaves 40 pixels between stacked children, such as a supertype box above the focus type
		// box.
		tb.setSpacing(40);
		contentPane.setLayoutManager(tb);

		// layout listener
		contentPane.addLayoutListener(new LayoutListener.Stub()
		{
			public void postLayout(IFigure container)
			{
				super.postLayout(container);
				Iterator i = container.getChildren().iterator();
				while(i.hasNext())
				{
					IFigure child = (IFigure) i.next();
					// run through all of the children figures, and invalidate
					// the tree.  This should cause the connections to redraw
					// properly
				  child.invalidateTree();
				}
			}
		});
		
		return panel;
	}
	
	/**
	 * Returning contentPane makes GEF add child figures there rather than to the outer panel.
	 */
	public IFigure getContentPane()
	{
		return contentPane;
	}
	
	public IExpandable getFocusExpandableEditPart()
	{
		// Returns the first IExpandable found two levels below the focus child, or null when there
		// is none.
		RootHolder holder = (RootHolder)this.getModel();
		IADTObject focusObject = holder.getModel();
		if(focusObject instanceof IType)
		{
			IType type = (IType)focusObject;
			// A type without a supertype yields null here even though its own box is shown.
			if(type.getSuperType() == null)
				return null;
			else
			{
				EditPart focusEP = null;
				// This code assumes that if this RootHolderEP has 2 children, the 1st being 
				// the supertype and the 2nd being our focus typeEP
				if(this.getChildren().size() == 1)
				{
					focusEP = (EditPart)this.getChildren().get(0); // there was only a base type, so it's ours!
				}
				else if(this.getChildren().size() == 2)
				{
					focusEP = (EditPart)this.getChildren().get(1); //2nd child should be DirectEP
				}
				
				if(focusEP != null)
				{
					// get DirectEP's children
					for (Iterator i = focusEP.getChildren().iterator(); i.hasNext();)
					{
						EditPart child = (EditPart) i.next();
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
					}
					// The focus part had no column holding an expandable.
					return null;
				}
			}
			
		}
		else if(focusObject instanceof IField)
		{
			//get FocusTypeColumnEditPart
			EditPart child = (EditPart)this.getChildren().get(0);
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
		}
		return null;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren()
	{
		// The order built here matters: with a supertype, index 0 is the supertype and index 1 the
		// focus type, as refreshChildren and getFocusExpandableEditPart expect.
		List collections = new ArrayList();
		
		RootHolder holder = (RootHolder)this.getModel();
		
		IADTObject focusObject = holder.getModel();
		if(focusObject instanceof IType)
		{
			IType type = (IType)focusObject;
			
			IType superType = type.getSuperType();
			if(superType != null)
			{
				collections.add(superType);
			}
			collections.add(focusObject);
			// This registration makes model changes reach propertyChanged; only this branch
			// registers, which is why deactivate unregisters only for types.
			focusObject.registerListener(this);
            // change layout for the type diagram
            // for the special case where the RootHolder has more than one 
            // child, we want to center them
			//
			ToolbarLayout tb = new ToolbarLayout(false);
			tb.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
			tb.setSpacing(40);
			
			// Complex types stretch both the panel's children and the stacked boxes to full width;
			// other types keep each box at its preferred width.
			if (type instanceof IComplexType)
			{
				((ToolbarLayout) this.getFigure().getLayoutManager()).setStretchMinorAxis(true);
				tb.setStretchMinorAxis(true);
			}
			else
			{
				((ToolbarLayout) this.getFigure().getLayoutManager()).setStretchMinorAxis(false);		
				tb.setStretchMinorAxis(false);
			}
			// This replaces the layout created in createFigure.
			contentPane.setLayoutManager(tb);
		}
		else
		{
			// A focus object that is not a type gets two columns, the focus column first and the
			// referenced-type column second.
			collections.add(new FocusTypeColumn(focusObject, true));
			collections.add(new ReferencedTypeColumn(focusObject));
			// change the direction of the layout for this case
			ToolbarLayout tb = new ToolbarLayout(true);
			tb.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
			tb.setSpacing(60);
			contentPane.setLayoutManager(tb);
		}
		
		return collections;
	}
	
	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies()
	{
		super.createEditPolicies();
	}

    /**
     * @see org.eclipse.gef.EditPart#deactivate()
     */
    public void deactivate()
    {
		RootHolder holder = (RootHolder)this.getModel();
		
		IADTObject focusObject = holder.getModel();
		if(focusObject instanceof IType)
		{
		// The listener is only registered for types in getModelChildren, so only types are
		// unregistered here.
		focusObject.unregisterListener(this);
		}
		super.deactivate();
    }
	
	public void propertyChanged(Object object, String property)
	{
		// Any property change rebuilds children and visuals, which re-runs getModelChildren and
		// refreshChildren.
		refresh();
	}

	protected void refreshChildren()
	{
		// super runs first so the child list matches the current model children before the
		// supertype part is pruned.
		super.refreshChildren();
        
		RootHolder holder = (RootHolder)this.getModel();
		IADTObject focusObject = holder.getModel();
        
		if(focusObject instanceof IType)
		{
			List childEditParts = this.getChildren();
			// Two children only occur when a supertype exists, and the focus type is then at index
			// 1.
			if (childEditParts.size() == 2)
			{
				EditPart focusEP = (EditPart)childEditParts.get(1);
				List focusEPChildren = focusEP.getChildren();
				Iterator focusEPIterator = focusEPChildren.iterator();
				IExpandable expandable = null;
				// The outer loop stops once an expandable is found; the inner break only leaves
				// the current column's loop.
				while (focusEPIterator.hasNext() && expandable == null)
				{
					EditPart child = (EditPart)focusEPIterator.next();
					if(child instanceof ColumnEditPart)
					{
						Iterator columnChildrenIterator = child.getChildren().iterator();
						while (columnChildrenIterator.hasNext())
						{
							EditPart columnChild = (EditPart)columnChildrenIterator.next();
							if (columnChild instanceof IExpandable)
							{
								expandable = (IExpandable)columnChild;
								break;
							}
						}
					}
				}
                			
				if(expandable != null)
				{
					// A collapsed focus hides its supertype box. super.refreshChildren adds it
					// back on the next refresh, and it is removed again while the focus is still
					// collapsed.
					if (!expandable.isExpanded())
					{
						EditPart superTypeEditPart = (EditPart)childEditParts.get(0);
						removeChild(superTypeEditPart);
					}
					((BaseTypeConnectingEditPart)expandable).refreshConnections();
				}
			}
		}
	}
}
