/*
 * A structure figure whose expand/collapse button and inheritance button live on the viewer's
 * scaled handle layer rather than as its own children. editPartAttached finds that layer, adds the
 * buttons chosen by the two include flags, and installs a layout listener that keeps the
 * expand/collapse button at the box's right edge. The flags must be set before that call.
 * addNotify and removeNotify add and remove the buttons as the box itself is added or removed.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.StructureFigure;

public class ExpandableBoxFigure extends StructureFigure {		
	protected ExpandCollapseButtonFigure  expandCollapseButtonFigure;
	protected InheritanceButtonFigure  inheritanceButtonFigure;
	protected IFigure layer;
	protected boolean includeInheritanceFigure = false;
	protected boolean includeRightFigure = false;
	   
    
	public ExpandableBoxFigure()
	{
	    super();
	    expandCollapseButtonFigure = new ExpandCollapseButtonFigure();
	    inheritanceButtonFigure = new InheritanceButtonFigure();
	}   
	   
	public void setIncludeInheritanceFigure(boolean includeInheritanceFigure) {
		this.includeInheritanceFigure = includeInheritanceFigure;
	}

	public void setIncludeRightFigure(boolean includeRightFigure) {
		this.includeRightFigure = includeRightFigure;
	}

	public IExpandCollapseButton getExpandCollapseButton() {
		return expandCollapseButtonFigure;
	}

	public IExpandCollapseButton getInheritanceButton() {
		return inheritanceButtonFigure;
	}


	
	/**
	 * The include flags are read here. The layout listener installed below positions only the
	 * expand/collapse button, never the inheritance button.
	 */
	public void editPartAttached(EditPart owner) 
	{
		LayerManager manager =(LayerManager)(owner.getViewer().getEditPartRegistry().get(LayerManager.ID ));
		layer = manager.getLayer("Scaled Handle Layer"); //$NON-NLS-1$
		if (includeRightFigure)
		{
			layer.add(expandCollapseButtonFigure);
		}
		if (includeInheritanceFigure)
		{
			layer.add(inheritanceButtonFigure);
		}
		
		addLayoutListener( new LayoutListener.Stub() {
			public void postLayout(IFigure container) {
				// Place the button at the right edge, in the layer's coordinates
				Rectangle r = getBounds().getCopy();
				translateToAbsolute(r);
				layer.translateToRelative(r);
				// Example: a box at layer x=100, width 80, height 30 gives the button x=176 and y
				// 9 below the box top. At 10x10 it spans 176 to 186, reaching 6 pixels past the
				// right edge at 180.
				r.x += r.width-4;
				r.y += r.height/2 - 6;
				r.width = 10;
				r.height = 10;
				expandCollapseButtonFigure.setBounds(r);
			}
		});
	}
	   
	
	
	public void repositionInteractor() {
    }

	public void addNotify() {
		super.addNotify();
    	// layer is null until editPartAttached has run, so an addNotify before that adds nothing.
    	if (includeRightFigure && (expandCollapseButtonFigure != null && layer != null))
    	{
    		layer.add(expandCollapseButtonFigure);
    	}
    	if (includeInheritanceFigure && (inheritanceButtonFigure != null && layer != null))
    	{
    		layer.add(inheritanceButtonFigure);
    	}
    }
     
	public void removeNotify() {
    	super.removeNotify();
    	// The contains checks cover buttons that were never added because their include flag was
    	// false.
    	if (expandCollapseButtonFigure != null && layer != null && layer.getChildren().contains(expandCollapseButtonFigure))
    	{
    		layer.remove(expandCollapseButtonFigure);
    	}
    	if (inheritanceButtonFigure != null && layer != null && layer.getChildren().contains(inheritanceButtonFigure))
    	{
    		layer.remove(inheritanceButtonFigure);
    	}
    }

}
