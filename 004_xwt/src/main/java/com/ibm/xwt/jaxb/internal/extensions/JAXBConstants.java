/*
 * Defines the element tag names of JAXB binding customizations, such as bindings, globalBindings
 * and javaType, as shared string constants, so code that matches binding elements compares against
 * one spelling.
 */
package com.ibm.xwt.jaxb.internal.extensions;

public class JAXBConstants
{
  /**
   * These are compile-time constants, so callers inline the values, and changing one means
   * recompiling every class that uses it.
   */
  public static final String CLASS_ELEMENT_TAG = "class";
  public static final String BINDINGS_ELEMENT_TAG = "bindings";
  public static final String GLOBAL_BINDINGS_ELEMENT_TAG = "globalBindings";
  public static final String SCHEMA_BINDINGS_ELEMENT_TAG = "schemaBindings";
  public static final String TYPESAFE_ENUM_CLASS_ELEMENT_TAG = "typesafeEnumClass";
  public static final String TYPESAFE_ENUM_MEMBER_ELEMENT_TAG = "typesafeEnumMember";
  public static final String JAVADOC_ELEMENT_TAG = "javadoc";
  public static final String JAVA_TYPE_ELEMENT_TAG = "javaType";
  public static final String FACTORY_METHOD_ELEMENT_TAG = "factoryMethod";
  public static final String INLINE_BINARY_DATA_ELEMENT_TAG = "inlineBinaryData";
  public static final String PROPERTY_ELEMENT_TAG = "property";
  public static final String SERIALIZABLE_ELEMENT_TAG = "serializable";
}
