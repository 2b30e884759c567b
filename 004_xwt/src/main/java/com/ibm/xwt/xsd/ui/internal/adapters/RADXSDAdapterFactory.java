/*
 * Adapter factory that gives each XSDSchema a new filtering schema adapter and each XSDRedefine a
 * new filtering redefine adapter, and hands every other notifier to the inherited factory.
 */
package com.ibm.xwt.xsd.ui.internal.adapters;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;

public class RADXSDAdapterFactory extends XSDAdapterFactory
{
  /**
	 * Constructor for RADXSDAdapterFactory.
	 */
	public RADXSDAdapterFactory() 
    {
	  super();
	}

	public Adapter createAdapter(Notifier target) 
    {
		if (target instanceof XSDSchema)
			return new RADXSDSchemaAdapter();
		else if (target instanceof XSDRedefine)
			return new RADXSDRedefineAdapter();
		return super.createAdapter(target);
	}	
}
