/*
 * Records which namespace each generated documentation file belongs to, keyed by file href, and
 * answers lookups in both directions. Each href keeps the first namespace given for it, and a
 * reverse lookup scans all entries.
 */
package com.ibm.xwt.xsd.ui.internal.docgen;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XSDNamespaceTracker
{
  // key = href, value = namespace
  private Map fileToNamespaceMap = new HashMap();

  public XSDNamespaceTracker()
  {
  }
  
  public void resetMap()
  {
    fileToNamespaceMap.clear();
  }
  
  /**
   * Returns the first href whose namespace equals the given one, with null matching a null
   * namespace; when several hrefs share a namespace, which one is returned follows HashMap order
   * and is not defined. Returns null when nothing matches.
   */
  public String getHRef(String ns)
  { 
    for (Iterator i = fileToNamespaceMap.keySet().iterator(); i.hasNext();)
    {
      String fileLocation = (String)i.next();
      Object namespace = fileToNamespaceMap.get(fileLocation);
      if (ns == null ? namespace == null : ns.equals(namespace))
        return fileLocation;
    }
    return null;
  }

  /**
   * Returns false and keeps the stored namespace if the href is already present, so the first
   * registration wins.
   */
  public boolean add(String fileLocation, String namespace)
  { 
    if(!fileToNamespaceMap.containsKey(fileLocation))
    {
      fileToNamespaceMap.put(fileLocation, namespace);
      return true;  
    }
    
    return false;  
  }

  public String getNamespace(String fileLocation)
  {
    return (String)fileToNamespaceMap.get(fileLocation);
  }
}
