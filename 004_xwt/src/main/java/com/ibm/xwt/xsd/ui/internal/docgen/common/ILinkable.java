package com.ibm.xwt.xsd.ui.internal.docgen.common;

import java.util.List;

public interface ILinkable {	
	/**
	 * Returns the image map links of this linkable.
	 * 
	 * @return List of LinkItem objects.
	 */
	public List getLinks();
	
	/**
	 * Returns a relative link to the source for this linkable.
	 * 
	 * @return Relative link to the source for this object.
	 */
	public String getSourceLink();
}
