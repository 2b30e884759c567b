package com.ibm.xwt.xsd.ui.internal.docgen;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

/**
 * Maps file location to namespace and is cleared between overviews.
 */
public class XSDNamespaceTracker
{
  // key = href, value = namespace
  private Map namespaceToFileMap = new HashMap();

  public XSDNamespaceTracker()
  {
  }
  
  public void resetMap()
  {
    namespaceToFileMap.clear();
  }
  
  public String getHRef(String ns)
  { 
    URI uri = (URI)namespaceToFileMap.get(ns);
    return uri.toString();
  }

  /**
   * The first namespace stored for a location wins. Returns false on a repeated location so
   * callers can skip files already listed.
   */
  public boolean add(String fileLocation, String namespace)
  { 
    if(!namespaceToFileMap.containsKey(fileLocation))
    {
      namespaceToFileMap.put(fileLocation, namespace);
      return true;  
    }
    
    return false;  
  }

  public URI getNamespace(String ns)
  {
    return (URI)namespaceToFileMap.get(ns);
  }
}
