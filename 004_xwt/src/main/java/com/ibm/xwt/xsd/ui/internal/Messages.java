/*
 * Holds the localized UI strings of the XSD editor extension as public static fields, which are
 * filled once from the messages resource bundle when the class loads. Callers read the fields
 * directly or look one up by its field name through getKeyValue, which the product customization
 * provider uses to answer product string requests.
 */
package com.ibm.xwt.xsd.ui.internal;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS 
{
  /**
   * Names the properties bundle in this package, and each key in it is matched to the public
   * static field with the same name.
   */
  private static final String BUNDLE_NAME = "com.ibm.xwt.xsd.ui.internal.messages"; //$NON-NLS-1$

  public static String LABEL_XSD_EDITOR;
  public static String LABEL_ARRAY;
  public static String LABEL_FILTER;
  public static String LABEL_FILTER_UNCOMMON_BUILT_IN_TYPES;
  public static String LABEL_ONE_OR_MORE;
  public static String LABEL_OPTIONAL;
  public static String LABEL_REQUIRED;
  public static String LABEL_SETTINGS;
  public static String LABEL_SHOW_INHERITED_CONTENT;
  public static String LABEL_UNCOMMON_BUILT_IN_TYPES;
  public static String LABEL_USE_SIMPLE_EDITING_MODE;
  public static String LABEL_ZERO_OR_MORE;
  public static String MENU_SET_MULTIPLICITY;
  public static String MENU_SET_TYPE;

  public static String LABEL_USE_SIMPLE_EDITOR_MODE_PREFERENCE;

  public static String LABEL_USE_ADVANCED_EDITOR_MODE_PREFERENCE;

  public static String MENU_ADVANCED;
  public static String MENU_SIMPLIFIED;
  public static String MENU_DEFAULT;
  public static String MENU_DETAILED;

  public static String LABEL_VIEW;
  public static String LABEL_VIEW_MODE_DESCRIPTION;
  public static String LABEL_ELEMENT_FORM_DEFAULT;
  public static String LABEL_ATTRIBUTE_FORM_DEFAULT;
  public static String LABEL_CREATE_ANONYMOUS_TYPE;

  public static String _SWITCH_VIEW_INFO_DIALOG_TITLE;
  public static String _SWITCH_VIEW_INFO_DIALOG_HEADING;
  public static String _SWITCH_VIEW_INFO_DIALOG_DESCRIPTION;
  public static String _SWITCH_VIEW_INFO_DIALOG_LINK;
  public static String _SWITCH_VIEW_INFO_DIALOG_DONT_SHOW_CHECKBOX;

  public static String _UI_HOVER_SHOW_EXTERNALS;
  public static String _UI_HOVER_HIDE_EXTERNALS;
  public static String _UI_HOVER_HIDE_LOGICAL_COMPONENTS;
  public static String _UI_SELECT_OPTIONS_FOR_DOCUMENTATION_GEN;
  public static String _UI_LABEL_CREATE_FOLDER_FOR_DOCS;
  public static String _UI_SELECT_OUTPUT_TARGET_FOLDER;
  public static String _UI_DOCUMENTATION_GENERATION_OPTIONS;
  public static String _UI_GENERATE_DOC_WITH_FRAMES;
  public static String _UI_GENERATE_DOC_WITHOUT_FRAMES;
  public static String _UI_ERROR_FOLDER_NOT_CREATED;
  public static String _UI_DOCUMENTATION_GENERATION_ERROR;
  public static String _UI_ERROR_CREATING_HTML_FILES;
  public static String _UI_GENERATING_DOCUMENTATION;
  public static String LABEL_OUTLINE;
  public static String LABEL_OVERVIEW;
  public static String _QUICKFIX_REMOVE_UNUSED_IMPORT;
  public static String _UI_ACTION_DRAG_DROP_ELEMENT;
  public static String _UI_ACTION_DRAG_DROP_ATTRIBUTE;
  public static String _UI_ACTION_DRAG_DROP_ENUMERATION;
  
  public static String _UI_FILTER_TEXT;

  
  public static String WARNING_DIALOG_TITLE;
  public static String WARNING_DIALOG_MESSAGE;
  public static String _FILTERED_BY_LABEL;
  public static String _RESET_FILTER_TEXT;

  



  /**
   * Runs once when the class is initialized, so every field is set before any code can read it.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Private so the class is only used through its static members.
   */
  private Messages()
  {
    // Instantiation is not allowed
  }


	
/**
 * Get the resolved field value for the given key, or null if there is none.
 * @param key
 * @return String
 */
public static String getKeyValue(String key) {
  try {
    // Loading the class by name also runs the static initializer, so the fields are populated
    // before the lookup.
    @SuppressWarnings("unchecked")
    Class<Messages> clazz = (Class<Messages>) Class.forName("com.ibm.xwt.xsd.ui.internal.Messages"); //$NON-NLS-1$
    // Only public fields are found, so the key must match a field name exactly, case included, and
    // an unknown key lands in the catch and yields null. A null key throws NullPointerException,
    // which is not caught.
    Field field = clazz.getField(key);
    // The fields are static, so the argument to get is ignored; for example,
    // getKeyValue("MENU_DETAILED") returns the same string as reading Messages.MENU_DETAILED.
    return (String) field.get(key);
  } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
    return null;
  }
}
}
