package com.ibm.xwt.wsdl.validation.wsdl;

import java.util.Map;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Resource sets for WSDL validation: those of the XSD validator (its load options and schema
 * location resolution through the workspace), able to load WSDL documents with line numbers.
 */
public class ResourceSetFactory
{
  public static final ResourceSetFactory INSTANCE = new ResourceSetFactory();

  private ResourceSetFactory()
  {
  }

  public ResourceSet createResourceSet()
  {
    ResourceSet resourceSet = com.ibm.xwt.xsd.validation.internal.ResourceSetFactory.INSTANCE.createResourceSet();
    checkWSDLOptions(resourceSet);
    return resourceSet;
  }

  /**
   * Adds what a set (for instance one the XSD validator made) lacks for WSDL: the WSDL resource
   * factory for *.wsdl and location tracking.
   */
  public void checkWSDLOptions(ResourceSet resourceSet)
  {
    Map<String, Object> factories = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
    if (!factories.containsKey("wsdl")) //$NON-NLS-1$
    {
      factories.put("wsdl", new WSDLResourceFactoryImpl()); //$NON-NLS-1$
    }
    Map<Object, Object> options = resourceSet.getLoadOptions();
    if (!options.containsKey(XSDResourceImpl.XSD_TRACK_LOCATION))
    {
      options.put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
    }
  }
}
