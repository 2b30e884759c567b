/*
 * A field figure with an expand/collapse button kept on the viewer's scaled handle layer rather
 * than as one of its children. When showInteractor is true at attach time, the button is added
 * there and a layout listener places it at the field's right edge after each layout. addNotify and
 * removeNotify add and remove the button as the field itself is added or removed.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.LayerManager;

public class FieldFigure extends org.eclipse.wst.xsd.ui.internal.adt.typeviz.design.figures.FieldFigure implements IExpandableFieldFigure {
	protected ExpandCollapseButtonFigure  expandCollapseButtonFigure;
	protected boolean showInteractor = true;
	protected boolean isExpanded;
	protected IFigure layer;
	
	public FieldFigure()
	{
		super();		
		expandCollapseButtonFigure = new ExpandCollapseButtonFigure();
	}
	
	public void paint(Graphics graphics) {		
		super.paint(graphics);
				
	}

	/**
	 * showInteractor must be set before this call. Changing it later neither adds nor removes the
	 * button's listener.
	 */
	public void editPartAttached(EditPart owner) {
		super.editPartAttached(owner);	    
	    LayerManager manager =(LayerManager)(owner.getViewer().getEditPartRegistry().get(LayerManager.ID ));
	    layer = manager.getLayer("Scaled Handle Layer"); //$NON-NLS-1$
	    if (showInteractor)
	    {
	    	layer.add(expandCollapseButtonFigure);
	    	addLayoutListener( new LayoutListener.Stub() {
				public void postLayout(IFigure container) {
					// Bounds go to absolute and then to layer coordinates, so zoom or scroll
					// does not misplace the button.
					Rectangle r = getBounds().getCopy();
					translateToAbsolute(r);
					layer.translateToRelative(r);
					// Example: a field at layer (50,20), 120 wide and 16 tall, gives the button
					// x=166 and y=22, 10x10, straddling the field's right edge at 170.
					r.x += r.width-4;
					r.y += r.height/2 - 6;
					r.width = 10;
					r.height = 10;
					expandCollapseButtonFigure.setBounds(r);
				}				
			});
	    }
   
	}

	/**
	 * Only stores the flag. It takes effect at the next editPartAttached or addNotify, and setting
	 * it to false does not remove an already added button.
	 */
	public void showInteractor(boolean show)
	{
		this.showInteractor = show;
	}
	
	public void setConnectedFigure(IFigure connectedFigure) {
	}
	public void setIsExpanded (boolean isExpanded)
	{
		this.isExpanded=isExpanded;
	}
	public void addNotify() {
		super.addNotify();
		if (showInteractor && expandCollapseButtonFigure != null && layer != null)
		{
			layer.add(expandCollapseButtonFigure);
		}
    }
     
	/**
	 * The button is removed whenever it is on the layer, whatever showInteractor is now.
	 */
	public void removeNotify() {
    	super.removeNotify();
    	if (expandCollapseButtonFigure != null && layer != null && layer.getChildren().contains(expandCollapseButtonFigure))
    	{
    		layer.remove(expandCollapseButtonFigure);
    	}
    }

	public IExpandCollapseButton getExpandCollapseButton() {		
		return expandCollapseButtonFigure;
	}
}
