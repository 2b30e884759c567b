package com.ibm.xwt.xsd.ui.internal.docgen.common;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 
 *
 *	Purpose:
 *	 Holds information for an HTML imagemap link.  Refer to HTML documentation
 *   for details about imagemap links.
 *
 *
 */
public class LinkItem {
	
	public String title;
	public String coords;
	public String altText;
	public String href;
	public String shape;
	public String target;
	public String currentLink;
	public String ns;
	public String location;
	public static final String SHAPE_RECT = "rect"; //$NON-NLS-1$
	public static final String SHAPE_CIRCLE = "circle"; //$NON-NLS-1$
	public static final String SHAPE_POLYGON = "polygon"; //$NON-NLS-1$
	
	public static final String TARGET_BLANK = "_blank"; //$NON-NLS-1$
	public static final String TARGET_PARENT = "_parent"; //$NON-NLS-1$
	public static final String TARGET_SELF = "_self"; //$NON-NLS-1$
	public static final String TARGET_TOP = "_top"; //$NON-NLS-1$
	
	
	/**
	 * Sets the namespace for this item.
	 * 
	 * @param ns namespace for this item.
	 */
	public void setNamespace(String ns) {
		this.ns = ns;
	}
	
	/**
	 * Location of this component in the current schema.
	 * 
	 * @param location location of the component being linked.
	 */
	public void setLocation(String location) {
		this.location = location;
	}
	
    /**
     * @param title
     */
    public void setTitle(String title) {
        this.title = new StringBuilder("TITLE=\"").append(title).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * @param altText
     */
    public void setAltText(String altText) {
        this.altText = new StringBuilder("ALT=\"").append(altText).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * @param href
     */
    public void setHref(String href) {
        this.href = href;
    }
    
    /**
     * @param target
     */
    public void setTarget(String target) {
        this.target = new StringBuilder("TARGET=\"").append(target).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * @param shape
     */
    public void setShape(String shape) {
        this.shape = new StringBuilder("SHAPE=\"").append(shape).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * @param r rectangle whose corners become the coords
     */
    public void setRectangleCoords(Rectangle r) {
    	coords = new StringBuilder("COORDS=\"").append(r.x).append(",").append(r.y).append(",").append(r.x + r.width).append(",").append(r.y + r.height).append("\"").toString();  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }
    
    /**
     * Sets the link for the current page.
     * 
     * @param currentLink Page to which this link belongs.
     */
	public void setCurrentLink(String currentLink) {
		this.currentLink = currentLink;
	}
}
